package listener;

/**
 * The two answers of a Bluetooth prompt (turn Bluetooth on, open the settings).
 */
public interface BleDialogListener {
    void onConfirm();

    void onCancel();
}
