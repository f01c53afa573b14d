/*
 * Draws one row of a lazy list of tracks. It reads the PlayerViewModel.PlayerTrack at the given
 * index and compares the index with the value behind focusedIndex. From that and the track's
 * isSelected flag it picks a background, a television-only border, a radio icon and a label. The
 * four-argument invoke unboxes the untyped arguments and delegates to the typed invoke. Choosing a
 * row reaches onTrackSelected through TrackItemClickAction. On television, a stored
 * TrackItemFocusActivator writes the row's index back into focusedIndex, and the next pass reads
 * that index to highlight the row.
 */
package com.ixvitro.ui.player.MovieSerie

import F.e_2
import J0.A_2
import J4.c_2
import J4.g_2
import N.D0_2
import N.U2_2
import N.f0_2
import N.h0_2
import P.A0_2
import P.U0_2
import P.Y_2
import P.d_2
import P.m_2
import P.q
import P.r_2
import androidx.compose.foundation.lazy.LazyItemScope
import b0.i_2
import c.b_2
import com.ixvitro.ui.player.PlayerViewModel
import com.ixvitro.ui.theme.DimensInstance
import h0.O_2
import kotlin.jvm.internal.Lambda
import u0.V_2
import v4.E_2
import z.S_2
import z.k

/**
 * Every element of items must be a PlayerViewModel.PlayerTrack, because each row casts
 * items[index] to that type. focusedIndex is also written by TrackItemFocusActivator, and
 * isTelevision turns on both the border and the focus callback.
 */
class TrackItemComposable(
    private val items: List<*>,
    private val dimens: DimensInstance,
    private val isTelevision: Boolean,
    private val focusedIndex: Y_2,
    private val onTrackSelected: c_2
) : Lambda<Any?>(4), g_2 {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // These casts throw ClassCastException unless the caller passes a LazyItemScope, two
        // Numbers and an m_2.
        invoke(p0 as LazyItemScope, (p1 as Number).toInt(), p2 as m_2, (p3 as Number).toInt())
        return E_2.a
    }

    fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: m_2,
        changed: Int
    ) {
        // changed is copied to a mutable local so the bits added below feed both the skip test and
        // the later index test.
        var changed = changed
        val tmp = composer as q
        // Skip the item when none of its inputs changed
        if ((changed and 0xe) == 0) {
            // Worked case: with changed 0, a true tmp.g(item) gives 4 and a false one gives 2. If
            // any bit in 0xe is already set, the incoming value is kept.
            changed = changed or (if (tmp.g(item)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            changed = changed or (if (tmp.e(index)) 32 else 16)
        }
        // Worked case: changed 0 with both checks false gives 2 or 16, which is 18. Since 18 and
        // 731 is 18, not 146, the row is still drawn. Skipping requires bit 128 to be set by the
        // caller.
        if ((changed and 731) == 146 && tmp.I()) {
            tmp.W()
            return
        }
        // Throws if index is outside items or if the element is not a PlayerTrack.
        val track = items.get(index) as PlayerViewModel.PlayerTrack
        val isSelected = track.isSelected
        // Each row has its own index, so at most one row matches the value read through
        // TrackSelectionPopup$lambda$46.
        val isFocused = index == PlayerScreenKt.`TrackSelectionPopup$lambda$46`(
            focusedIndex
        )
        val modifier = androidx.compose.foundation.layout.c_2.e(i_2.r, 1.0F)
        val containerColor: Long
        // The four cases are exclusive and checked in order. Focused and selected applies factor
        // 0.8 to the value read through h0_2.a, focused alone applies 0.5, and selected alone
        // applies 0.3. When neither holds, h0.s_2.l is used without reading h0_2.a. Each branch
        // pairs its own tmp.b0 key with tmp.t(false), so every path makes the same calls.
        if (isFocused && isSelected) {
            tmp.b0(1865104744)
            val primary = (tmp.m(h0_2.a) as f0_2).a
            containerColor = h0.s_2.c(0.8F, primary)
            tmp.t(false)
        } else if (isFocused) {
            tmp.b0(1865104850)
            val primary_1 = (tmp.m(h0_2.a) as f0_2).a
            containerColor = h0.s_2.c(0.5F, primary_1)
            tmp.t(false)
        } else if (isSelected) {
            tmp.b0(1865104964)
            val primary_2 = (tmp.m(h0_2.a) as f0_2).a
            containerColor = h0.s_2.c(0.3F, primary_2)
            tmp.t(false)
        } else {
            tmp.b0(1865105037)
            tmp.t(false)
            containerColor = h0.s_2.l
        }
        // The background takes containerColor. The same e_2.a(dimens.spacingSmall) value is reused
        // for the television border below.
        var tmp1 = androidx.compose.foundation.a_2.b(
            modifier,
            containerColor,
            e_2.a(dimens.spacingSmall)
        )

        // Only television rows get a border. It has width dimens.playerActiveBorderWidth and color
        // h0.s_2.f when focused, and width 0 with h0.s_2.l otherwise. Other devices add plain
        // i_2.r.
        val borderModifier = run {
            if (isTelevision) return@run h4.l_2.b(
                i_2.r,
                if (isFocused) dimens.playerActiveBorderWidth else 0F,
                if (isFocused) h0.s_2.f else h0.s_2.l,
                e_2.a(dimens.spacingSmall)
            )
            i_2.r
        }

        // The border is chained after the background. A TrackItemClickAction is then built from
        // this row's own track, so choosing the row hands exactly that track to onTrackSelected.
        tmp1 = androidx.compose.foundation.a_2.f(
            tmp1.i(borderModifier),
            false,
            TrackItemClickAction(onTrackSelected, track),
            7
        )

        // This tmp.b0 is matched by the tmp.t(false) after the if, whichever branch runs.
        tmp.b0(1865105784)
        val itemModifier = if (isTelevision) {
            tmp.b0(1865105863)
            // The mask is (changed and 112) xor 48. Masked 0 gives 48, which is above 32, so the
            // result comes from tmp.e(index). Masked 32 gives 16, so the result is true when
            // (changed and 48) equals 32. Masked 16 gives 32, and (changed and 48) is 16, so the
            // result is false.
            val invalidate = (changed and 112 xor 48) > 32 && tmp.e(index) || (changed and 48) == 32
            var value = tmp.R()
            // A new TrackItemFocusActivator for this index is stored through tmp.n0 only when the
            // index check passes or tmp.R() returns P.l_2.a. Otherwise the stored one is reused,
            // and its captured index still matches this row.
            if (invalidate || value == P.l_2.a) {
                value = TrackItemFocusActivator(index, focusedIndex)
                tmp.n0(value)
            }
            val onFocusChanged = value as c_2
            tmp.t(false)
            // Only television rows attach the focus callback, then pass true and 2 to
            // foundation.c_2.b. Non-television rows add i_2.r, so they never write focusedIndex
            // from here.
            androidx.compose.foundation.c_2.b(
                androidx.compose.ui.focus.a_2.c(
                    i_2.r,
                    onFocusChanged
                ),
                true,
                2
            )
        } else {
            i_2.r
        }
        tmp.t(false)

        // The final row modifier is the click, border and focus chain extended with
        // dimens.spacingSmall through layout.a_2.h.
        val containerModifier = androidx.compose.foundation.layout.a_2.h(
            tmp1.i(itemModifier),
            dimens.spacingSmall
        )

        // From here through b_2.t the calls must keep this order, because later calls consume
        // values the earlier ones return, such as isHovered, currentCompositionLocalMap and
        // isPressed.
        tmp.b0(693286680)
        val isHovered = S_2.a(k.a, b0.a_2.B, tmp)
        tmp.b0(-1323940314)
        val isPressed = tmp.P_3
        val currentCompositionLocalMap = tmp.p()
        val interactionSource = w0.i_2.b
        val onHoverChange = V_2.i(containerModifier)
        if ((tmp.a is d_2).not()) {
            r_2.H()
        }
        tmp.e0()
        if (tmp.O) {
            tmp.o(interactionSource)
        } else {
            tmp.q0()
        }
        val repeatable = w0.i_2.e
        r_2.U(repeatable, tmp, isHovered)
        val onValueChange = w0.i_2.d
        r_2.U(onValueChange, tmp, currentCompositionLocalMap)
        val inputModifier = w0.i_2.f
        if (tmp.O || tmp.R() != isPressed) {
            b_2.s(isPressed, tmp, isPressed, inputModifier)
        }

        b_2.t(
            0,
            onHoverChange,
            A0_2(tmp),
            tmp,
            2058660585
        )

        // Radio button icons are built once and cached
        val unselectedIcon = if (isSelected) {
            // Selected rows get the icon named Filled.RadioButtonChecked, held in
            // android.support.v4.media.session.b_2.f. The first selected row builds it, and every
            // later row reuses that instance.
            var icon = android.support.v4.media.session.b_2.f
            if (icon == null) {
                val builder = l0.d_2("Filled.RadioButtonChecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = O_2(h0.s_2.b)
                val path = U0_2(3)
                path.r(12.0F, 7.0F)
                path.l(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F)
                path.t(2.24F, 5.0F, 5.0F, 5.0F)
                path.t(5.0F, -2.24F, 5.0F, -5.0F)
                path.t(-2.24F, -5.0F, -5.0F, -5.0F)
                path.j()
                path.r(12.0F, 2.0F)
                path.k(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                path.t(4.48F, 10.0F, 10.0F, 10.0F)
                path.t(10.0F, -4.48F, 10.0F, -10.0F)
                path.s(17.52F, 2.0F, 12.0F, 2.0F)
                path.j()
                path.r(12.0F, 20.0F)
                path.l(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F)
                path.t(3.58F, -8.0F, 8.0F, -8.0F)
                path.t(8.0F, 3.58F, 8.0F, 8.0F)
                path.t(-3.58F, 8.0F, -8.0F, 8.0F)
                path.j()
                l0.d_2.a(builder, path.r, fill)
                icon = builder.b()
                android.support.v4.media.session.b_2.f = icon
            }
            icon
        } else {
            // Unselected rows get Filled.RadioButtonUnchecked, held in j3.E_2.f. Its path equals
            // the checked one without the first closed figure starting at 12,7.
            var icon = j3.E_2.f
            if (icon == null) {
                val builder = l0.d_2("Filled.RadioButtonUnchecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = O_2(h0.s_2.b)
                val path = U0_2(3)
                path.r(12.0F, 2.0F)
                path.k(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                path.t(4.48F, 10.0F, 10.0F, 10.0F)
                path.t(10.0F, -4.48F, 10.0F, -10.0F)
                path.s(17.52F, 2.0F, 12.0F, 2.0F)
                path.j()
                path.r(12.0F, 20.0F)
                path.l(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F)
                path.t(3.58F, -8.0F, 8.0F, -8.0F)
                path.t(8.0F, 3.58F, 8.0F, 8.0F)
                path.t(-3.58F, 8.0F, -8.0F, 8.0F)
                path.j()
                l0.d_2.a(builder, path.r, fill)
                icon = builder.b()
                j3.E_2.f = icon
            }
            icon
        }

        val value_1: Long
        // The icon tint is h0.s_2.h for selected rows and h0.s_2.f with factor 0.7 for the rest.
        if (isSelected) {
            value_1 = h0.s_2.h
        } else {
            value_1 = h0.s_2.c(0.7F, h0.s_2.f)
        }

        // The chosen icon is drawn at dimens.iconSizeSmall in value_1. Then h4.l_2.a receives a
        // dimens.spacingSmall modifier before the label.
        D0_2.a(
            unselectedIcon,
            null,
            androidx.compose.foundation.layout.c_2.k(
                i_2.r,
                dimens.iconSizeSmall
            ),
            value_1,
            tmp,
            48,
            0
        )

        h4.l_2.a(tmp, androidx.compose.foundation.layout.c_2.n(
            i_2.r,
            dimens.spacingSmall
        ))

        // When track.label is null, the fixed text Bilinmeyen is shown instead. The text uses
        // h0.s_2.f and dimens.bodyLargeSize.
        val textModifier = track.label
        U2_2.b(
            textModifier ?: "Bilinmeyen",
            null, h0.s_2.f,
            dimens.bodyLargeSize,
            null,
            A_2.v, null,
            0L, null, null, 0L, 2, false, 1, 0, null, null,
            tmp, 196992, 3120, 120786
        )

        // b_2.w is called last, after every child of the row has been emitted.
        b_2.w(tmp, false, true, false, false)
    }
}
