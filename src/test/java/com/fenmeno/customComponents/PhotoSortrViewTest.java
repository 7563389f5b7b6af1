/*
 * Exercises PhotoSortrView at 400x400 px. setUp measures and lays the view out exactly, and the
 * helpers send one- and two-pointer events straight to onTouchEvent. The tests then read the
 * view's stickers list, its selected sticker, and each sticker's bounds, centre and scale. With
 * these they check placement, selection, dragging, pinch scaling and the effect of apply().
 */
package com.fenmeno.customComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.kanal.mirror.photo.editorforgirlswqzocktclxfpva.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tests of sticker placement, selection, dragging, pinching and fixing. The stickers are 96x96. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSortrViewTest {

    private PhotoSortrView view;

    @Before
    public void setUp() {
        view = new PhotoSortrView(RuntimeEnvironment.getApplication());
        // An exact 400x400 layout puts the view's centre at (200,200), where addSticker places new
        // stickers.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 400, 400);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // Calls onTouchEvent directly, which skips dispatch and any touch listener; the event is
        // recycled once it has been handled.
        view.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1; (x0,y0) belongs to pointer 0.
     */
    private void twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // Arguments after the coordinates: no meta state or buttons, x and y precision 1, device
        // 0, no edge flags, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void addedStickerIsCentredAndSelected_clearSelectionAndPrepareForSaveDropIt() {
        // true selects the new sticker, while the second add, with false, leaves the first sticker
        // selected.
        view.addSticker(R.drawable.pin1, true);
        PhotoSortrView.Sticker first = view.stickers.get(0);
        // Centred in 400x400: 200 - 96/2 = 152 and 200 + 48 = 248.
        assertEquals(new Rect(152, 152, 248, 248), first.bounds);
        assertSame(first, view.selected);

        view.addSticker(R.drawable.pin2, false);
        assertEquals(2, view.stickers.size());
        assertSame(first, view.selected);
        // clearSelection keeps the stickers in the list, since the third add lands at index 2.
        view.clearSelection();
        assertNull(view.selected);

        view.addSticker(R.drawable.pin2, true);
        assertSame(view.stickers.get(2), view.selected);
        view.prepareForSave();
        assertNull(view.selected);
    }

    @Test
    public void dragMovesSelectedSticker_twoFingerMoveScalesIt() {
        view.addSticker(R.drawable.pin1, true);
        PhotoSortrView.Sticker sticker = view.stickers.get(0);
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 230, 210);
        // The drag moves by (30,10), taking the centre to (230,210): 152+30 = 182 and 152+10 =
        // 162.
        assertEquals(new Rect(182, 162, 278, 258), sticker.bounds);

        // The pointer index sits above ACTION_POINTER_INDEX_SHIFT, so this event says pointer 1
        // went down while pointer 0 stays at (230,210).
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        twoFingers(pointerDown, 230, 210, 270, 210);
        twoFingers(MotionEvent.ACTION_MOVE, 230, 210, 310, 210);
        // The finger gap grows from 40 to 80 px, so the scale doubles and the sticker becomes 192
        // px. It stays centred at (230,210): 230-96 = 134 and 210-96 = 114, so the test expects no
        // shift from the moving finger midpoint.
        assertEquals(2f, sticker.scale, 1e-4f);
        assertEquals(new Rect(134, 114, 326, 306), sticker.bounds);
    }

    @Test
    public void touchSelectsTopmostStickerUnderFinger_emptySpaceSelectsNone() {
        view.addSticker(R.drawable.pin1, true);
        view.addSticker(R.drawable.pin2, false);
        PhotoSortrView.Sticker below = view.stickers.get(0);
        PhotoSortrView.Sticker top = view.stickers.get(1);

        // Both stickers cover (200,200); the one added later is on top and wins.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        assertSame(top, view.selected);
        // This drag moves the top sticker to (300,300), spanning 252 to 348, which uncovers
        // (160,160) so that only the lower sticker covers it.
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        touch(MotionEvent.ACTION_UP, 300, 300);
        touch(MotionEvent.ACTION_DOWN, 160, 160);
        assertSame(below, view.selected);
        touch(MotionEvent.ACTION_UP, 160, 160);
        // (10,10) misses both stickers, so the selection clears and the following move shifts
        // nothing.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(view.selected);
        touch(MotionEvent.ACTION_MOVE, 40, 40);
        assertEquals(200f, below.centerX, 0f);
        assertEquals(300f, top.centerX, 0f);
    }

    @Test
    public void appliedStickersIgnoreTouch_stickersAddedLaterStillMove() {
        view.addSticker(R.drawable.pin1, true);
        PhotoSortrView.Sticker old = view.stickers.get(0);
        // After apply(), existing stickers ignore touch: the press at their centre selects
        // nothing, and the drag leaves old.bounds unchanged.
        view.apply();
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        assertNull(view.selected);
        touch(MotionEvent.ACTION_MOVE, 250, 250);
        touch(MotionEvent.ACTION_UP, 250, 250);

        // A sticker added after apply() can be picked even though it was not selected when added;
        // the move by (-50,-40) puts its centre at (150,160).
        view.addSticker(R.drawable.pin2, false);
        PhotoSortrView.Sticker fresh = view.stickers.get(1);
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        assertSame(fresh, view.selected);
        touch(MotionEvent.ACTION_MOVE, 150, 160);
        assertEquals(150f, fresh.centerX, 0f);
        assertEquals(160f, fresh.centerY, 0f);
        assertEquals(new Rect(152, 152, 248, 248), old.bounds);
    }
}
