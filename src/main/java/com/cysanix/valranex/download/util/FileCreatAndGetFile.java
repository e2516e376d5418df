/*
 * Manages one image folder per name under valranex/adimg, through a lazily created singleton.
 * getAdfile builds that folder from the MD5 of the name, and getAdimgFilelists lists its entries.
 * judgeAdfileImaUriIsEmpty checks whether the folder already holds exactly the files named by a
 * list of URLs. When it does not, it clears the folder through deleteAllFiel.
 */
package com.cysanix.valranex.download.util;

import android.os.Environment;

import com.cysanix.valranex.common.MD5Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCreatAndGetFile {
    private static FileCreatAndGetFile mfileInstance;
    private FileCreatAndGetFile() {

    }

    /**
     * The method is synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized FileCreatAndGetFile getInstanceFile() {
        if (mfileInstance == null) {
            synchronized (FileCreatAndGetFile.class) {
                if (mfileInstance == null) {
                    mfileInstance = new FileCreatAndGetFile();
                }
            }
        }
        return mfileInstance;
    }
    /**
     * 删除文件夹下的文件
     * @param file
     */

    public void deleteAllFiel(File file) {
        if (!file.exists()) {
            return;
        }
        // listFiles is null for a non-directory or on an I/O error, and then nothing is deleted.
        if (file.listFiles() == null) {

            return;
        } else {


            File files [] = file.listFiles();
            for (int i = 0; i < files.length; i++) {

                // Deletes only direct children and keeps the folder itself. A non-empty
                // subfolder's delete fails without notice.
                files[i].delete();

            }

        }
    }
    /**
     * Returns valranex/adimg/<md5 of name>, creating it if missing, so each name gets its
     * own folder. The root is external storage when mounted and "/" otherwise.
     */
    public String getAdfile(String name){
        File sdCardDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//判断sdcard是否存在
            sdCardDir = Environment.getExternalStorageDirectory();//获取根目录
        }else{
            sdCardDir = new File("/");
        }
        File downloadFie = new File(sdCardDir, "valranex"+ File.separator +"adimg");
        // The path is returned whether or not mkdirs succeeds.
        if (!downloadFie.exists()) {
            downloadFie.mkdirs();
        }
        File downloadadimg = new File(downloadFie,MD5Tool.md5(name));
        if (!downloadadimg.exists()) {
            downloadadimg.mkdirs();
        }
        return downloadadimg.getAbsolutePath();
    }
    /**
     * Returns full child paths, meaning the folder path joined with each name. Gives null when the
     * folder is missing, empty or unlistable, so callers cannot tell these cases apart.
     */
    public List<String> getAdimgFilelists(String path){
        List<String> imgfilelists = null;
        File srcFile = new File(path);
        if (srcFile.exists()) {
            imgfilelists = new ArrayList<String>();
            File files[] = srcFile.listFiles();
            if (files != null && files.length>0) {
                for (int i = 0; i < files.length; i++) {
                    imgfilelists.add(files[i].toString());
                }
                return imgfilelists;
            }
            else {
                return null;
            }
        }
        else {
            return imgfilelists;
        }
    }
    /**
     * True only when the folder has exactly as many entries as the list and each URL's last
     * segment names one of them. Example: URLs h/a.jpg and h/b.jpg against files a.jpg and c.jpg
     * fail on b.jpg, return false and clear the folder. An empty list with an empty folder also
     * returns false, because the loop never runs.
     */
    public  boolean judgeAdfileImaUriIsEmpty(String path,List<String> nimgUrilists){
        boolean isemptyImg = false;
        File sOldSrcFile  = new File(path);
        if (sOldSrcFile.exists()) {
            File oldfiles[] = sOldSrcFile.listFiles();
            if ((oldfiles != null) && (oldfiles.length == nimgUrilists.size())) {
                for (int i = 0; i < nimgUrilists.size(); i++) {
                    for (int j = 0; j < oldfiles.length; j++) {
                        String small_img = nimgUrilists.get(i);
                        // Takes the text after the last "/". A URL without "/" gives lastIndexOf
                        // -1, so the whole string is kept.
                        String cut_md5_img = small_img.substring(small_img.lastIndexOf("/") + 1);
                        if (cut_md5_img.equals(oldfiles[j].getName())) {
                            isemptyImg = true;
                            break;
                        }
                        // Reset for each non-matching file. The break above keeps true once a
                        // match is found.
                        isemptyImg = false;
                    }
                    // Stops at the first URL with no matching file.
                    if (isemptyImg==false) {
                        break;
                    }
                }
            }

            // Also clears the folder when the counts differ or the listing was null.
            if (isemptyImg==false) {
                deleteAllFiel(sOldSrcFile);
            }
        }
        return isemptyImg;
    }

}
