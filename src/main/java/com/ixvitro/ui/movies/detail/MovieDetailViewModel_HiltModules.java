/*
 * Pairs KeyModule, whose provide always returns true, with BindsModule, whose abstract binds
 * exposes a MovieDetailViewModel as a ViewModel; neither can be instantiated from outside.
 */
package com.ixvitro.ui.movies.detail;

import androidx.lifecycle.ViewModel;

public final class MovieDetailViewModel_HiltModules {
  private MovieDetailViewModel_HiltModules() {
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

    public abstract ViewModel binds(MovieDetailViewModel vm);
  }
}
