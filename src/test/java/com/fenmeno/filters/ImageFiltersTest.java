/*
 * Checks ImageFilters and the BitmapFilter styles on tiny bitmaps, using Robolectric's native
 * graphics so that the pixel values are real. Colour filters are tested on one pure red and one
 * mid-grey pixel and compared as hex. Neighbourhood filters are tested on a 6x6 black-to-white
 * edge, sampled along row 3. Columns 0 and 5 lie two steps from the edge, while columns 2 and 3
 * flank it.
 */
package com.fenmeno.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.Ragnarok.BitmapFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFiltersTest {

    @Test
    public void colourFiltersComputeExpectedPixels() {
        Bitmap redGrey = bitmap(2, 1, Color.RED, Color.rgb(128, 128, 128)); // red, mid grey
        // Pure red gives grey 0x4C = 76, consistent with 255 * 0.299 rounded down; mid grey stays
        // at 128.
        assertPixels(ImageFilters.grayscale(redGrey), 0x4C4C4C, 0x808080);
        // Each channel becomes 255 minus itself, so 128 turns into 127 (0x7F).
        assertPixels(ImageFilters.invert(redGrey), 0x00FFFF, 0x7F7F7F);
        // 255 * (128/255)^2 = 64, unchanged, 255 * (128/255)^0.5 = 181
        assertPixels(ImageFilters.adjustGamma(redGrey, 0.5, 1, 2), 0xFF0000, 0x4080B5);
        // Channels are multiplied by 0.5, 1 and 2: red 255 gives 128 (0x80), and grey gives 64,
        // 128 and 256, which is capped at 255.
        assertPixels(ImageFilters.adjustColorBalance(redGrey, 0.5, 1, 2), 0x800000, 0x4080FF);
        assertPixels(ImageFilters.reduceColorDepth(redGrey, 5), 0xFF0000, 0x7D7D7D);
        // Each channel is averaged with blue's: for red, (255+0)/2 rounds to 0x80; for grey, 128/2
        // = 64 and (128+255)/2 rounds to 192 (0xC0).
        assertPixels(ImageFilters.tint(redGrey, Color.BLUE), 0x800080, 0x4040C0);
        // Adds 50 (0x32) to each channel and caps red at 255; 128+50 = 178 (0xB2).
        assertPixels(ImageFilters.adjustBrightness(redGrey, 50), 0xFF3232, 0xB2B2B2);
        // grey 76 and 128, plus 2 * (20, 10, 40)
        assertPixels(ImageFilters.sepiaToning(redGrey, 2, 20, 10, 40), 0x74609C, 0xA894D0);
        // A 120-degree hue turn makes red green; grey has no hue and stays the same.
        assertPixels(ImageFilters.adjustHue(redGrey, 120), 0x00FF00, 0x808080);
    }

    @Test
    public void neighbourhoodFiltersReactOnlyAtTheEdge() {
        Bitmap src = edge();

        // With radius 1, columns 0 and 5, two steps from the edge, are unchanged, while columns 2
        // and 3 mix across it.
        int[] blur = greys(ImageFilters.blur(src, 1, 1f));
        assertEquals(0, blur[0]);
        assertEquals(255, blur[5]);
        assertTrue(blur[2] > 0 && blur[2] < 128 && blur[3] > 128 && blur[3] < 255);

        // Emboss and engrave both give 128 on flat areas and 255 at the first white column.
        int[] emboss = greys(ImageFilters.emboss(src));
        assertEquals(128, emboss[0]);
        assertEquals(128, emboss[5]);
        assertEquals(255, emboss[3]);

        int[] engrave = greys(ImageFilters.engrave(src));
        assertEquals(128, engrave[0]);
        assertEquals(128, engrave[5]);
        assertEquals(255, engrave[3]);

        // The sketch is white on flat areas and dark beside the edge.
        int[] sketch = greys(ImageFilters.sketch(src));
        assertEquals(255, sketch[0]);
        assertEquals(255, sketch[5]);
        assertTrue(sketch[2] < 128);
    }

    @Test
    public void ragnarokSketchAndOldTvStyles() {
        // In the stub's gradient sketch, column 2 sees grey 0 on its left and 255 on its right, so
        // 255 - 255 = 0; column 0 clamps to itself and stays 255.
        int[] pencil = greys(BitmapFilter.changeStyle(edge(), BitmapFilter.SKETCH_STYLE));
        assertEquals(255, pencil[0]);
        assertEquals(255, pencil[5]);
        assertTrue(pencil[2] < 128);

        // Flat grey 200: noise stays within +-30, odd rows are halved.
        int[] flat = new int[64];
        Arrays.fill(flat, Color.rgb(200, 200, 200));
        Bitmap tv = BitmapFilter.changeStyle(bitmap(8, 8, flat), BitmapFilter.TV_STYLE);
        Set<Integer> evenValues = new HashSet<>();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int v = Color.red(tv.getPixel(x, y));
                assertTrue(y % 2 == 0 ? v >= 170 : v <= 115);
                if (y % 2 == 0) {
                    evenValues.add(v);
                }
            }
        }
        // A set holding only one value would mean every even pixel came out the same, that is, no
        // noise was added.
        assertNotEquals(1, evenValues.size());
    }

    /** 6x6 edge: columns 0-2 black, 3-5 white. */
    private static Bitmap edge() {
        // i % 6 is the column, so every row reads 0,0,0,255,255,255.
        int[] colors = new int[36];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = i % 6 < 3 ? Color.BLACK : Color.WHITE;
        }
        return bitmap(6, 6, colors);
    }

    /**
     * createBitmap reads the colours row by row, w per row, so the array needs at least w*h
     * entries.
     */
    private static Bitmap bitmap(int w, int h, int... colors) {
        return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Asserts the RGB of both pixels (and that they stay opaque), compared as hex for clear failures. */
    private static void assertPixels(Bitmap out, int first, int second) {
        // %08X keeps leading zeros, so each pixel prints as a full AARRGGBB.
        String expected = String.format("%08X %08X", 0xFF000000 | first, 0xFF000000 | second);
        assertEquals(expected, String.format("%08X %08X", out.getPixel(0, 0), out.getPixel(1, 0)));
    }

    /** Red channel of row 3 of a grey result. */
    private static int[] greys(Bitmap out) {
        int[] row = new int[out.getWidth()];
        for (int x = 0; x < row.length; x++) {
            // Row 3 lies away from the top and bottom borders, so border handling does not affect
            // the samples.
            row[x] = Color.red(out.getPixel(x, 3));
        }
        return row;
    }
}
