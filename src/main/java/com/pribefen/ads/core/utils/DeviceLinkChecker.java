/*
 * Checks whether the device matches a brand marker and, on a matching device, asks a content
 * provider whether a URL can be opened for a package. isTargetDevice compares the Build fields
 * with a decoded marker. queryProviderResult sends the URL and the package as a JSON selection
 * string and reads a result code from the cursor extras. Every failure path returns false instead
 * of throwing.
 */
package com.pribefen.ads.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribefen.ads.zd.core.loader.StringKeys;

import org.json.JSONObject;

/**
 * 设备链接检查器。
 * <p>
 * 提供判断当前设备信息是否匹配，以及通过查询内容提供者来检查URL与包的功能。
 * </p>
 */
public final class DeviceLinkChecker {

    /**
     * 判断设备品牌、厂商或指纹是否包含指定标识。
     *
     * @return 任一匹配则返回true，否则返回false。
     */
    public static boolean isTargetDevice() {
        // The same decoded marker is checked against brand, manufacturer and fingerprint, and the
        // first match skips the remaining checks.
        return containsIgnoreCase(Build.BRAND, StringCodec.decode(StringKeys.kh))
                || containsIgnoreCase(Build.MANUFACTURER, StringCodec.decode(StringKeys.kh))
                || containsIgnoreCase(Build.FINGERPRINT, StringCodec.decode(StringKeys.kh));
    }

    /**
     * 将原字符串转为小写后，判断是否包含子字符串。
     *
     * @param source 原始字符串
     * @param needle 子字符串
     * @return 如果原字符串包含子字符串则返回true，否则返回false
     */
    public static boolean containsIgnoreCase(String source, String needle) {
        try {
            if (!TextUtils.isEmpty(source)) {
                // Only the source is lowercased. A null needle throws NullPointerException, which
                // is caught and gives false.
                return source.toLowerCase().contains(needle);
            }
        } catch (final Throwable ignored) {
        }
        return false;
    }

    /**
     * 通过查询内容提供者来检查URL与包。
     *
     * @param context     应用上下文
     * @param url         要检查的URL
     * @param packageName 包名
     * @return 如果查询结果代码为0则返回true，否则返回false
     */
    public static boolean queryProviderResult(Context context, String url, String packageName) {
        try {
            final ContentResolver resolver = context.getContentResolver();
            if (null == resolver) {
                return false;
            }

            final JSONObject json = new JSONObject();
            json.put(StringCodec.decode(StringKeys.kd), url);
            json.put(StringCodec.decode(StringKeys.kpn), packageName);
            String params = json.toString();
            // The JSON text goes in as the selection argument; projection, selection args, sort
            // order and cancellation signal are all null.
            final Cursor cursor = resolver.query(Uri.parse(StringCodec.decode(StringKeys.ho)),
                    null, params, null, null, null);
            if (null == cursor) {
                return false;
            }

            try {
                final Bundle bundle = cursor.getExtras();
                if (null == bundle) {
                    return false;
                }
                // A missing "code" defaults to -1, so only an explicit 0 counts as success; the
                // cursor is still closed by the finally block.
                return bundle.getInt("code", -1) == 0;
            } finally {
                cursor.close();
            }
        } catch (Throwable ignored) {
            return false;
        }
    }
}
