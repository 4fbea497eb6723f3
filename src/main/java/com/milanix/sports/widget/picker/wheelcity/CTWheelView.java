/*
 * Draws a vertical wheel of adapter strings and tracks the selected index plus an offset in pixels
 * smaller than one item. Touch goes through a GestureDetector: a drag calls scrollByPixels
 * directly, while a fling or a snap-back runs on a Scroller whose positions computeScroll turns
 * into the same scrollByPixels steps. scrollByPixels folds whole item heights of the offset into
 * currentItem, and moveTo tells the listeners about each index change. When motion ends, justify
 * animates the leftover offset to zero so the wheel comes to rest on an item.
 */
package com.milanix.sports.widget.picker.wheelcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: shows the adapter's items around the current one and changes the current
 * item on vertical drag or fling, snapping to the nearest item when the wheel stops.
 */
public class CTWheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector detector;
    private final List<CTOnWheelChangedListener> changingListeners = new ArrayList<>();
    private CTWheelAdapter adapter;
    private int currentItem;
    /** Pixels the wheel is dragged past the current item; positive shows later items. */
    private float offset;
    /**
     * Scroller position already applied. Both fling and startScroll start at 0, so it is reset
     * before each, and computeScroll passes on only the difference.
     */
    private int lastScrollY;

    public CTWheelView(Context context) {
        this(context, null);
    }

    public CTWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap-back so the finger takes over from the
                // current position.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which advances to later items.
                scrollByPixels(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // adapter is non-null and non-empty here because onTouchEvent returns before
                // reaching the detector otherwise.
                int count = adapter.getItemsCount();
                lastScrollY = 0;
                // Fling bounds are the pixel distances to the first and last item; e.g. current 2
                // of 10, offset 0, itemHeight 120 gives -240..840.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0,
                        (int) (-currentItem * itemHeight - offset), (int) ((count - 1 - currentItem) * itemHeight - offset));
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(CTWheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the selection in range when the new list is shorter; an empty list ends up at
        // index 0.
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void addChangingListener(CTOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamped into 0..count-1; with no adapter, or an empty one, count-1 is -1 and the result
        // is 0.
        moveTo(Math.max(0, Math.min(count - 1, index)));
        invalidate();
    }

    private void moveTo(int item) {
        int old = currentItem;
        currentItem = item;
        // A large step can jump several items at once, so listeners get only the first and last
        // index of that step.
        if (old != item) {
            for (CTOnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
    }

    private void scrollByPixels(float distance) {
        int count = adapter.getItemsCount();
        offset += distance;
        // Example: itemHeight 120, currentItem 5, offset 0, distance 70. round(70/120) = 1 gives
        // item 6 and offset -50, so item 6 is drawn 50 px below the centre line.
        int item = Math.max(0, Math.min(count - 1, currentItem + Math.round(offset / itemHeight)));
        offset -= (item - currentItem) * itemHeight;
        // No overscroll past the first or last item.
        if ((item == 0 && offset < 0) || (item == count - 1 && offset > 0)) {
            offset = 0;
        }
        moveTo(item);
        invalidate();
    }

    /** Animates the wheel back onto the nearest item. */
    private void justify() {
        // Offsets under half a pixel are dropped instead of animated, which ends the cycle in
        // which computeScroll calls justify after each finished scroll.
        if (Math.round(offset) == 0) {
            offset = 0;
            invalidate();
            return;
        }
        lastScrollY = 0;
        // The offset stays within half an item height, so scrolling by its negative settles on the
        // current item.
        scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollByPixels(y - lastScrollY);
            lastScrollY = y;
            // A finished fling or snap-back hands over to justify; after a snap-back, justify
            // finds the offset near zero and stops.
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Runs after the detector, so a fling started by this ACTION_UP keeps the scroller busy
        // and its own end calls justify; a plain release snaps at once.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent leaves the height open, it is five item rows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // The two lines bound the centre row, where the current item sits.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this offset centres the glyphs vertically on a row's middle.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // half is 3, so seven rows are drawn: the five visible ones plus one at each edge that
        // scrolls partly into view while the offset is non-zero.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            String text = index < 0 || index >= adapter.getItemsCount() ? null : adapter.getItem(index);
            if (text != null) {
                paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
                canvas.drawText(text, centerX, centerY + i * itemHeight - offset + baseline, paint);
            }
        }
    }
}
