/*
 * Builds HomeViewModel instances for Dagger from seven dependencies: six repositories and an
 * Android Context. The factory stores one Provider per dependency. get() resolves all of them and
 * hands the results to newInstance, which calls the constructor. create() is the static way to
 * build the factory, and newInstance can also be called directly with resolved values.
 */
package com.ixvitro.ui.home;

import android.content.Context;

import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.TmdbRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<IptvRepository> iptvRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  /**
   * The Context is resolved the same way as the repositories, so which Context the view model
   * receives depends on how this provider is bound.
   */
  private final Provider<Context> contextProvider;

  public HomeViewModel_Factory(Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider, Provider<Context> contextProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.iptvRepositoryProvider = iptvRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModel get() {
    // All seven providers are resolved before construction, so an exception from any of them
    // propagates and no view model is built. Otherwise a new HomeViewModel is returned each time.
    return newInstance(streamItemRepositoryProvider.get(), userRepositoryProvider.get(), seriesRepositoryProvider.get(), iptvRepositoryProvider.get(), movieRepositoryProvider.get(), tmdbRepositoryProvider.get(), contextProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<IptvRepository> iptvRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider, Provider<Context> contextProvider) {
    return new HomeViewModel_Factory(streamItemRepositoryProvider, userRepositoryProvider, seriesRepositoryProvider, iptvRepositoryProvider, movieRepositoryProvider, tmdbRepositoryProvider, contextProvider);
  }

  public static HomeViewModel newInstance(StreamItemRepository streamItemRepository,
      UserRepository userRepository, SeriesRepository seriesRepository,
      IptvRepository iptvRepository, MovieRepository movieRepository,
      TmdbRepository tmdbRepository, Context context) {
    // Parameter order mirrors the constructor, with the Context last. Adding a dependency means
    // updating the fields, both parameter lists, get() and create() together.
    return new HomeViewModel(streamItemRepository, userRepository, seriesRepository, iptvRepository, movieRepository, tmdbRepository, context);
  }
}
