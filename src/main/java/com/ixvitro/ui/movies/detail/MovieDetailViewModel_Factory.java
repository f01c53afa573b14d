/*
 * Builds MovieDetailViewModel instances for Dagger from three providers: the movie repository, the
 * user repository and a SavedStateHandle. The constructor or create only stores the providers, and
 * nothing is resolved until get. Each get asks every provider once and hands the values to
 * newInstance in that exact order.
 */
package com.ixvitro.ui.movies.detail;

import androidx.lifecycle.SavedStateHandle;

import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MovieDetailViewModel_Factory implements Factory<MovieDetailViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MovieDetailViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Each call resolves all three providers again and constructs a new view model, so the view
  // model receives whatever SavedStateHandle the provider supplies at that moment.
  @Override
  public MovieDetailViewModel get() {
    return newInstance(movieRepositoryProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MovieDetailViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MovieDetailViewModel_Factory(movieRepositoryProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  public static MovieDetailViewModel newInstance(MovieRepository movieRepository,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new MovieDetailViewModel(movieRepository, userRepository, savedStateHandle);
  }
}
