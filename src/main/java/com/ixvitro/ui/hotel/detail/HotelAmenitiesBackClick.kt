/*
 * Calls p() on navController when invoked; the back button uses it as its click action.
 */
package com.ixvitro.ui.hotel.detail

import N2.F_2

class HotelAmenitiesBackClick(val tag: String, val navController: F_2) : () -> Unit {
    override fun invoke() {
        navController.p()
    }
}
