/*
 * Holds a place of interest's title, description and vector icon.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.ui.graphics.vector.ImageVector

data class PlaceOfInterest(val title: String, val description: String, val icon: ImageVector)
