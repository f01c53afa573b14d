/*
 * Builds TestModel instances from a single StreamItemRepository provider. get() resolves the
 * provider on each call and passes the result to newInstance, which calls the constructor.
 * create() wraps a given provider in a new factory.
 */
package com.ixvitro.ui.livetv;

import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestModel_Factory implements Factory<TestModel> {
  private final Provider<StreamItemRepository> streamItemRepositoryProvider;

  public TestModel_Factory(Provider<StreamItemRepository> streamItemRepositoryProvider) {
    this.streamItemRepositoryProvider = streamItemRepositoryProvider;
  }

  @Override
  public TestModel get() {
    return newInstance(streamItemRepositoryProvider.get());
  }

  public static TestModel_Factory create(
      Provider<StreamItemRepository> streamItemRepositoryProvider) {
    return new TestModel_Factory(streamItemRepositoryProvider);
  }

  public static TestModel newInstance(StreamItemRepository streamItemRepository) {
    return new TestModel(streamItemRepository);
  }
}
