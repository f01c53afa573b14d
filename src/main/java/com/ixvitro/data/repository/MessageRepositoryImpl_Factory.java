/*
 * Creates MessageRepositoryImpl from a message API service, a UserRepository and a Context, each
 * taken from a Provider stored when the factory is built.
 */
package com.ixvitro.data.repository;

import android.content.Context;

import com.ixvitro.data.remote.api.MessageApiService;
import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepositoryImpl_Factory implements Factory<MessageRepositoryImpl> {
  private final Provider<MessageApiService> messageApiServiceProvider;

  /**
   * Typed by the domain-layer UserRepository interface, so any bound implementation may be
   * supplied.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MessageRepositoryImpl_Factory(Provider<MessageApiService> messageApiServiceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    this.messageApiServiceProvider = messageApiServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageRepositoryImpl get() {
    // Resolves the three providers in order and returns a new repository on each call.
    return newInstance(messageApiServiceProvider.get(), userRepositoryProvider.get(), contextProvider.get());
  }

  public static MessageRepositoryImpl_Factory create(
      Provider<MessageApiService> messageApiServiceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    return new MessageRepositoryImpl_Factory(messageApiServiceProvider, userRepositoryProvider, contextProvider);
  }

  public static MessageRepositoryImpl newInstance(MessageApiService messageApiService,
      UserRepository userRepository, Context context) {
    // Builds the repository from values the caller already holds, with no provider lookup.
    return new MessageRepositoryImpl(messageApiService, userRepository, context);
  }
}
