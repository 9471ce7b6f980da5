/*
 * Process-wide uncaught-exception handler that writes a crash log file and then ends the process.
 * init must run first: it keeps the context and the previous default handler, then installs this
 * singleton. On a crash it collects the app version and every Build field into deviceInfo.
 * saveCrashLog then writes those pairs and the stack trace to a named file under StorageDirs'
 * crash directory, and the process sleeps three seconds and is killed.
 */
package com.altavio.advertising.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    public Context context;
    /**
     * Filled on each crash and never cleared, so a later crash overwrites the same keys.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * SimpleDateFormat is not thread-safe; in this class only saveCrashLog uses it.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    public Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Keeps the context and the handler set before, and installs this one.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns the file name, or null when any step of writing the file throws.
     */
    private String saveCrashLog(Throwable throwable) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<Map.Entry<String, String>> iterator = deviceInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The printed trace already holds each cause.
        throwable.printStackTrace(pw);
        pw.close();
        stringBuffer.append(sw.toString());
        try {
            long timestamp = System.currentTimeMillis();
            String dateString = dateFormat.format(new Date());
            // The name pairs the formatted local time with the millisecond clock, so two crashes
            // within the same second still get distinct names.
            String s = "crash-" + dateString + "-" + timestamp + ".log";
            // StorageDirs.initRootDir must have run first; otherwise rootPath is null and the path
            // starts with the text "null".
            String crashImageDir = StorageDirs.getCrashImageDir();
            File file = new File(crashImageDir);
            if (!file.exists()) file.mkdirs();

            try (FileOutputStream fos = new FileOutputStream(new File(crashImageDir, s))) {
                // getBytes uses the platform default charset.
                fos.write(stringBuffer.toString().getBytes());
            }
            return s;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            return null;
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean handled = false;
        if (throwable != null) {
            // Starts a thread with its own message loop and leaves it running, separate from the
            // thread that crashed.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Looper.loop();
                }
            }.start();

            Context context = this.context;
            try {
                // GET_ACTIVITIES also asks for activity info, but only versionName and versionCode
                // are read from the result.
                PackageInfo pi = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = "" + pi.versionCode;
                    deviceInfo.put("versionName", versionName);
                    deviceInfo.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashHandler", "an error occured when collect package info", e);
            }
            // Static fields need no instance, hence get(null); a field whose value is null throws
            // on toString, and that field is logged and skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    deviceInfo.put(field.getName(), field.get(null).toString());
                    Log.d("CrashHandler", field.getName() + " : " + field.get(null));
                } catch (Exception e) {
                    Log.e("CrashHandler", "an error occured when collect crash info", e);
                }
            }
            saveCrashLog(throwable);
            handled = true;
        }
        // handled is true whenever throwable is non-null, so the earlier default handler runs only
        // for a null throwable; every other path sleeps and then kills the process.
        if (!handled && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e2) {
                Log.e("CrashHandler", "error : ", e2);
            }
            // Kills this process by its pid; System.exit(1) follows as a second way to stop.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
