package com.ixvitro.ui.settings;

import com.ixvitro.data.local.preferences.EncryptedPrefsManager;
import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.UserRepository;

import t4.b_2;

import u4.a_2;

/**
 * Builds SettingsViewModel from five providers; no dependency is resolved until get() runs.
 */
public final class SettingsViewModel_Factory implements b_2 {
  private final a_2 streamItemRepositoryProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 prefsManagerProvider;

  private final a_2 movieRepositoryProvider;

  private final a_2 seriesRepositoryProvider;

  /**
   * All five parameters share one type, so swapping two still compiles; keep this order identical
   * in create() and newInstance().
   */
  public SettingsViewModel_Factory(a_2 streamItemRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 prefsManagerProvider,
      a_2 movieRepositoryProvider,
      a_2 seriesRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every call reads each provider afresh and returns a new view model; a provider yielding the
    // wrong type fails here with ClassCastException.
    return newInstance((StreamItemRepository) streamItemRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EncryptedPrefsManager) prefsManagerProvider.get(), (MovieRepository) movieRepositoryProvider.get(), (SeriesRepository) seriesRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      a_2 streamItemRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 prefsManagerProvider,
      a_2 movieRepositoryProvider,
      a_2 seriesRepositoryProvider) {
    return new SettingsViewModel_Factory(streamItemRepositoryProvider, userRepositoryProvider, prefsManagerProvider, movieRepositoryProvider, seriesRepositoryProvider);
  }

  public static SettingsViewModel newInstance(StreamItemRepository streamItemRepository,
      UserRepository userRepository, EncryptedPrefsManager prefsManager,
      MovieRepository movieRepository, SeriesRepository seriesRepository) {
    return new SettingsViewModel(streamItemRepository, userRepository, prefsManager, movieRepository, seriesRepository);
  }
}
