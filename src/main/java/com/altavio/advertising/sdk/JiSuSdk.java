/*
 * Static entry for starting the SDK and holding its global state. initSdkEnvironment runs fixed
 * steps in order: it registers a crash handler and sets up the storage root directory. It then has
 * the shared ad manager prepare web support and loads ids and a save URL from resources into
 * AdConstants. Next it configures JiSuNetHttp, starts the netlib manager and engine, and finally
 * sets AdConstants.initializing to false. The class also keeps the JiSuConfig, one listener for
 * init, download and install events, and an initialization state value meant to match one of three
 * constants.
 */
package com.altavio.advertising.sdk;

import android.app.Application;
import android.content.Context;

import com.jsNet.http.InitializationConfig;
import com.jsNet.http.JiSuNetHttp;
import com.jsNet.http.cache.DiskCacheStore;
import com.jsNet.http.cookie.DBCookieStore;
import com.altavio.advertising.R;
import com.altavio.advertising.api.AdConstants;
import com.altavio.advertising.util.CrashHandler;
import com.altavio.advertising.util.PreferenceUtil;
import com.altavio.advertising.util.StorageDirs;
import com.netlib.NetConfig;
import com.netlib.core.NetEngine;
import com.netlib.core.NetManager;

public class JiSuSdk {
    private static JiSuConfig config;
    public static JiSuSdkListener jiSuSdkListener;
    /**
     * Public and unguarded. Its default of 0 equals DOWNLOAD_PROGRESS, so before anything sets it,
     * the state reads as download progress.
     */
    public static int initializationState;
    public static final int DOWNLOAD_PROGRESS=0;
    public static final int INSTALL_FINISH=1;
    public static final int INIT_FINISHED=2;

    /**
     * Creates an empty config on first use if none was given; the check is not synchronized.
     */
    public static JiSuConfig getConfig() {
        if (config == null) {
            config = new JiSuConfig();
        }
        return config;
    }

    public static int getInitializationState() {
        return initializationState;
    }

    public static void setJiSuSdkListener(JiSuSdkListener jiSuSdkListener) {
        JiSuSdk.jiSuSdkListener = jiSuSdkListener;
    }

    public static void setInitializationState(int initializationState) {
        JiSuSdk.initializationState = initializationState;
    }

    /**
     * 初始化 sdk
     *
     * @param context
     * @param jiSuConfig
     */
    public static void initSdkEnvironment(Context context, JiSuConfig jiSuConfig) {
        // Replaces any earlier config before setup runs. Passing null leaves the field null, so
        // the next getConfig() call creates an empty config.
        JiSuSdk.config = jiSuConfig;
        initSdkEnvironment(context);
    }

    /**
     * 初始化 sdk
     *
     * @param context
     */
    public static void initSdkEnvironment(Context context) {
        // The crash handler is registered before the storage, web and network setup steps.
        CrashHandler crashHandler = CrashHandler.getInstance();
        //注册crashHandler
        crashHandler.init(context);
        StorageDirs.initRootDir();//根目录
        //初始化 web基础设置
        getAdManager().initWeb(context);
        //初始化 网络请求设置库
        initNetHttp(context);
        //网络请求库设置
        initNetModules(context);

        // Cleared only after every step above returns; if one of them throws, this line is not
        // reached.
        AdConstants.initializing = false;
    }


    /**
     * Sets 10000 ms write and read timeouts and turns debug on regardless of JiSuConfig.isDebug(),
     * then starts NetEngine after NetManager has its config.
     */
    private static void initNetModules(Context context) {
        //网络数据模块
        NetConfig netConfig = new NetConfig.Builder()
                .setWriteTimeout(10000)
                .setReadTimeout(10000).setDebug(true)
                .build();
        NetManager.getInstance().init(context, netConfig);

        NetEngine.init();
    }

    private static void initNetHttp(Context context) {
        // The ids read from resources are written into static AdConstants fields before the HTTP
        // client is built, so they are available once setup returns.
        Application application = (Application) context.getApplicationContext();
        //初始化化统计 id cid pid
        AdConstants.statisticalId = application.getResources().getString(R.string.statisticalId);
        AdConstants.cid = application.getResources().getString(R.string.cid);
        AdConstants.newPid = application.getResources().getString(R.string.new_pid);
        AdConstants.advertisingSaveUrl = application.getResources().getString(R.string.advertising_save_url);

        // Uses 30 * 1000 = 30000 ms connect and read timeouts, a disk cache, a database-backed
        // cookie store, and 2 retries.
        JiSuNetHttp.initialize(InitializationConfig.newBuilder(application)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                .cacheStore(new DiskCacheStore(application))
                .cookieStore(new DBCookieStore(application))
                .retry(2)
                .build());
    }

    /**
     * 获取广告 管理操作类
     *
     * @return
     */
    public static JiSuAdManager getAdManager() {
        return JiSuAdManagerFactory.getAdManager();
    }

    public static boolean isLoadTabsFinish(Context context ){
        // Reads a stored flag under the key "INITIALIZE_SUCCESS"; if it was never written, the
        // Boolean.FALSE default makes this return false.
        return (Boolean) PreferenceUtil.getValue(context, "INITIALIZE_SUCCESS", Boolean.FALSE);
    }

    public static JiSuSdkListener getJiSuSdkListener() {
        return jiSuSdkListener;
    }

    public interface JiSuSdkListener{
        /**初始化完成
         * */
        void onInitFinished();
        /**下载文件进度
         * @param percentage
         * */
        void onDownloadProgress(int percentage);
        /**
         * 安装完成
         * */
        void onInstallFinish();
    }


}
