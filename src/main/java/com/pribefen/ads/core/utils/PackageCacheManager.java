/*
 * Lazily created singleton that keeps a PackageBean parsed from a JSON file in the app's files
 * directory. The constructor builds the file path and calls loadCache. A missing file is created
 * empty and nothing is loaded; an empty file falls back to the JSON stored under "packageKey" in
 * shared preferences. saveCache overwrites the file but leaves packageBean unchanged, so new data
 * is seen only after another loadCache. Both file operations hold lock.
 */
package com.pribefen.ads.core.utils;

import android.text.TextUtils;

import com.pribefen.ads.zd.base.AppContextHolder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * 包缓存管理器，用于管理包的缓存信息
 */
public class PackageCacheManager {
    /**
     * Volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance.
     */
    public volatile static PackageCacheManager INSTANCE;
    
    public final Object lock = new Object();
    
    public volatile PackageBean packageBean;

    public File cacheFile;

    /**
     * 构造函数，创建缓存文件对象并加载缓存
     */
    public PackageCacheManager() {
        try {
            System.currentTimeMillis();
            cacheFile = new File(AppContextHolder.getContext().getFilesDir(), "file_cg_preferences.json");
            // Any failure, including a missing context, is caught and can leave cacheFile null.
            // loadCache and saveCache then end up in their own catch blocks.
            loadCache();
            System.currentTimeMillis();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取PackageCacheManager的单例实例
     * 
     * @return PackageCacheManager的单例实例
     */
    public static PackageCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PackageCacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PackageCacheManager();
                }
            }
        }
        return INSTANCE;
    }
    
    /**
     * 加载缓存；文件不存在时创建空文件，文件内容为空时读取SharedPreferences
     */
    public final void loadCache() {
        try {
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            synchronized (lock) {
                String json = FileUtils.readText(cacheFile);
                if (TextUtils.isEmpty(json)) {
                    json = AppContextHolder.getSharedPreferences().getString("packageKey", "");
                }
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                // Malformed JSON throws inside the lock. The outer handler catches it, and the
                // previous packageBean is kept.
                packageBean = GsonHolder.GSON.fromJson(json, PackageBean.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public final void saveCache(String json) {
        try {
            synchronized (lock) {
                try (
                        BufferedWriter writer = new BufferedWriter(
                                new FileWriter(cacheFile))) {
                    // A null or empty argument truncates the file, so the next loadCache falls
                    // back to preferences.
                    writer.write(TextUtils.isEmpty(json) ? "" : json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
