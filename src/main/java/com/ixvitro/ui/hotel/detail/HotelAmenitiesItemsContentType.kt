package com.ixvitro.ui.hotel.detail

/**
 * Reads items[index], so a bad index throws, and returns null for every index.
 */
class HotelAmenitiesItemsContentType(val items: List<AmenityData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
