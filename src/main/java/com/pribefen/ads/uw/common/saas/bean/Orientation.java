/*
 * The two screen orientations, vertical and horizontal.
 */
package com.pribefen.ads.uw.common.saas.bean;

public enum Orientation {
    VERTICAL, HORIZONTAL
}
