/*
 * Builds the TmdbRepository from three collaborators, a TmdbApiService, a MovieDao and a
 * SeriesDao, each drawn from its own Provider. get() fetches all three at call time and passes
 * them to RepositoryProvidesModule.INSTANCE.provideTmdbRepository, and a null repository throws.
 */
package com.ixvitro.di;

import com.ixvitro.data.local.MovieDao;
import com.ixvitro.data.local.SeriesDao;
import com.ixvitro.data.remote.api.TmdbApiService;
import com.ixvitro.domain.repository.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProvidesModule_ProvideTmdbRepositoryFactory implements Factory<TmdbRepository> {
    private final Provider<MovieDao> movieDaoProvider;
    private final Provider<SeriesDao> seriesDaoProvider;
    private final Provider<TmdbApiService> tmdbApiServiceProvider;

    /**
     * Providers must be given in the order service, movie DAO, series DAO; swapping the two DAO
     * providers would not compile, since their types differ.
     */
    public RepositoryProvidesModule_ProvideTmdbRepositoryFactory(Provider<TmdbApiService> provider, Provider<MovieDao> provider2, Provider<SeriesDao> provider3) {
        this.tmdbApiServiceProvider = provider;
        this.movieDaoProvider = provider2;
        this.seriesDaoProvider = provider3;
    }

    @Override
    public TmdbRepository get() {
        // The providers are asked left to right, so the service is obtained before the movie DAO
        // and the movie DAO before the series DAO.
        return provideTmdbRepository(this.tmdbApiServiceProvider.get(), this.movieDaoProvider.get(), this.seriesDaoProvider.get());
    }

    public static RepositoryProvidesModule_ProvideTmdbRepositoryFactory create(Provider<TmdbApiService> provider, Provider<MovieDao> provider2, Provider<SeriesDao> provider3) {
        return new RepositoryProvidesModule_ProvideTmdbRepositoryFactory(provider, provider2, provider3);
    }

    public static TmdbRepository provideTmdbRepository(TmdbApiService tmdbApiService, MovieDao movieDao, SeriesDao seriesDao) {
        TmdbRepository provideTmdbRepository = RepositoryProvidesModule.INSTANCE.provideTmdbRepository(tmdbApiService, movieDao, seriesDao);
        // Throws NullPointerException if the module produced no repository.
        Preconditions.checkNotNullFromProvides(provideTmdbRepository);
        return provideTmdbRepository;
    }
}
