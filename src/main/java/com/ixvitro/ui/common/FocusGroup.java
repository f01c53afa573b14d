package com.ixvitro.ui.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Represents the different focus groups in the application
 */
public enum FocusGroup {
    Menu,
    Content;

    /**
     * Built once from values(), so getEntries keeps declaration order: Menu, then Content.
     */
    private static final EnumEntries<FocusGroup> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FocusGroup> getEntries() {
        return $ENTRIES;
    }
}
