package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

/**
 * Default content type for list items: none.
 */
object NullContentType : Function1<Any?, Nothing?> {
    /**
     * Null is a valid content type, so all items count as compatible for reuse.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
