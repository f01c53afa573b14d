/*
 * Three message types, UNKNOWN last at ordinal 2; getEntries returns one list built from values()
 * at class load.
 */
package com.ixvitro.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppMessageType {
    GENEL_DUYURU,
    KISIYE_OZEL,
    UNKNOWN;

    private static final EnumEntries<AppMessageType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AppMessageType> getEntries() {
        return $ENTRIES;
    }
}
