/*
 * Supplies the KeyModule flag as a Factory: get() boxes the constant true from
 * KeyModule.provide(), and create() returns a single shared instance.
 */
package com.ixvitro.ui.settings.playlist;

import dagger.internal.Factory;

public final class UpdateIntervalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateIntervalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateIntervalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created the first time create() touches this holder class, following
   * Java class initialization.
   */
  public static final class InstanceHolder {
    private static final UpdateIntervalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateIntervalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
