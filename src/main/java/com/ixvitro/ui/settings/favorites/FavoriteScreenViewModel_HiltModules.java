/*
 * Declares, for FavoriteScreenViewModel, an abstract binds() that exposes it as a ViewModel and a
 * KeyModule whose provide() always returns true; private constructors keep both types from being
 * instantiated.
 */
package com.ixvitro.ui.settings.favorites;

import androidx.lifecycle.ViewModel;

public final class FavoriteScreenViewModel_HiltModules {
  private FavoriteScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FavoriteScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
