/*
 * Draws the amenity row at a given index by reading icon and text from items[index] and passing
 * them with dimens and isTelevision to AmenityItem. On television the row's modifier attaches
 * amenityItemFocusRequesters[index] and a HotelAmenitiesItemFocusChange for that index. The
 * callback is rebuilt when the index changed, so each row reports its own id.
 */
package com.ixvitro.ui.hotel.detail

import P.Y_2
import P.m_2
import P.q
import androidx.compose.foundation.lazy.a_2
import b0.i_2
import b0.l_2
import com.ixvitro.ui.theme.DimensInstance
import f0.n_2
import l0.e_2

class HotelAmenitiesItemContent(
    val items: List<AmenityData>,
    val dimens: DimensInstance,
    val isTelevision: Boolean,
    val amenityItemFocusRequesters: List<n_2>,
    val tag: String,
    val currentFocusedElement: Y_2<String>
) : (a_2, Int, m_2, Int) -> Unit {
    override fun invoke(itemScope: a_2, index: Int, composer: m_2, changed: Int) {
        var dirty: Int
        // The changed bits are combined into dirty. If bits under 14 are clear, g(itemScope) adds
        // 4 or 2; if bits under 112 are clear, e(index) adds 32 or 16.
        if ((changed and 14) == 0) {
            dirty = (if ((composer as q).g(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if ((composer as q).e(index)) 32 else 16)
        }
        // Worked case: changed = 128 gives dirty = 128 or 2 or 16 = 146 when g and e both return
        // false, and 146 and 731 = 146 allows the early return. If e returns true, dirty becomes
        // 162 and the row is drawn.
        if ((dirty and 731) == 146) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return
            }
        }
        // The index must be valid for items. On television it must also be valid for
        // amenityItemFocusRequesters, or the lookup throws.
        val data = items[index]
        val icon: e_2 = data.icon
        val text = data.text
        val dimensInstance = dimens
        val television = isTelevision
        val composerImpl = composer as q
        composerImpl.b0(-1840682776)
        val focusable = isTelevision
        val companion = i_2.r
        val modifier: l_2
        if (focusable) {
            val focusModifier = androidx.compose.ui.focus.a_2.b(companion, amenityItemFocusRequesters[index])
            composerImpl.b0(-1840682634)
            // Recreate the focus callback when the index changed
            val invalid = if ((((dirty and 112) xor 48) > 32 && composerImpl.e(index)) || (dirty and 48) == 32) 1 else 0
            var remembered = composerImpl.R()
            if (invalid != 0 || remembered == P.l_2.a) {
                remembered = HotelAmenitiesItemFocusChange(index, tag, currentFocusedElement)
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
        AmenityItem(icon, text, dimensInstance, television, modifier, composerImpl, 0, 0)
    }
}
