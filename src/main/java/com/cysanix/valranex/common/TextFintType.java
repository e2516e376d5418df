/*
 * Hands out one shared instance whose method loads a typeface from the app's assets.
 */
package com.cysanix.valranex.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class TextFintType {
    private  static  TextFintType mTextFintType =null;

    public  TextFintType(){}
    public static TextFintType getInstance(Context context) {

        // Double-checked locking creates the shared instance once; the context argument is not
        // used, and the public constructor still lets other instances be made.
        if (mTextFintType==null){
            synchronized (TextFintType.class){
                if (mTextFintType==null){
                    mTextFintType=new TextFintType();
                }
            }
        }

        return mTextFintType;
    }


    /**
     * 添加字体
     * @param mgr
     * @return
     */
    public Typeface getNotoTypeface1(AssetManager mgr) {
        // Stays null when the asset cannot be loaded, because the exception is swallowed.
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(mgr, "需要添加");
        } catch (Exception e) {
        }
        return tf;
    }
}
