/*
 * Declares one getter returning ad material as a JSON string.
 */
package com.pribefen.ads.uw.base.interfaces;

public interface AdMaterialJson {
    String getMaterialJson();
}
