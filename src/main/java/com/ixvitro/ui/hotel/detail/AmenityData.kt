package com.ixvitro.ui.hotel.detail

import l0.e_2

/**
 * Generated equality and hashing compare both the icon and text.
 */
data class AmenityData(val icon: e_2, val text: String)
