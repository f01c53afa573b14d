/*
 * Declares, for UpdateIntervalViewModel, an abstract binds() exposing it as a ViewModel and a
 * KeyModule whose provide() always returns true; neither type can be instantiated.
 */
package com.ixvitro.ui.settings.playlist;

import androidx.lifecycle.ViewModel;

public final class UpdateIntervalViewModel_HiltModules {
  private UpdateIntervalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UpdateIntervalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
