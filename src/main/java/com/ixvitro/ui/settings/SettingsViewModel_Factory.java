/*
 * Builds SettingsViewModel instances from five injected providers. get() pulls one value from each
 * provider, casts it to its repository or preferences type, and hands the values to newInstance(),
 * which calls the constructor in the same argument order. The constructor and create() only store
 * the providers, so nothing is resolved until get() runs. Each get() call resolves all five
 * providers again and yields a new view model.
 */
package com.ixvitro.ui.settings;

import com.ixvitro.data.local.preferences.EncryptedPrefsManager;
import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * The providers are raw, so their value types are checked only by the casts in get(); a provider
   * returning another type fails there with ClassCastException.
   */
  private final Provider streamItemRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider prefsManagerProvider;

  private final Provider movieRepositoryProvider;

  private final Provider seriesRepositoryProvider;

  public SettingsViewModel_Factory(Provider streamItemRepositoryProvider,
      Provider userRepositoryProvider,
      Provider prefsManagerProvider,
      Provider movieRepositoryProvider,
      Provider seriesRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance((StreamItemRepository) streamItemRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EncryptedPrefsManager) prefsManagerProvider.get(), (MovieRepository) movieRepositoryProvider.get(), (SeriesRepository) seriesRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory on every call; no instance is cached.
   */
  public static SettingsViewModel_Factory create(
      Provider streamItemRepositoryProvider,
      Provider userRepositoryProvider,
      Provider prefsManagerProvider,
      Provider movieRepositoryProvider,
      Provider seriesRepositoryProvider) {
    return new SettingsViewModel_Factory(streamItemRepositoryProvider, userRepositoryProvider, prefsManagerProvider, movieRepositoryProvider, seriesRepositoryProvider);
  }

  /**
   * Constructs the view model directly from ready dependencies, without going through the
   * providers.
   */
  public static SettingsViewModel newInstance(StreamItemRepository streamItemRepository,
      UserRepository userRepository, EncryptedPrefsManager prefsManager,
      MovieRepository movieRepository, SeriesRepository seriesRepository) {
    return new SettingsViewModel(streamItemRepository, userRepository, prefsManager, movieRepository, seriesRepository);
  }
}
