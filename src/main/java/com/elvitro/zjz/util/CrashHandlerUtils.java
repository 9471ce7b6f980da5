/*
 * Keeps one shared handler. getInstance creates it, and init stores the context and installs it as
 * the process-wide default. Each uncaught exception is first written as a text log, then passed
 * on.
 */
package com.elvitro.zjz.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's uncaught-exception handler: writes the crash with its stack trace into
 * FileUtils.getCrashFilePath(), then hands it on to the handler that was set before.
 * FileUtils.initAppFileFolder() must have run first.
 */
public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first call of the synchronized getInstance and held in this static field from
     * then on.
     */
    private static CrashHandlerUtils instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandlerUtils() {
    }

    public static synchronized CrashHandlerUtils getInstance() {
        if (instance == null) {
            instance = new CrashHandlerUtils();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // A second init must not make this handler its own previous one.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The log is written before the previous handler runs, since Android's default handler
        // ends the process.
        saveCrashLog(thread, throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashLog(Thread thread, Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // context is null when init has not run, and the version is then left blank.
        pw.println("version: " + (context == null ? "" : SystemCallUtils.getVersionName(context)));
        pw.println("thread: " + thread.getName());
        // printStackTrace includes the causes.
        throwable.printStackTrace(pw);
        pw.close();
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        // The seconds-resolution time keeps names readable, and the millisecond clock keeps apart
        // two crashes within the same second.
        File file = new File(FileUtils.getCrashFilePath(), "crash-" + time + "-" + System.currentTimeMillis() + ".log");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(sw.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // A failed write is only logged, so the crash still reaches the previous handler.
            LogUtil.e("CrashHandlerUtils: writing " + file + " failed: " + e.getMessage());
        } finally {
            // Closed in finally so the stream is released even when the write throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
