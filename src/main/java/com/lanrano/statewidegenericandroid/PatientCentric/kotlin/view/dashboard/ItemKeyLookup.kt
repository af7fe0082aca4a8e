package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

/**
 * Maps a list index to the key of the item at that index.
 */
class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // Throws IndexOutOfBoundsException when p1 is outside the bounds of items.
        val v = items[p1]
        return key(v)
    }
}
