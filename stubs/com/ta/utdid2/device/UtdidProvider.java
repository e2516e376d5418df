// Stand-in for Alibaba's UTDID provider (com.ta.utdid2.device): the device id is made once from a
// random UUID (24 Base64 characters) and kept in the app's SharedPreferences, so it stays the same
// for the life of the installation.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UtdidProvider {
    private static final UtdidProvider INSTANCE = new UtdidProvider();

    public static UtdidProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = sp.getString("utdid", null);
        if (id == null) {
            UUID uuid = UUID.randomUUID();
            ByteBuffer buf = ByteBuffer.allocate(18);
            buf.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).putShort((short) 0);
            id = Base64.encodeToString(buf.array(), Base64.NO_WRAP | Base64.URL_SAFE);
            sp.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
