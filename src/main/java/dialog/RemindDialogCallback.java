package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps a reminder on screen until it is answered: the back key does not close it.
 */
public class RemindDialogCallback implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
