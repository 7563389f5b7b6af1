/*
 * Builds new bitmaps from a source by two routes. Per-pixel filters hand a PixelOp lambda to map,
 * which copies the pixels out, splits each into channels, applies the op and writes the results
 * back through create. Neighbourhood filters run convolve on a row-major int array, either alone
 * or as the two passes of gaussian. All channel results pass through rgb and clamp, so values past
 * 0..255 saturate instead of wrapping. Engrave and sketch chain other filters, turning the picture
 * grey first.
 */
package com.fenmeno.filters;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pixel filters for the photo editor. Each filter reads the source's pixels and returns a new
 * ARGB_8888 bitmap of the same size; the source is left untouched and alpha is kept.
 */
public class ImageFilters {

    private ImageFilters() {
    }

    /** Maps one pixel, given as alpha and colour channels, to a new ARGB colour. */
    private interface PixelOp {
        int apply(int a, int r, int g, int b);
    }

    /** Converts a picture to grey using luminance 0.299 R + 0.587 G + 0.114 B. */
    public static Bitmap grayscale(Bitmap src) {
        return map(src, (a, r, g, b) -> {
            // Pure red (255, 0, 0) gives 76.245, which rgb rounds to grey 76.
            double y = luminance(r, g, b);
            return rgb(a, y, y, y);
        });
    }

    /** Rotates the hue of every pixel by the given number of degrees. */
    public static Bitmap adjustHue(Bitmap src, double degrees) {
        // One scratch array per call, refilled for every pixel; colorToHSV overwrites all three
        // entries, so nothing carries over between pixels.
        final float[] hsv = new float[3];
        return map(src, (a, r, g, b) -> {
            Color.colorToHSV(Color.rgb(r, g, b), hsv);
            // Java's % keeps the sign of the dividend, so the + 360 and second % bring any shift
            // into 0..360: hue 30 shifted by -90 gives -60, then 300.
            hsv[0] = (float) (((hsv[0] + degrees) % 360 + 360) % 360);
            return Color.HSVToColor(a, hsv);
        });
    }

    /** Replaces every channel by its negative, 255 - value. */
    public static Bitmap invert(Bitmap src) {
        return map(src, (a, r, g, b) -> rgb(a, 255 - r, 255 - g, 255 - b));
    }

    /** Embosses the picture with a 3x3 relief kernel; flat areas become mid grey. */
    public static Bitmap emboss(Bitmap src) {
        // Weights sum to zero, so a flat area gives just the 128 offset; upper-left neighbours
        // subtract and lower-right ones add.
        double[] kernel = {-1, -1, 0, -1, 0, 1, 0, 1, 1};
        return create(convolve(pixels(src), src.getWidth(), src.getHeight(), kernel, 3, 3, 128), src);
    }

    /** Applies a gamma per channel: out = 255 * (in / 255) ^ (1 / gamma). */
    public static Bitmap adjustGamma(Bitmap src, double red, double green, double blue) {
        // Channels are 0..255, so each gamma is computed once into a 256-entry table and pixels
        // only do lookups; gamma 2 maps 64 to 127.75, stored as 128.
        final int[] lr = gammaTable(red);
        final int[] lg = gammaTable(green);
        final int[] lb = gammaTable(blue);
        return map(src, (a, r, g, b) -> Color.argb(a, lr[r], lg[g], lb[b]));
    }

    /** Multiplies each channel by its factor, clamped to 0..255. */
    public static Bitmap adjustColorBalance(Bitmap src, double red, double green, double blue) {
        return map(src, (a, r, g, b) -> rgb(a, r * red, g * green, b * blue));
    }

    /** Reduces colour depth by rounding each channel down to a multiple of {@code bitOffset}. */
    public static Bitmap reduceColorDepth(Bitmap src, int bitOffset) {
        // A zero or negative offset becomes 1, which leaves channels unchanged and keeps the int %
        // from dividing by zero; with 64, a channel of 200 drops to 192.
        final int step = Math.max(1, bitOffset);
        return map(src, (a, r, g, b) -> rgb(a, r - r % step, g - g % step, b - b % step));
    }

    /** Tints the picture by moving each channel halfway toward the given colour's channel. */
    public static Bitmap tint(Bitmap src, int color) {
        final int tr = Color.red(color);
        final int tg = Color.green(color);
        final int tb = Color.blue(color);
        // The tint colour's own alpha is ignored; red 100 moving toward 255 gives 177.5, rounded
        // to 178.
        return map(src, (a, r, g, b) -> rgb(a, (r + tr) / 2.0, (g + tg) / 2.0, (b + tb) / 2.0));
    }

    /** Gaussian blur with a (2 * radius + 1) wide normalised kernel of the given sigma. */
    public static Bitmap blur(Bitmap src, int radius, float sigma) {
        return create(gaussian(pixels(src), src.getWidth(), src.getHeight(), radius, sigma), src);
    }

    /** Adds {@code value} to every colour channel, clamped to 0..255. */
    public static Bitmap adjustBrightness(Bitmap src, int value) {
        return map(src, (a, r, g, b) -> rgb(a, r + value, g + value, b + value));
    }

    /** Sepia-like toning: luminance plus {@code depth} times each channel's offset. */
    public static Bitmap sepiaToning(Bitmap src, int depth, double red, double green, double blue) {
        return map(src, (a, r, g, b) -> {
            double y = luminance(r, g, b);
            return rgb(a, y + depth * red, y + depth * green, y + depth * blue);
        });
    }

    /** Grey relief: each pixel's grey minus its upper-left neighbour's grey, plus 128. */
    public static Bitmap engrave(Bitmap src) {
        // Only the upper-left weight (-1) and the centre (+1) are set; at the top-left corner,
        // clamping makes that neighbour the pixel itself, so the output there is 128.
        double[] kernel = {-1, 0, 0, 0, 1, 0, 0, 0, 0};
        int[] grey = pixels(grayscale(src));
        return create(convolve(grey, src.getWidth(), src.getHeight(), kernel, 3, 3, 128), src);
    }

    /** Pencil sketch: colour-dodge of the grey picture with its blurred negative. */
    public static Bitmap sketch(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] grey = pixels(grayscale(src));
        int[] blurred = gaussian(pixels(invert(grayscale(src))), w, h, 2, 2f);
        for (int i = 0; i < grey.length; i++) {
            int base = Color.red(grey[i]);
            int top = Color.red(blurred[i]);
            // Colour dodge: base 50 under top 55 gives 50 * 255 / 200 = 63.75, stored as 64; a top
            // of 255 goes straight to white instead of dividing by zero.
            double v = top >= 255 ? 255 : base * 255.0 / (255 - top);
            grey[i] = rgb(Color.alpha(grey[i]), v, v, v);
        }
        return create(grey, src);
    }

    private static Bitmap map(Bitmap src, PixelOp op) {
        // pixels returns a fresh array, so the op writes into a copy and map never writes to the
        // source bitmap.
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = op.apply(Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
        }
        return create(px, src);
    }

    /** Convolves with a kw x kh kernel centred on each pixel, edges clamped; keeps alpha. */
    private static int[] convolve(int[] px, int w, int h, double[] k, int kw, int kh, double offset) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double r = offset;
                double g = offset;
                double b = offset;
                for (int j = 0; j < kh; j++) {
                    // Rows y - kh/2 to y + kh/2 are clamped to 0..h-1, repeating border pixels;
                    // with kh = 1 this is just row y.
                    int row = Math.min(h - 1, Math.max(0, y + j - kh / 2)) * w;
                    for (int i = 0; i < kw; i++) {
                        int c = px[row + Math.min(w - 1, Math.max(0, x + i - kw / 2))];
                        double f = k[j * kw + i];
                        r += f * Color.red(c);
                        g += f * Color.green(c);
                        b += f * Color.blue(c);
                    }
                }
                // Alpha comes unblended from the centre pixel; rgb rounds each sum, so a two-pass
                // blur rounds between its passes.
                out[y * w + x] = rgb(Color.alpha(px[y * w + x]), r, g, b);
            }
        }
        return out;
    }

    /** Separable Gaussian blur: one horizontal and one vertical pass of the same kernel. */
    private static int[] gaussian(int[] px, int w, int h, int radius, float sigma) {
        // Radius 2 gives five taps at offsets -2..2; a negative radius gives a single tap, which
        // after normalising leaves the picture unchanged.
        int n = 2 * Math.max(0, radius) + 1;
        double[] k = new double[n];
        double s = Math.max(sigma, 1e-3f);
        double sum = 0;
        for (int i = 0; i < n; i++) {
            int d = i - n / 2;
            // With sigma 2 and radius 2 the weights are 0.607, 0.882, 1, 0.882 and 0.607, summing
            // to 3.978.
            k[i] = Math.exp(-d * d / (2 * s * s));
            sum += k[i];
        }
        for (int i = 0; i < n; i++) {
            // Dividing by the sum makes the weights add up to 1, so flat areas keep their colour;
            // the centre weight above becomes about 0.251.
            k[i] /= sum;
        }
        // A horizontal pass (n x 1) and then a vertical one (1 x n) need 2n reads per pixel
        // instead of n squared.
        return convolve(convolve(px, w, h, k, n, 1, 0), w, h, k, 1, n, 0);
    }

    private static int[] gammaTable(double gamma) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma));
        }
        return table;
    }

    private static double luminance(int r, int g, int b) {
        return 0.299 * r + 0.587 * g + 0.114 * b;
    }

    private static int rgb(int a, double r, double g, double b) {
        return Color.argb(a, clamp(r), clamp(g), clamp(b));
    }

    private static int clamp(double v) {
        // Math.round gives a long and rounds halves up: 127.5 gives 128, -3.2 gives 0 and 300
        // gives 255; clamping before the cast keeps the value in int range.
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap create(int[] px, Bitmap like) {
        Bitmap out = Bitmap.createBitmap(like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return out;
    }
}
