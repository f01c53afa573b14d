/*
 * Exposes TestModel's KeyModule flag as a Factory<Boolean>. get() boxes the result of provide(),
 * which delegates to KeyModule.provide(), so the value is always true.
 */
package com.ixvitro.ui.livetv;

import dagger.internal.Factory;

public final class TestModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TestModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TestModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder first loads, so create() always returns this one instance.
     */
    private static final TestModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TestModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
