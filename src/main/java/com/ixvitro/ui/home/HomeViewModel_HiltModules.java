/*
 * Holds two nested holders: BindsModule exposes a HomeViewModel as a plain ViewModel, and
 * KeyModule supplies a constant true value.
 */
package com.ixvitro.ui.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
