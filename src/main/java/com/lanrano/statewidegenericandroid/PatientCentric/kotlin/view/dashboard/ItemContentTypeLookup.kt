package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

/**
 * Maps a list index to the content type of the item at that index.
 */
class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<*>) :
    Function1<Int, Any?> {
    /**
     * Lookup is by position, so items must be the same list the item count comes from.
     */
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
