package com.pribefen.ads.core.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 表示Long类型映射的TypeToken。
 */
public class LongMapTypeToken extends TypeToken<HashMap<String, Long>> {
    /**
     * 默认构造函数。
     */
    public LongMapTypeToken() {
    }
}
