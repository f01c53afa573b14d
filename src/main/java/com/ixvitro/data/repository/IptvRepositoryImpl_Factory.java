/*
 * Assembles IptvRepositoryImpl from a remote API service and six local DAOs, covering stream
 * items, categories, series, seasons, movies and episodes. Each dependency arrives through its own
 * Provider, saved at construction. get resolves all seven and hands them to newInstance, which
 * calls the repository constructor directly. The static create and newInstance methods let callers
 * build either the factory or the repository without an instance of this class.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.local.CategoryDao;
import com.ixvitro.data.local.EpisodeDao;
import com.ixvitro.data.local.MovieDao;
import com.ixvitro.data.local.SeasonDao;
import com.ixvitro.data.local.SeriesDao;
import com.ixvitro.data.local.StreamItemDao;
import com.ixvitro.data.remote.api.IxviTroApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IptvRepositoryImpl_Factory implements Factory<IptvRepositoryImpl> {
  /**
   * This is the only remote dependency, and the other six providers supply local DAOs.
   */
  private final Provider<IxviTroApiService> apiServiceProvider;

  private final Provider<StreamItemDao> streamItemDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SeriesDao> seriesDaoProvider;

  private final Provider<SeasonDao> seasonDaoProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  public IptvRepositoryImpl_Factory(Provider<IxviTroApiService> apiServiceProvider,
      Provider<StreamItemDao> streamItemDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SeriesDao> seriesDaoProvider, Provider<SeasonDao> seasonDaoProvider,
      Provider<MovieDao> movieDaoProvider, Provider<EpisodeDao> episodeDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.streamItemDaoProvider = streamItemDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.seriesDaoProvider = seriesDaoProvider;
    this.seasonDaoProvider = seasonDaoProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public IptvRepositoryImpl get() {
    // All seven providers are read on every call in a fixed order, API service first, so each call
    // yields a new repository.
    return newInstance(apiServiceProvider.get(), streamItemDaoProvider.get(), categoryDaoProvider.get(), seriesDaoProvider.get(), seasonDaoProvider.get(), movieDaoProvider.get(), episodeDaoProvider.get());
  }

  public static IptvRepositoryImpl_Factory create(
      Provider<IxviTroApiService> apiServiceProvider,
      Provider<StreamItemDao> streamItemDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SeriesDao> seriesDaoProvider,
      Provider<SeasonDao> seasonDaoProvider, Provider<MovieDao> movieDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider) {
    return new IptvRepositoryImpl_Factory(apiServiceProvider, streamItemDaoProvider, categoryDaoProvider, seriesDaoProvider, seasonDaoProvider, movieDaoProvider, episodeDaoProvider);
  }

  public static IptvRepositoryImpl newInstance(IxviTroApiService apiService,
      StreamItemDao streamItemDao, CategoryDao categoryDao, SeriesDao seriesDao,
      SeasonDao seasonDao, MovieDao movieDao, EpisodeDao episodeDao) {
    // Arguments pass through by position, and their order must mirror the IptvRepositoryImpl
    // constructor.
    return new IptvRepositoryImpl(apiService, streamItemDao, categoryDao, seriesDao, seasonDao, movieDao, episodeDao);
  }
}
