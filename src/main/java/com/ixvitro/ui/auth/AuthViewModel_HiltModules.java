/*
 * Holds two nested holders: BindsModule exposes an AuthViewModel as a plain ViewModel, and
 * KeyModule supplies a constant true.
 */
package com.ixvitro.ui.auth;

import androidx.lifecycle.ViewModel;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
