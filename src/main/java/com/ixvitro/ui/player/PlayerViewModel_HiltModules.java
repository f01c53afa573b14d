/*
 * Pairs KeyModule, whose provide always returns true, with BindsModule, whose abstract binds
 * exposes a PlayerViewModel as a ViewModel.
 */
package com.ixvitro.ui.player;

import androidx.lifecycle.ViewModel;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PlayerViewModel vm);
  }
}
