package com.sysalor.common.view.editor.util

import kotlin.math.hypot

object EditorUtil {
    /** The distance from point (x, y) to the segment from (x1, y1) to (x2, y2). */
    fun pointToLine(x: Float, y: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        val lengthSquared = dx * dx + dy * dy
        val t = if (lengthSquared == 0f) 0f else (((x - x1) * dx + (y - y1) * dy) / lengthSquared).coerceIn(0f, 1f)
        return hypot(x - (x1 + t * dx), y - (y1 + t * dy))
    }
}
