/*
 * Part of the local server (stubs/server): the codes it issues and checks: picture codes (shown
 * before an SMS is sent) and SMS verification codes. An SMS is not sent anywhere: the server keeps
 * it in its outbox (and prints it), where the start command's user and the tests read it, as the
 * phone would.
 */
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Codes {
    /** How long an SMS code is good for. */
    public static final long SMS_TTL_MS = 5 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Map<String, String> PICTURE = new HashMap<>();
    private static final Map<String, String[]> SMS = new LinkedHashMap<>();

    private Codes() {
    }

    public static synchronized void reset() {
        PICTURE.clear();
        SMS.clear();
    }

    /** A new picture code of n letters and digits for this login name. */
    public static synchronized String newPictureCode(String loginName, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        PICTURE.put(loginName, s.toString());
        return s.toString();
    }

    /** The picture code issued last for this login name, or null. */
    public static synchronized String pictureCode(String loginName) {
        return PICTURE.get(loginName);
    }

    /** Sends a new SMS code of n digits to the phone; the previous one stops working. */
    public static synchronized String sendSms(String phone, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(RANDOM.nextInt(10));
        SMS.put(phone, new String[]{s.toString(), String.valueOf(System.currentTimeMillis())});
        System.out.println("[local server] SMS to " + phone + ": verification code " + s);
        return s.toString();
    }

    /** The SMS code last sent to the phone (the phone's inbox), or null. */
    public static synchronized String lastSms(String phone) {
        String[] c = SMS.get(phone);
        return c == null ? null : c[0];
    }

    /** Whether the code is the one last sent to the phone and still good; a good code is used up. */
    public static synchronized boolean useSms(String phone, String code) {
        String[] c = SMS.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim())) return false;
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_TTL_MS) return false;
        SMS.remove(phone);
        return true;
    }
}
