package com.evrorex.bios.download;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
