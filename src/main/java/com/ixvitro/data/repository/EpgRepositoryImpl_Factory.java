/*
 * Produces EpgRepositoryImpl objects by pairing an EPG API service with an EpgParser, both taken
 * from Providers stored at construction.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.remote.api.EpgApiService;
import com.ixvitro.util.EpgParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgRepositoryImpl_Factory implements Factory<EpgRepositoryImpl> {
  private final Provider<EpgApiService> epgApiServiceProvider;

  private final Provider<EpgParser> epgParserProvider;

  public EpgRepositoryImpl_Factory(Provider<EpgApiService> epgApiServiceProvider,
      Provider<EpgParser> epgParserProvider) {
    this.epgApiServiceProvider = epgApiServiceProvider;
    this.epgParserProvider = epgParserProvider;
  }

  @Override
  public EpgRepositoryImpl get() {
    // Both providers are queried on each call, the API service first and then the parser, and a
    // fresh repository is returned.
    return newInstance(epgApiServiceProvider.get(), epgParserProvider.get());
  }

  /**
   * Has the same effect as calling the constructor with the same two providers.
   */
  public static EpgRepositoryImpl_Factory create(Provider<EpgApiService> epgApiServiceProvider,
      Provider<EpgParser> epgParserProvider) {
    return new EpgRepositoryImpl_Factory(epgApiServiceProvider, epgParserProvider);
  }

  public static EpgRepositoryImpl newInstance(EpgApiService epgApiService, EpgParser epgParser) {
    return new EpgRepositoryImpl(epgApiService, epgParser);
  }
}
