/*
 * Pairs KeyModule, whose provide always returns true, with BindsModule, whose abstract binds
 * exposes a MovieViewModel as a ViewModel.
 */
package com.ixvitro.ui.movie;

import androidx.lifecycle.ViewModel;

public final class MovieViewModel_HiltModules {
  private MovieViewModel_HiltModules() {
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

    public abstract ViewModel binds(MovieViewModel vm);
  }
}
