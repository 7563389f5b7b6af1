/*
 * Keeps a list of stickers and draws them in order over the photo, with a white frame around the
 * selected one. addSticker centres a new sticker using the view's current size, so it belongs
 * after layout. Touch then selects the topmost unfixed sticker under the finger, moves it with one
 * finger and scales it about its centre with two. Each change recomputes the sticker's bounds,
 * which serve both hit tests and drawing. apply fixes the current stickers, and prepareForSave
 * only drops the frame so that it is not captured.
 */
package com.fenmeno.customComponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers laid over the editor's photo: one finger moves the selected sticker, two fingers
 * scale it. Stickers fixed by {@link #apply()} are still drawn but no longer react to touch.
 */
public class PhotoSortrView extends View {

    /** One sticker: its drawable, centre, scale and on-screen bounds. */
    static final class Sticker {
        final Drawable drawable;
        float centerX;
        float centerY;
        float scale = 1f;
        /**
         * Fixed stickers are skipped by the hit test on touch down.
         */
        boolean fixed;
        final Rect bounds = new Rect();

        Sticker(Drawable drawable, float centerX, float centerY) {
            this.drawable = drawable;
            this.centerX = centerX;
            this.centerY = centerY;
            updateBounds();
        }

        void updateBounds() {
            // Intrinsic sizes below 1, such as the -1 of a drawable without a size, count as 1. A
            // 200x100 drawable at scale 1.5 centred at (300, 400) gets bounds (150, 325, 450,
            // 475).
            float halfW = Math.max(1, drawable.getIntrinsicWidth()) * scale / 2f;
            float halfH = Math.max(1, drawable.getIntrinsicHeight()) * scale / 2f;
            bounds.set(Math.round(centerX - halfW), Math.round(centerY - halfH),
                    Math.round(centerX + halfW), Math.round(centerY + halfH));
        }
    }

    /** Stickers in drawing order, the last one on top. */
    final List<Sticker> stickers = new ArrayList<>();
    /** The sticker touch acts on and that gets the frame, or null. */
    Sticker selected;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These hold the last single-finger position, plus the finger distance and scale when the
     * pinch began; a startDistance of 0 means no pinch is running.
     */
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;

    public PhotoSortrView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
    }

    /** Adds the drawable resource as a sticker centred on the view, on top of the others. */
    public void addSticker(int resId, boolean select) {
        // mutate() gives this drawable its own state, so changes to it do not reach other
        // drawables loaded from the same resource.
        Drawable drawable = getContext().getResources().getDrawable(resId, null).mutate();
        // Before the view has a size, the sticker is centred at (0, 0).
        Sticker sticker = new Sticker(drawable, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        if (select) {
            selected = sticker;
        }
        invalidate();
    }

    /** Leaves no sticker selected, so no frame is drawn. */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Readies the view to be drawn into the saved picture (drops the selection frame). */
    public void prepareForSave() {
        clearSelection();
    }

    /** Fixes the stickers placed so far: they stay drawn but touch no longer affects them. */
    public void apply() {
        for (Sticker sticker : stickers) {
            sticker.fixed = true;
        }
        clearSelection();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = null;
                // Searched from the end, so the topmost of overlapping stickers is picked; a touch
                // on no sticker leaves the selection cleared.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    Sticker s = stickers.get(i);
                    if (!s.fixed && s.bounds.contains((int) event.getX(), (int) event.getY())) {
                        selected = s;
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                startDistance = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when a second finger lands while a sticker is selected; a
                // third finger starts nothing.
                if (event.getPointerCount() == 2 && selected != null) {
                    startDistance = distance(event);
                    startScale = selected.scale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Scale is relative to the pinch start: a start scale of 1.0 with fingers 200
                    // apart that grow to 300 gives 1.5, and the scale never drops below 0.1.
                    selected.scale = Math.max(0.1f, startScale * distance(event) / startDistance);
                } else if (event.getPointerCount() == 1) {
                    selected.centerX += event.getX() - lastX;
                    selected.centerY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                selected.updateBounds();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on moving with the finger that stays down, without a jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // Ends the pinch, which resumes only when a second finger comes down again.
                startDistance = 0;
                break;
            default:
                break;
        }
        // Every event is claimed, so touches never reach the views beneath, even away from the
        // stickers.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            // Each drawable takes its sticker's current bounds on every draw.
            sticker.drawable.setBounds(sticker.bounds);
            sticker.drawable.draw(canvas);
        }
        if (selected != null) {
            // Drawn after all the stickers, so the frame stays visible over any that overlap.
            canvas.drawRect(selected.bounds, framePaint);
        }
    }
}
