/*
 * Stands in for a self-service BLE device (washer, shower or water valve) that the app's relay links
 * to the server. It knows nothing of Bluetooth: whatever carries it (the Robolectric shadows in
 * tests and runs) hands it the bytes the phone writes and sends its notifications through a Radio.
 * Once linked it announces its state as the JSON frame {"code":"<name>","state":N} in 20-byte
 * notifications, again each second while it is idle and unanswered. The command "[1]" from the
 * server starts it (state 1, announced once); "[0]" ends the use: it answers "<>".
 */
package server;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class StandInBleDevice {

    /** Carries one notification (at most 20 bytes) to the phone. */
    public interface Radio {
        void notify(byte[] chunk);
    }

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder received = new StringBuilder();
    private final Runnable announce = this::announce;
    private Radio radio;
    private int state;

    public StandInBleDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    /** The phone enabled notifications: the device starts announcing. */
    public void onLinked(Radio radio) {
        this.radio = radio;
        handler.removeCallbacks(announce);
        handler.postDelayed(announce, 600);
    }

    public void onUnlinked() {
        radio = null;
        handler.removeCallbacks(announce);
    }

    /** Bytes the phone wrote; commands are "[...]" and may come split. */
    public void onWrite(byte[] bytes) {
        received.append(new String(bytes, StandardCharsets.UTF_8));
        int end;
        while (received.indexOf("[") >= 0 && (end = received.indexOf("]", received.indexOf("["))) >= 0) {
            String command = received.substring(received.indexOf("[") + 1, end);
            received.delete(0, end + 1);
            if (command.equals("1")) {
                state = 1;
                handler.removeCallbacks(announce);
                send("{\"code\":\"" + name + "\",\"state\":1}");
            } else if (command.equals("0")) {
                state = 0;
                handler.removeCallbacks(announce);
                send("<>");
            }
        }
    }

    private void announce() {
        if (radio == null || state != 0) {
            return;
        }
        send("{\"code\":\"" + name + "\",\"state\":" + state + "}");
        handler.postDelayed(announce, 1000);
    }

    private void send(String text) {
        Radio r = radio;
        if (r == null) {
            return;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i += 20) {
            r.notify(Arrays.copyOfRange(data, i, Math.min(data.length, i + 20)));
        }
    }
}
