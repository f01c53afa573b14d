/*
 * Builds MovieViewModel instances for Dagger. The constructor or create stores one provider per
 * dependency, and each get call asks both providers for a value and passes them to newInstance in
 * constructor order, movie repository first. Callers that already hold both repositories can call
 * newInstance directly and skip the providers.
 */
package com.ixvitro.ui.movie;

import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MovieViewModel_Factory implements Factory<MovieViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Both providers are called on every invocation, so each get returns a separate MovieViewModel.
  @Override
  public MovieViewModel get() {
    return newInstance(movieRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MovieViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MovieViewModel_Factory(movieRepositoryProvider, userRepositoryProvider);
  }

  public static MovieViewModel newInstance(MovieRepository movieRepository,
      UserRepository userRepository) {
    return new MovieViewModel(movieRepository, userRepository);
  }
}
