/*
 * Zero-argument callback that hands its captured track to onTrackSelected and returns E_2.a.
 * TrackItemComposable builds one per row and passes it to androidx.compose.foundation.a_2.f.
 */
package com.ixvitro.ui.player.MovieSerie

import J4.a_2
import J4.c_2
import com.ixvitro.ui.player.PlayerViewModel
import kotlin.jvm.internal.Lambda
import v4.E_2

internal class TrackItemClickAction(
    private val onTrackSelected: c_2,
    private val track: PlayerViewModel.PlayerTrack
) : Lambda<Any?>(0), a_2 {
    override fun invoke(): Any? {
        onTrackSelected.invoke(track)
        return E_2.a
    }
}
