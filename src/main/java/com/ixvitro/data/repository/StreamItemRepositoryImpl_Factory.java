/*
 * Creates StreamItemRepositoryImpl from a StreamItemDao, the Application, and series, episode and
 * category DAOs, each read from a Provider held since construction. get resolves the five
 * providers and passes their results to newInstance, which invokes the repository constructor.
 * create wraps a new factory around a given set of providers.
 */
package com.ixvitro.data.repository;

import android.app.Application;

import com.ixvitro.data.local.CategoryDao;
import com.ixvitro.data.local.EpisodeDao;
import com.ixvitro.data.local.SeriesDao;
import com.ixvitro.data.local.StreamItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamItemRepositoryImpl_Factory implements Factory<StreamItemRepositoryImpl> {
  private final Provider<StreamItemDao> streamItemDaoProvider;

  /**
   * Requires the Application rather than a plain Context, so only an Application binding satisfies
   * this dependency.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SeriesDao> seriesDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public StreamItemRepositoryImpl_Factory(Provider<StreamItemDao> streamItemDaoProvider,
      Provider<Application> applicationProvider, Provider<SeriesDao> seriesDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<CategoryDao> categoryDaoProvider) {
    this.streamItemDaoProvider = streamItemDaoProvider;
    this.applicationProvider = applicationProvider;
    this.seriesDaoProvider = seriesDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public StreamItemRepositoryImpl get() {
    // Resolves the providers in constructor order and returns a new repository on every call, so
    // two calls give two distinct repositories even if the DAOs are shared.
    return newInstance(streamItemDaoProvider.get(), applicationProvider.get(), seriesDaoProvider.get(), episodeDaoProvider.get(), categoryDaoProvider.get());
  }

  public static StreamItemRepositoryImpl_Factory create(
      Provider<StreamItemDao> streamItemDaoProvider, Provider<Application> applicationProvider,
      Provider<SeriesDao> seriesDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new StreamItemRepositoryImpl_Factory(streamItemDaoProvider, applicationProvider, seriesDaoProvider, episodeDaoProvider, categoryDaoProvider);
  }

  public static StreamItemRepositoryImpl newInstance(StreamItemDao streamItemDao,
      Application application, SeriesDao seriesDao, EpisodeDao episodeDao,
      CategoryDao categoryDao) {
    // Builds the repository directly from ready objects, and no provider is consulted.
    return new StreamItemRepositoryImpl(streamItemDao, application, seriesDao, episodeDao, categoryDao);
  }
}
