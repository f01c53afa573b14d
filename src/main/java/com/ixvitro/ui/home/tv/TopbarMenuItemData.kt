/*
 * Describes one top bar entry: label, optional icons, optional route, exit flag.
 */
package com.ixvitro.ui.home.tv

import androidx.compose.ui.graphics.vector.ImageVector

data class TopbarMenuItemData(val text: String, val icon: ImageVector? = null, val iconUrl: String? = null, val route: String? = null, val isExitButton: Boolean = false)
