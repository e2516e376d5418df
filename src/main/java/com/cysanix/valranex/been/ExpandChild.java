/*
 * Holds one child entry's image value, word and name in mutable fields read and written through
 * paired accessors, with nothing checked on set.
 */
package com.cysanix.valranex.been;

public class ExpandChild {
    /**
     * Reads as 0 until setmChildImg is called, since an unset int field defaults to zero.
     */
    private int mChildImg;
    private String mChildWord;
    private String mChildName;

    public int getmChildImg() {
        return mChildImg;
    }

    public String getmChildName() {
        return mChildName;
    }

    public String getmChildWord() {
        return mChildWord;
    }

    public void setmChildImg(int mChildImg) {
        this.mChildImg = mChildImg;
    }

    public void setmChildName(String mChildName) {
        this.mChildName = mChildName;
    }

    public void setmChildWord(String mChildWord) {
        this.mChildWord = mChildWord;
    }
}
