/*
 * Supplies the OkHttpClient used for the Tmdb API by delegating to
 * NetworkProvidesModule.INSTANCE.provideTmdbOkHttpClient and rejecting null. One shared factory
 * object is returned by create(), and get() forwards to the static method.
 */
package com.ixvitro.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkProvidesModule_ProvideTmdbOkHttpClientFactory implements Factory<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return provideTmdbOkHttpClient();
    }

    public static NetworkProvidesModule_ProvideTmdbOkHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideTmdbOkHttpClient() {
        OkHttpClient provideTmdbOkHttpClient = NetworkProvidesModule.INSTANCE.provideTmdbOkHttpClient();
        // Null from the module throws here.
        Preconditions.checkNotNullFromProvides(provideTmdbOkHttpClient);
        return provideTmdbOkHttpClient;
    }

    /**
     * Initialized on the first read of INSTANCE, so the factory object is created lazily and once.
     */
    public static final class InstanceHolder {
        private static final NetworkProvidesModule_ProvideTmdbOkHttpClientFactory INSTANCE = new NetworkProvidesModule_ProvideTmdbOkHttpClientFactory();

        private InstanceHolder() {
        }
    }
}
