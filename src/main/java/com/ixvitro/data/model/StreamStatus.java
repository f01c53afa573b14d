/*
 * Lists the seven playback states a stream can be in and exposes them as a fixed list in
 * declaration order.
 */
package com.ixvitro.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamStatus {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ERROR,
    RETRYING,
    LOADING_CHANNEL;

    private static final EnumEntries<StreamStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StreamStatus> getEntries() {
        return $ENTRIES;
    }
}
