/*
 * Checks the cut-out screen end to end. openCutOut draws a synthetic portrait, sends it through
 * the detail screen's album flow for 一寸 and builds the cut-out screen from the intent that
 * results. Saved photos are read back from the path in the toast and checked by sampling pixels:
 * the background must match a sample colour, and the figure must keep its place and proportions.
 * Other tests cover saving when the folder cannot be written and double-tap zoom on the preview.
 */
package com.elvitro.zjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.bean.PhotoSizeBean;
import com.elvitro.zjz.bean.PhotoSizeDataBean;
import com.elvitro.zjz.manager.Constant;
import com.elvitro.zjz.view.ZoomLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StillCutPhotoActivityTest {

    /** The photo's plain background: light green-grey, unlike every sample colour. */
    private static final int PHOTO_BG = Color.rgb(190, 215, 190);
    /**
     * Dark enough that, at a tolerance of 60, no pixel of PHOTO_BG or of the sample backgrounds
     * counts as figure.
     */
    private static final int FIGURE = Color.rgb(40, 30, 30);

    /**
     * Picks a 600x600 JPEG of a dark figure (round head and body) on a plain background for 一寸
     * (295 x 413, five backgrounds) in PhotoSizeDetActivity, as the picker hands it back.
     */
    private StillCutPhotoActivity openCutOut() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(PHOTO_BG);
        Paint paint = new Paint();
        paint.setColor(FIGURE);
        // The head is a 200 px circle centred at (300, 200), and the body spans x 150 to 450 and y
        // 350 to 560.
        canvas.drawOval(new RectF(200, 100, 400, 300), paint);
        canvas.drawRect(150, 350, 450, 560, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        // The first inch size is 一寸, at 295 x 413 px.
        PhotoSizeBean size = PhotoSizeDataBean.getCunZhao().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSizeDetActivity.class);
        intent.putExtra(Constant.VALUE_BEAN, size);
        PhotoSizeDetActivity det = Robolectric.buildActivity(PhotoSizeDetActivity.class, intent).setup().get();
        ArrayList<View> album = new ArrayList<>();
        det.getWindow().getDecorView().findViewsWithText(album, "相册", View.FIND_VIEWS_WITH_TEXT);
        // The picker is not run. Its result is faked with a single ImageItem that points at the
        // file written above.
        album.get(0).performClick();
        ShadowActivity shadow = shadowOf(det);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        Intent cut = shadow.getNextStartedActivity();
        assertEquals(StillCutPhotoActivity.class.getName(), cut.getComponent().getClassName());
        StillCutPhotoActivity activity = Robolectric.buildActivity(StillCutPhotoActivity.class, cut).setup().get();
        // Lets the work the cut-out screen posted finish before the tests read the preview or
        // save.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps 保存 and returns the saved photo, read back from the path the toast names. */
    private static Bitmap save(Activity activity) {
        activity.findViewById(R.id.btn_save).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到："));
        // Everything after the 已保存到： prefix is taken as the saved file's path.
        File saved = new File(toast.substring("已保存到：".length()));
        assertTrue(saved.getName().endsWith(".jpg"));
        return BitmapFactory.decodeFile(saved.getPath());
    }

    /**
     * Each RGB channel must be within the tolerance, and alpha is ignored.
     */
    private static boolean isClose(int expected, int actual, int tolerance) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, isClose(expected, actual, tolerance));
    }

    /** Length of the run of figure pixels through (x, y), across or down. */
    private static int figureRun(Bitmap photo, int x, int y, int dx, int dy) {
        // Steps outward in both directions while pixels stay within 60 of FIGURE, then adds 1 for
        // the starting pixel. For example, if a head spans x 99 to 196 through x = 147, then
        // behind = 48, ahead = 49 and the run is 98. The run must end before the bitmap's edge,
        // because getPixel throws outside it.
        int behind = 0, ahead = 0;
        while (isClose(FIGURE, photo.getPixel(x - (behind + 1) * dx, y - (behind + 1) * dy), 60)) behind++;
        while (isClose(FIGURE, photo.getPixel(x + (ahead + 1) * dx, y + (ahead + 1) * dy), 60)) ahead++;
        return behind + ahead + 1;
    }

    /**
     * The photo has the size's pixels, the figure where it was, scaled evenly (the round head as
     * wide as high), and the background in bg, where the photo does not reach too.
     */
    private static void assertPhoto(Bitmap photo, int bg) {
        // The saved photo must be exactly the size's pixel dimensions.
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        // Background: corners, and beside the head.
        assertColor(bg, photo.getPixel(3, 3), 10);
        assertColor(bg, photo.getPixel(291, 409), 10);
        assertColor(bg, photo.getPixel(60, 150), 10);
        // Figure: head and body centres.
        assertColor(FIGURE, photo.getPixel(147, 155), 20);
        assertColor(FIGURE, photo.getPixel(147, 300), 20);
        int headWidth = figureRun(photo, 147, 158, 1, 0);
        int headHeight = figureRun(photo, 147, 158, 0, 1);
        // The head's 200 px diameter becomes about 98 px, hence the 90 threshold. A width and
        // height within 2 px of each other show that the scale is the same on both axes.
        assertTrue(headWidth + " x " + headHeight, headWidth > 90 && Math.abs(headWidth - headHeight) <= 2);
    }

    private static int sampleColor(int index) {
        // A background's colour is taken as the top-left pixel of its resource image.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                Constant.IMAGES_BG[index]).getPixel(0, 0);
    }

    @Test
    public void pickedPhotoIsCutOutOntoTheChosenBackgroundAndSaved() throws Exception {
        StillCutPhotoActivity activity = openCutOut();
        assertEquals("一寸", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // With no background chosen yet, the saved photo must use the first sample.
        assertPhoto(save(activity), sampleColor(0));

        RecyclerView backgrounds = activity.findViewById(R.id.rv_cut_bg);
        // Selects the third background. The following idle lets the preview redraw before saving.
        backgrounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPhoto(save(activity), sampleColor(2));
    }

    @Test
    public void savingSaysItFailedWhenTheAlbumFolderCannotBeMadeOrWritten() throws Exception {
        StillCutPhotoActivity activity = openCutOut();
        File appDir = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
        // A regular file named image is placed inside the app's folder on external storage, and
        // the test expects saving to need that path as a folder.
        assertTrue(appDir.mkdirs());
        File image = new File(appDir, "image");
        assertTrue(image.createNewFile());

        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        // A folder that takes no new files, as storage that is not writable.
        assertTrue(image.delete());
        // This needs a Linux host that has /proc.
        Files.createSymbolicLink(image.toPath(), Paths.get("/proc/self"));
        // Clears the earlier toast, so the assertion can only pass on a toast from this second
        // save.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends two down/up pairs, each 50 ms long with a 100 ms gap between them. Each event's down
     * time is the time of its pair's DOWN: i − i % 2 maps 0 and 1 to 0, and 2 and 3 to 2. One
     * second of idling lets any posted or animated zoom finish.
     */
    private static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {0, 50, 150, 200};
        for (int i = 0; i < 4; i++) {
            long down = t + times[i - i % 2];
            MotionEvent event = MotionEvent.obtain(down, t + times[i], actions[i], x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void doubleTapZoomsThePreviewInAndAnotherBackOut() throws Exception {
        StillCutPhotoActivity activity = openCutOut();
        ZoomLayout zoom = activity.findViewById(R.id.zoom_layout);
        ImageView preview = activity.findViewById(R.id.iv_cut_photo);
        // The zoom layout must already be laid out, or the tap coordinates would mean nothing.
        assertTrue(zoom.getWidth() > 0);

        doubleTap(zoom, 100, 120);
        assertEquals(zoom.getMaxScale(), preview.getScaleX(), 0.001f);
        assertEquals(zoom.getMaxScale(), preview.getScaleY(), 0.001f);
        // The tapped point of the preview stays under the finger.
        float[] point = {100 - preview.getLeft(), 120 - preview.getTop()};
        preview.getMatrix().mapPoints(point);
        assertEquals(100, preview.getLeft() + point[0], 0.5f);
        assertEquals(120, preview.getTop() + point[1], 0.5f);

        doubleTap(zoom, 100, 120);
        assertEquals(zoom.getMinScale(), preview.getScaleX(), 0.001f);
        // After zooming back out, both the scale and the offset return to their resting values.
        assertEquals(0, preview.getTranslationX(), 0.001f);
        assertEquals(0, preview.getTranslationY(), 0.001f);
    }
}
