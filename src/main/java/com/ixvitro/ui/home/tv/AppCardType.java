/*
 * Lists nine kinds of card. $ENTRIES is built once from values(), and getEntries returns that same
 * list on every call.
 */
package com.ixvitro.ui.home.tv;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppCardType {
    LIVE_TV,
    MOVIES,
    SERIES,
    SEARCH,
    FAVORITES,
    USERS,
    SETTINGS,
    EXIT,
    ADD_APP;

    private static final EnumEntries<AppCardType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AppCardType> getEntries() {
        return $ENTRIES;
    }
}
