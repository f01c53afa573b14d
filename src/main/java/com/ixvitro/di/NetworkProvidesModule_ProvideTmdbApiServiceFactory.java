/*
 * Produces a TmdbApiService by handing a Retrofit from the injected Provider to
 * NetworkProvidesModule.INSTANCE.provideTmdbApiService. A fresh Retrofit is requested from the
 * provider on each get(), and the returned service must be non-null or the call throws.
 */
package com.ixvitro.di;

import com.ixvitro.data.remote.api.TmdbApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkProvidesModule_ProvideTmdbApiServiceFactory implements Factory<TmdbApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkProvidesModule_ProvideTmdbApiServiceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public TmdbApiService get() {
        return provideTmdbApiService(this.retrofitProvider.get());
    }

    public static NetworkProvidesModule_ProvideTmdbApiServiceFactory create(Provider<Retrofit> provider) {
        return new NetworkProvidesModule_ProvideTmdbApiServiceFactory(provider);
    }

    /**
     * Callable directly with a ready Retrofit, bypassing the Provider; the null check still runs.
     */
    public static TmdbApiService provideTmdbApiService(Retrofit retrofit) {
        TmdbApiService provideTmdbApiService = NetworkProvidesModule.INSTANCE.provideTmdbApiService(retrofit);
        Preconditions.checkNotNullFromProvides(provideTmdbApiService);
        return provideTmdbApiService;
    }
}
