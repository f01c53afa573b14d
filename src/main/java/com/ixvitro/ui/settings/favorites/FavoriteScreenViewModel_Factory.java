/*
 * Builds FavoriteScreenViewModel from two providers: get() resolves the stream item and IPTV
 * repositories, casts them, and passes them to newInstance(), which calls the constructor.
 */
package com.ixvitro.ui.settings.favorites;

import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteScreenViewModel_Factory implements Factory<FavoriteScreenViewModel> {
  /**
   * These are raw providers, so a value of the wrong type surfaces as ClassCastException in get().
   */
  private final Provider streamItemRepositoryProvider;

  private final Provider iptvRepositoryProvider;

  public FavoriteScreenViewModel_Factory(Provider streamItemRepositoryProvider,
      Provider iptvRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.iptvRepositoryProvider = iptvRepositoryProvider;
  }

  @Override
  public FavoriteScreenViewModel get() {
    // Each call resolves both providers again and returns a new view model.
    return newInstance((StreamItemRepository) streamItemRepositoryProvider.get(), (IptvRepository) iptvRepositoryProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving them.
   */
  public static FavoriteScreenViewModel_Factory create(
      Provider streamItemRepositoryProvider,
      Provider iptvRepositoryProvider) {
    return new FavoriteScreenViewModel_Factory(streamItemRepositoryProvider, iptvRepositoryProvider);
  }

  public static FavoriteScreenViewModel newInstance(StreamItemRepository streamItemRepository,
      IptvRepository iptvRepository) {
    return new FavoriteScreenViewModel(streamItemRepository, iptvRepository);
  }
}
