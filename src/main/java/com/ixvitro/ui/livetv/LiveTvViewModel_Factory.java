/*
 * Builds LiveTvViewModel instances for Dagger from a stream item repository and an IPTV
 * repository. get() resolves both stored providers on each call and passes the results to
 * newInstance, which calls the constructor. create() builds the factory from the two providers.
 */
package com.ixvitro.ui.livetv;

import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTvViewModel_Factory implements Factory<LiveTvViewModel> {
  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  private final Provider<IptvRepository> iptvRepositoryProvider;

  public LiveTvViewModel_Factory(Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.iptvRepositoryProvider = iptvRepositoryProvider;
  }

  @Override
  public LiveTvViewModel get() {
    // Each call yields a new view model. The stream item repository is fetched before the IPTV
    // one, matching the constructor's order.
    return newInstance(streamItemRepositoryProvider.get(), iptvRepositoryProvider.get());
  }

  public static LiveTvViewModel_Factory create(
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider) {
    return new LiveTvViewModel_Factory(streamItemRepositoryProvider, iptvRepositoryProvider);
  }

  public static LiveTvViewModel newInstance(StreamItemRepository streamItemRepository,
      IptvRepository iptvRepository) {
    return new LiveTvViewModel(streamItemRepository, iptvRepository);
  }
}
