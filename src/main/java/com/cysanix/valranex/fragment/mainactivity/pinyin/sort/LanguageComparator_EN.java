/*
 * Orders strings alphabetically ignoring case, so "apple" sorts before "Banana".
 */
package com.cysanix.valranex.fragment.mainactivity.pinyin.sort;

import java.util.Comparator;

public class LanguageComparator_EN implements Comparator<String>
{

    @Override
    public int compare(String lhs, String rhs)
    {
        return lhs.compareToIgnoreCase(rhs);
    }

}
