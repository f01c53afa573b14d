/*
 * Builds TmdbRepositoryImpl from a TMDB API service plus the movie and series DAOs, each drawn
 * from a Provider saved at construction.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.local.MovieDao;
import com.ixvitro.data.local.SeriesDao;
import com.ixvitro.data.remote.api.TmdbApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TmdbRepositoryImpl_Factory implements Factory<TmdbRepositoryImpl> {
  /**
   * This is the only remote dependency, and the two DAOs come from the local data package.
   */
  private final Provider<TmdbApiService> tmdbApiServiceProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<SeriesDao> seriesDaoProvider;

  public TmdbRepositoryImpl_Factory(Provider<TmdbApiService> tmdbApiServiceProvider,
      Provider<MovieDao> movieDaoProvider, Provider<SeriesDao> seriesDaoProvider) {
    this.tmdbApiServiceProvider = tmdbApiServiceProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.seriesDaoProvider = seriesDaoProvider;
  }

  @Override
  public TmdbRepositoryImpl get() {
    // Each call resolves the three providers, API service first, and returns a newly constructed
    // repository.
    return newInstance(tmdbApiServiceProvider.get(), movieDaoProvider.get(), seriesDaoProvider.get());
  }

  public static TmdbRepositoryImpl_Factory create(Provider<TmdbApiService> tmdbApiServiceProvider,
      Provider<MovieDao> movieDaoProvider, Provider<SeriesDao> seriesDaoProvider) {
    return new TmdbRepositoryImpl_Factory(tmdbApiServiceProvider, movieDaoProvider, seriesDaoProvider);
  }

  /**
   * Creates the repository from values already resolved, and the parameter order matches the
   * TmdbRepositoryImpl constructor.
   */
  public static TmdbRepositoryImpl newInstance(TmdbApiService tmdbApiService, MovieDao movieDao,
      SeriesDao seriesDao) {
    return new TmdbRepositoryImpl(tmdbApiService, movieDao, seriesDao);
  }
}
