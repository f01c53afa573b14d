/*
 * Key handler for a launchable item in a row. When an event passes the g0.g_2.c check, either of
 * two key codes runs launchApp. Another key, on the first item only, calls a() on the topbar's
 * first requester. It returns true only in those two cases, and false for every other event.
 */
package com.ixvitro.ui.home.tv

import Q4.g_2
import f0.n_2
import g0.i_2
import p0.a_2
import p0.b_2

private class KeyEventLaunchAction(
    private val launchApp: () -> Unit,
    private val index: Int,
    private val topbarFocusRequesters: List<n_2>
) : (b_2) -> Boolean {
    override fun invoke(event: b_2): Boolean {
        val androidEvent = event.a
        var handled = false
        
        // Only events whose converted value matches 2 under g0.g_2.c reach the key checks; all
        // others leave handled false.
        if (g0.g_2.c(g_2.o(androidEvent), 2)) {
            val keyCode = i_2.c(androidEvent.keyCode)
            
            when {
                a_2.a(keyCode, a_2.i) || a_2.a(keyCode, a_2.g) -> {
                    // Uygulamayı başlat
                    launchApp()
                    handled = true
                }
                // The index == 0 guard limits this to the first item, so on other items the same
                // key stays unhandled. topbarFocusRequesters must be non-empty for this branch.
                a_2.a(keyCode, a_2.e) && index == 0 -> {
                    // İlk öğeden Topbar'a geçiş
                    topbarFocusRequesters[0].a()
                    handled = true
                }
            }
        }
        
        return handled
    }
}
