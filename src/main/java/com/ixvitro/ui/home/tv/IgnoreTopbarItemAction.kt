/*
 * Topbar item handler that does nothing; every item passed to it is discarded.
 */
package com.ixvitro.ui.home.tv

private object IgnoreTopbarItemAction : (TopbarMenuItemData) -> Unit {
    override fun invoke(item: TopbarMenuItemData) {
        // Ignore
    }
}
