/*
 * Declares a class with no members and no behavior.
 */
package com.pribefen.ads.core.utils;

public class EmptyUtils {}
