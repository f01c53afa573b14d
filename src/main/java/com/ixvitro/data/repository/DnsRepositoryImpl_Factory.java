/*
 * Supplies DnsRepositoryImpl objects built from a single DnsApiService obtained through a
 * Provider.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.remote.api.DnsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsRepositoryImpl_Factory implements Factory<DnsRepositoryImpl> {
  private final Provider<DnsApiService> dnsApiServiceProvider;

  public DnsRepositoryImpl_Factory(Provider<DnsApiService> dnsApiServiceProvider) {
    this.dnsApiServiceProvider = dnsApiServiceProvider;
  }

  @Override
  public DnsRepositoryImpl get() {
    // A new repository is made on every call, and the service instance is whatever the provider
    // returns at that moment.
    return newInstance(dnsApiServiceProvider.get());
  }

  public static DnsRepositoryImpl_Factory create(Provider<DnsApiService> dnsApiServiceProvider) {
    return new DnsRepositoryImpl_Factory(dnsApiServiceProvider);
  }

  public static DnsRepositoryImpl newInstance(DnsApiService dnsApiService) {
    return new DnsRepositoryImpl(dnsApiService);
  }
}
