/*
 * Declares an empty class with no fields or methods.
 */
package com.pribefen.ads.core.utils;

public class PackageHelper {
}
