/*
 * Holds one vector icon paired with its display text, compared by both values.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.ui.graphics.vector.ImageVector

data class AmenityData(val icon: ImageVector, val text: String)
