package com.altavio.advertising.api;

/**
 * Process-wide state held in static fields. None of them is final, so any class may reassign them
 * at any time.
 */
public final class AdConstants {
    /**
     * Ad API path put after the host; the pid follows it as the query value.
     */
    public static String apiPath = "api/ad/getAds?pid=";
    /**
     * True until JiSuSdk.initSdkEnvironment has finished.
     */
    public static boolean initializing = true;
    /** Set from the SDK's strings at init. */
    public static String statisticalId;
    public static String cid;
    public static String newPid;
    public static String advertisingSaveUrl;
    /** Whether the X5 core must be updated first; nothing sets it. */
    public static boolean needUpdateX5 = false;
}
