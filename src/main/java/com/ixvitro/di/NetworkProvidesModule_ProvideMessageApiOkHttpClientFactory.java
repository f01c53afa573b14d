/*
 * Supplies the OkHttpClient for the message API by calling NetworkProvidesModule.INSTANCE and
 * rejecting a null result. The factory needs no inputs, so create() hands out one shared factory
 * object, and get() just forwards to the static provider method.
 */
package com.ixvitro.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory implements Factory<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return provideMessageApiOkHttpClient();
    }

    public static NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call asks the module again, and this class caches nothing.
     */
    public static OkHttpClient provideMessageApiOkHttpClient() {
        OkHttpClient provideMessageApiOkHttpClient = NetworkProvidesModule.INSTANCE.provideMessageApiOkHttpClient();
        // Throws NullPointerException if the module returned null, so callers never receive a null
        // client.
        Preconditions.checkNotNullFromProvides(provideMessageApiOkHttpClient);
        return provideMessageApiOkHttpClient;
    }

    /**
     * The holder class is initialized only when create() first reads INSTANCE, so the single
     * factory object is built lazily and once, guarded by the JVM's class-initialization locking.
     */
    public static final class InstanceHolder {
        private static final NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory INSTANCE = new NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory();

        private InstanceHolder() {
        }
    }
}
