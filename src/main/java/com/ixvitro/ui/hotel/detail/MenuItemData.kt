/*
 * Holds a menu entry's title, description and vector icon together.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.ui.graphics.vector.ImageVector

data class MenuItemData(
    val title: String, val description: String, val icon: ImageVector
)
