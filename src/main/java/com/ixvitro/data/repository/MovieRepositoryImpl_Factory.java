/*
 * Builds MovieRepositoryImpl from a MovieDao, a CategoryDao and the IxviTroApiService, all
 * obtained through Providers kept from construction.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.local.CategoryDao;
import com.ixvitro.data.local.MovieDao;
import com.ixvitro.data.remote.api.IxviTroApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieRepositoryImpl_Factory implements Factory<MovieRepositoryImpl> {
  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  /**
   * The API service comes last here, whereas the IPTV factory takes it first.
   */
  private final Provider<IxviTroApiService> apiServiceProvider;

  public MovieRepositoryImpl_Factory(Provider<MovieDao> movieDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<IxviTroApiService> apiServiceProvider) {
    this.movieDaoProvider = movieDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MovieRepositoryImpl get() {
    // Queries the movie DAO, category DAO and API service providers in that order and wraps the
    // results in a new repository.
    return newInstance(movieDaoProvider.get(), categoryDaoProvider.get(), apiServiceProvider.get());
  }

  public static MovieRepositoryImpl_Factory create(Provider<MovieDao> movieDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<IxviTroApiService> apiServiceProvider) {
    return new MovieRepositoryImpl_Factory(movieDaoProvider, categoryDaoProvider, apiServiceProvider);
  }

  /**
   * Builds the repository from objects already in hand, and its parameter order follows the
   * repository constructor.
   */
  public static MovieRepositoryImpl newInstance(MovieDao movieDao, CategoryDao categoryDao,
      IxviTroApiService apiService) {
    return new MovieRepositoryImpl(movieDao, categoryDao, apiService);
  }
}
