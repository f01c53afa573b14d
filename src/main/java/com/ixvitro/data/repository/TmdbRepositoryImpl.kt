/*
 * Fetches the trending TMDB id lists from the remote service on the IO dispatcher and resolves
 * them to locally stored movies or series through the DAOs.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.MovieDao
import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.local.SeriesDao
import com.ixvitro.data.local.SeriesEntity
import com.ixvitro.data.remote.api.TmdbApiService
import com.ixvitro.domain.repository.TmdbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TmdbRepositoryImpl(
    private val tmdbApiService: TmdbApiService,
    private val movieDao: MovieDao,
    private val seriesDao: SeriesDao
) : TmdbRepository {

    private val TAG = "TmdbRepositoryImpl"

    override suspend fun getTrendingMovies(): List<MovieEntity> {
        return withContext(Dispatchers.IO) {
            try {
                val response = tmdbApiService.getTmdbTrendIds()
                // An unsuccessful response, a null body or any exception thrown by the request or
                // the DAO lookup all give an empty list instead of an error.
                if (response.isSuccessful && response.body() != null) {
                    // A body without a movies list falls back to an empty id list, which is still
                    // handed to the DAO lookup.
                    val movieIds = response.body()?.movies ?: emptyList()
                    movieDao.getMoviesByTmdbIds(movieIds)
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    override suspend fun getTrendingSeries(): List<SeriesEntity> {
        return withContext(Dispatchers.IO) {
            try {
                // This makes its own request for the same trend ids as getTrendingMovies, so the
                // two calls share no response.
                val response = tmdbApiService.getTmdbTrendIds()
                if (response.isSuccessful && response.body() != null) {
                    val seriesIds = response.body()?.series ?: emptyList()
                    seriesDao.getSeriesByTmdbIds(seriesIds)
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
