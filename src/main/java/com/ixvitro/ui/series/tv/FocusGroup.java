/*
 * Names the two focus regions, Menu then Content; getEntries() returns one shared list built once
 * from values().
 */
package com.ixvitro.ui.series.tv;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FocusGroup {
    Menu,
    Content;
    private static final EnumEntries<FocusGroup> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FocusGroup> getEntries() {
        return $ENTRIES;
    }
}
