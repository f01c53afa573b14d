package com.ixvitro.ui.Multiplayer;

import C4.EnumEntries;

import k5.d_2;

public enum MultiplayerLayoutType {
    TWO_VERTICAL,
    TWO_TOP_ONE_BOTTOM,
    FOUR_GRID;

    /**
     * Built once from values(); reordering the constants changes both the ordinals and the entry
     * order.
     */
    private static final EnumEntries $ENTRIES = d_2.o(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
