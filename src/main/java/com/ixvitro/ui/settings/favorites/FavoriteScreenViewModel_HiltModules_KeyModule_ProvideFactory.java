/*
 * Supplies the KeyModule flag as a Factory: get() boxes the constant true returned by
 * KeyModule.provide(), and create() hands out one shared instance.
 */
package com.ixvitro.ui.settings.favorites;

import dagger.internal.Factory;

public final class FavoriteScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is built the first time create() touches this class, following Java class
   * initialization.
   */
  public static final class InstanceHolder {
    private static final FavoriteScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
