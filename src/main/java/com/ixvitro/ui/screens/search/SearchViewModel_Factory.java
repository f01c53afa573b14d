/*
 * Builds SearchViewModel instances for Dagger from providers for the movie, series and stream item
 * repositories. The constructor or create stores the providers. get resolves all three on each
 * call and forwards them to newInstance in that order, yielding a new view model per call.
 */
package com.ixvitro.ui.screens.search;

import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  public SearchViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StreamItemRepository> streamItemRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
  }

  // Nothing is cached here: calling get twice resolves the providers twice and returns two
  // separate instances.
  @Override
  public SearchViewModel get() {
    return newInstance(movieRepositoryProvider.get(), seriesRepositoryProvider.get(), streamItemRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StreamItemRepository> streamItemRepositoryProvider) {
    return new SearchViewModel_Factory(movieRepositoryProvider, seriesRepositoryProvider, streamItemRepositoryProvider);
  }

  // Lets callers that already have the repositories build the view model directly; the three
  // parameters are distinct types, so mixing up the arguments is a compile error.
  public static SearchViewModel newInstance(MovieRepository movieRepository,
      SeriesRepository seriesRepository, StreamItemRepository streamItemRepository) {
    return new SearchViewModel(movieRepository, seriesRepository, streamItemRepository);
  }
}
