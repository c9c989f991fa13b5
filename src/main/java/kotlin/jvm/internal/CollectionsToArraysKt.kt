@file:JvmName("m_2")

package kotlin.jvm.internal

import java.util.Arrays

/**
 * This one shared empty array is returned for every empty result, so callers get no fresh
 * instance.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        // A non-zero size is only a hint; the iterator decides how many elements are copied.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()

                if (i >= result.size) { // check on non-synchronized update of collection
                    if (!iterator.hasNext()) return result
                    // the collection grew while copying: enlarge by about half
                    var newSize = (i * 3 + 1) ushr 1
                    // For large i, i * 3 + 1 passes 2^32 and wraps. With i = 1,500,000,000 the
                    // result is 102,516,352, which is not larger than i, so the size is capped
                    // instead.
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The collection shrank while copying, so the copy is trimmed to the i
                    // elements actually read.
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
    return a
}

// Fills the given array when the elements fit, otherwise a new array of the same component type
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // A null in slot 0 marks that no elements were written.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()

        if (i >= result.size) { // check on non-synchronized update of collection
            if (!iterator.hasNext()) return result
            // the collection grew while copying: enlarge by about half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) { // mark the end of the elements with null
                array[i] = null
                return array
            }
            return Arrays.copyOf(result, i)
        }
    }
}
