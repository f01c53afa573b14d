package com.ixvitro.ui.settings.favorites;

import w1.Y_2;

public final class FavoriteScreenViewModel_HiltModules {
  private FavoriteScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract Y_2 binds(FavoriteScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; nothing in this module can make it false.
     */
    public static boolean provide() {
      return true;
    }
  }
}
