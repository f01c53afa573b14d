/*
 * Builds OnboardingViewModel instances for Dagger from a single UserRepository provider. get
 * resolves that provider on every call and passes the result to newInstance, so each call yields a
 * fresh view model. create is a static alternative to the constructor, and newInstance skips the
 * provider when a repository is already at hand.
 */
package com.ixvitro.ui.onboarding;

import com.ixvitro.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public OnboardingViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new OnboardingViewModel_Factory(userRepositoryProvider);
  }

  public static OnboardingViewModel newInstance(UserRepository userRepository) {
    return new OnboardingViewModel(userRepository);
  }
}
