/*
 * Checks under Robolectric that the crash handler, once initialised (twice here), writes an
 * uncaught worker-thread exception to one new file in the crash folder. The file must hold the
 * message, the cause and stack frames. The handler must then pass the same throwable on to the
 * default handler that was installed before init.
 */
package com.elvitro.zjz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerUtilsTest {

    @Test
    public void uncaughtExceptionIsWrittenToCrashFolderAndHandedOn() throws Exception {
        final List<Throwable> handedOn = new ArrayList<>();
        // The default handler is saved so that the finally block can restore it; without that, the
        // recorder and the crash handler would stay installed for later tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // The recorder is installed before init, so the crash handler finds it as the handler to
        // pass exceptions on to; handedOn collects every throwable that reaches it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn.add(e);
            }
        });
        final IllegalStateException boom = new IllegalStateException("boom in worker",
                new RuntimeException("root cause"));
        try {
            // As SplashActivity starts it: the folder first, then the handler (twice must not loop).
            FileUtils.initAppFileFolder();
            CrashHandlerUtils.getInstance().init(RuntimeEnvironment.getApplication());
            CrashHandlerUtils.getInstance().init(RuntimeEnvironment.getApplication());
            // These are names of files already in the crash folder, so leftovers from earlier runs
            // are not counted as written by this crash.
            List<String> before = Arrays.asList(new File(FileUtils.getCrashFilePath()).list());

            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw boom;
                }
            }, "worker");
            worker.start();
            // The uncaught handler runs on the dying thread before it terminates, so once join
            // returns, the file has been written and the exception handed on.
            worker.join();

            assertEquals(1, handedOn.size());
            assertSame(boom, handedOn.get(0));
            List<File> written = new ArrayList<>();
            for (File f : new File(FileUtils.getCrashFilePath()).listFiles()) {
                if (!before.contains(f.getName())) {
                    written.add(f);
                }
            }
            // Exactly one new file means the two init calls still record the crash only once.
            assertEquals(1, written.size());
            String text = new String(Files.readAllBytes(written.get(0).toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("IllegalStateException: boom in worker"));
            assertTrue(text, text.contains("root cause"));
            // The test class appears in the trace because boom's stack trace was filled in when it
            // was created inside this test method, not where the worker threw it.
            assertTrue(text, text.contains("CrashHandlerUtilsTest"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
