/*
 * Draws a page indicator of rounded rectangles: draw fills the shared rectF with one shape's
 * bounds and sets mPaint's colour, then calls the subclass's drawDot, which draws from rectF. So
 * each rectF assignment and colour change must come before its drawDot call. Three layouts are
 * chosen from IndicatorOptions. If normal and selected sizes match and style is not 0, every dot
 * is drawn in normalColor and one selected shape is laid on top for style 2, 3 or 5. Style 4 with
 * differing sizes narrows the current shape and widens the next one as progress grows. Any other
 * case draws a static row where the selected dot is wider. argbEvaluator is created on first use
 * and then reused.
 */
package app.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import app.indicator.options.IndicatorOptions

abstract class AnimatedIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions) {

    /**
     * Rewritten before every drawDot call, so after draw it holds only the last shape drawn.
     */
    var rectF = RectF()

    override fun draw(canvas: Canvas) {
        val options = mIndicatorOptions
        val count = options.count
        // With zero or one page nothing is drawn.
        if (count <= 1) {
            return
        }

        if (options.normalSize == options.selectedSize && options.style != 0) {
            // draw normal dots
            for (i in 0 until count) {
                mPaint.color = mIndicatorOptions.normalColor
                // Example: spacing 10, mViewHeight 20, i = 2 gives offset 60, so left is 20 -
                // mItemWidth + 60.
                val offset = i.toFloat() * mIndicatorOptions.spacing + i.toFloat() * mViewHeight
                val left = mViewHeight - mItemWidth + offset
                val right = mItemWidth + left
                rectF[left, 0f, right] = mIndicatorOptions.getIndicatorHeight()
                drawDot(canvas, mIndicatorOptions.getIndicatorHeight(), mIndicatorOptions.getIndicatorHeight())
            }

            // draw selected
            mPaint.color = mIndicatorOptions.selectedColor
            when (mIndicatorOptions.style) {
                // The selected bar slides one slot per unit of progress; position 1, spacing 10,
                // mViewHeight 20, progress 0.5 gives x 30, left 45, right 65.
                2 -> run {
                    val selectedPosition = mIndicatorOptions.currentPosition
                    val milestones = mIndicatorOptions.spacing
                    val top = mIndicatorOptions.getIndicatorHeight()
                    val x = selectedPosition.toFloat() * milestones + selectedPosition.toFloat() * mViewHeight
                    val left = (milestones + mViewHeight) * mIndicatorOptions.progress + x
                    rectF[left, 0f, mViewHeight + left] = top
                    drawDot(canvas, top, top)
                }
                // Stretching bar: for progress up to 0.5 the left edge stays and the right edge
                // grows by up to one gap; after 0.5 the left edge follows. Example with gap 30,
                // normalSize 20, mViewHeight 20, position 0: progress 0.25 gives left 0, right 35;
                // progress 0.75 gives left 7.5, right 50.
                3 -> run {
                    val top = mIndicatorOptions.getIndicatorHeight()
                    val progress = mIndicatorOptions.progress
                    val currentPosition = mIndicatorOptions.currentPosition
                    val normalSize = mIndicatorOptions.normalSize
                    val gap = mIndicatorOptions.spacing + normalSize
                    val centerSelected = currentPosition * gap + mViewHeight / 2
                    val centerNextSelected = (progress - 0.5f) * gap * 2
                    val left: Float = (if (centerNextSelected < 0) 0f else centerNextSelected) + centerSelected - normalSize / 2
                    val centerNext = (progress * gap * 2).coerceAtMost(gap)
                    val right: Float = centerSelected + centerNext + normalSize / 2
                    rectF[left, 0f, right] = top
                    drawDot(canvas, top, top)
                }
                // Colour crossfade: the current dot goes from selectedColor to normalColor as
                // progress rises, and the next dot does the reverse.
                5 -> run {
                    val currentPosition = mIndicatorOptions.currentPosition
                    val progress = mIndicatorOptions.progress
                    val position = currentPosition.toFloat()
                    val left = position * mIndicatorOptions.spacing + mItemWidth * position
                    if (argbEvaluator == null) {
                        argbEvaluator = ArgbEvaluator()
                    }
                    // Once progress reaches 0.99 the fading current dot is no longer drawn.
                    if (progress < 0.99) {
                        argbEvaluator?.let {
                            mPaint.color = it.evaluate(progress, mIndicatorOptions.selectedColor, mIndicatorOptions.normalColor) as Int
                        }
                        rectF[left, 0f, mItemWidth + left] = mIndicatorOptions.getIndicatorHeight()
                        drawDot(canvas, mIndicatorOptions.getIndicatorHeight(), mIndicatorOptions.getIndicatorHeight())
                    }
                    var nextLeft = left + mIndicatorOptions.spacing + mIndicatorOptions.normalSize
                    // On the last page the next dot is the first one, at x 0.
                    if (currentPosition == mIndicatorOptions.count - 1) {
                        nextLeft = 0f
                    }
                    argbEvaluator?.let {
                        mPaint.color = it.evaluate(1 - progress, mIndicatorOptions.selectedColor, mIndicatorOptions.normalColor) as Int
                    }
                    rectF[nextLeft, 0f, mItemWidth + nextLeft] = mIndicatorOptions.getIndicatorHeight()
                    drawDot(canvas, mIndicatorOptions.getIndicatorHeight(), mIndicatorOptions.getIndicatorHeight())
                }
            }
        } else if (options.style == 4) {
            // Each index is handled as before, at or after the current page. The page after the
            // current one is skipped in the last case while progress is nonzero, because the
            // current page's branch draws it.
            for (i in 0 until count) {
                val selectedColor = mIndicatorOptions.selectedColor
                val gap = mIndicatorOptions.spacing
                val radius = mIndicatorOptions.getIndicatorHeight()
                val currentPosition = mIndicatorOptions.currentPosition
                val normalSize = mIndicatorOptions.normalSize
                val selectedSize = mIndicatorOptions.selectedSize
                if (argbEvaluator == null) {
                    argbEvaluator = ArgbEvaluator()
                }
                if (i < currentPosition) {
                    mPaint.color = mIndicatorOptions.normalColor
                    // On the last page the earlier dots move right by (selectedSize - normalSize)
                    // * progress, making room as the wide shape moves to the front.
                    val padding: Float = if (currentPosition == mIndicatorOptions.count - 1) {
                        (selectedSize - normalSize) * mIndicatorOptions.progress + (i * gap + i * normalSize)
                    } else {
                        i * gap + i * normalSize
                    }
                    rectF[padding, 0f, normalSize + padding] = radius
                    drawDot(canvas, radius, radius)
                } else if (i == currentPosition) {
                    mPaint.color = selectedColor
                    val progress = mIndicatorOptions.progress
                    if (currentPosition == mIndicatorOptions.count - 1) {
                        argbEvaluator?.let {
                            mPaint.color = it.evaluate(progress, selectedColor, mIndicatorOptions.normalColor) as Int
                        }
                        val right =
                            (mIndicatorOptions.spacing + normalSize) * (mIndicatorOptions.count - 1).toFloat() + selectedSize
                        val left: Float = android.support.v4.media.d_2.a(
                            selectedSize, normalSize, progress,
                            right - selectedSize
                        )
                        rectF[left, 0f, right] = radius
                        drawDot(canvas, radius, radius)
                    } else if (progress < 1f) {

                        // 中间点
                        argbEvaluator?.let {
                            mPaint.color = it.evaluate(progress, selectedColor, mIndicatorOptions.normalColor) as Int
                        }
                        val left = i * gap + i * normalSize
                        val right: Float = android.support.v4.media.d_2.a(1f, progress, selectedSize - normalSize, left + normalSize)
                        rectF[left, 0f, right] = radius
                        drawDot(canvas, radius, radius)
                    }
                    // After the current shape, its growing neighbour is drawn; on the last page
                    // that neighbour starts at x 0.
                    if (currentPosition == mIndicatorOptions.count - 1) {
                        if (progress > 0) {
                            argbEvaluator?.let {
                                mPaint.color = it.evaluate(1 - progress, selectedColor, mIndicatorOptions.normalColor) as Int
                            }
                            val right: Float = android.support.v4.media.d_2.a(
                                selectedSize, normalSize, progress,
                                normalSize + 0f
                            )
                            rectF[0f, 0f, right] = radius
                            drawDot(canvas, radius, radius)
                        }
                    } else if (progress > 0) {
                        argbEvaluator?.let {
                            mPaint.color = it.evaluate(1 - progress, selectedColor, mIndicatorOptions.normalColor) as Int
                        }
                        // The right edge stays fixed while the left edge moves left. Example: gap
                        // 10, selectedSize 40, normalSize 20, i = 1 gives right 100, and progress
                        // 0.5 gives left 70.
                        val right = gap + selectedSize + (i * gap + i * normalSize + normalSize)
                        val left = right - normalSize - (selectedSize - normalSize) * progress
                        rectF[left, 0f, right] = radius
                        drawDot(canvas, radius, radius)
                    }
                } else if (currentPosition + 1 != i || mIndicatorOptions.progress == 0f) {
                    mPaint.color = mIndicatorOptions.normalColor
                    val left = selectedSize - mItemWidth + (i * gap + i * mItemWidth)
                    rectF[left, 0f, mItemWidth + left] = radius
                    drawDot(canvas, radius, radius)
                }
            }
        } else {
            // tempOldRight adds each width plus spacing. Example: mViewHeight 40, mItemWidth 20,
            // spacing 10, page 1 selected gives 0–20, 30–70 and 80–100.
            var tempOldRight = 0f
            for (i in 0 until count) {
                val selectedPosition = mIndicatorOptions.currentPosition
                val width: Float = if (i == selectedPosition) mViewHeight else mItemWidth
                val selected = i == selectedPosition
                mPaint.color = if (selected) mIndicatorOptions.selectedColor else mIndicatorOptions.normalColor
                rectF[tempOldRight, 0f, tempOldRight + width] = mIndicatorOptions.getIndicatorHeight()
                drawDot(canvas, mIndicatorOptions.getIndicatorHeight(), mIndicatorOptions.getIndicatorHeight())
                tempOldRight += width + mIndicatorOptions.spacing
            }
        }
    }

    /**
     * Draws one dot whose bounds are held in [rectF].
     *
     * @param canvas [Canvas]
     */
    abstract fun drawDot(canvas: Canvas, cx: Float, r: Float)
}
