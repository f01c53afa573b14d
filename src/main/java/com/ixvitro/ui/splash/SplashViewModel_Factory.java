package com.ixvitro.ui.splash;

import android.content.Context;

import com.ixvitro.data.local.preferences.EncryptedPrefsManager;
import com.ixvitro.domain.repository.AuthRepository;
import com.ixvitro.domain.repository.UserRepository;

import t4.b_2;

import u4.a_2;

/**
 * Builds SplashViewModel from four same-typed providers, so only this code keeps their order
 * right; it must match create() and newInstance().
 */
public final class SplashViewModel_Factory implements b_2 {
  private final a_2 authRepositoryProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 encryptedPrefsManagerProvider;

  private final a_2 applicationContextProvider;

  public SplashViewModel_Factory(a_2 authRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 encryptedPrefsManagerProvider,
      a_2 applicationContextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.encryptedPrefsManagerProvider = encryptedPrefsManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are read on every call, never at construction; a mismatched type fails here.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EncryptedPrefsManager) encryptedPrefsManagerProvider.get(), (Context) applicationContextProvider.get());
  }

  public static SplashViewModel_Factory create(a_2 authRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 encryptedPrefsManagerProvider,
      a_2 applicationContextProvider) {
    return new SplashViewModel_Factory(authRepositoryProvider, userRepositoryProvider, encryptedPrefsManagerProvider, applicationContextProvider);
  }

  public static SplashViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, EncryptedPrefsManager encryptedPrefsManager,
      Context applicationContext) {
    return new SplashViewModel(authRepository, userRepository, encryptedPrefsManager, applicationContext);
  }
}
