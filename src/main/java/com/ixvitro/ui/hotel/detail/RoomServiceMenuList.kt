/*
 * Builds the room service list content, in order: a header, an info item, a hotline header, one
 * card per menu item, a divider and the hotline entry. The focus helpers compute scroll targets
 * from this order (fixed items, then menu items, then one divider, then the hotline), so
 * reordering or adding items here shifts their indices. On TV each card attaches its
 * FocusRequester and writes the same "menu_item_<index>" key the helpers write into the shared
 * focused-element state.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.focusable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import com.ixvitro.ui.theme.DimensInstance

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed where lazy list content is
 * expected.
 */
internal class RoomServiceMenuList(
    private val menuItems: List<MenuItemData>,
    private val isTelevision: Boolean,
    private val dimens: DimensInstance,
    private val menuItemFocusRequesters: List<FocusRequester>,
    private val TAG: String,
    private val currentFocusedElement: MutableState<String>,
    private val hotlineFocusRequester: FocusRequester
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item {
                HeaderItem(isTelevision, dimens)
            }
            item {
                InfoItem(isTelevision, dimens)
            }
            item {
                HotlineHeaderItem(dimens)
            }
            // On TV, menuItemFocusRequesters needs at least as many entries as menuItems, because
            // each card indexes it by position.
            itemsIndexed(menuItems) { index, menuItem ->
                val title = menuItem.title
                val description = menuItem.description
                val icon = menuItem.icon
                // Menu cards are only focusable on TV, where D-pad navigation is used
                val focusModifier = if (isTelevision) {
                    // Keying remember on index keeps one listener per card position across
                    // recompositions.
                    val onFocusChanged = remember(index) {
                        { focusState: FocusState -> if (focusState.isFocused) currentFocusedElement.value = "menu_item_$index" }
                    }
                    // focusRequester and onFocusChanged sit before focusable so that they act on
                    // the focus target it creates.
                    Modifier
                        .focusRequester(menuItemFocusRequesters[index])
                        .onFocusChanged(onFocusChanged)
                        .focusable(true)
                } else {
                    Modifier
                }
                MenuItemCard(title, description, icon, dimens, isTelevision, focusModifier)
            }
            item {
                DividerItem(dimens)(this)
            }
            // This item must stay directly after the divider, because focusHotline targets fixed
            // items plus menu count plus one.
            item {
                HotlineItem(
                    isTelevision = isTelevision,
                    hotlineFocusRequester = hotlineFocusRequester,
                    TAG = TAG,
                    currentFocusedElement = currentFocusedElement,
                    dimens = dimens
                )
            }
        }
    }
}
