// Stand-in for the SPI annotation of the ad SDK's service-loader plugin (com.yd.spi): it names the
// service interface an adapter class is registered under in META-INF/services.
package com.yd.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SPI {
    Class<?> value();
}
