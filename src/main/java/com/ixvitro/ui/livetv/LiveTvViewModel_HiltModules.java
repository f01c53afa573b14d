/*
 * Holds two nested holders: BindsModule exposes a LiveTvViewModel as a plain ViewModel, and
 * KeyModule supplies a constant true value.
 */
package com.ixvitro.ui.livetv;

import androidx.lifecycle.ViewModel;

public final class LiveTvViewModel_HiltModules {
  private LiveTvViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LiveTvViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
