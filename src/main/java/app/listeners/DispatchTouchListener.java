/*
 * Routes touch events by a fixed int type. Type 0 hands them to the BaseDraggableModule, and type
 * 1 fires a GalleryImageAdapter callback when a touch ends. Any other type widens a SeekBar's
 * touch area by forwarding nearby events to it.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.sysalor.aichatnew.mvvm.ui.adapter.gallery.GalleryImageAdapter;

import kotlin.Unit;

import l1.a_2;

public final class DispatchTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public DispatchTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Cases that break return this value, so type 1 always reports the event as not consumed,
        // while the default case reports what the SeekBar returns.
        boolean z = false;
        switch (this.type) {
            case 0:
                return BaseDraggableModule.a((BaseDraggableModule) this.target, v, motionEvent);
            case 1:
                GalleryImageAdapter adapter = (GalleryImageAdapter) this.target;
                int i = GalleryImageAdapter.VIEW_TYPE;
                a_2.h(adapter, "this$0");
                int action = motionEvent.getAction();
                // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so onTouchUp runs whether the
                // finger lifts or the gesture is cancelled. Other actions do nothing.
                if (action != 1) {
                    if (action == 3) {
                        t8.a_2<Unit> function0 = adapter.onTouchUp;
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                } else {
                    t8.a_2<Unit> function02 = adapter.onTouchUp;
                    if (function02 != null) {
                        function02.invoke();
                    }
                }
                break;
            default:
                SeekBar seekBar = (SeekBar) this.target;
                Rect seekRect = new Rect();
                seekBar.getHitRect(seekRect);
                // Accepts touches up to 50 px above the top or below the bottom. For a rect with
                // top 200 and bottom 240, y from 150 to 290 passes, and anything else returns
                // false.
                if (motionEvent.getY() >= ((float) (seekRect.top - 50)) && motionEvent.getY() <= ((float) (seekRect.bottom + 50))) {
                    // The forwarded y is the vertical centre, 200 + (40 >> 1) = 220 in that
                    // example. x is made relative to the left edge and clamped: with left 100 and
                    // width 400, x 50 becomes 0 and x 600 becomes 400.
                    float height = (float) (seekRect.top + (seekRect.height() >> 1));
                    float x = motionEvent.getX() - ((float) seekRect.left);
                    float clampedX;
                    if (x < 0.0f) {
                        clampedX = 0.0f;
                    } else {
                        clampedX = x > ((float) seekRect.width()) ? (float) seekRect.width() : x;
                    }
                    MotionEvent forwarded = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), clampedX, height, motionEvent.getMetaState());
                    z = seekBar.onTouchEvent(forwarded);
                    // The obtained copy is recycled once the SeekBar has handled it, since obtain
                    // takes it from a shared pool.
                    forwarded.recycle();
                }
                break;
        }
        return z;
    }
}
