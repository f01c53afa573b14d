/*
 * Wires the app's objects for Hilt's Android runtime. SingletonC is built from the Application and
 * holds one lazily created provider per shared service. Every lower component keeps only a
 * reference to it, so all view models share the same repositories, database and HTTP clients. The
 * chain runs from SingletonC to ActivityRetainedC, to one ActivityC per activity, to one
 * ViewModelC per view model, each made by the builder of the one above. Work happens on the first
 * get(): the constructor only wraps lambdas, and each lambda asks for other providers when it
 * runs.
 */
package com.ixvitro.di;

import android.app.Activity;
import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.gson.Gson;
import com.ixvitro.data.local.IxviTroDatabase;
import com.ixvitro.data.local.preferences.EncryptedPrefsManager;
import com.ixvitro.data.local.preferences.EncryptedPrefsManager_Factory;
import com.ixvitro.data.remote.api.IxviTroApiService;
import com.ixvitro.data.remote.api.TmdbApiService;
import com.ixvitro.data.repository.AuthRepositoryImpl_Factory;
import com.ixvitro.data.repository.IptvRepositoryImpl_Factory;
import com.ixvitro.data.repository.MessageRepositoryImpl_Factory;
import com.ixvitro.data.repository.MovieRepositoryImpl_Factory;
import com.ixvitro.data.repository.SeriesRepositoryImpl_Factory;
import com.ixvitro.data.repository.StreamItemRepositoryImpl_Factory;
import com.ixvitro.data.repository.UserRepositoryImpl_Factory;
import com.ixvitro.data.tasks.M3uUpdateTask;
import com.ixvitro.domain.repository.AuthRepository;
import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.MessageRepository;
import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.TmdbRepository;
import com.ixvitro.domain.repository.UserRepository;
import com.ixvitro.ui.MainActivity;
import com.ixvitro.ui.Multiplayer.MultiplayerMenuViewModel;
import com.ixvitro.ui.Multiplayer.MultiplayerMenuViewModel_Factory;
import com.ixvitro.ui.Multiplayer.MultiplayerMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import com.ixvitro.ui.Multiplayer.MultiplayerViewModel;
import com.ixvitro.ui.Multiplayer.MultiplayerViewModel_Factory;
import com.ixvitro.ui.Multiplayer.MultiplayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.ixvitro.ui.MainActivity_GeneratedInjector;
import com.ixvitro.ui.auth.AuthViewModel;
import com.ixvitro.ui.auth.AuthViewModel_Factory;
import com.ixvitro.ui.auth.AuthViewModel_HiltModules;
import com.ixvitro.ui.home.HomeViewModel;
import com.ixvitro.ui.home.HomeViewModel_Factory;
import com.ixvitro.ui.home.HomeViewModel_HiltModules;
import com.ixvitro.ui.livetv.LiveTvViewModel;
import com.ixvitro.ui.movie.MovieViewModel;
import com.ixvitro.ui.movie.MovieViewModel_Factory;
import com.ixvitro.ui.movie.MovieViewModel_HiltModules;
import com.ixvitro.ui.movies.detail.MovieDetailViewModel;
import com.ixvitro.ui.movies.detail.MovieDetailViewModel_Factory;
import com.ixvitro.ui.movies.detail.MovieDetailViewModel_HiltModules;
import com.ixvitro.ui.screens.search.SearchViewModel;
import com.ixvitro.ui.screens.search.SearchViewModel_Factory;
import com.ixvitro.ui.screens.search.SearchViewModel_HiltModules;
import com.ixvitro.ui.series.SeriesViewModel;
import com.ixvitro.ui.settings.SettingsViewModel;
import com.ixvitro.ui.settings.SettingsViewModel_Factory;
import com.ixvitro.ui.settings.SettingsViewModel_HiltModules;
import com.ixvitro.ui.settings.favorites.FavoriteScreenViewModel;
import com.ixvitro.ui.settings.favorites.FavoriteScreenViewModel_Factory;
import com.ixvitro.ui.settings.favorites.FavoriteScreenViewModel_HiltModules;
import com.ixvitro.ui.settings.playlist.UpdateIntervalViewModel;
import com.ixvitro.ui.settings.playlist.UpdateIntervalViewModel_Factory;
import com.ixvitro.ui.settings.playlist.UpdateIntervalViewModel_HiltModules;
import com.ixvitro.ui.series.SeriesViewModel_Factory;
import com.ixvitro.ui.series.SeriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.ixvitro.ui.livetv.LiveTvViewModel_Factory;
import com.ixvitro.ui.livetv.LiveTvViewModel_HiltModules;
import com.ixvitro.ui.player.PlayerViewModel;
import com.ixvitro.ui.player.PlayerViewModel_Factory;
import com.ixvitro.ui.player.PlayerViewModel_HiltModules;
import com.ixvitro.ui.message.AppMessageViewModel;
import com.ixvitro.ui.message.AppMessageViewModel_Factory;
import com.ixvitro.ui.message.AppMessageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.ixvitro.ui.onboarding.OnboardingViewModel;
import com.ixvitro.ui.onboarding.OnboardingViewModel_Factory;
import com.ixvitro.ui.onboarding.OnboardingViewModel_HiltModules;
import com.ixvitro.ui.splash.SplashViewModel;
import com.ixvitro.ui.splash.SplashViewModel_Factory;
import com.ixvitro.ui.splash.SplashViewModel_HiltModules;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Written by hand in the place of the component that Hilt's annotation processor would generate, in
 * the shape Hilt's runtime asks for: the application (singleton) component, the activity-retained,
 * activity and view-model components with their entry points, and the view-model key and provider
 * maps. Every object is made through the shipped *_Factory and *_HiltModules classes and the modules
 * of this package; singletons are held once.
 */
public final class IxviTroComponents {
    /**
     * No instances: only the nested component classes are used.
     */
    private IxviTroComponents() {
    }

    /**
     * Wraps a provider so that exactly one object is made per field.
     */
    private static <T> Provider<T> single(Provider<T> delegate) {
        // Dagger's DoubleCheck calls the delegate on the first get() and returns that same object
        // on every later call, under a lock, so two threads asking at once still get one instance.
        return DoubleCheck.provider(delegate);
    }

    /** The application's component. */
    public static final class SingletonC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        final Application application;
        /**
         * Shared by the user repository and by the splash, settings and update-interval view
         * models.
         */
        final Provider<EncryptedPrefsManager> encryptedPrefsManager;
        /**
         * One Room database: every DAO handed out below comes from this single instance, so
         * repositories that share a DAO work against the same database.
         */
        final Provider<IxviTroDatabase> database;
        final Provider<Gson> gson;
        final Provider<OkHttpClient> okHttpClient;
        /**
         * A Retrofit used only for the sign-in lookups; both services given to authRepository are
         * created from it.
         */
        final Provider<Retrofit> lookupRetrofit;
        /**
         * The panel API. Its Retrofit is made inside this provider and is not kept anywhere else.
         */
        final Provider<IxviTroApiService> ixviTroApiService;
        /**
         * Also a dependency of the message repository and of each M3uUpdateTask, so those share
         * the view models' instance.
         */
        final Provider<UserRepository> userRepository;
        final Provider<AuthRepository> authRepository;
        /**
         * Also passed to every M3uUpdateTask, so the background refresh and the screens work
         * through one instance.
         */
        final Provider<IptvRepository> iptvRepository;
        /**
         * Ten of the sixteen view models take this repository.
         */
        final Provider<StreamItemRepository> streamItemRepository;
        final Provider<MessageRepository> messageRepository;
        /**
         * Built from factory providers rather than a lambda. It receives the gson provider itself,
         * so it shares the one Gson.
         */
        final Provider<TmdbApiService> tmdbApiService;
        final Provider<MovieRepository> movieRepository;
        final Provider<SeriesRepository> seriesRepository;
        final Provider<TmdbRepository> tmdbRepository;

        /**
         * Assignment order matters: each lambda names only providers assigned above it. Java
         * requires a final field to be definitely assigned before a lambda that reads it, so
         * moving a line upward can stop the class compiling.
         */
        public SingletonC(Application application) {
            this.application = application;
            this.encryptedPrefsManager = single(EncryptedPrefsManager_Factory.create(() -> application));
            // The database is not built here; provideDatabase first runs when a repository
            // provider asks for it.
            this.database = single(() -> DatabaseModule.INSTANCE.provideDatabase(application));
            this.gson = single(() -> NetworkProvidesModule.INSTANCE.provideGson());
            this.okHttpClient = single(NetworkProvidesModule_ProvideOkHttpClientFactory.create());
            // Reads okHttpClient and gson on first use, so the lookup Retrofit shares the app-wide
            // client and Gson.
            this.lookupRetrofit = single(() -> NetworkProvidesModule.INSTANCE.provideLookupRetrofit(okHttpClient.get(), gson.get()));
            // provideRetrofit runs once, on the first get of this service, because the whole
            // lambda sits behind single.
            this.ixviTroApiService = single(() -> NetworkProvidesModule.INSTANCE.provideIxviTroApiService(
                    NetworkProvidesModule.INSTANCE.provideRetrofit(okHttpClient.get(), gson.get())));
            // The user repository pairs the user DAO with the encrypted preferences, both taken
            // from single providers.
            this.userRepository = single(() -> UserRepositoryImpl_Factory.newInstance(database.get().userDao(), encryptedPrefsManager.get()));
            // The auth and DNS services are both built from the one lookup Retrofit and are made
            // once, together with the repository.
            this.authRepository = single(() -> AuthRepositoryImpl_Factory.newInstance(
                    NetworkProvidesModule.INSTANCE.provideAuthApiService(lookupRetrofit.get()),
                    NetworkProvidesModule.INSTANCE.provideDnsApiService(lookupRetrofit.get()), application));
            // All six DAOs come from the same database object, read once into db; the API service
            // is the shared panel service.
            this.iptvRepository = single(() -> {
                IxviTroDatabase db = database.get();
                return IptvRepositoryImpl_Factory.newInstance(ixviTroApiService.get(), db.streamItemDao(), db.categoryDao(),
                        db.seriesDao(), db.seasonDao(), db.movieDao(), db.episodeDao());
            });
            this.streamItemRepository = single(() -> {
                IxviTroDatabase db = database.get();
                return StreamItemRepositoryImpl_Factory.newInstance(db.streamItemDao(), application, db.seriesDao(),
                        db.episodeDao(), db.categoryDao());
            });
            // The message client, Retrofit and service are made inline inside this single lambda,
            // so they exist once and belong only to the message repository. userRepository.get()
            // here creates the user repository first if it does not exist yet.
            this.messageRepository = single(() -> MessageRepositoryImpl_Factory.newInstance(
                    NetworkProvidesModule_ProvideMessageApiServiceFactory.provideMessageApiService(
                            NetworkProvidesModule_ProvideMessageApiRetrofitFactory.provideMessageApiRetrofit(
                                    NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory.provideMessageApiOkHttpClient())),
                    userRepository.get(), application));
            // The TMDB client and Retrofit are passed on as factory providers from their create
            // calls, so nothing is built until the service itself is first requested.
            this.tmdbApiService = single(NetworkProvidesModule_ProvideTmdbApiServiceFactory.create(
                    NetworkProvidesModule_ProvideTmdbRetrofitFactory.create(NetworkProvidesModule_ProvideTmdbOkHttpClientFactory.create(), gson)));
            // database.get() is called twice, and both calls return the same database because of
            // single.
            this.movieRepository = single(() -> MovieRepositoryImpl_Factory.newInstance(
                    database.get().movieDao(), database.get().categoryDao(), ixviTroApiService.get()));
            this.seriesRepository = single(() -> {
                IxviTroDatabase db = database.get();
                return SeriesRepositoryImpl_Factory.newInstance(db.seriesDao(), db.seasonDao(), db.categoryDao(),
                        db.streamItemDao(), ixviTroApiService.get(), db.episodeDao());
            });
            // TmdbRepository comes from RepositoryProvidesModule, with the TMDB service and the
            // movie and series DAOs.
            this.tmdbRepository = single(() -> RepositoryProvidesModule_ProvideTmdbRepositoryFactory.provideTmdbRepository(
                    tmdbApiService.get(), database.get().movieDao(), database.get().seriesDao()));
        }

        /** The background refresh that the worker factory hands to DataSyncWorker. */
        public M3uUpdateTask m3uUpdateTask() {
            // Returns a new task on every call; only the repositories inside it are shared.
            return new M3uUpdateTask(userRepository.get(), iptvRepository.get(), application);
        }

        /**
         * Hilt's retained-component manager reaches this through the entry point SingletonC
         * implements, and uses it to build an ActivityRetainedC.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    // Each build makes a new retained component that points back to this same
                    // SingletonC.
                    return new ActivityRetainedC(SingletonC.this);
                }
            };
        }
    }

    /** Lives as long as the activity's view-model store, across configuration changes. */
    static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Only the singleton is passed down; this component keeps no objects of its own.
         */
        final SingletonC singleton;
        final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedC(SingletonC singleton) {
            this.singleton = singleton;
        }

        /**
         * Returned through the lifecycle entry point this class implements, so Hilt's
         * retained-component manager can reach this component's lifecycle.
         */
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        /**
         * Each build yields a fresh ActivityC that holds the same singleton.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(singleton);
                }
            };
        }
    }

    /** The activity's component: its injector and the view-model factories. */
    static final class ActivityC implements ActivityComponent, GeneratedComponent, MainActivity_GeneratedInjector,
            DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        final SingletonC singleton;

        ActivityC(SingletonC singleton) {
            this.singleton = singleton;
        }

        /**
         * Implemented through MainActivity_GeneratedInjector, so Hilt's activity code can call it
         * on this component.
         */
        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // MainActivity has no injected members.
        }

        /**
         * Hilt's view-model support uses this to create HiltViewModelFactory. It pairs the key map
         * with a view-model component builder, and both are made anew on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
        }

        /** The view models that the view-model component makes. */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // The keys name the view-model classes that HiltViewModelFactory builds from the
            // provider map. A class listed here must also appear in getHiltViewModelMap, or Hilt
            // fails when that view model is created. Both maps hold the same sixteen classes.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            keys.put(AuthViewModel.class, AuthViewModel_HiltModules.KeyModule.provide());
            keys.put(SplashViewModel.class, SplashViewModel_HiltModules.KeyModule.provide());
            keys.put(OnboardingViewModel.class, OnboardingViewModel_HiltModules.KeyModule.provide());
            keys.put(HomeViewModel.class, HomeViewModel_HiltModules.KeyModule.provide());
            keys.put(LiveTvViewModel.class, LiveTvViewModel_HiltModules.KeyModule.provide());
            keys.put(PlayerViewModel.class, PlayerViewModel_HiltModules.KeyModule.provide());
            keys.put(MovieViewModel.class, MovieViewModel_HiltModules.KeyModule.provide());
            keys.put(MovieDetailViewModel.class, MovieDetailViewModel_HiltModules.KeyModule.provide());
            // SeriesViewModel, MultiplayerViewModel, MultiplayerMenuViewModel and
            // AppMessageViewModel take their key from a separate *_KeyModule_ProvideFactory class
            // rather than from the nested KeyModule; each is still read through provide().
            keys.put(SeriesViewModel.class, SeriesViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keys.put(SearchViewModel.class, SearchViewModel_HiltModules.KeyModule.provide());
            keys.put(MultiplayerViewModel.class, MultiplayerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keys.put(MultiplayerMenuViewModel.class, MultiplayerMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keys.put(SettingsViewModel.class, SettingsViewModel_HiltModules.KeyModule.provide());
            keys.put(FavoriteScreenViewModel.class, FavoriteScreenViewModel_HiltModules.KeyModule.provide());
            keys.put(UpdateIntervalViewModel.class, UpdateIntervalViewModel_HiltModules.KeyModule.provide());
            keys.put(AppMessageViewModel.class, AppMessageViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            return keys;
        }

        /**
         * Hilt uses this builder once per view model and sets that view model's SavedStateHandle
         * before build. build passes the last handle set, or null if none was set.
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                private SavedStateHandle savedStateHandle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    // Stored so build can hand it to ViewModelC; only MovieDetailViewModel reads
                    // it.
                    this.savedStateHandle = handle;
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    return new ViewModelC(singleton, savedStateHandle);
                }
            };
        }
    }

    /** One view model's component: the provider map keyed by view-model class. */
    static final class ViewModelC implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * The singleton, read by every provider lambda in getHiltViewModelMap.
         */
        final SingletonC s;
        final SavedStateHandle savedStateHandle;

        ViewModelC(SingletonC singleton, SavedStateHandle savedStateHandle) {
            this.s = singleton;
            this.savedStateHandle = savedStateHandle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Each lambda makes a new view model on every call and pulls the shared repositories
            // from the singleton. HiltViewModelFactory calls the lambda for the class it was asked
            // for.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(AuthViewModel.class, () -> AuthViewModel_Factory.newInstance(s.application, s.userRepository.get(),
                    s.authRepository.get(), s.streamItemRepository.get(), s.iptvRepository.get()));
            map.put(SplashViewModel.class, () -> SplashViewModel_Factory.newInstance(s.authRepository.get(), s.userRepository.get(),
                    s.encryptedPrefsManager.get(), s.application));
            map.put(OnboardingViewModel.class, () -> OnboardingViewModel_Factory.newInstance(s.userRepository.get()));
            // HomeViewModel is the only view model given the TMDB repository.
            map.put(HomeViewModel.class, () -> HomeViewModel_Factory.newInstance(s.streamItemRepository.get(), s.userRepository.get(),
                    s.seriesRepository.get(), s.iptvRepository.get(), s.movieRepository.get(), s.tmdbRepository.get(), s.application));
            map.put(LiveTvViewModel.class, () -> LiveTvViewModel_Factory.newInstance(s.streamItemRepository.get(), s.iptvRepository.get()));
            map.put(PlayerViewModel.class, () -> PlayerViewModel_Factory.newInstance(s.streamItemRepository.get(), s.application,
                    s.movieRepository.get(), s.iptvRepository.get(), s.seriesRepository.get()));
            map.put(MovieViewModel.class, () -> MovieViewModel_Factory.newInstance(s.movieRepository.get(), s.userRepository.get()));
            // The only entry given savedStateHandle, which is this view model's own handle as set
            // by the builder above.
            map.put(MovieDetailViewModel.class, () -> MovieDetailViewModel_Factory.newInstance(s.movieRepository.get(), s.userRepository.get(),
                    savedStateHandle));
            map.put(SeriesViewModel.class, () -> SeriesViewModel_Factory.newInstance(s.seriesRepository.get(), s.streamItemRepository.get(),
                    s.userRepository.get()));
            map.put(SearchViewModel.class, () -> SearchViewModel_Factory.newInstance(s.movieRepository.get(), s.seriesRepository.get(),
                    s.streamItemRepository.get()));
            map.put(MultiplayerViewModel.class, () -> MultiplayerViewModel_Factory.newInstance(s.streamItemRepository.get(), s.application));
            map.put(MultiplayerMenuViewModel.class, () -> MultiplayerMenuViewModel_Factory.newInstance(s.streamItemRepository.get(),
                    s.iptvRepository.get()));
            map.put(SettingsViewModel.class, () -> SettingsViewModel_Factory.newInstance(s.streamItemRepository.get(), s.userRepository.get(),
                    s.encryptedPrefsManager.get(), s.movieRepository.get(), s.seriesRepository.get()));
            map.put(FavoriteScreenViewModel.class, () -> FavoriteScreenViewModel_Factory.newInstance(s.streamItemRepository.get(),
                    s.iptvRepository.get()));
            // UpdateIntervalViewModel gets the preferences manager and the application but no
            // repository.
            map.put(UpdateIntervalViewModel.class, () -> UpdateIntervalViewModel_Factory.newInstance(s.encryptedPrefsManager.get(), s.application));
            // AppMessageViewModel is the only user of the message repository.
            map.put(AppMessageViewModel.class, () -> AppMessageViewModel_Factory.newInstance(s.messageRepository.get()));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty: no view model here is built through an assisted factory, so all sixteen come
            // from getHiltViewModelMap.
            return Collections.emptyMap();
        }
    }
}
