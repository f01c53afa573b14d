/*
 * Writes the fixed id "back_button" through setCurrentFocusedElement only when focusState.b()
 * returns true; a false result leaves the shared state unchanged.
 */
package com.ixvitro.ui.hotel.detail

import P.Y_2
import f0.q
import f0.r_2

class HotelAmenitiesBackFocusChange(
    val tag: String,
    val currentFocusedElement: Y_2<String>
) : (q) -> Unit {
    override fun invoke(
        focusState: q
    ) {
        if ((focusState as r_2).b()) {
            setCurrentFocusedElement(currentFocusedElement, "back_button")
        }
    }
}
