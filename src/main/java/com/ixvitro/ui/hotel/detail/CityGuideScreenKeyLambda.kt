/*
 * Turns an index into a key by passing it and items[index] to key.
 */
package com.ixvitro.ui.hotel.detail

private class CityGuideScreenKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
