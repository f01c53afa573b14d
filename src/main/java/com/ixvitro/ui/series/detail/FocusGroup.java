/*
 * Names the four focus regions of the series detail screen; getEntries() returns them in
 * declaration order from one list built once.
 */
package com.ixvitro.ui.series.detail;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FocusGroup {
    TopInfo,
    BottomButtons,
    SeasonsContent,
    Menu;
    private static final EnumEntries<FocusGroup> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FocusGroup> getEntries() {
        return $ENTRIES;
    }
}
