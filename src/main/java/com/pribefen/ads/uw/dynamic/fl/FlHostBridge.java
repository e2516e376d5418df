/*
 * Static entry point that plugin code calls to reach host-side features; here it turns a file into
 * a content URI through the host's FileProvider.
 */
package com.pribefen.ads.uw.dynamic.fl;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FL Plugin 调用宿主进程内能力的静态入口。
 */
public final class FlHostBridge {

    /**
     * 通过 host 的 {@code <packageName>.fl.update.provider} FileProvider 把文件转成 URI。
     */
    public static Uri getUriForFile(@NonNull Context context,
                                    @NonNull String hostPackageName,
                                    @NonNull File file) {
        // authority 取自 context 的包名，hostPackageName 参数未使用
        String authority = context.getPackageName() + ".fl.update.provider";
        // FileProvider throws IllegalArgumentException for files outside the paths configured for
        // this authority, and nothing here catches it.
        return FileProvider.getUriForFile(context, authority, file);
    }
}
