/*
 * Five message priority levels with UNKNOWN last; getEntries returns a list built once from
 * values() in declaration order, so YUKSEK has ordinal 0 and UNKNOWN 4.
 */
package com.ixvitro.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppMessagePriority {
    YUKSEK,
    ORTA,
    DUSUK,
    BILGI,
    UNKNOWN;

    private static final EnumEntries<AppMessagePriority> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AppMessagePriority> getEntries() {
        return $ENTRIES;
    }
}
