/*
 * Gives composable code the current DimensInstance through the singleton INSTANCE, which reads it
 * from the composition local returned by DimensKt.getLocalDimens().
 */
package com.ixvitro.ui.theme;

import P.Composer;
import P.ComposerImpl;

public final class Dimens {
    public static final int $stable = 0;

    public static final Dimens INSTANCE = new Dimens();

    private Dimens() {
    }

    // Reads the dimensions provided by the local dimens composition local.
    public final DimensInstance getCurrent(Composer composer, int i) {
        // The cast requires the ComposerImpl implementation; any other Composer throws
        // ClassCastException here.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        DimensInstance dimensInstance = (DimensInstance) composerImpl.consume(DimensKt.getLocalDimens());
        return dimensInstance;
    }
}
