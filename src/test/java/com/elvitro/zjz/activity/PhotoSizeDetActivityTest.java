/*
 * Checks the photo-size detail screen. It shows an ID size's figures and five background choices,
 * rotates a banner of example images by itself, and turns an album pick into a centred crop that
 * is handed to the cut-out screen. That pick passes through ImagePicker's grid and the system
 * content picker. open builds the screen from the i-th ID size, as the size list would, and
 * bannerImages reports which example images the banner's pages currently hold.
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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.zjz.R;
import com.elvitro.zjz.bean.PhotoSizeBean;
import com.elvitro.zjz.bean.PhotoSizeDataBean;
import com.elvitro.zjz.manager.Constant;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoSizeDetActivityTest {

    /** Opens the detail screen the way PhotoSizeActivity does, for its i-th ID size. */
    private static PhotoSizeDetActivity open(int i) {
        // In these tests, index 0 is expected to be 身份证 and index 1 to be 结婚证.
        PhotoSizeBean bean = PhotoSizeDataBean.getZhengJianZhao().get(i);
        Intent intent = new Intent().putExtra(Constant.VALUE_BEAN, bean);
        PhotoSizeDetActivity activity = Robolectric.buildActivity(PhotoSizeDetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Resource ids of the example images on the banner's pages that are in place. */
    private static List<Integer> bannerImages(ViewPager pager) {
        List<Integer> ids = new ArrayList<>();
        // A ViewPager only keeps the pages near the current one as children, so callers use
        // contains rather than comparing whole lists.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.banner_image);
            // Reports the resource id the page's drawable was loaded from.
            ids.add(shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    @Test
    public void showsTheSizeWithGroupExamplesTurningByThemselves() {
        PhotoSizeDetActivity activity = open(1);
        assertEquals("结婚证", text(activity, R.id.tv_title));
        assertEquals("626 x 413 px", text(activity, R.id.tv_px));
        assertEquals("53 x 35 mm", text(activity, R.id.tv_mm));
        assertEquals("300 DPI", text(activity, R.id.tv_dpi));
        assertEquals("30KB-3MB", text(activity, R.id.tv_file_size));
        assertEquals("JPG", text(activity, R.id.tv_file_pixel));
        assertEquals("双人免冠合照", text(activity, R.id.tv_hint));
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_bg)).getAdapter().getItemCount());

        // The banner's first child is the ViewPager that holds its pages.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_normal)).getChildAt(0);
        assertEquals(Constant.IMAGES_MP.length, pager.getAdapter().getCount());
        assertTrue(bannerImages(pager).contains(Constant.IMAGES_MP[0]));
        assertEquals(0, pager.getCurrentItem());
        // After 3 s the banner has moved to page 1. After 13 more seconds it is back at page 0, so
        // it wraps past the last example instead of stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumPhotoIsCutToTheBoxAndOpensTheCutOut() throws Exception {
        PhotoSizeDetActivity activity = open(0);
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_normal)).getChildAt(0);
        // 身份证 shows the IMAGES_SP examples, while 结婚证 in the test above shows IMAGES_MP.
        assertTrue(bannerImages(pager).contains(Constant.IMAGES_SP[0]));

        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "相册", View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains 相册.
        found.get(0).performClick();
        // Taking the request also removes it, so the grid's intent is read only once.
        Intent toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());

        // The grid is expected to ask the system for an image as soon as it is set up, which the
        // next two assertions check.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toPicker).setup().get();
        Intent toSystem = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.getAction());
        assertEquals("image/*", toSystem.getType());

        // The gallery hands back a 400 x 300 JPEG: green where the focus box's proportions fit
        // in its middle at full height, blue on either side.
        ImagePicker picker = ImagePicker.getInstance();
        // This is the width a box of the focus proportions takes at the photo's full 300 px
        // height. For example, a 3:4 focus box would give round(300 × 3 / 4) = 225, so green would
        // span x 87 to 312.
        int boxWidth = Math.round(300f * picker.getFocusWidth() / picker.getFocusHeight());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        // The clip limits the second drawColor to the centred band, so blue remains only on either
        // side of it.
        canvas.clipRect((400 - boxWidth) / 2, 0, (400 + boxWidth) / 2, 300);
        canvas.drawColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver now returns the JPEG for this arbitrary URI, as if the gallery had
        // stored it there.
        shadowOf(grid.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // Plays the system picker's answer back to the grid, which is expected to finish with
        // RESULT_OK.
        shadowOf(grid).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());

        // Forwards the grid's result intent unchanged to the detail screen, as the framework would
        // when the grid finishes.
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StillCutPhotoActivity.class.getName(), next.getComponent().getClassName());
        PhotoSizeBean size = (PhotoSizeBean) next.getSerializableExtra(Constant.VALUE_BEAN);
        assertEquals("身份证", size.getTitle());
        // The crop is written under the app's cache folder, and its path travels inside the bean.
        assertTrue(size.getFilePath().startsWith(activity.getCacheDir().getPath()));

        // The largest centred rectangle of the focus box's proportions: full height, all green.
        byte[] saved = Files.readAllBytes(Paths.get(size.getFilePath()));
        Bitmap cut = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertEquals(300, cut.getHeight());
        // The width is allowed one pixel of slack because boxWidth was rounded and the crop may
        // round differently.
        assertEquals(boxWidth, cut.getWidth(), 1f);
        // x = 3 and width − 4 sit just inside both edges, where any blue from outside the band
        // would show. The loose thresholds allow for JPEG colours bleeding at the border.
        for (int x : new int[]{3, cut.getWidth() - 4}) {
            int pixel = cut.getPixel(x, 150);
            assertTrue(Color.green(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }
}
