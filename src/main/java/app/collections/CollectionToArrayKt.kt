/*
 * Copies a collection's elements into an array in iteration order, reusing the caller's array when
 * it has room and otherwise allocating one of the same component type. The no-argument form passes
 * an empty array, so it always gets a fresh array sized to the collection. Iteration that yields
 * fewer or more elements than size is handled.
 */
package app.collections

import java.util.Arrays

private val EMPTY_ARRAY: Array<Any?> = emptyArray<Any?>()

fun Collection<*>.toArray(): Array<Any?> {
    return toArray(EMPTY_ARRAY)
}

fun <T> Collection<*>.toArray(array: Array<T?>): Array<T?> {
    // When the caller's array is returned with spare slots, a null is written right after the last
    // element, here at index 0.
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var dest = if (size <= array.size) {
        @Suppress("UNCHECKED_CAST")
        array as Array<Any?>
    } else {
        @Suppress("UNCHECKED_CAST")
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    for (i in dest.indices) {
        if (!iterator.hasNext()) {
            // A freshly allocated array is trimmed to the i elements actually seen, while the
            // caller's array gets a null marker at i instead.
            if (dest !== array) {
                @Suppress("UNCHECKED_CAST")
                return java.util.Arrays.copyOf(dest, i) as Array<T?>
            }
            dest[i] = null
            @Suppress("UNCHECKED_CAST")
            return dest as Array<T?>
        }
        dest[i] = iterator.next()
    }
    if (!iterator.hasNext()) {
        @Suppress("UNCHECKED_CAST")
        return dest as Array<T?>
    }

    // The collection yielded more elements than its size: keep growing the result
    var i = dest.size
    while (true) {
        if (i >= dest.size) {
            if (!iterator.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                return dest as Array<T?>
            }
            // Grows by about half: i = 4 gives 13 >>> 1 = 6.
            var newCapacity = ((i * 3) + 1).ushr(1)
            // When growth gives no larger value, capacity is capped at Integer.MAX_VALUE - 2, or
            // OutOfMemoryError is thrown once that cap is reached.
            if (newCapacity <= i) {
                // overflow
                if (i >= Integer.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newCapacity = Integer.MAX_VALUE - 2
            }
            dest = Arrays.copyOf(dest, newCapacity)
        } else if (!iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            return Arrays.copyOf(dest, i) as Array<T?>
        }
        dest[i++] = iterator.next()
    }
}
