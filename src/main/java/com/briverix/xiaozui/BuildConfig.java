package com.briverix.xiaozui;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
