package com.pribefen.ads.uw.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Advertiser id an adapter class serves (AdvertiserID), or -1 with a custom id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Advertiser {
    int value() default -1;

    int custom() default -1;

    Class<?>[] keyClass() default {};
}
