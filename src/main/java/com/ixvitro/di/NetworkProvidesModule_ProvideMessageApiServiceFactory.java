/*
 * Turns a Retrofit into a MessageApiService through
 * NetworkProvidesModule.INSTANCE.provideMessageApiService. The Retrofit comes from whatever
 * Provider was passed to create(), and get() asks that provider for an instance on every call. The
 * module's result is null-checked before it is handed back.
 */
package com.ixvitro.di;

import com.ixvitro.data.remote.api.MessageApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkProvidesModule_ProvideMessageApiServiceFactory implements Factory<MessageApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkProvidesModule_ProvideMessageApiServiceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public MessageApiService get() {
        return provideMessageApiService(this.retrofitProvider.get());
    }

    public static NetworkProvidesModule_ProvideMessageApiServiceFactory create(Provider<Retrofit> provider) {
        return new NetworkProvidesModule_ProvideMessageApiServiceFactory(provider);
    }

    /**
     * Being public and static, this also works without a factory object when a Retrofit is already
     * at hand, and the non-null check still applies.
     */
    public static MessageApiService provideMessageApiService(Retrofit retrofit) {
        MessageApiService provideMessageApiService = NetworkProvidesModule.INSTANCE.provideMessageApiService(retrofit);
        Preconditions.checkNotNullFromProvides(provideMessageApiService);
        return provideMessageApiService;
    }
}
