/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean that always yields true; create returns
 * one shared instance.
 */
package com.ixvitro.ui.Multiplayer;

import dagger.internal.Factory;

public final class MultiplayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static MultiplayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MultiplayerViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * Holder idiom: this field is created when InstanceHolder is first touched, giving lazy,
         * one-time construction without locking.
         */
        private static final MultiplayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultiplayerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
