/*
 * Supplies SeriesRepositoryImpl built from five local DAOs (series, seasons, categories, stream
 * items and episodes) and the remote API service. The six Providers are stored at construction and
 * resolved together by get, which forwards their results to newInstance. The static create and
 * newInstance methods let callers obtain the factory or a repository without an existing instance.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.local.CategoryDao;
import com.ixvitro.data.local.EpisodeDao;
import com.ixvitro.data.local.SeasonDao;
import com.ixvitro.data.local.SeriesDao;
import com.ixvitro.data.local.StreamItemDao;
import com.ixvitro.data.remote.api.IxviTroApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesRepositoryImpl_Factory implements Factory<SeriesRepositoryImpl> {
  private final Provider<SeriesDao> seriesDaoProvider;

  private final Provider<SeasonDao> seasonDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<StreamItemDao> streamItemDaoProvider;

  private final Provider<IxviTroApiService> apiServiceProvider;

  /**
   * Listed last, after the API service, so its position in the constructor and newInstance
   * argument lists differs from the IPTV factory, where the episode DAO also comes last but the
   * API service comes first.
   */
  private final Provider<EpisodeDao> episodeDaoProvider;

  public SeriesRepositoryImpl_Factory(Provider<SeriesDao> seriesDaoProvider,
      Provider<SeasonDao> seasonDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<StreamItemDao> streamItemDaoProvider,
      Provider<IxviTroApiService> apiServiceProvider, Provider<EpisodeDao> episodeDaoProvider) {
    this.seriesDaoProvider = seriesDaoProvider;
    this.seasonDaoProvider = seasonDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.streamItemDaoProvider = streamItemDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public SeriesRepositoryImpl get() {
    // Each call reads all six providers once and returns a new repository, and nothing is cached
    // between calls.
    return newInstance(seriesDaoProvider.get(), seasonDaoProvider.get(), categoryDaoProvider.get(), streamItemDaoProvider.get(), apiServiceProvider.get(), episodeDaoProvider.get());
  }

  public static SeriesRepositoryImpl_Factory create(Provider<SeriesDao> seriesDaoProvider,
      Provider<SeasonDao> seasonDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<StreamItemDao> streamItemDaoProvider,
      Provider<IxviTroApiService> apiServiceProvider,
      Provider<EpisodeDao> episodeDaoProvider) {
    return new SeriesRepositoryImpl_Factory(seriesDaoProvider, seasonDaoProvider, categoryDaoProvider, streamItemDaoProvider, apiServiceProvider, episodeDaoProvider);
  }

  public static SeriesRepositoryImpl newInstance(SeriesDao seriesDao, SeasonDao seasonDao,
      CategoryDao categoryDao, StreamItemDao streamItemDao, IxviTroApiService apiService,
      EpisodeDao episodeDao) {
    // The order of these arguments must match SeriesRepositoryImpl's constructor exactly.
    return new SeriesRepositoryImpl(seriesDao, seasonDao, categoryDao, streamItemDao, apiService, episodeDao);
  }
}
