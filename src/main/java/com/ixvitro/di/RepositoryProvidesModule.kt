/*
 * Builds the app's private preferences store and the trending repository from the service and both
 * local DAOs the caller passes in.
 */
package com.ixvitro.di

import android.content.Context
import android.content.SharedPreferences
import com.ixvitro.data.local.MovieDao
import com.ixvitro.data.local.SeriesDao
import com.ixvitro.data.remote.api.TmdbApiService
import com.ixvitro.data.repository.TmdbRepositoryImpl
import com.ixvitro.domain.repository.TmdbRepository

object RepositoryProvidesModule {
    /**
     * The name is fixed, so every caller of this method opens the same ixvitro_prefs store.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ixvitro_prefs", Context.MODE_PRIVATE)

    fun provideTmdbRepository(tmdbApiService: TmdbApiService, movieDao: MovieDao, seriesDao: SeriesDao): TmdbRepository =
        TmdbRepositoryImpl(tmdbApiService, movieDao, seriesDao)
}
