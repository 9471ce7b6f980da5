/*
 * Downloads an APK from the URL passed in the start intent into the cache directory and installs
 * it, skipping the download when a file with the derived name already exists. startDownload packs
 * the URL into an intent, and onStartCommand derives the file name and tries installDownloadedFile
 * first. Otherwise it submits a request with a progress listener that shows a start toast once,
 * and a completion listener that installs the file and stops this start id. The fields are shared
 * by all start commands, and each new command resets progressStage to 2.
 */
package com.altavio.advertising.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.a.b_2;
import com.a.c_2;
import com.a.d_2;
import com.a.e_2;
import com.a.f_2;
import com.a.e.c;
import com.a.f.a_2;
import com.a.f.b;
import com.a.i;
import com.a.k;
import com.altavio.advertising.util.ApkInstaller;
import com.altavio.advertising.util.StorageDirs;
import com.altavio.advertising.util.ToastUtil;

import java.io.File;

public class DownloadFileService extends Service {
    /**
     * Path of the most recently started download; the completion listener reads this field when it
     * fires, so a later start command changes the path it installs.
     */
    String downloadPath;
    //定义一个开始标识，当文件下载进度首次不是从 100% 开始重置标识
    int progressStage = 2;

    public static void startDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String downloadUrl = intent.getStringExtra("downloadUrl");
            // Reset to 2 so that the first progress report below 100% for this command shows the
            // start toast once.
            progressStage = 2;
            /* 设置下载目录和文件名*/
            String saveName = downloadUrl.replace("/", "");

            downloadPath = StorageDirs.getCacheDir() + File.separator + saveName + ".apk";
            // An existing file at that path is installed at once and no download starts; the else
            // branch then stops this start id.
            if (!installDownloadedFile(downloadPath)) {
                // Built with the same cache directory and file name used for downloadPath, so the
                // finished file lands where installDownloadedFile looks.
                b task = new b(downloadUrl, StorageDirs.getCacheDir(), saveName + ".apk");

                a_2 request = new a_2(task);
                request.l = new e_2() {
                    @Override
                    public void a(i progress) {
                        // Integer percentage; for example a = 512 and b = 2048 give 25.
                        long percent = progress.a * 100L / progress.b;
                        /* 进度条达到 100% 时，说明文件下载完成 */
                        if (percent == 100) {
                            /* 下载完成时重置开始标识，准备接受下载下个文件所用 */
                            progressStage = 0;
                        }//当第一次下载进度不为 100% 时提示开始下载
                        else if (percent < 100 && progressStage == 2) {
                            // Runs only while progressStage is 2; the decrement to 1 stops repeats
                            // until the next start command resets it.
                            ToastUtil.showToast(getBaseContext(), "开始下载...");
                            progressStage--;
                        }
                    }
                };
                request.n = new f_2() {
                };
                request.o = new d_2() {
                };
                request.p = new b_2() {
                };
                request.m = new c_2() {
                    @Override
                    public void a() {
                        installDownloadedFile(downloadPath);
                        // Per Service.stopSelf(int), the service stops only if startId is still
                        // the most recent start.
                        stopSelf(startId);
                    }

                };
                // 生成下载 id，加入下载队列并提交执行
                request.q = com.a.g.a_2.a(request.b_3, request.c, request.d);
                com.a.e.b queue = com.a.e.b.b();
                queue.a.put(request.q, request);
                request.s = k.a;
                request.e = queue.b.incrementAndGet();
                request.f = com.a.a.a_2.a().a.a().submit(new c(request));
            } else {
                stopSelf(startId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 安装下载后的应用文件
     *
     * @param filePath 路径
     * @return true：文件存在，可以安装， false：文件不存在，不可以安装
     */
    final boolean installDownloadedFile(String filePath) {
        File apkFile = new File(filePath);
        if (StorageDirs.isFileExists(apkFile)) {
            ApkInstaller.install(getBaseContext(), apkFile);
            return true;
        } else {
            return false;
        }
    }
}
