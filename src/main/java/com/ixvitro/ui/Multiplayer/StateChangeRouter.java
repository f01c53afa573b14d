/*
 * One observer class serves two lifecycle callbacks, with the branch chosen at construction
 * deciding how target is cast.
 */
package com.ixvitro.ui.Multiplayer;

import P.V0_2;

import androidx.media3.exoplayer.ExoPlayer;

import w1.Event;
import w1.LifecycleEventObserver;
import w1.LifecycleOwner;

// Forwards lifecycle events to the multiplayer screen (branch 0) or to a player box (any other branch).
public final class StateChangeRouter implements LifecycleEventObserver {
    public final int branch;
    public final Object target;

    /**
     * Nothing here checks that obj matches i; a V0_2 is required for 0 and an ExoPlayer otherwise,
     * or the first event throws ClassCastException.
     */
    public StateChangeRouter(int i, Object obj) {
        this.branch = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Event event) {
        switch (this.branch) {
            case 0:
                MultiplayerScreenKt$MultiplayerScreen$1.onLifecycleEvent((V0_2) this.target, lifecycleOwner, event);
                break;
            // Every nonzero branch value lands here, not only 1; for example, 2 or -1 also route
            // to the player box.
            default:
                PlayerBoxKt$PlayerBox$1.handleLifecycleEvent((ExoPlayer) this.target, lifecycleOwner, event);
                break;
        }
    }
}
