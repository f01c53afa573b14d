/*
 * Creates AuthRepositoryImpl instances from an auth API service, a DNS API service and a Context,
 * each taken from a Provider held since construction.
 */
package com.ixvitro.data.repository;

import android.content.Context;

import com.ixvitro.data.remote.api.AuthApiService;
import com.ixvitro.data.remote.api.DnsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<DnsApiService> dnsApiServiceProvider;

  private final Provider<Context> contextProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApiService> authApiServiceProvider,
      Provider<DnsApiService> dnsApiServiceProvider, Provider<Context> contextProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
    this.dnsApiServiceProvider = dnsApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Each call resolves all three providers in constructor-argument order and builds a new
    // repository, so whether dependencies are shared depends on how those providers are bound.
    return newInstance(authApiServiceProvider.get(), dnsApiServiceProvider.get(), contextProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthApiService> authApiServiceProvider, Provider<DnsApiService> dnsApiServiceProvider,
      Provider<Context> contextProvider) {
    return new AuthRepositoryImpl_Factory(authApiServiceProvider, dnsApiServiceProvider, contextProvider);
  }

  /**
   * Builds the repository directly from ready objects without any Provider, and the argument order
   * must match AuthRepositoryImpl's constructor.
   */
  public static AuthRepositoryImpl newInstance(AuthApiService authApiService,
      DnsApiService dnsApiService, Context context) {
    return new AuthRepositoryImpl(authApiService, dnsApiService, context);
  }
}
