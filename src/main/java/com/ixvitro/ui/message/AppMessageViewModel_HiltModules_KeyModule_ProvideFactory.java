/*
 * Wraps AppMessageViewModel's KeyModule flag in a Factory<Boolean>. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and so always yields true.
 */
package com.ixvitro.ui.message;

import dagger.internal.Factory;

public final class AppMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppMessageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder first loads, so every create() call returns this same instance.
     */
    private static final AppMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppMessageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
