/*
 * Builds MultiplayerViewModel for Dagger. create stores a stream-item repository provider and an
 * Application provider, and get takes a value from each and passes them to newInstance.
 */
package com.ixvitro.ui.Multiplayer;

import android.app.Application;

import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiplayerViewModel_Factory implements Factory<MultiplayerViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<StreamItemRepository> streamItemRepositoryProvider;

    public MultiplayerViewModel_Factory(Provider<StreamItemRepository> streamItemRepositoryProvider, Provider<Application> applicationProvider) {
        this.streamItemRepositoryProvider = streamItemRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MultiplayerViewModel get() {
        // Both providers are read on every call, so each get yields a separate view model, while
        // the Application it receives depends on that provider's scope.
        return newInstance(this.streamItemRepositoryProvider.get(), this.applicationProvider.get());
    }

    public static MultiplayerViewModel_Factory create(Provider<StreamItemRepository> streamItemRepositoryProvider, Provider<Application> applicationProvider) {
        return new MultiplayerViewModel_Factory(streamItemRepositoryProvider, applicationProvider);
    }

    /**
     * Static entry point that bypasses providers; parameters follow the view model constructor's
     * order, repository then application.
     */
    public static MultiplayerViewModel newInstance(StreamItemRepository streamItemRepository, Application application) {
        return new MultiplayerViewModel(streamItemRepository, application);
    }
}
