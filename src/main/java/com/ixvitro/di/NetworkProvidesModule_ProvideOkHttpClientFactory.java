/*
 * Supplies the default OkHttpClient from NetworkProvidesModule.INSTANCE.provideOkHttpClient,
 * failing fast on null. Without dependencies, one shared factory object serves every create()
 * call, and get() delegates straight to the static method.
 */
package com.ixvitro.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkProvidesModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public static NetworkProvidesModule_ProvideOkHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideOkHttpClient() {
        OkHttpClient provideOkHttpClient = NetworkProvidesModule.INSTANCE.provideOkHttpClient();
        // Throws NullPointerException when the module yields null.
        Preconditions.checkNotNullFromProvides(provideOkHttpClient);
        return provideOkHttpClient;
    }

    /**
     * Loaded only on first access to INSTANCE, giving a lazily built, once-only factory object.
     */
    public static final class InstanceHolder {
        private static final NetworkProvidesModule_ProvideOkHttpClientFactory INSTANCE = new NetworkProvidesModule_ProvideOkHttpClientFactory();

        private InstanceHolder() {
        }
    }
}
