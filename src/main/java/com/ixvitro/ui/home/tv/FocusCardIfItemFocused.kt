/*
 * Calls a() on the given requester only when the item is flagged as focused; otherwise it returns
 * without doing anything.
 */
package com.ixvitro.ui.home.tv

import f0.n_2

private suspend fun focusCardIfItemFocused(
    isItemFocused: Boolean,
    cardFocusRequester: n_2
) {
    if (isItemFocused) {
        cardFocusRequester.a()
    }
}
