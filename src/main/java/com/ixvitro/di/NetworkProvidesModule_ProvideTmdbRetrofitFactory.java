/*
 * Assembles the Tmdb Retrofit from an OkHttpClient and a Gson, each taken from its own Provider
 * when get() runs. Both are passed to NetworkProvidesModule.INSTANCE.provideTmdbRetrofit, and a
 * null result throws.
 */
package com.ixvitro.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkProvidesModule_ProvideTmdbRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Argument order matters: the first provider must supply the OkHttpClient and the second the
     * Gson, even though the fields are declared the other way round.
     */
    public NetworkProvidesModule_ProvideTmdbRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so the client provider is asked before the Gson
        // provider; for create(clientP, gsonP), clientP.get() runs first.
        return provideTmdbRetrofit(this.okHttpClientProvider.get(), this.gsonProvider.get());
    }

    public static NetworkProvidesModule_ProvideTmdbRetrofitFactory create(Provider<OkHttpClient> provider, Provider<Gson> provider2) {
        return new NetworkProvidesModule_ProvideTmdbRetrofitFactory(provider, provider2);
    }

    public static Retrofit provideTmdbRetrofit(OkHttpClient okHttpClient, Gson gson) {
        Retrofit provideTmdbRetrofit = NetworkProvidesModule.INSTANCE.provideTmdbRetrofit(okHttpClient, gson);
        Preconditions.checkNotNullFromProvides(provideTmdbRetrofit);
        return provideTmdbRetrofit;
    }
}
