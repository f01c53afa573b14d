/*
 * Pairs KeyModule, whose provide always returns true, with BindsModule, whose abstract binds
 * exposes a SeriesViewModel as a ViewModel.
 */
package com.ixvitro.ui.series;

import androidx.lifecycle.ViewModel;

public final class SeriesViewModel_HiltModules {
  private SeriesViewModel_HiltModules() {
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

    public abstract ViewModel binds(SeriesViewModel vm);
  }
}
