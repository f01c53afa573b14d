package com.ixvitro.ui.series.detail;

import C4.a_2;

import k5.d_2;

public enum FocusGroup {
    TopInfo,
    BottomButtons,
    SeasonsContent,
    Menu;
    /**
     * Built once from values(), so it follows declaration order; reordering constants reorders it.
     */
    private static final a_2 $ENTRIES = d_2.o(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
