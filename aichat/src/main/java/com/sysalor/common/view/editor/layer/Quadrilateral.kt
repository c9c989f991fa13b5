/*
 * Keeps the four corners of an editable quadrilateral over a base rectangle, draws them as edges
 * with round handles, and answers touch hit tests against corners, edges and the enclosed area.
 * Callers size it through set: the first call snaps the corners to the rectangle, and later calls
 * move and scale the existing corners so the shape follows a new rectangle. The set overload that
 * takes a position can instead rebuild the corners with a 100-unit spread on one side. Dragging a
 * corner takes three calls in order: inControlPoint finds the corner, selectControlPoint stores
 * it, and updateSelectControlPoint applies each drag delta. Shared state is the corners, baseRect
 * and isInit, which are also the values writeExternal and readExternal carry.
 */
package com.sysalor.common.view.editor.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.sysalor.common.BaseContext
import com.sysalor.common.util.DimenUtil
import com.sysalor.common.view.editor.util.EditorUtil
import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Four corners edited over a base rectangle. Corner numbers are 1 left-top, 2 right-top, 3
 * left-bottom and 4 right-bottom, and inControlPoint, selectControlPoint and
 * updateSelectControlPoint all use this numbering. Only the corners, baseRect and isInit are
 * serialized; transient fields are left out. PointF and RectF are not Serializable, so they are
 * written as floats, and reading goes through the constructor, which sets up the paints again.
 */
class Quadrilateral : Externalizable {
    @Transient
    private var count = 0

    private var isInit = false

    @Transient
    private var selectPosition = 0

    /**
     * readExternal replaces these four PointF objects with new ones, so a reference held across
     * deserialization stops tracking the corner, while every setter mutates the points in place.
     */
    var leftTopPoint = PointF()
    var rightTopPoint = PointF()
    var leftBottomPoint = PointF()
    var rightBottomPoint = PointF()

    /**
     * Declared val, so it is always updated in place; reset, setBaseRect and the four update
     * helpers all read the current value.
     */
    val baseRect = RectF()

    @Transient
    private val edgePaint = Paint()
    @Transient
    private val pointPaint = Paint()
    @Transient
    private val debugPaint = Paint()

    /**
     * Touch slop in canvas units for the hit tests without a scaleZoom argument; the overloads
     * that take scaleZoom compute their own slop from dp.
     */
    @Transient
    private val extra = 20f
    @Transient
    private val difference = 1.3f

    /**
     * Handle radius before it is divided by the draw scale; inControlPoint and inQuadrilateral
     * also add it as a margin around their targets.
     */
    @Transient
    private val radius = 20f

    init {
        edgePaint.isAntiAlias = true
        edgePaint.color = Color.WHITE
        edgePaint.style = Paint.Style.STROKE
        pointPaint.isAntiAlias = true
        pointPaint.color = Color.WHITE
        pointPaint.style = Paint.Style.FILL

        debugPaint.isAntiAlias = true
        debugPaint.color = Color.RED
        debugPaint.style = Paint.Style.FILL
    }

    /**
     * Returns the x of the right edge (rightTop to rightBottom) at height y by solving y = kx + b
     * for x. Example: an edge from (100,0) to (120,100) gives k = 5 and b = -500, so at y = 50 the
     * result is 110.
     */
    private fun getMaxX(y: Float): Float {
        val x1 = rightTopPoint.x
        val y1 = rightTopPoint.y
        val x2 = rightBottomPoint.x
        val y2 = rightBottomPoint.y
        // A vertical edge keeps the x of its top point
        var x = x1
        val xx = x1 - x2
        if (xx != 0f) {
            val k = (y1 - y2) / xx
            val b = y1 - k * x1
            x = (y - b) / k
        }
        return x
    }

    /**
     * Returns the y of the bottom edge at column x; when both bottom corners share an x it falls
     * back to the left-bottom y.
     */
    private fun getMaxY(x: Float): Float {
        var y: Float
        val x1 = leftBottomPoint.x
        val y1 = leftBottomPoint.y
        val x2 = rightBottomPoint.x
        val y2 = rightBottomPoint.y
        val k: Float
        val b: Float
        val xx = x1 - x2
        if (xx == 0f) {
            y = y1
        } else {
            k = (y1 - y2) / xx
            b = y1 - k * x1
            y = k * x + b
        }
        return y
    }

    /**
     * Same line solve as getMaxX, but along the left edge from leftTop to leftBottom.
     */
    private fun getMinX(y: Float): Float {
        val x1 = leftTopPoint.x
        val y1 = leftTopPoint.y
        val x2 = leftBottomPoint.x
        val y2 = leftBottomPoint.y
        // A vertical edge keeps the x of its top point
        var x = x1
        val xx = x1 - x2
        if (xx != 0f) {
            val k = (y1 - y2) / xx
            val b = y1 - k * x1
            x = (y - b) / k
        }
        return x
    }

    /**
     * Returns the y of the top edge at column x; when both top corners share an x it falls back to
     * the left-top y.
     */
    private fun getMinY(x: Float): Float {
        var y: Float
        val x1 = leftTopPoint.x
        val y1 = leftTopPoint.y
        val x2 = rightTopPoint.x
        val y2 = rightTopPoint.y
        val k: Float
        val b: Float
        val xx = x1 - x2
        if (xx == 0f) {
            y = y1
        } else {
            k = (y1 - y2) / xx
            b = y1 - k * x1
            y = k * x + b
        }
        return y
    }

    private fun isUsed(): Boolean {
        if (Math.abs(baseRect.left - leftTopPoint.x) > difference) {
            return true
        }
        if (Math.abs(baseRect.left - leftBottomPoint.x) > difference) {
            return true
        }
        if (Math.abs(baseRect.top - leftTopPoint.y) > difference) {
            return true
        }
        if (Math.abs(baseRect.top - rightTopPoint.y) > difference) {
            return true
        }
        if (Math.abs(baseRect.right - rightTopPoint.x) > difference) {
            return true
        }
        if (Math.abs(baseRect.right - rightBottomPoint.x) > difference) {
            return true
        }
        if (Math.abs(baseRect.bottom - leftBottomPoint.y) > difference) {
            return true
        }
        return Math.abs(baseRect.bottom - rightBottomPoint.y) > difference
    }

    /**
     * Multiplies about the origin, not the rectangle center, so set first moves the corners so
     * that the new center sits at the origin.
     */
    private fun scale(scaleX: Float, scaleY: Float) {
        leftTopPoint.x *= scaleX
        leftTopPoint.y *= scaleY
        rightTopPoint.x *= scaleX
        rightTopPoint.y *= scaleY
        leftBottomPoint.x *= scaleX
        leftBottomPoint.y *= scaleY
        rightBottomPoint.x *= scaleX
        rightBottomPoint.y *= scaleY
    }

    /**
     * Each factor is new size over old size on that axis; for example, 100 wide becoming 200 wide
     * gives scaleX 2.
     */
    private fun scale(newBaseRect: RectF) {
        scale(
            newBaseRect.width() / baseRect.width(),
            newBaseRect.height() / baseRect.height()
        )
    }

    /**
     * The top corners sit on the rectangle and the bottom corners move 100 units outward
     * horizontally, so the bottom edge is wider than the rectangle; set uses this for ps 3.
     */
    private fun updateBottom() {
        leftTopPoint.set(baseRect.left, baseRect.top)
        rightTopPoint.set(baseRect.right, baseRect.top)
        leftBottomPoint.set(baseRect.left - 100, baseRect.bottom)
        rightBottomPoint.set(baseRect.right + 100, baseRect.bottom)
    }

    /**
     * The left corners move 100 units up and down, so the left edge is longer than the rectangle's
     * side; set uses this for ps 1.
     */
    private fun updateLeft() {
        leftTopPoint.set(baseRect.left, baseRect.top - 100)
        rightTopPoint.set(baseRect.right, baseRect.top)
        leftBottomPoint.set(baseRect.left, baseRect.bottom + 100)
        rightBottomPoint.set(baseRect.right, baseRect.bottom)
    }

    /**
     * The right corners move 100 units up and down, so the right edge is longer; set uses this for
     * ps 2.
     */
    private fun updateRight() {
        leftTopPoint.set(baseRect.left, baseRect.top)
        rightTopPoint.set(baseRect.right, baseRect.top - 100)
        leftBottomPoint.set(baseRect.left, baseRect.bottom)
        rightBottomPoint.set(baseRect.right, baseRect.bottom + 100)
    }

    /**
     * The top corners move 100 units outward horizontally, so the top edge is wider; set uses this
     * for ps 4.
     */
    private fun updateTop() {
        leftTopPoint.set(baseRect.left - 100, baseRect.top)
        rightTopPoint.set(baseRect.right + 100, baseRect.top)
        leftBottomPoint.set(baseRect.left, baseRect.bottom)
        rightBottomPoint.set(baseRect.right, baseRect.bottom)
    }

    /**
     * scale is the canvas zoom, and dividing the stroke width and handle radius by it keeps lines
     * and handles about the same size on screen. The edges are drawn as top, bottom, left, then
     * right.
     */
    fun draw(canvas: Canvas, scale: Float) {
        edgePaint.strokeWidth = 1f / scale

        canvas.drawLine(
            leftTopPoint.x,
            leftTopPoint.y,
            rightTopPoint.x,
            rightTopPoint.y,
            edgePaint
        )
        canvas.drawLine(
            rightBottomPoint.x,
            rightBottomPoint.y,
            leftBottomPoint.x,
            leftBottomPoint.y,
            edgePaint
        )
        canvas.drawLine(
            leftTopPoint.x,
            leftTopPoint.y,
            leftBottomPoint.x,
            leftBottomPoint.y,
            edgePaint
        )
        canvas.drawLine(
            rightBottomPoint.x,
            rightBottomPoint.y,
            rightTopPoint.x,
            rightTopPoint.y,
            edgePaint
        )

        // The shadow blur follows the zoom, but its 5 and 2 offsets are in canvas units, so they
        // grow on screen as the zoom rises.
        pointPaint.setShadowLayer(radius / scale, 5f, 2f, Color.GRAY)

        canvas.drawCircle(
            leftTopPoint.x,
            leftTopPoint.y,
            radius / scale,
            pointPaint
        )
        canvas.drawCircle(
            rightTopPoint.x,
            rightTopPoint.y,
            radius / scale,
            pointPaint
        )
        canvas.drawCircle(
            leftBottomPoint.x,
            leftBottomPoint.y,
            radius / scale,
            pointPaint
        )
        canvas.drawCircle(
            rightBottomPoint.x,
            rightBottomPoint.y,
            radius / scale,
            pointPaint
        )
    }

    /**
     * Equality is approximate: two instances match when every rectangle side and every corner
     * coordinate differ by at most 30 units. A null or a different class gives false through the
     * javaClass comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (Quadrilateral::class.java != other?.javaClass) {
            return false
        }
        other as Quadrilateral

        if (Math.abs(baseRect.left - other.baseRect.left) > 30f) {
            return false
        }
        if (Math.abs(baseRect.top - other.baseRect.top) > 30f) {
            return false
        }
        if (Math.abs(baseRect.right - other.baseRect.right) > 30f) {
            return false
        }
        if (Math.abs(baseRect.bottom - other.baseRect.bottom) > 30f) {
            return false
        }

        if (Math.abs(leftTopPoint.x - other.leftTopPoint.x) > 30f) {
            return false
        }
        if (Math.abs(leftTopPoint.y - other.leftTopPoint.y) > 30f) {
            return false
        }
        if (Math.abs(rightTopPoint.x - other.rightTopPoint.x) > 30f) {
            return false
        }
        if (Math.abs(rightTopPoint.y - other.rightTopPoint.y) > 30f) {
            return false
        }
        if (Math.abs(leftBottomPoint.x - other.leftBottomPoint.x) > 30f) {
            return false
        }
        if (Math.abs(leftBottomPoint.y - other.leftBottomPoint.y) > 30f) {
            return false
        }
        if (Math.abs(rightBottomPoint.x - other.rightBottomPoint.x) > 30f) {
            return false
        }
        if (Math.abs(rightBottomPoint.y - other.rightBottomPoint.y) > 30f) {
            return false
        }
        return true
    }

    /**
     * Combines the PointF and RectF hashes with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = leftTopPoint.hashCode()
        result = 31 * result + rightTopPoint.hashCode()
        result = 31 * result + leftBottomPoint.hashCode()
        result = 31 * result + rightBottomPoint.hashCode()
        result = 31 * result + baseRect.hashCode()
        return result
    }

    /**
     * Tests an open square of half-width radius + extra (40) around each corner, in order 1 to 4,
     * so where boxes overlap the lower number wins; 0 means no corner was hit. Example: with
     * leftTop at (0,0), a touch at (39,-39) returns 1, while (40,0) does not match corner 1.
     */
    fun inControlPoint(x: Float, y: Float): Int {
        if (x > leftTopPoint.x - (radius + extra) && x < leftTopPoint.x + radius + extra) {
            if (y > leftTopPoint.y - (radius + extra) && y < leftTopPoint.y + radius + extra) {
                return 1
            }
        }
        if (x > rightTopPoint.x - (radius + extra) && x < rightTopPoint.x + radius + extra) {
            if (y > rightTopPoint.y - (radius + extra) && y < rightTopPoint.y + radius + extra) {
                return 2
            }
        }
        if (x > leftBottomPoint.x - (radius + extra) && x < leftBottomPoint.x + radius + extra) {
            if (y > leftBottomPoint.y - (radius + extra) && y < leftBottomPoint.y + radius + extra) {
                return 3
            }
        }
        if (x > rightBottomPoint.x - (radius + extra) && x < rightBottomPoint.x + radius + extra) {
            if (y > rightBottomPoint.y - (radius + extra) && y < rightBottomPoint.y + radius + extra) {
                return 4
            }
        }
        return 0
    }

    /**
     * Same test, but the slop is 10 dp converted by DimenUtil and divided by scaleZoom, so it
     * keeps a steady on-screen size as zoom changes; radius stays at 20 canvas units.
     */
    fun inControlPoint(x: Float, y: Float, scaleZoom: Float): Int {
        val extra = DimenUtil.dp2px(BaseContext.context, 10) / scaleZoom
        if (x > leftTopPoint.x - (radius + extra) && x < leftTopPoint.x + radius + extra) {
            if (y > leftTopPoint.y - (radius + extra) && y < leftTopPoint.y + radius + extra) {
                return 1
            }
        }
        if (x > rightTopPoint.x - (radius + extra) && x < rightTopPoint.x + radius + extra) {
            if (y > rightTopPoint.y - (radius + extra) && y < rightTopPoint.y + radius + extra) {
                return 2
            }
        }
        if (x > leftBottomPoint.x - (radius + extra) && x < leftBottomPoint.x + radius + extra) {
            if (y > leftBottomPoint.y - (radius + extra) && y < leftBottomPoint.y + radius + extra) {
                return 3
            }
        }
        if (x > rightBottomPoint.x - (radius + extra) && x < rightBottomPoint.x + radius + extra) {
            if (y > rightBottomPoint.y - (radius + extra) && y < rightBottomPoint.y + radius + extra) {
                return 4
            }
        }
        return 0
    }

    /**
     * Finds the left and right edge x at the touch height and the top and bottom edge y at the
     * touch column, orders each pair because corners can cross, then accepts points within radius
     * of that box. Example: on a square from 0 to 100, (50,50) gives bounds 0 to 100 on both axes
     * and returns true, and (110,50) is also true because of the 20 margin.
     */
    fun inQuadrilateral(absoluteX: Float, absoluteY: Float): Boolean {
        val left: Float
        val right: Float
        val top: Float
        val bottom: Float

        val minX = getMinX(absoluteY)
        val maxX = getMaxX(absoluteY)
        val minY = getMinY(absoluteX)
        val maxY = getMaxY(absoluteX)
        // The four branches only swap min and max per axis, so left always ends as the smaller x
        // and top as the smaller y.
        if (minX < maxX && minY < maxY) {
            left = minX
            right = maxX
            top = minY
            bottom = maxY
        } else if (minX > maxX && minY < maxY) {
            left = maxX
            right = minX
            top = minY
            bottom = maxY
        } else if (minX < maxX && minY > maxY) {
            left = minX
            right = maxX
            top = maxY
            bottom = minY
        } else {
            left = maxX
            right = minX
            top = maxY
            bottom = minY
        }
        if (absoluteX > left - radius && absoluteX < right + radius && absoluteY > top - radius && absoluteY < bottom + radius) {
            return true
        }
        return false
    }

    /**
     * Compares the distance that EditorUtil.pointToLine reports from the line through leftTop and
     * leftBottom (the left edge) with the fixed extra of 20.
     */
    fun inScaleXHandleArea(x: Float, y: Float): Boolean {
        val distance = EditorUtil.pointToLine(
            x,
            y,
            leftTopPoint.x,
            leftTopPoint.y,
            leftBottomPoint.x,
            leftBottomPoint.y
        )
        return (distance <= extra)
    }

    /**
     * Same left-edge test, with a slop of 10 dp divided by scaleZoom.
     */
    fun inScaleXHandleArea(x: Float, y: Float, scaleZoom: Float): Boolean {
        val extra = DimenUtil.dp2px(BaseContext.context, 10) / scaleZoom
        val distance = EditorUtil.pointToLine(
            x,
            y,
            leftTopPoint.x,
            leftTopPoint.y,
            leftBottomPoint.x,
            leftBottomPoint.y
        )
        return (distance <= extra)
    }

    /**
     * Same kind of band test, against the top edge from leftTop to rightTop.
     */
    fun inScaleYHandleArea(x: Float, y: Float): Boolean {
        val distance = EditorUtil.pointToLine(
            x,
            y,
            leftTopPoint.x,
            leftTopPoint.y,
            rightTopPoint.x,
            rightTopPoint.y
        )
        return (distance <= extra)
    }

    /**
     * Top-edge test with a slop of 10 dp divided by scaleZoom.
     */
    fun inScaleYHandleArea(x: Float, y: Float, scaleZoom: Float): Boolean {
        val extra = DimenUtil.dp2px(BaseContext.context, 10) / scaleZoom
        val distance = EditorUtil.pointToLine(
            x,
            y,
            leftTopPoint.x,
            leftTopPoint.y,
            rightTopPoint.x,
            rightTopPoint.y
        )
        return (distance <= extra)
    }

    /**
     * Band test against the right edge from rightTop to rightBottom, using the fixed extra of 20.
     */
    fun inStretchHandleArea(x: Float, y: Float): Boolean {
        val distance = EditorUtil.pointToLine(
            x,
            y,
            rightTopPoint.x,
            rightTopPoint.y,
            rightBottomPoint.x,
            rightBottomPoint.y
        )
        return (distance <= extra)
    }

    /**
     * The reference line shifts 4 dp to the right, and its top end rises a further 20 dp, so the
     * band reaches above the right-top corner; every offset is divided by scaleZoom.
     */
    fun inStretchHandleArea(x: Float, y: Float, scaleZoom: Float): Boolean {
        val extra = DimenUtil.dp2px(BaseContext.context, 20) / scaleZoom
        val extra1 = DimenUtil.dp2px(BaseContext.context, 4) / scaleZoom
        val distance = EditorUtil.pointToLine(
            x,
            y,
            rightTopPoint.x + extra1,
            rightTopPoint.y - extra - extra1,
            rightBottomPoint.x + extra1,
            rightBottomPoint.y + extra1
        )
        // A touch counts within 10 dp of the shifted line, separate from the 20 dp used to raise
        // its top end.
        return (distance <= DimenUtil.dp2px(
            BaseContext.context,
            10
        ) / scaleZoom)
    }

    /**
     * Snaps the corners back to the current baseRect without changing the rectangle or isInit.
     */
    fun reset() {
        leftTopPoint.set(baseRect.left, baseRect.top)
        rightTopPoint.set(baseRect.right, baseRect.top)
        leftBottomPoint.set(baseRect.left, baseRect.bottom)
        rightBottomPoint.set(baseRect.right, baseRect.bottom)
    }

    /**
     * Moves all four corners by the same delta; baseRect is left where it is.
     */
    fun offset(dx: Float, dy: Float) {
        leftTopPoint.x += dx
        leftTopPoint.y += dy
        rightTopPoint.x += dx
        rightTopPoint.y += dy
        leftBottomPoint.x += dx
        leftBottomPoint.y += dy
        rightBottomPoint.x += dx
        rightBottomPoint.y += dy
    }

    /**
     * updateSelectControlPoint reads this value, and any value outside 1 to 4 turns later drags
     * into no-ops.
     */
    fun selectControlPoint(pointPosition: Int) {
        selectPosition = pointPosition
    }

    /**
     * ps 0 snaps the corners to the new rectangle, ps 1 to 4 build a spread shape, and any other
     * value goes to set(newBaseRect), which keeps the current shape. Cases 0 to 4 leave isInit
     * unchanged.
     */
    fun set(ps: Int, newBaseRect: RectF) {
        when (ps) {
            0 -> {
                baseRect.set(newBaseRect)
                reset()
            }
            1 -> {
                baseRect.set(newBaseRect)
                updateLeft()
            }
            2 -> {
                baseRect.set(newBaseRect)
                updateRight()
            }
            3 -> {
                baseRect.set(newBaseRect)
                updateBottom()
            }
            4 -> {
                baseRect.set(newBaseRect)
                updateTop()
            }
            else -> {
                set(newBaseRect)
            }
        }
        count++
    }

    /**
     * While isInit is false the corners snap to the rectangle; after that the current shape
     * carries over. Example: base (0,0,100,100) to (50,50,250,250) moves the centers from 50 to
     * 150. Left-top shifts by 100 to (100,100), by -150 to (-50,-50), scales by 2 to (-100,-100),
     * and shifts back to (50,50), the new left-top.
     */
    fun set(newBaseRect: RectF) {
        if (isInit) {
            offset(
                newBaseRect.centerX() - baseRect.centerX(),
                newBaseRect.centerY() - baseRect.centerY()
            )
            // These three steps scale about the new center, and their order matters because scale
            // works about the origin.
            offset(-newBaseRect.centerX(), -newBaseRect.centerY())
            scale(newBaseRect)
            offset(newBaseRect.centerX(), newBaseRect.centerY())
            // baseRect must change last, because scale(newBaseRect) reads the old width and
            // height.
            baseRect.set(newBaseRect)
        } else {
            setBaseRect(newBaseRect)
            isInit = true
        }
    }

    /**
     * Copies values into this instance's own objects, so later edits to src do not leak in;
     * selectPosition is not copied.
     */
    fun set(src: Quadrilateral) {
        isInit = src.isInit
        leftTopPoint.set(src.leftTopPoint)
        rightTopPoint.set(src.rightTopPoint)
        leftBottomPoint.set(src.leftBottomPoint)
        rightBottomPoint.set(src.rightBottomPoint)
        baseRect.set(src.baseRect)
    }

    /**
     * Unlike set, this neither reads nor sets isInit.
     */
    fun setBaseRect(value: RectF) {
        baseRect.set(value)
        leftTopPoint.set(value.left, value.top)
        rightTopPoint.set(value.right, value.top)
        leftBottomPoint.set(value.left, value.bottom)
        rightBottomPoint.set(value.right, value.bottom)
    }

    override fun toString(): String {
        return "lt[$leftTopPoint] rt[$rightTopPoint] lb[$leftBottomPoint] rb[$rightBottomPoint]"
    }

    /**
     * Adds the drag delta to the corner stored by selectControlPoint; with 0 or any other value
     * nothing moves.
     */
    fun updateSelectControlPoint(offsetX: Float, offsetY: Float) {
        when (selectPosition) {
            1 -> {
                leftTopPoint.x += offsetX
                leftTopPoint.y += offsetY
            }
            2 -> {
                rightTopPoint.x += offsetX
                rightTopPoint.y += offsetY
            }
            3 -> {
                leftBottomPoint.x += offsetX
                leftBottomPoint.y += offsetY
            }
            4 -> {
                rightBottomPoint.x += offsetX
                rightBottomPoint.y += offsetY
            }
        }
    }

    /**
     * Writes isInit, then x and y of the corners in left-top, right-top, left-bottom, right-bottom
     * order, then the rectangle's left, top, right and bottom; readExternal must read in exactly
     * this order.
     */
    override fun writeExternal(output: ObjectOutput) {
        output.writeBoolean(isInit)
        for (point in arrayOf(leftTopPoint, rightTopPoint, leftBottomPoint, rightBottomPoint)) {
            output.writeFloat(point.x)
            output.writeFloat(point.y)
        }
        output.writeFloat(baseRect.left)
        output.writeFloat(baseRect.top)
        output.writeFloat(baseRect.right)
        output.writeFloat(baseRect.bottom)
    }

    /**
     * Kotlin evaluates arguments left to right, so each PointF reads x before y, as writeExternal
     * wrote them; transient fields keep their constructor values.
     */
    override fun readExternal(input: ObjectInput) {
        isInit = input.readBoolean()
        leftTopPoint = PointF(input.readFloat(), input.readFloat())
        rightTopPoint = PointF(input.readFloat(), input.readFloat())
        leftBottomPoint = PointF(input.readFloat(), input.readFloat())
        rightBottomPoint = PointF(input.readFloat(), input.readFloat())
        baseRect.set(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat())
    }
}
