package com.zenrotor.chinese;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
