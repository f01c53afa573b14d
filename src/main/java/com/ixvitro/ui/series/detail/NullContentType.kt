/*
 * Content-type function that returns null for any item, so all list items share one type.
 */
package com.ixvitro.ui.series.detail

object NullContentType : (Any?) -> Nothing? {
    override operator fun invoke(it: Any?): Nothing? = null
}
