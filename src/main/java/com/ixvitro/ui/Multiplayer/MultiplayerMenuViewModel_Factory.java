/*
 * Builds MultiplayerMenuViewModel for Dagger. create stores a stream-item repository provider and
 * an IPTV repository provider, and get asks each for a value and hands both to newInstance.
 */
package com.ixvitro.ui.Multiplayer;

import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.StreamItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiplayerMenuViewModel_Factory implements Factory<MultiplayerMenuViewModel> {
    private final Provider<IptvRepository> iptvRepositoryProvider;
    private final Provider<StreamItemRepository> streamItemRepositoryProvider;

    public MultiplayerMenuViewModel_Factory(Provider<StreamItemRepository> streamItemRepositoryProvider, Provider<IptvRepository> iptvRepositoryProvider) {
        this.streamItemRepositoryProvider = streamItemRepositoryProvider;
        this.iptvRepositoryProvider = iptvRepositoryProvider;
    }

    @Override
    public MultiplayerMenuViewModel get() {
        // Both providers are queried on every call, so each get builds a new view model; whether
        // the repositories are shared depends on how the providers are scoped.
        return newInstance(this.streamItemRepositoryProvider.get(), this.iptvRepositoryProvider.get());
    }

    public static MultiplayerMenuViewModel_Factory create(Provider<StreamItemRepository> streamItemRepositoryProvider, Provider<IptvRepository> iptvRepositoryProvider) {
        return new MultiplayerMenuViewModel_Factory(streamItemRepositoryProvider, iptvRepositoryProvider);
    }

    /**
     * Static so callers that already hold both repositories can build the view model without a
     * factory; argument order matches the view model constructor.
     */
    public static MultiplayerMenuViewModel newInstance(StreamItemRepository streamItemRepository, IptvRepository iptvRepository) {
        return new MultiplayerMenuViewModel(streamItemRepository, iptvRepository);
    }
}
