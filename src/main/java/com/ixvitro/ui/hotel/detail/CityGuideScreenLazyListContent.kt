/*
 * Builds the city guide's lazy list in a fixed row order: a header, the places heading and
 * divider, one card per place, a divider and transport heading, one card per transport entry, and
 * a footer. On television, each card takes its focus requester from the matching list by position.
 * Whenever a card gains focus, it writes its name into the shared currentFocusedElement state. The
 * scroll-and-focus helpers compute list rows from this same order, so adding or moving a fixed row
 * shifts every card's row.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.focusable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.ixvitro.ui.theme.DimensInstance

/**
 * When isTelevision is true, each requester list must be at least as long as its data list,
 * because card i reads entry i.
 */
private class CityGuideScreenLazyListContent(
    private val placesOfInterest: List<PlaceOfInterest>,
    private val transportInfo: List<TransportationData>,
    private val isTelevision: Boolean,
    private val dimens: DimensInstance,
    private val placeCardFocusRequesters: List<FocusRequester>,
    private val tag: String,
    private val currentFocusedElement: MutableState<String>,
    private val transportCardFocusRequesters: List<FocusRequester>
) : Function1<LazyListScope, Unit> {
    /**
     * Rows are appended in call order, giving 6 fixed rows plus both list sizes. For example, 4
     * places and 2 transports make 12 rows.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            CityGuideHeader(isTelevision, dimens)
        }
        lazyListScope.item {
            PlacesSectionHeader(isTelevision, dimens)
        }
        lazyListScope.item {
            PlacesSectionDivider(dimens)
        }
        // Three fixed rows come before the first place card, so place i sits at list index 3 + i.
        // The content-type lambda returns null for every row, so all place cards share one content
        // type.
        lazyListScope.items(placesOfInterest.size, null, { index ->
            placesOfInterest[index]
            null
        }) { index ->
            val place = placesOfInterest[index]
            // Both focusRequester and onFocusChanged come before focusable, so they attach to the
            // focus target that focusable adds.
            val itemModifier = if (isTelevision) {
                // The remember call, keyed on index, keeps one focus callback per row across
                // recompositions.
                Modifier
                    .focusRequester(placeCardFocusRequesters[index])
                    .onFocusChanged(
                        remember(key1 = index) {
                            { focusState: FocusState ->
                                if (focusState.isFocused) {
                                    // Only gaining focus writes the state. Losing focus leaves the
                                    // value, so the last focused card's name stays until another
                                    // card takes focus.
                                    currentFocusedElement.value = "place_card_$index"
                                }
                            }
                        }
                    )
                    .focusable()
            } else {
                // Off television, cards get a bare Modifier, take no focus and never update
                // currentFocusedElement.
                Modifier
            }
            PlaceOfInterestCard(
                place = place,
                dimens = dimens,
                isTelevision = isTelevision,
                modifier = itemModifier
            )
        }
        // The divider and the transport heading are the two fixed rows between the last place card
        // and the first transport card.
        lazyListScope.item {
            TransportSectionDivider(dimens, isTelevision)
        }
        lazyListScope.item {
            TransportSectionHeader(isTelevision, dimens)
        }
        // Transport card i sits at list row 3 + placesOfInterest.size + 2 + i. With 4 places,
        // transport 0 is row 9.
        lazyListScope.items(transportInfo.size, null, { index ->
            transportInfo[index]
            null
        }) { index ->
            val transport = transportInfo[index]
            val transportIcon = transport.icon
            val transportTitle = transport.title
            val transportDescription = transport.description
            val itemModifier = if (isTelevision) {
                Modifier
                    .focusRequester(transportCardFocusRequesters[index])
                    .onFocusChanged(
                        remember(key1 = index) {
                            { focusState: FocusState ->
                                if (focusState.isFocused) {
                                    // A separate prefix keeps transport_card_0 distinct from
                                    // place_card_0 in the shared state.
                                    currentFocusedElement.value = "transport_card_$index"
                                }
                            }
                        }
                    )
                    .focusable()
            } else Modifier
            TransportationInfoCard(
                icon = transportIcon,
                title = transportTitle,
                description = transportDescription,
                dimens = dimens,
                isTelevision = isTelevision,
                modifier = itemModifier
            )
        }

        // The footer is the last row and is not made focusable here.
        lazyListScope.item {
            CityGuideFooter(dimens, isTelevision)
        }
    }
}
