/*
 * Trending movies and series, returned directly as database entities rather than UI models.
 */
package com.ixvitro.domain.repository

import com.ixvitro.data.local.MovieEntity
import com.ixvitro.data.local.SeriesEntity

interface TmdbRepository {
    suspend fun getTrendingMovies(): List<MovieEntity>

    suspend fun getTrendingSeries(): List<SeriesEntity>
}
