/*
 * Panel content in two halves. Suspend refresh calls take the credentials each time and return
 * nothing; flows read what is stored for the screens. Details are fetched one item at a time, and
 * each detail call is nullable.
 */
package com.ixvitro.domain.repository

import com.ixvitro.data.model.Category
import com.ixvitro.data.model.DetailedSeries
import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.data.model.StreamItem
import kotlinx.coroutines.flow.Flow

interface IptvRepository {

    suspend fun getSeriesDetails(username: String, password: String, seriesId: Int): DetailedSeries?

    suspend fun getVodDetails(username: String, password: String, vodId: Int): Movie?

    suspend fun refreshLiveCategories(username: String, password: String)

    suspend fun refreshLiveStreams(username: String, password: String)

    suspend fun refreshSeries(username: String, password: String)

    suspend fun refreshSeriesCategories(username: String, password: String)

    suspend fun refreshVodCategories(username: String, password: String)

    suspend fun refreshVodStreams(username: String, password: String)

    fun getLiveCategoriesFromDb(): Flow<List<Category>>

    fun getLiveStreamsFromDb(): Flow<List<StreamItem>>

    fun getSeriesCategoriesFromDb(): Flow<List<Category>>

    fun getSeriesFromDb(): Flow<List<SeriesItem>>

    fun getVodCategoriesFromDb(): Flow<List<Category>>

    fun getVodStreamsFromDb(): Flow<List<Movie>>

    /**
     * Reports the outcome only as a Boolean, unlike AuthRepository, which returns a Result.
     */
    suspend fun authenticateAndGetIptvData(username: String, password: String): Boolean
}
