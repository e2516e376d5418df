/*
 * Maps advertiser ids to no-arg constructors of adapter classes and creates adapter instances from
 * them. At construction it asks SPILoader for the implementation names of the subclass's service
 * class, keeps those assignable to the adapter type, and registers each under the id in its
 * Advertiser annotation. createAdapter looks the id up, falls back to loading and caching a named
 * class, and for unknown ids with no name uses the adapter registered under id 5. Failures are
 * logged and produce null instead of exceptions.
 */
package com.pribefen.ads.uw.progurad;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.bean.AdvertiserID;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.common.util.ReflectUtils;
import com.pribefen.ads.uw.common.util.SPILoader;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 广告适配器加载器
 * */
public abstract class AdapterLoader<T> {
    /**
     * Every static final int declared in AdvertiserID, used to tell known advertiser ids from
     * unknown ones.
     */
    private static final List<Integer> advertiserIds = ReflectUtils.getStaticFinalValues(AdvertiserID.class, int.class);

    /**
     * Filled during construction and extended by loadByClassName; a later registration under the
     * same id replaces the earlier one.
     */
    private final Map<Integer, Constructor<T>> constructors = new HashMap<>();
    private String tag = CommConstant.getObjTag(this);

    public AdapterLoader(Class<T> adapterClass) {
        loadSpiAdapters(adapterClass);
    }

    private Constructor<T> registerConstructor(int advertiserId, Class<T> adapterClazz) throws NoSuchMethodException {
        // Requires a public no-arg constructor; without one, NoSuchMethodException is thrown and
        // nothing is registered.
        Constructor<T> constructor = adapterClazz.getConstructor();
        constructors.put(advertiserId, constructor);
        return constructor;
    }


    /**
     * 注册广告
     */
    private void registerAdvertiser(Class<T> adapterClazz) {
        try {
            Advertiser annoAdvertiser = adapterClazz.getAnnotation(Advertiser.class);
            if (null == annoAdvertiser) {
                return;
            }
            int advId = annoAdvertiser.value();
            // keyClass entries are only logged, and entries equal to Object.class are skipped.
            for (Class<?> keyClazz : annoAdvertiser.keyClass()) {
                if (keyClazz == Object.class) {
                    continue;
                }
                LogcatUtil.d(keyClazz.toString());
            }
            // A value of -1 yields to the custom id, so value -1 with custom 42 registers under
            // 42; if both are -1, the adapter is registered under -1.
            if (advId == -1) {
                int customId = annoAdvertiser.custom();
                if (customId != -1) {
                    advId = customId;
                }
            }
            registerConstructor(advId, adapterClazz);
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    private Constructor<T> loadByClassName(int advertiserId, String adapterClassName) {
        try {
            //noinspection unchecked
            Class<T> adapterClazz = (Class<T>) Class.forName(adapterClassName);
            return registerConstructor(advertiserId, adapterClazz);
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        return null;
    }

    private void loadSpiAdapters(Class<T> adapterClza) {
        // getServiceClass is abstract and is called from this constructor, so subclass
        // implementations must not rely on their own fields, which are not yet set at that point.
        List<String> names = SPILoader.loadSPINames(adapterClza.getClassLoader(), getServiceClass());
        for (String name : names) {
            try {
                Class<?> clazz = Class.forName(name);
                if (adapterClza.isAssignableFrom(clazz)) {
                    //noinspection unchecked
                    registerAdvertiser((Class<T>) clazz);
                }
            } catch (Throwable t) {
                LogcatUtil.debug(t);
            }
        }
    }

    public abstract Class<?> getServiceClass();

    public T createAdapter(int advertiserId,
                           @Nullable String adapterFactoryName) {
        Constructor<T> constructor = constructors.get(advertiserId);
        if (null == constructor) {
            if (!TextUtils.isEmpty(adapterFactoryName)) {
                // The named class is cached under the requested id, so later calls for that id
                // reuse it even when a different name is passed.
                constructor = loadByClassName(advertiserId, adapterFactoryName);
            } else { // 广告id没有办法的处理方案
                // An id not declared in AdvertiserID with no class name borrows whatever is
                // registered under 5. A declared id with no registered adapter ends with a null
                // result.
                if (TextUtils.isEmpty(adapterFactoryName) && !advertiserIds.contains(advertiserId)) {
                    constructor = constructors.get(5);
                }
            }
        }
        if (null != constructor) {
            try {
                return constructor.newInstance();
            } catch (Throwable t) {
                LogcatUtil.debug(t);
            }
        }
        LogcatUtil.e(tag, String.format(Locale.getDefault(), "loadAdapter is empty, advId: %d," +
                "customName: %s", advertiserId, adapterFactoryName));
        return null;
    }

}
