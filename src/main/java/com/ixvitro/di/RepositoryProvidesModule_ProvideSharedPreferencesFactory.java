/*
 * Obtains SharedPreferences for a Context supplied by a Provider, via
 * RepositoryProvidesModule.INSTANCE.provideSharedPreferences. The Context is fetched on each
 * get(), and a null result throws before it reaches the caller.
 */
package com.ixvitro.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProvidesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public RepositoryProvidesModule_ProvideSharedPreferencesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.contextProvider.get());
    }

    public static RepositoryProvidesModule_ProvideSharedPreferencesFactory create(Provider<Context> provider) {
        return new RepositoryProvidesModule_ProvideSharedPreferencesFactory(provider);
    }

    /**
     * Public and static, so it can be used with a Context already in hand; the module result is
     * still null-checked.
     */
    public static SharedPreferences provideSharedPreferences(Context context) {
        SharedPreferences provideSharedPreferences = RepositoryProvidesModule.INSTANCE.provideSharedPreferences(context);
        Preconditions.checkNotNullFromProvides(provideSharedPreferences);
        return provideSharedPreferences;
    }
}
