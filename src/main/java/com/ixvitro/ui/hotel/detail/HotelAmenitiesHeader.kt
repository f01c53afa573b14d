/*
 * Renders the opening title item of the amenities list, which HotelAmenitiesLazyColumnContent adds
 * before the amenity rows. The text style comes from the value read from Y2_2.a: field e on
 * television and field g otherwise. The color is field q of the value read from h0_2.a, the weight
 * is A_2.y, and dimens' small spacing is passed through a_2.k.
 */
package com.ixvitro.ui.hotel.detail

import E0.z_2
import J0.A_2
import N.U2_2
import N.X2_2
import N.Y2_2
import N.f0_2
import N.h0_2
import P.m_2
import P.q
import androidx.compose.foundation.lazy.a_2
import b0.i_2
import com.ixvitro.ui.theme.DimensInstance

class HotelAmenitiesHeader(val isTelevision: Boolean, val dimens: DimensInstance) : (a_2, m_2, Int) -> Unit {
    override fun invoke(thisItem: a_2, composer: m_2, changed: Int) {
        // The skip test is the same as the footer's: only changed values whose bits under 81 equal
        // 16 can return early.
        if ((changed and 81) == 16) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return
            }
        }
        val composerImpl: q
        val textStyle: z_2
        if (isTelevision) {
            composerImpl = composer as q
            composerImpl.b0(-1840683422)
            textStyle = (composerImpl.m(Y2_2.a) as X2_2).e
        } else {
            composerImpl = composer as q
            composerImpl.b0(-1840683377)
            textStyle = (composerImpl.m(Y2_2.a) as X2_2).g
        }
        composerImpl.t(false)
        val colorSchemeLocal = h0_2.a
        val color = ((composer as q).m(colorSchemeLocal) as f0_2).q
        val fontWeight = A_2.y
        // The title is a fixed literal, so it is not taken from the amenity data.
        U2_2.b(
            "Otelimizin Sunduğu İmkanlar:",
            androidx.compose.foundation.layout.a_2.k(i_2.r, 0f, 0f, 0f, dimens.getSpacingSmall_D9Ej5fM(), 7),
            color,
            0L,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer,
            196614,
            0,
            65496
        )
    }
}
