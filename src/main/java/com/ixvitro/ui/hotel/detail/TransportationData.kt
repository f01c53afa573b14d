/*
 * Immutable value holding an icon, a title and a description.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.ui.graphics.vector.ImageVector

data class TransportationData(val icon: ImageVector, val title: String, val description: String)
