/*
 * Writes a Bitmap as a full-quality JPEG into an image folder under the app's package-named
 * directory on external storage, then asks the system to index it so gallery apps can list it. The
 * method returns an empty string on any failure. On success, what it returns depends on the SDK
 * level.
 */
package com.elvitro.zjz.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Supplies the package name, the media scanner context and the broadcasts. The scan callback
     * still uses it after saveToAlbum has returned.
     */
    private Context context;
    private static final String TAG = "ImageUtils";

    public ImageUtils(Context context) {
        this.context = context;
    }

    /**
     * 保存bitmap到相册
     *
     * @param bmp 图片源文件
     *
     * @return 保存后的路径，失败返回空字符串
     */
    public String saveToAlbum(Bitmap bmp) {

        // Names the file after the current time in milliseconds, so two saves in the same
        // millisecond target the same file.
        String fileName = System.currentTimeMillis() +".jpg";
        String photoPath;

        File appDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), context.getPackageName());
        File targetFolder = new File(appDir, "image");
        File targetFile = null;

        // 若该目录无法创建文件
        if (!targetFolder.mkdirs() && !targetFolder.isDirectory()) {
            // Reached only when mkdirs created nothing and the path is still not a folder. mkdirs
            // alone also returns false when the folder already exists, which is why isDirectory is
            // checked as well.
            return "";
        } else {
            targetFile = new File(targetFolder, fileName);
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            // JPEG quality is 100, and any alpha channel is lost.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // compress reported failure. The finally block still closes the stream before this
                // value is returned.
                return "";
            }
            fos.flush();
        } catch (IOException ex) {
            SmartLog.e(TAG, ex.getMessage());
            return "";
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, e.getMessage());
            }
        }

        // 如果开始未成功建立文件
        if (targetFile == null) {
            return "";
        }

        // SDK版本>=19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // The canonical form resolves symbolic links. If resolving fails, the absolute
                // path is used instead.
                photoPath = targetFile.getCanonicalPath();
            } catch (IOException e) {
                SmartLog.e(TAG, e.getMessage());
                photoPath = targetFile.getAbsolutePath();
            }
            // 使用MediaScannerConnection扫描文件，确保在相册中可看到
            MediaScannerConnection.scanFile(context, new String[] {photoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
            });
            return photoPath;
        } else {
            // Below KitKat, the whole folder is announced with ACTION_MEDIA_MOUNTED, and the value
            // returned is the folder's path rather than the file's.
            String photoDir = targetFile.getParent();
            File photoDirFile = new File(photoDir);
            // 更新数据库，确保在相册中可看到
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(photoDirFile.getAbsoluteFile())));
            return photoDirFile.getAbsolutePath();
        }

    }
}
