/*
 * Builds the message API Retrofit from an OkHttpClient obtained through a Provider. get() pulls a
 * client at call time, passes it to NetworkProvidesModule.INSTANCE.provideMessageApiRetrofit and
 * checks the result is non-null before returning it.
 */
package com.ixvitro.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkProvidesModule_ProvideMessageApiRetrofitFactory implements Factory<Retrofit> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkProvidesModule_ProvideMessageApiRetrofitFactory(Provider<OkHttpClient> provider) {
        this.okHttpClientProvider = provider;
    }

    @Override
    public Retrofit get() {
        // The client is fetched on every get(), not in the constructor, so the provider is
        // consulted only when a Retrofit is requested.
        return provideMessageApiRetrofit(this.okHttpClientProvider.get());
    }

    public static NetworkProvidesModule_ProvideMessageApiRetrofitFactory create(Provider<OkHttpClient> provider) {
        return new NetworkProvidesModule_ProvideMessageApiRetrofitFactory(provider);
    }

    public static Retrofit provideMessageApiRetrofit(OkHttpClient okHttpClient) {
        Retrofit provideMessageApiRetrofit = NetworkProvidesModule.INSTANCE.provideMessageApiRetrofit(okHttpClient);
        // A null Retrofit from the module throws here instead of being returned.
        Preconditions.checkNotNullFromProvides(provideMessageApiRetrofit);
        return provideMessageApiRetrofit;
    }
}
