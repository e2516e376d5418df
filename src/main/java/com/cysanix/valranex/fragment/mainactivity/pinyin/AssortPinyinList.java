/*
 * Assigns each name an uppercase index letter taken from the pinyin of its first character. When
 * that character is neither an ASCII letter nor one the pinyin lookup can spell, the letter is "#"
 * instead. The hashList field is created with getFirstChar as its key function, so names added
 * through getHashList() are keyed by that letter. getPingYin is a separate static helper that
 * spells a whole string in toneless lowercase pinyin, and getFirstChar does not call it.
 */
package com.cysanix.valranex.fragment.mainactivity.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import android.os.Build;

import com.cysanix.valranex.fragment.mainactivity.pinyin.utils.sort.HashList;
import com.cysanix.valranex.fragment.mainactivity.pinyin.utils.sort.KeySort;

public class AssortPinyinList
{
    private HashList<String, String> hashList = new HashList<String, String>(new KeySort<String, String>()
    {
        @Override
        public String getKey(String name)
        {
            return getFirstChar(name);
        }
    });

    /**
     * src must not be null. Characters in U+4E00–U+9FA5 are replaced by the first entry of the pinyin lookup's
     * result, and all others are copied unchanged. On the exception, the text built so far is
     * returned.
     */
    public static String getPingYin(String src)
    {
        // The format asks for lowercase, no tone marks, and ü written as v, so each reading comes
        // back as plain ASCII letters.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] chars = null;
        chars = src.trim().toCharArray();
        String[] pinyins;
        String result = "";
        int length = chars.length;
        try
        {
            for (int k = 0; k < length; k++)
            {
                char ch = chars[k];
                String str = Character.toString(ch);
                if (str.matches("[\\u4E00-\\u9FA5]+"))
                {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[k], format);
                    result += pinyins[0];
                } else result += Character.toString(chars[k]);
            }
            return result;
        } catch (BadHanyuPinyinOutputFormatCombination e)
        {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * content must be non-empty, because charAt(0) throws on an empty string. The returned
     * one-letter string is the grouping key for hashList and also the text shown on group headers
     * in the adapter.
     */
    public String getFirstChar(String content)
    {
        int first = content.charAt(0);
        String[] str;
        int target = Build.VERSION.SDK_INT;
        // On SDK 23 only, the pinyin lookup is skipped, so every name takes the ASCII path below.
        if (target == 23) {
            str = null;
        }else {
            str = PinyinHelper.toHanyuPinyinStringArray((char)first);
        }
        if (str == null)
        {
            if (first >= 97 && first <= 122) //小写a-z
            {
                // Subtracting 32 moves lowercase ASCII to uppercase, e.g. 'b' (98) becomes 'B'
                // (66); digits and symbols then fall through to "#".
                first -= 32;
            }
            if (first >= 65 && first <= 90) // A-Z
            {
                return String.valueOf((char)first);
            } else
            {
                return "#";
            }
        } else
        {
            // Default pinyin output is lowercase, so subtracting 32 uppercases the first letter of
            // the first reading, e.g. "zhang" gives 'z' (122), then 'Z' (90).
            return String.valueOf((char) (str[0].charAt(0) - 32));
        }
    }

    public HashList<String, String> getHashList()
    {
        return hashList;
    }
}
