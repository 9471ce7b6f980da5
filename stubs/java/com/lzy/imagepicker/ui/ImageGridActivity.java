// Stands in for ImagePicker's ImageGridActivity: asks the device's camera (extra TAKE=true) or its
// image picker for a photo, cuts it to the focus box's proportions and returns it as an ImageItem.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final String TAG = "ImageGridActivity";
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PICK = 1002;
    /** Appended to the package name; the manifest declares a FileProvider with this authority. */
    private static final String PROVIDER = ".imagepicker.provider";

    /** Where the camera writes its photo; null when picking from the gallery. */
    private File takeFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        int requestCode;
        if (getIntent().getBooleanExtra("TAKE", false)) {
            takeFile = new File(pickerDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + PROVIDER, takeFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            requestCode = REQUEST_CAMERA;
        } else {
            // Unlike the library, which shows its own grid of device images, this opens the system
            // picker and returns one image.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            requestCode = REQUEST_PICK;
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app for " + intent.getAction(), e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            try {
                path = cutAndSave(requestCode == REQUEST_CAMERA ? null : data.getData());
            } catch (IOException e) {
                Log.e(TAG, "cannot read the photo", e);
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = path;
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            // This answers RESULT_OK, where the library's grid answers with
            // ImagePicker.RESULT_CODE_ITEMS.
            setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    /**
     * Cuts the largest centred rectangle with the focus box's proportions out of the photo (the
     * camera's file when picked is null) and saves it as a JPEG
     * in the cache folder. Returns its path, or null when the photo cannot be decoded.
     */
    private String cutAndSave(Uri picked) throws IOException {
        Bitmap photo;
        try (InputStream in = picked == null ? new FileInputStream(takeFile)
                : getContentResolver().openInputStream(picked)) {
            photo = BitmapFactory.decodeStream(in);
        }
        if (photo == null) {
            return null;
        }
        int w = photo.getWidth();
        int h = photo.getHeight();
        ImagePicker picker = ImagePicker.getInstance();
        // The centre is cut with no crop screen, unlike the library's crop activity.
        if (picker.isCrop()) {
            float ratio = (float) picker.getFocusWidth() / picker.getFocusHeight();
            if (w > h * ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        Bitmap cut = Bitmap.createBitmap(photo, (photo.getWidth() - w) / 2, (photo.getHeight() - h) / 2, w, h);
        File out = new File(pickerDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getAbsolutePath();
    }

    private File pickerDir() {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return dir;
    }
}
