/*
 * Builds PlayerViewModel instances for Dagger from five providers: stream items, the Application,
 * movies, IPTV and series. The constructor or create only stores the providers. get resolves every
 * one of them on each call before passing the values to newInstance. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.ixvitro.ui.player;

import android.app.Application;

import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  // Supplies the Android Application passed to the view model; like the other providers, it is
  // called once per get.
  private final Provider<Application> applicationProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<IptvRepository> iptvRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  public PlayerViewModel_Factory(Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.iptvRepositoryProvider = iptvRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Argument order must match newInstance exactly: stream item repository, Application, movie
    // repository, IPTV repository, series repository. These are distinct types, so a swap fails to
    // compile rather than passing a value to the wrong parameter.
    return newInstance(streamItemRepositoryProvider.get(), applicationProvider.get(), movieRepositoryProvider.get(), iptvRepositoryProvider.get(), seriesRepositoryProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider) {
    return new PlayerViewModel_Factory(streamItemRepositoryProvider, applicationProvider, movieRepositoryProvider, iptvRepositoryProvider, seriesRepositoryProvider);
  }

  public static PlayerViewModel newInstance(StreamItemRepository streamItemRepository,
      Application application, MovieRepository movieRepository, IptvRepository iptvRepository,
      SeriesRepository seriesRepository) {
    return new PlayerViewModel(streamItemRepository, application, movieRepository, iptvRepository, seriesRepository);
  }
}
