package com.cysanix.valranex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
