/*
 * Enumerates three multiplayer layouts and caches them once as an EnumEntries list, so getEntries
 * returns the same list on every call.
 */
package com.ixvitro.ui.Multiplayer;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MultiplayerLayoutType {
    TWO_VERTICAL,
    TWO_TOP_ONE_BOTTOM,
    FOUR_GRID;

    private static final EnumEntries<MultiplayerLayoutType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MultiplayerLayoutType> getEntries() {
        return $ENTRIES;
    }
}
