/*
 * Declares one method that derives a key of type K from a value of type V.
 */
package com.cysanix.valranex.fragment.mainactivity.pinyin.utils.sort;

/**
 * 描述: 排序和key获取的通用接口
 */
public interface KeySort<K,V> {

    K getKey(V source);
}
