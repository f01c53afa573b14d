/*
 * Builds the back control by calling L0_2.g with a new HotelAmenitiesBackClick and a modifier
 * chosen by isTelevision. On television the modifier carries backButtonFocusRequester and a
 * remembered HotelAmenitiesBackFocusChange that writes "back_button" into currentFocusedElement;
 * otherwise the bare companion is used.
 */
package com.ixvitro.ui.hotel.detail

import N.L0_2
import N2.F_2
import P.Y_2
import P.m_2
import P.q
import b0.i_2
import b0.l_2
import f0.n_2

class HotelAmenitiesBackButton(
    val isTelevision: Boolean,
    val backButtonFocusRequester: n_2,
    val tag: String,
    val navController: F_2,
    val currentFocusedElement: Y_2<String>
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 11) == 2) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return
            }
        }
        val onClick = HotelAmenitiesBackClick(tag, navController)
        val composerImpl = composer as q
        // Each b0 call is closed by a later t(false), and the television branch closes its own
        // before this one, so the two pairs must stay matched.
        composerImpl.b0(1743891404)
        val companion = i_2.r
        val modifier: l_2
        if (isTelevision) {
            val focusModifier = androidx.compose.ui.focus.a_2.b(companion, backButtonFocusRequester)
            composerImpl.b0(1743891545)
            val focusTag = tag
            val focusedElement = currentFocusedElement
            var remembered = composerImpl.R()
            // The callback is built only when R() yields P.l_2.a, so later changes to tag or
            // currentFocusedElement do not replace the stored one.
            if (remembered == P.l_2.a) {
                remembered = HotelAmenitiesBackFocusChange(focusTag, focusedElement)
                composerImpl.n0(remembered)
            }
            val onFocusChanged = remembered as (f0.q) -> Unit
            composerImpl.t(false)
            modifier = androidx.compose.foundation.c_2.b(
                androidx.compose.ui.focus.a_2.c(focusModifier, onFocusChanged),
                true,
                2
            )
        } else {
            modifier = companion
        }
        composerImpl.t(false)
        L0_2.g(onClick, modifier, false, null, null, ComposableSingletonsHotelAmenitiesScreenKt.getLambda_2(), composerImpl, 196608, 28)
    }
}
