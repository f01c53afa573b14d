package com.ixvitro.ui.series.tv;

import C4.a_2;

import k5.d_2;

public enum FocusGroup {
    Menu,
    Content;
    /**
     * Built once from values(); its order tracks the constant declarations above.
     */
    private static final a_2 $ENTRIES = d_2.o(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
