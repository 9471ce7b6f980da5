// Stand-in for Huawei ML Kit's image segmentation (com.huawei.hms.mlsdk.imgseg), whose model no registry here serves.
// A plain colour rule replaces the model: pixels close to the average border colour are background.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

public class MLImageSegmentationAnalyzer {

    /**
     * Largest RGB distance from the border average at which a pixel still counts as background.
     */
    private static final int TOLERANCE = 60;

    /**
     * Separates the foreground from a plain background. The result has the photo's size, keeps the
     * foreground pixels and makes the background pixels transparent.
     */
    public Bitmap analyseForeground(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Average colour of the pixels along the four edges.
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width;
            int y = i / width;
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                r += Color.red(pixels[i]);
                g += Color.green(pixels[i]);
                b += Color.blue(pixels[i]);
                n++;
            }
        }
        int avgR = (int) (r / n), avgG = (int) (g / n), avgB = (int) (b / n);

        for (int i = 0; i < pixels.length; i++) {
            int dr = Color.red(pixels[i]) - avgR;
            int dg = Color.green(pixels[i]) - avgG;
            int db = Color.blue(pixels[i]) - avgB;
            if (dr * dr + dg * dg + db * db <= TOLERANCE * TOLERANCE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return foreground;
    }
}
