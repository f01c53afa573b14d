/*
 * Hilt module holders for MultiplayerViewModel: BindsModule maps it to ViewModel, and
 * KeyModule.provide returns true; neither can be instantiated.
 */
package com.ixvitro.ui.Multiplayer;

import androidx.lifecycle.ViewModel;

public final class MultiplayerViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MultiplayerViewModel viewModel);
    }

    private MultiplayerViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
