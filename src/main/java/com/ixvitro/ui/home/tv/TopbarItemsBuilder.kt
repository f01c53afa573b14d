/*
 * Adds one LazyRow entry per main navigation item, each drawn by TopbarMenuItem with a click
 * action and a focus action that share the same two focus index holders. Positions are shifted by
 * one, which keeps topbar slot 0 free for the slot used by TopbarFocusResetAction and
 * KeyEventLaunchAction.
 */
package com.ixvitro.ui.home.tv

import A.z_2
import N2.F_2
import P.X_2
import com.ixvitro.ui.theme.DimensInstance
import f0.n_2

/**
 * Helper function to build all topbar menu items in LazyRow.
 */
private fun z_2.topbarItems(
    mainNavItems: List<TopbarMenuItemData>,
    dimens: DimensInstance,
    topbarFocusRequesters: List<n_2>,
    currentFocusedContentRowIndex: X_2,
    currentFocusedTopbarIndex: X_2,
    navController: F_2
) {
    items(
        count = mainNavItems.size,
        key = null ,
        contentType = TopbarItemContentType(mainNavItems)
    ) { index ->
        val item = mainNavItems[index]
        // For example, three items get actualIndex 1, 2 and 3, so topbarFocusRequesters needs at
        // least four entries, or the lookup below throws.
        val actualIndex = index + 1
        val onClick = NavigateTopbarItemAction(
            actualIndex = actualIndex,
            currentFocusedTopbarIndex = currentFocusedTopbarIndex,
            currentFocusedContentRowIndex = currentFocusedContentRowIndex,
            navController = navController
        )
        // The selected flag is true when the stored topbar index equals this item's actualIndex.
        // Both callbacks use that same actualIndex, so clicking and focusing record the same slot.
        TopbarMenuItem(
            item,
            onClick,
            dimens.iconSizeMedium,
            dimens.labelSmallSize,
            topbarFocusRequesters[actualIndex],
            focusedTopbarIndex(currentFocusedTopbarIndex) == actualIndex,
            FocusChangeTopbarAction(
                actualIndex = actualIndex,
                currentFocusedTopbarIndex = currentFocusedTopbarIndex,
                currentFocusedContentRowIndex = currentFocusedContentRowIndex
            )
        )
    }
}
