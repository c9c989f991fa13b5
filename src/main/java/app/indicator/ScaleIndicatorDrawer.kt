/*
 * Draws the page indicator as circles. It first draws every dot in normalColor, then lays the
 * selected shape on top for style 0 or 2 (slide), 3 (stretching round rect), 4 (shrink and grow)
 * or 5 (colour fade). Other styles draw only the normal dots. Every shape is offset by 3 px in x
 * and y, and getHeight adds 6, so the shifted shapes still fit. argbEvaluator is created on first
 * use in styles 4 and 5.
 */
package app.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import app.indicator.options.IndicatorOptions

class ScaleIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions) {

    val rectF = RectF()

    override fun draw(canvas: Canvas) {
        val options = mIndicatorOptions
        // With zero or one page nothing is drawn.
        if (options.count > 1) {
            val radius = options.normalSize
            mPaint.color = options.normalColor
            for (i in 0 until options.count) {
                // Example: normalSize 20, spacing 10, mViewHeight 30 puts centres at 15, 45 and
                // 75.
                val cx = (options.normalSize + options.spacing) * i + mViewHeight / 2f
                drawDot(canvas, cx, mViewHeight / 2f, radius / 2f)
            }

            // draw selected
            mPaint.color = options.selectedColor
            when (options.style) {
                // selected dot moves toward the next position
                0, 2 -> {
                    val gap = options.normalSize + options.spacing
                    val cx = options.currentPosition * gap + mViewHeight / 2f
                    // The modulo sends the last page toward the first: with count 3 and position 2
                    // the target is index 0, so the dot travels back across the row as progress
                    // grows.
                    val nextCX = gap * ((options.currentPosition + 1) % options.count) + mViewHeight / 2f
                    val selectedX = (nextCX - cx) * options.progress + cx
                    drawDot(canvas, selectedX, mViewHeight / 2f, options.selectedSize / 2f)
                }

                // rounded segment stretching from the current to the next dot
                3 -> {
                    val gap = options.spacing + options.normalSize
                    val centerSelected = mViewHeight / 2f + options.currentPosition * gap
                    // For progress up to 0.5 only the right edge grows, by up to one gap; after
                    // that the left edge follows, as in the rectangle drawer's style 3.
                    val centerNextSelected = (options.progress - 0.5f) * gap * 2

                    val left = centerSelected + (if (centerNextSelected < 0) 0f else centerNextSelected) - options.normalSize / 2f
                    val centerNext = (options.progress * gap * 2).coerceAtMost(gap)
                    val right = centerSelected + centerNext + options.normalSize / 2f
                    // dy and the +3 on left and right match the 3 px offset drawDot applies to
                    // circles.
                    val dy = 3f

                    rectF[left + 3, dy, right + 3] = options.normalSize + dy
                    canvas.drawRoundRect(rectF, options.normalSize, options.normalSize, mPaint)
                }

                // current dot shrinks while the next one grows
                4 -> {
                    val currentPosition = options.currentPosition
                    val progress = options.progress
                    val cx = (options.normalSize + options.spacing) * currentPosition + mViewHeight / 2f
                    if (argbEvaluator == null) argbEvaluator = ArgbEvaluator()
                    // The current dot's radius falls from selectedSize/2 to normalSize/2; with
                    // selectedSize 30, normalSize 20 and progress 0.5 it is 12.5.
                    if (progress < 1) {
                        argbEvaluator?.let {
                            mPaint.color = it.evaluate(progress, options.selectedColor, options.normalColor) as Int
                        }
                        drawDot(
                            canvas,
                            cx,
                            mViewHeight / 2f,
                            options.selectedSize / 2f - (options.selectedSize / 2f - options.normalSize / 2f) * progress
                        )
                    }

                    // draw next
                    if (currentPosition == options.count - 1) {
                        // argbEvaluator was set at the top of this branch, so the cast receives an
                        // Int. On the last page the growing dot is drawn at the first slot, with
                        // its radius going from mItemWidth/2 to mViewHeight/2.
                        mPaint.color = argbEvaluator?.evaluate(progress, options.normalColor, options.selectedColor) as Int
                        drawDot(
                            canvas,
                            mViewHeight / 2f,
                            mViewHeight / 2f,
                            (mViewHeight / 2f - mItemWidth / 2f) * progress + mItemWidth / 2f
                        )
                    } else if (progress > 0) {
                        // The next dot's radius grows from normalSize/2 toward selectedSize/2 as
                        // progress rises.
                        mPaint.color = argbEvaluator?.evaluate(progress, options.normalColor, options.selectedColor) as Int
                        val nextCX = cx + options.spacing + options.normalSize
                        drawDot(
                            canvas,
                            nextCX,
                            mViewHeight / 2f,
                            options.normalSize / 2f + (options.selectedSize / 2f - options.normalSize / 2f) * progress
                        )
                    }
                }

                // colour fades from the current dot to the next one
                5 -> {
                    if (argbEvaluator == null) argbEvaluator = ArgbEvaluator()
                    val currentPosition = options.currentPosition
                    val progress = options.progress
                    val cy = mViewHeight / 2f
                    val cx = (options.normalSize + options.spacing) * currentPosition + cy
                    argbEvaluator?.let {
                        mPaint.color = it.evaluate(progress, options.selectedColor, options.normalColor) as Int
                    }
                    drawDot(canvas, cx, cy, options.normalSize / 2f)
                    argbEvaluator?.let {
                        mPaint.color = it.evaluate(1 - progress, options.selectedColor, options.normalColor) as Int
                    }
                    // On the last page the next dot wraps to the first slot, whose centre is
                    // mViewHeight/2.
                    val nextCX = if (currentPosition == options.count - 1) {
                        (options.normalSize + options.spacing) * 0 + mViewHeight / 2f
                    } else {
                        cx + options.spacing + options.normalSize
                    }
                    // This dot keeps radius selectedSize/2 at every progress; only its colour
                    // changes.
                    drawDot(canvas, nextCX, cy, options.selectedSize / 2f)
                }
            }
        }
    }

    /**
     * The 3 px shift moves every circle right and down.
     */
    fun drawDot(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx + 3, cy + 3, radius, mPaint)
    }

    /**
     * Adds 6 to cover the 3 px shift on both sides.
     */
    override fun getHeight(): Int {
        return mViewHeight.toInt() + 6
    }
}
