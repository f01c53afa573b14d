/*
 * Holds two nested holders: BindsModule exposes an AppMessageViewModel as a plain ViewModel, and
 * KeyModule supplies a constant true value.
 */
package com.ixvitro.ui.message;

import androidx.lifecycle.ViewModel;

public final class AppMessageViewModel_HiltModules {
  private AppMessageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppMessageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
