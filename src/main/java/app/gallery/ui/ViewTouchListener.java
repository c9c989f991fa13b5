/*
 * Handles touches by a type code. Type 0 casts the target to a GalleryImageAdapter and runs its
 * onTouchEnd callback on ACTION_UP or ACTION_CANCEL. Any other type casts the target to a SeekBar
 * and replays touches that land near the bar onto it, with y pinned to the bar's middle.
 */
package app.gallery.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.sysalor.aichat.mvvm.ui.adapter.gallery.GalleryImageAdapter;

import functions.Function0;

import kotlin.Unit;

import runtime.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int type;

    public final Object target;

    public ViewTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (type) {
            case 0: {
                GalleryImageAdapter adapter = (GalleryImageAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Function0<Unit> upCallback = adapter.onTouchEnd;
                        if (upCallback != null) {
                            upCallback.invoke();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Function0<Unit> cancelCallback = adapter.onTouchEnd;
                        if (cancelCallback != null) {
                            cancelCallback.invoke();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the touched view still handles
                // it normally.
                return false;
            }
            default: {
                SeekBar mBar = (SeekBar) this.target;

                Rect mBarBounds = new Rect();

                //获取SeekBar的点击区域
                mBar.getHitRect(mBarBounds);
                //判断有没有点到前进条
                if (motionEvent.getY() < mBarBounds.top - 50 || motionEvent.getY() > mBarBounds.bottom + 50) {
                    return false;
                }

                //这个是下面创建motionEvent的x值,有判断边界
                float x = motionEvent.getX() - mBarBounds.left;
                //控制前进范围.如果在进度条上点击过了边界的话超出部分就让它在那上面，简单的逻辑
                if (x < 0 && x > -2) {
                    x = 0;
                } else if (x > mBarBounds.width() && x < mBarBounds.width() + 2) {
                    x = mBarBounds.width();
                }
                //创建一个motionEvent
                MotionEvent event = MotionEvent.obtain(motionEvent.getDownTime(),
                        motionEvent.getEventTime(), motionEvent.getAction(),
                        x,
                        mBarBounds.top + (mBarBounds.height() >> 1), motionEvent.getMetaState());
                //触发该事件
                boolean handled = mBar.onTouchEvent(event);
                // Obtained events come from a shared pool and must be recycled once dispatched.
                event.recycle();
                return handled;
            }
        }
    }
}
