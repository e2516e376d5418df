/*
 * Takes one value and returns nothing; Optional.ifPresent calls it.
 */
package com.pribefen.ads.uw.common.util.feature;

public interface Consumer<T> {
    void accept(T t);
}
