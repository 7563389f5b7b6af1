// Stand-in for the outside image-filter library cn.Ragnarok, which no package registry serves:
// a small working replacement of the two styles the app calls.
package cn.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

public class BitmapFilter {

    /** Old TV: scan lines and noise. */
    public static final int TV_STYLE = 7;

    /** Pencil sketch. */
    public static final int SKETCH_STYLE = 17;

    /** The style's copy of src; a style other than these two gives a plain copy. */
    public static Bitmap changeStyle(Bitmap src, int style) {
        if (style != TV_STYLE && style != SKETCH_STYLE) {
            return src.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        Random random = new Random();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                int r;
                int g;
                int b;
                if (style == TV_STYLE) {
                    // Monochrome static on every pixel, every odd row dimmed to half.
                    int noise = random.nextInt(61) - 30;
                    double scan = y % 2 == 1 ? 0.5 : 1.0;
                    r = clamp((Color.red(c) + noise) * scan);
                    g = clamp((Color.green(c) + noise) * scan);
                    b = clamp((Color.blue(c) + noise) * scan);
                } else {
                    // Grey gradient from the four neighbours, inverted: flat is white, edges dark.
                    int gx = grey(in, w, h, x + 1, y) - grey(in, w, h, x - 1, y);
                    int gy = grey(in, w, h, x, y + 1) - grey(in, w, h, x, y - 1);
                    r = g = b = clamp(255 - Math.sqrt(gx * gx + gy * gy));
                }
                out[y * w + x] = Color.argb(Color.alpha(c), r, g, b);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static int grey(int[] px, int w, int h, int x, int y) {
        int c = px[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
