/*
 * Pairs KeyModule, whose provide always returns true, with BindsModule, whose abstract binds
 * exposes an OnboardingViewModel as a ViewModel; neither can be instantiated from outside.
 */
package com.ixvitro.ui.onboarding;

import androidx.lifecycle.ViewModel;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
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

    public abstract ViewModel binds(OnboardingViewModel vm);
  }
}
