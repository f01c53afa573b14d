/*
 * Records "amenity_item_" followed by the row index when focus arrives, so index 3 becomes
 * "amenity_item_3". This is the same format that scrollToAmenity writes.
 */
package com.ixvitro.ui.hotel.detail

import P.Y_2
import f0.q
import f0.r_2

class HotelAmenitiesItemFocusChange(
    val index: Int,
    val tag: String,
    val currentFocusedElement: Y_2<String>
) : (q) -> Unit {
    override fun invoke(
        focusState: q
    ) {
        if ((focusState as r_2).b()) {
            setCurrentFocusedElement(currentFocusedElement, "amenity_item_$index")
        }
    }
}
