/*
 * Creates UserRepositoryImpl from a UserDao and an EncryptedPrefsManager, both obtained through
 * Providers stored when the factory is constructed.
 */
package com.ixvitro.data.repository;

import com.ixvitro.data.local.UserDao;
import com.ixvitro.data.local.preferences.EncryptedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserDao> userDaoProvider;

  /**
   * Typed by the concrete manager class, not by an interface, so only that class can be supplied.
   */
  private final Provider<EncryptedPrefsManager> encryptedPrefsManagerProvider;

  public UserRepositoryImpl_Factory(Provider<UserDao> userDaoProvider,
      Provider<EncryptedPrefsManager> encryptedPrefsManagerProvider) {
    this.userDaoProvider = userDaoProvider;
    this.encryptedPrefsManagerProvider = encryptedPrefsManagerProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Resolves the DAO and then the preferences manager, and returns a new repository on every
    // call.
    return newInstance(userDaoProvider.get(), encryptedPrefsManagerProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserDao> userDaoProvider,
      Provider<EncryptedPrefsManager> encryptedPrefsManagerProvider) {
    return new UserRepositoryImpl_Factory(userDaoProvider, encryptedPrefsManagerProvider);
  }

  public static UserRepositoryImpl newInstance(UserDao userDao,
      EncryptedPrefsManager encryptedPrefsManager) {
    // Builds the repository directly from ready values, with no provider lookup.
    return new UserRepositoryImpl(userDao, encryptedPrefsManager);
  }
}
