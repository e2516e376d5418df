package dialog;

import com.cysanix.valranex.home.widget.RemindTxtDialog;

/**
 * What the permission notices (RemindTxtDialog) do when the user confirms: nothing beyond closing
 * the notice, since the permission request runs whether or not it is confirmed.
 */
public class RemindDialogCallback implements RemindTxtDialog.OnConfirmListener {
    @Override
    public void onConfirm() {
    }
}
