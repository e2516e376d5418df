/*
 * Orders strings character by character, skipping identical characters. At the first pair that
 * differs, their first pinyin readings are compared when both have one; otherwise their char codes
 * are compared. Two characters with the same reading do not decide the order, so the comparison
 * moves on to the next position. If one string is a prefix of the other, the shorter comes first.
 */
package com.cysanix.valranex.fragment.mainactivity.pinyin.sort;

import net.sourceforge.pinyin4j.PinyinHelper;

import android.os.Build;

import java.util.Comparator;

public class LanguageComparator_CN implements Comparator<String>
{

    private String pinyin(char c)
    {
        String[] pinyin;
        // From Android M on, no pinyin is looked up, so there every differing pair is ordered by
        // char code alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            pinyin = null;
        } else
        {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        }
        if (pinyin != null)
        {
            return pinyin[0];
        }
        return null;
    }

    @Override
    public int compare(String letter1, String letter2)
    {
        int len = Math.min(letter1.length(), letter2.length());
        for (int i = 0; i < len; i++)
        {
            // 获取字符
            char char_letter1 = letter1.charAt(i);
            char char_letter2 = letter2.charAt(i);
            // 判断是否为补充字符

            //Character.isSupplementaryCodePoint：是否是有效的Supplementary code point值，即大于等于0x10000并且小于等于0x10FFFF
            if (Character.isSupplementaryCodePoint(char_letter1) || Character.isSupplementaryCodePoint(char_letter2))
            {
                //补充字符时跳过下一个字符
                i++;
            }
            if (char_letter1 != char_letter2)
            {
                //是否是有效的Supplementary code point值，即大于等于0x10000并且小于等于0x10FFFF
                if (Character.isSupplementaryCodePoint(char_letter1) || Character.isSupplementaryCodePoint(char_letter2))
                {
                    return char_letter1 - char_letter2;
                }
                String pinyin_letter1 = pinyin(char_letter1);
                String pinyin_letter2 = pinyin(char_letter2);
                if (pinyin_letter1 != null && pinyin_letter2 != null)
                {
                    if (!pinyin_letter1.equals(pinyin_letter2))
                    {
                        return pinyin_letter1.compareTo(pinyin_letter2);
                    }
                } else
                {
                    return char_letter1 - char_letter2;
                }
            }
        }
        // Prefix case: "ab" against "abc" gives 2 - 3 = -1.
        return letter1.length() - letter2.length();
    }
}
