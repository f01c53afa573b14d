/*
 * Builds SeriesViewModel instances for Dagger from providers for the series, stream item and user
 * repositories. The constructor or create only keeps the providers. get resolves each of them on
 * every call and passes the results to newInstance in that order.
 */
package com.ixvitro.ui.series;

import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SeriesViewModel_Factory(Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Each invocation constructs a new SeriesViewModel; whether the repositories themselves are
  // shared depends on what the providers return.
  @Override
  public SeriesViewModel get() {
    return newInstance(seriesRepositoryProvider.get(), streamItemRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SeriesViewModel_Factory create(
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StreamItemRepository> streamItemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SeriesViewModel_Factory(seriesRepositoryProvider, streamItemRepositoryProvider, userRepositoryProvider);
  }

  // Usable without providers, for example when all three repositories are already built; the
  // parameter order follows the view model's constructor.
  public static SeriesViewModel newInstance(SeriesRepository seriesRepository,
      StreamItemRepository streamItemRepository, UserRepository userRepository) {
    return new SeriesViewModel(seriesRepository, streamItemRepository, userRepository);
  }
}
