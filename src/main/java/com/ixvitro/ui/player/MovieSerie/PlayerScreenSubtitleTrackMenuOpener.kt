/*
 * Zero-argument callback: on invoke it passes currentMenuState and
 * PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE to PlayerScreen$lambda$7, then returns E_2.a.
 */
package com.ixvitro.ui.player.MovieSerie

import P.Y_2
import J4.a_2
import kotlin.jvm.internal.Lambda
import v4.E_2

internal class PlayerScreenSubtitleTrackMenuOpener(
    private val currentMenuState: Y_2
) : Lambda<Any?>(0), a_2 {
    override fun invoke(): Any? {
        PlayerScreenKt.`PlayerScreen$lambda$7`(currentMenuState, PlayerMenuState.SUBTITLE_TRACK_POPUP_VISIBLE)
        return E_2.a
    }
}
