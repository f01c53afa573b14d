/*
 * Renders the closing item of the amenities list, which HotelAmenitiesLazyColumnContent adds after
 * all amenity rows. It first emits l_2.a with dimens' large spacing, then one fixed text line
 * through U2_2.b. The text style depends on isTelevision, and the color is field s of the value
 * read from h0_2.a.
 */
package com.ixvitro.ui.hotel.detail

import E0.z_2
import N.U2_2
import N.X2_2
import N.Y2_2
import N.f0_2
import N.h0_2
import P.m_2
import P.q
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.a_2
import b0.i_2
import com.ixvitro.ui.theme.DimensInstance
import h4.l_2

class HotelAmenitiesFooter(val dimens: DimensInstance, val isTelevision: Boolean) : (a_2, m_2, Int) -> Unit {
    override fun invoke(thisItem: a_2, composer: m_2, changed: Int) {
        // For example, changed = 16 gives 16 and 81 = 16, so the body may be skipped, while
        // changed = 17 gives 17 and always draws.
        if ((changed and 81) == 16) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return
            }
        }
        val companion = i_2.r
        l_2.a(composer, c_2.g(companion, dimens.getSpacingLarge_D9Ej5fM()))
        val composerImpl: q
        val textStyle: z_2
        // The television case takes field j of the value read from Y2_2.a and the other case takes
        // field k; each branch opens its own b0 group, and both are closed by the single t(false)
        // after the if.
        if (isTelevision) {
            composerImpl = composer as q
            composerImpl.b0(-1840681945)
            textStyle = (composerImpl.m(Y2_2.a) as X2_2).j
        } else {
            composerImpl = composer as q
            composerImpl.b0(-1840681905)
            textStyle = (composerImpl.m(Y2_2.a) as X2_2).k
        }
        composerImpl.t(false)
        val colorSchemeLocal = h0_2.a
        val color = ((composer as q).m(colorSchemeLocal) as f0_2).s
        // The text is a hardcoded literal, so changing it means editing this call; the modifier
        // fills width through c_2.e before medium spacing is applied.
        U2_2.b(
            "Detaylı bilgi için resepsiyonu arayınız.",
            androidx.compose.foundation.layout.a_2.j(c_2.e(companion, 1f), dimens.getSpacingMedium_D9Ej5fM(), 0f, 2),
            color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            P0.i_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer,
            6,
            0,
            65016
        )
    }
}
