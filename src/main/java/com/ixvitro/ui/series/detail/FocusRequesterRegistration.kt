/*
 * Fills a shared map from (season, episode) index pairs to focus requesters while episode rows are
 * composed, so other code can move focus to a row by its indices.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester

/**
 * Registers the episode row focus requester and removes it when the effect leaves the composition.
 */
internal class FocusRequesterRegistration(
    private val allEpisodeFocusRequesters: SnapshotStateMap<Pair<Int, Int>, FocusRequester>,
    private val focusKey: Pair<Int, Int>,
    private val episodeFocusRequester: FocusRequester,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // A row registered under a key that is already present overwrites the earlier requester.
        allEpisodeFocusRequesters[focusKey] = episodeFocusRequester
        return object : DisposableEffectResult {
            override fun dispose() {
                // Removal goes by key alone, so if a newer row took this key, disposing this
                // effect removes that newer requester.
                allEpisodeFocusRequesters.remove(focusKey)
            }
        }
    }
}
