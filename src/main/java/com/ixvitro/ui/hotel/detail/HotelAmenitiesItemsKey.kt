package com.ixvitro.ui.hotel.detail

/**
 * Forwards each index with its item, items[index], to key and returns whatever key produces.
 */
class HotelAmenitiesItemsKey(
    val key: (Int, Any?) -> Any?,
    val items: List<AmenityData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
