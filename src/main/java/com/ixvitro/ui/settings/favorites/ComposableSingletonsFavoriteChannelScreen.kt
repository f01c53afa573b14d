/*
 * Builds seven fixed text lambdas in Turkish for a favorites settings screen: the header
 * "Favoriler" (Favorites), the labels "Evet" (Yes), "Hayır" (No) and "Vazgeç" (Cancel), and two
 * delete questions. Each value passes a fixed int key, a content lambda and false to a_2, and is
 * exposed as a static JvmField. Every lambda first tests its changed bits and may return early
 * after calls on the composer cast to q. Otherwise it calls U2_2.b with one literal string. The
 * lambdas typed f_2 take a scope argument, and the two typed e_2 take only the composer and the
 * changed bits.
 */
package com.ixvitro.ui.settings.favorites

import J4.e_2
import J4.f_2
import N.U2_2
import P.m_2
import P.q
import X.a_2
import androidx.compose.foundation.lazy.LazyItemScope
import b0.i_2
import h0.s_2
import k3.u_2
import z.T_2

@kotlin.jvm.JvmField
internal val lambda_1: f_2 = a_2(
    -636188020,
    content@{ scope: LazyItemScope, composer: m_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            // The cast assumes the composer passed in is a q, and any other m_2 throws
            // ClassCastException here.
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        // Only this call gives U2_2.b a modifier built from i_2.r with 8f, plus s_2.f and
        // u_2.G(18), and it passes 3510 and 131056 where the other calls pass 6 and 131070.
        U2_2.b(
            "Favoriler", androidx.compose.foundation.layout.a_2.h(i_2.r, 8f), s_2.f, u_2.G(18), null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
        )
    },
    false
)

@kotlin.jvm.JvmField
internal val lambda_2: f_2 = a_2(
    1866398904,
    content@{ scope: T_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        // lambda_5 repeats this same "Evet" call under a different key.
        U2_2.b("Evet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    },
    false
)

@kotlin.jvm.JvmField
internal val lambda_3: f_2 = a_2(
    160269302,
    content@{ scope: T_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        U2_2.b("Hayır", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    },
    false
)

@kotlin.jvm.JvmField
internal val lambda_4: e_2 = a_2(
    495171985,
    content@{ composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        // The question reads "Delete the favorite channel?", and it takes no scope argument.
        U2_2.b(
            "Favori kanalı silinsin mi?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 6, 0, 131070
        )
    },
    false
)

@kotlin.jvm.JvmField
internal val lambda_5: f_2 = a_2(
    -1261839121,
    content@{ scope: T_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        U2_2.b("Evet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    },
    false
)

@kotlin.jvm.JvmField
internal val lambda_6: f_2 = a_2(
    -174879571,
    content@{ scope: T_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        U2_2.b("Vazgeç", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    },
    false
)

@kotlin.jvm.JvmField
internal val lambda_7: e_2 = a_2(
    -455948408,
    content@{ composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as q
            if (composerImpl.I()) {
                composerImpl.W()
                return@content
            }
        }
        // The question reads "Delete all favorites?"
        U2_2.b(
            "Tüm favoriler silinsin mi?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 6, 0, 131070
        )
    },
    false
)
