/*
 * Builds SplashViewModel from four providers: the auth repository, the user repository, the
 * encrypted preferences manager and the application context. get() resolves each provider once, in
 * that order, casts the result, and passes the values to newInstance(), which forwards them to the
 * constructor unchanged. The constructor and create() only store the providers, so resolution
 * waits until get() runs.
 */
package com.ixvitro.ui.splash;

import android.content.Context;

import com.ixvitro.data.local.preferences.EncryptedPrefsManager;
import com.ixvitro.domain.repository.AuthRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * The providers are raw, so a type mismatch shows up only as ClassCastException from the casts
   * in get().
   */
  private final Provider authRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider encryptedPrefsManagerProvider;

  private final Provider applicationContextProvider;

  public SplashViewModel_Factory(Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider encryptedPrefsManagerProvider,
      Provider applicationContextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.encryptedPrefsManagerProvider = encryptedPrefsManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SplashViewModel get() {
    // Every call resolves all four providers again and returns a distinct view model.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EncryptedPrefsManager) encryptedPrefsManagerProvider.get(), (Context) applicationContextProvider.get());
  }

  public static SplashViewModel_Factory create(Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider encryptedPrefsManagerProvider,
      Provider applicationContextProvider) {
    return new SplashViewModel_Factory(authRepositoryProvider, userRepositoryProvider, encryptedPrefsManagerProvider, applicationContextProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers.
   */
  public static SplashViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, EncryptedPrefsManager encryptedPrefsManager,
      Context applicationContext) {
    return new SplashViewModel(authRepository, userRepository, encryptedPrefsManager, applicationContext);
  }
}
