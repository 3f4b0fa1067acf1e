package com.dortara.content;

public final class AdConfig {
    public static final String SDK_VERSION = Integer.toString(52);
    public static String cachedUserAgent = null;
}
