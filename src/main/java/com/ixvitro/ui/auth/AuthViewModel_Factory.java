/*
 * Builds AuthViewModel instances for Dagger. The factory holds one javax.inject Provider for each
 * constructor dependency. Each get() call asks every provider for a value and passes the five
 * results to newInstance, which calls the constructor. create() is the static way to build the
 * factory from those providers, and newInstance serves callers that already hold the resolved
 * dependencies.
 */
package com.ixvitro.ui.auth;

import android.app.Application;

import com.ixvitro.domain.repository.AuthRepository;
import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  private final Provider<IptvRepository> iptvRepositoryProvider;

  public AuthViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.iptvRepositoryProvider = iptvRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // The providers are resolved on every call, in constructor order, so each get() returns a new
    // view model. Whether the repositories are shared between view models depends on how their
    // providers are bound.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), streamItemRepositoryProvider.get(), iptvRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider) {
    return new AuthViewModel_Factory(applicationProvider, userRepositoryProvider, authRepositoryProvider, streamItemRepositoryProvider, iptvRepositoryProvider);
  }

  public static AuthViewModel newInstance(Application application, UserRepository userRepository,
      AuthRepository authRepository, StreamItemRepository streamItemRepository,
      IptvRepository iptvRepository) {
    // A change to the constructor's parameters must be mirrored here, in get(), in the stored
    // fields and in create().
    return new AuthViewModel(application, userRepository, authRepository, streamItemRepository, iptvRepository);
  }
}
