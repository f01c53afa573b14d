/*
 * Draws one row of the live TV channel list for a given index. The untyped four-argument invoke
 * casts its arguments and passes them to the typed invoke, which reads the StreamItem at that
 * index. It picks the colours from localSelectedChannelIndex and isCategoryColumnFocused and wraps
 * the row modifier with a focus callback and a click callback. It then emits a row holding a logo
 * box, the name text and, for favourites, a star. Both callbacks are reused across calls and
 * rebuilt only when the inputs they capture report a change.
 */
package com.ixvitro.ui.livetv.tv

import E0.z_2
import J0.A_2
import J4.c_2
import J4.g_2
import N.U2_2
import N.X2_2
import N.Y2_2
import N.f0_2
import N.h0_2
import P.A0_2
import P.Y_2
import P.d_2
import P.m_2
import P.q
import P.r_2
import androidx.compose.foundation.lazy.a_2
import b0.i_2
import c.b_2
import com.ixvitro.data.model.StreamItem
import com.ixvitro.ui.theme.DimensInstance
import h0.G_2
import kotlin.jvm.internal.Lambda
import u0.V_2
import v4.E_2
import y3.u_2
import z.S_2
import z.U_2
import z.k
import z.p_2

/**
 * The constructor values are captured once and shared by every row this instance draws. The two
 * Y_2 holders are read here and also handed to the callbacks, so a row reflects selection changes
 * made elsewhere.
 */
class `LiveTvTvContentKt$LiveTvTvContent$7$2$2$1$invoke$$inlined$itemsIndexed$default$3`(
    private val items: List<*>,
    private val dimens: DimensInstance,
    private val onChannelClick: c_2<StreamItem, E_2>,
    private val localSelectedChannelIndex: Y_2<Int>,
    private val isCategoryColumnFocused: Y_2<Boolean>
) : Lambda<Any?>(4), g_2<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // A scope that is not a_2, a non-Number index or changed, or a composer that is not m_2
        // throws ClassCastException here rather than being skipped.
        invoke(scope as a_2, (index as Number).toInt(), composer as m_2, (changed as Number).toInt())
        return E_2.a
    }

    fun invoke(itemScope: a_2, index: Int, composer: m_2, changed: Int) {
        var dirty: Int
        // If bits 0xe of changed are clear, the scope's state is asked for. For example, changed 0
        // with g returning false gives dirty 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as q).g(itemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        // The index check works the same way on bits 0x70: e(index) true adds 32 and false adds
        // 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as q).e(index)) 32 else 16)
        }
        // 146 needs bits 128, 16 and 2 together, so changed must already carry 128. Changed 0
        // gives at most 18 and never reaches the early return.
        if ((dirty and 0x2db) == 146) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return
            }
        }
        // An index outside items throws IndexOutOfBoundsException, and a non-StreamItem element
        // throws ClassCastException.
        val item = items[index] as StreamItem
        val isSelected = index == `LiveTvTvContent$lambda$7`(localSelectedChannelIndex)
        val composerImpl = composer as q

        // The selected channel is highlighted only while the category column does not have focus
        composerImpl.b0(1403971258)
        val contentColor = if (!`LiveTvTvContent$lambda$10`(isCategoryColumnFocused) && isSelected)
            h0.s_2.f else (composerImpl.m(h0_2.a) as f0_2).q
        composerImpl.t(false)
        composerImpl.b0(1403971412)
        // The background uses the same condition as the text colour, so both switch together.
        // Unselected rows get h0.s_2.l.
        val bgColor = if (!`LiveTvTvContent$lambda$10`(isCategoryColumnFocused) && isSelected)
            h0.s_2.c(0.5f, (composerImpl.m(h0_2.a) as f0_2).f) else h0.s_2.l
        composerImpl.t(false)

        val isFavorite = item.isFavorite
        val favSymbol = if (item.isFavorite) "★" else ""
        val emptyModifier = i_2.r
        // The wraps apply inside-out: 1.0f, then playerMenuItemHeight, then bgColor with G_2.a,
        // then the medium and small spacings, and finally true with 2.
        val rowModifier = androidx.compose.foundation.c_2.b(
            androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f),
                        dimens.playerMenuItemHeight
                    ),
                    bgColor,
                    G_2.a
                ),
                dimens.spacingMedium,
                dimens.spacingSmall
            ),
            true,
            2
        )

        composerImpl.b0(1403972222)
        // Worked values: bits 0x70 of 32 give 16, not above 32, but the 0x30 test matches, so the
        // callback is rebuilt. Bits of 16 give 32 and no rebuild. Bits of 0 give 48, which defers
        // to e(index).
        val changedMask = (dirty and 0x70) xor 0x30
        val indexChanged = changedMask > 32 && composerImpl.e(index) || (dirty and 0x30) == 32
        var focusCallback = composerImpl.R()
        val emptyMarker = P.l_2.a
        // The stored callback keeps the index it was built with, so it must be replaced when the
        // index changes. Otherwise a reused row would report the wrong position.
        if (indexChanged || focusCallback == emptyMarker) {
            focusCallback = `LiveTvTvContentKt$LiveTvTvContent$7$2$2$1$3$1$1`(
                index,
                isCategoryColumnFocused,
                localSelectedChannelIndex
            )
            composerImpl.n0(focusCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onFocusChanged = focusCallback as c_2<Any?, E_2>
        composerImpl.t(false)
        val focusModifier = androidx.compose.ui.focus.a_2.c(rowModifier, onFocusChanged)

        composerImpl.b0(1403972577)
        // The click callback also captures onChannelClick and item, so a change in either forces a
        // new one even when the index is unchanged.
        val clickChanged = (changedMask > 32 && composerImpl.e(index) || (dirty and 0x30) == 32) or
            composerImpl.g(onChannelClick) or composerImpl.g(item)
        var clickCallback = composerImpl.R()
        if (clickChanged || clickCallback == emptyMarker) {
            clickCallback = `LiveTvTvContentKt$LiveTvTvContent$7$2$2$1$3$2$1`(
                index,
                onChannelClick,
                item,
                localSelectedChannelIndex
            )
            composerImpl.n0(clickCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickCallback as J4.a_2<E_2>
        composerImpl.t(false)
        // The click handling wraps the focus modifier, so clicks and focus apply to the same
        // padded, coloured area.
        val clickableModifier = androidx.compose.foundation.a_2.f(focusModifier, false, onClick, 7)

        // Row: logo box, channel name and optional favorite marker
        val centerVertically = b0.a_2.B
        composerImpl.b0(693286680)
        val rowMeasurePolicy = S_2.a(k.a, centerVertically, composerImpl)
        composerImpl.b0(-1323940314)
        val rowKeyHash = composerImpl.P_3
        val rowLocalMap = composerImpl.p()
        val nodeFactory = w0.i_2.b
        val rowContent = V_2.i(clickableModifier)
        // This check is made once and reused for the logo box below.
        val hasApplier = composerImpl.a is d_2
        if (!hasApplier) {
            r_2.H()
        }
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = w0.i_2.e
        r_2.U(setMeasurePolicy, composerImpl, rowMeasurePolicy)
        val setResolvedLocals = w0.i_2.d
        r_2.U(setResolvedLocals, composerImpl, rowLocalMap)
        val setCompositeKeyHash = w0.i_2.f
        // The key hash is written on the O branch or when the value from R() differs, which avoids
        // repeated writes.
        if (composerImpl.O || composerImpl.R() != rowKeyHash) {
            b_2.s(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        b_2.t(0, rowContent, A0_2(composerImpl), composerImpl, 2058660585)
        val rowScope = U_2.a

        // The logo area uses playerMenuItemHeight for its size, matching the row height set
        // earlier.
        val logoBoxModifier = androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.layout.c_2.n(emptyModifier, dimens.playerMenuItemHeight),
            1.0f
        )
        val centerAlignment = b0.a_2.v
        composerImpl.b0(733328855)
        val boxMeasurePolicy = p_2.c(centerAlignment, false, composerImpl)
        composerImpl.b0(-1323940314)
        val boxKeyHash = composerImpl.P_3
        val boxLocalMap = composerImpl.p()
        val boxContent = V_2.i(logoBoxModifier)
        if (!hasApplier) {
            r_2.H()
        }
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.q0()
        }
        r_2.U(setMeasurePolicy, composerImpl, boxMeasurePolicy)
        r_2.U(setResolvedLocals, composerImpl, boxLocalMap)
        if (composerImpl.O || composerImpl.R() != boxKeyHash) {
            b_2.s(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
        }
        b_2.t(0, boxContent, A0_2(composerImpl), composerImpl, 2058660585)
        val logoUrl = item.logoUrl
        // The text " logosu" is appended to the channel name and passed to u_2.b with the logo
        // URL.
        val logoDescription = item.name + " logosu"
        val logoScale = u0.i_2.b
        u_2.b(logoUrl, logoDescription, androidx.compose.foundation.layout.c_2.c, logoScale, composerImpl, 1573248)
        b_2.w(composerImpl, false, true, false, false)

        // A gap of spacingSmall separates the logo box from the name.
        h4.l_2.a(composerImpl, androidx.compose.foundation.layout.c_2.n(emptyModifier, dimens.spacingSmall))

        val name = item.name
        val typographyLocal = Y2_2.a
        // The typography entry k is copied with the size replaced by dimens.bodyMediumSize.
        val nameStyle = z_2.a(
            (composerImpl.m(typographyLocal) as X2_2).k, 0L, dimens.bodyMediumSize, null, null, 0L, 0L, null,
            null, 16777213
        )
        // The name takes contentColor, so it follows the selection highlight, and it gets 1.0f in
        // rowScope.
        U2_2.b(
            name, z.T_2.a(rowScope, emptyModifier, 1.0f), contentColor, 0L, null, null, null, 0L, null, null, 0L, 2,
            false, 1, 0, null, nameStyle, composerImpl, 0, 3120, 55288
        )

        composerImpl.b0(1403974570)
        // The star is only emitted for favourites. It uses the same contentColor and takes its
        // font size from typography k.
        if (isFavorite) {
            U2_2.b(
                favSymbol, null, contentColor, (composerImpl.m(typographyLocal) as X2_2).k.a.b, null, A_2.v, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131026
            )
        }
        b_2.w(composerImpl, false, false, true, false)
        composerImpl.t(false)
        // After the row comes a gap of half spacingSmall, built with the same c_2.g call that set
        // the row height.
        h4.l_2.a(composerImpl, androidx.compose.foundation.layout.c_2.g(emptyModifier, dimens.spacingSmall / 2))
    }
}
