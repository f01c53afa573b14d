/*
 * Builds AppMessageViewModel instances from one MessageRepository provider. Each get() resolves
 * the provider and passes the repository to newInstance, which calls the constructor. create()
 * wraps a provider in a new factory, and newInstance can be called directly with a repository
 * already in hand.
 */
package com.ixvitro.ui.message;

import com.ixvitro.domain.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMessageViewModel_Factory implements Factory<AppMessageViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public AppMessageViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public AppMessageViewModel get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static AppMessageViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new AppMessageViewModel_Factory(messageRepositoryProvider);
  }

  public static AppMessageViewModel newInstance(MessageRepository messageRepository) {
    return new AppMessageViewModel(messageRepository);
  }
}
