package com.ixvitro.ui.settings.favorites;

import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.StreamItemRepository;

import t4.b_2;

import u4.a_2;

/**
 * Builds FavoriteScreenViewModel; the two providers are only read inside get(), never when stored.
 */
public final class FavoriteScreenViewModel_Factory implements b_2 {
  private final a_2 streamItemRepositoryProvider;

  private final a_2 iptvRepositoryProvider;

  public FavoriteScreenViewModel_Factory(a_2 streamItemRepositoryProvider,
      a_2 iptvRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.iptvRepositoryProvider = iptvRepositoryProvider;
  }

  @Override
  public FavoriteScreenViewModel get() {
    // Each call returns a new view model; a provider of the wrong type throws ClassCastException
    // here.
    return newInstance((StreamItemRepository) streamItemRepositoryProvider.get(), (IptvRepository) iptvRepositoryProvider.get());
  }

  public static FavoriteScreenViewModel_Factory create(
      a_2 streamItemRepositoryProvider,
      a_2 iptvRepositoryProvider) {
    return new FavoriteScreenViewModel_Factory(streamItemRepositoryProvider, iptvRepositoryProvider);
  }

  public static FavoriteScreenViewModel newInstance(StreamItemRepository streamItemRepository,
      IptvRepository iptvRepository) {
    return new FavoriteScreenViewModel(streamItemRepository, iptvRepository);
  }
}
