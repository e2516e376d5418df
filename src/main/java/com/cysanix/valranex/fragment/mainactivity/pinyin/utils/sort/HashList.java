package com.cysanix.valranex.fragment.mainactivity.pinyin.utils.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Values grouped under the key that the KeySort gives for each (the contacts under their first
 * letter); the keys keep an order of their own, which sortKeyComparator sets.
 */
public class HashList<K, V> {

    private final KeySort<K, V> keySort;
    private final List<K> keyArr = new ArrayList<K>();
    private final HashMap<K, List<V>> map = new HashMap<K, List<V>>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    /** Adds the value to its key's group, making the group when it is new. */
    public boolean add(V v) {
        K key = keySort.getKey(v);
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<V>();
            map.put(key, list);
            keyArr.add(key);
        }
        list.add(v);
        return true;
    }

    public void sortKeyComparator(Comparator<K> comparator) {
        Collections.sort(keyArr, comparator);
    }

    /** The number of keys (groups). */
    public int size() {
        return keyArr.size();
    }

    public K getKeyIndex(int key) {
        return keyArr.get(key);
    }

    public List<V> getValueListIndex(int key) {
        return map.get(getKeyIndex(key));
    }

    public V getValueIndex(int key, int value) {
        return getValueListIndex(key).get(value);
    }

    /** The group index of the key, -1 when there is none. */
    public int indexOfKey(K k) {
        return keyArr.indexOf(k);
    }

    public void clear() {
        keyArr.clear();
        map.clear();
    }
}
