package com.ixvitro.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Data Access Object (DAO) for operations on the StreamItemEntity table in the Room database.
 * Provides methods to query, insert, update, and delete stream items.
 * Also includes methods for managing favorites, playback progress, and recently played items.
 */
@Dao
interface StreamItemDao {
    /**
     * Retrieves all stream items from the database.
     * @return A Flow emitting a list of all stream items.
     */
    @Query("SELECT * FROM stream_items")
    fun getAllStreamItems(): Flow<List<StreamItemEntity>>

    /**
     * Retrieves stream items based on the stream type (e.g., "live", "movie", "series").
     * @param streamType The stream type to filter by.
     * @return A Flow emitting a list of stream items filtered by the provided stream type.
     */
    @Query("SELECT * FROM stream_items WHERE streamType = :streamType")
    fun getStreamItemsByType(streamType: String): Flow<List<StreamItemEntity>>

    /**
     * Inserts a single stream item. If a conflict occurs (i.e., an item with the same ID already exists),
     * the existing item will be replaced.
     * @param item The stream item to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStreamItem(item: StreamItemEntity)

    /**
     * Inserts a list of stream items. If conflicts occur, existing items will be replaced.
     * @param items The list of stream items to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStreamItems(items: List<StreamItemEntity>)

    /**
     * Updates a specific stream item in the database.
     * @param item The stream item to update.
     */
    @Update
    suspend fun updateStreamItem(item: StreamItemEntity)

    /**
     * Updates a list of stream items in the database.
     * @param items The list of stream items to update.
     */
    @Update
    suspend fun updateStreamItems(items: List<StreamItemEntity>)

    /**
     * Retrieves a stream item by its unique ID.
     * @param id The ID of the stream item to retrieve.
     * @return The stream item with the given ID, or null if it does not exist.
     */
    @Query("SELECT * FROM stream_items WHERE id = :id")
    suspend fun getStreamItemById(id: String): StreamItemEntity?

    /**
     * Updates the favorite status of a specific stream item.
     * @param id The ID of the stream item to update.
     * @param isFavorite Whether the item should be marked as a favorite.
     */
    @Query("UPDATE stream_items SET isFavorite = :isFavorite WHERE id = :id")
    suspend fun updateFavoriteStatus(id: String, isFavorite: Boolean)

    /**
     * Updates the favorite order of a specific stream item.
     * @param id The ID of the stream item to update.
     * @param order The new favorite order of the stream item.
     */
    @Query("UPDATE stream_items SET favoriteOrder = :order WHERE id = :id")
    suspend fun updateFavoriteOrder(id: String, order: Int)

    /**
     * Updates the playback progress of a specific stream item.
     * @param id The ID of the stream item to update.
     * @param position The current playback position in milliseconds.
     * @param duration The total duration in milliseconds.
     * @param updatedAt The timestamp when this update occurred.
     */
    @Query("UPDATE stream_items SET lastPlaybackPosition = :position, durationMs = :duration, lastPlayedAt = :updatedAt WHERE id = :id")
    suspend fun updatePlaybackProgress(
        id: String,
        position: Long,
        duration: Long,
        updatedAt: Long
    )

    /**
     * Retrieves all favorite stream items, ordered by their favorite order.
     * @return A Flow emitting a list of favorite stream items.
     */
    @Query("SELECT * FROM stream_items WHERE isFavorite = 1 ORDER BY favoriteOrder ASC")
    fun getFavoriteStreamItems(): Flow<List<StreamItemEntity>>

    /**
     * Retrieves all stream items that have been played, ordered by the last played date.
     * @param limit The maximum number of items to retrieve.
     * @return A Flow emitting a list of recently played stream items.
     */
    @Query("SELECT * FROM stream_items WHERE lastPlayedAt > 0 ORDER BY lastPlayedAt DESC LIMIT :limit")
    fun getRecentlyPlayedStreamItems(limit: Int): Flow<List<StreamItemEntity>>

    /**
     * Lists the series episodes that have been played, ordered by when they were watched.
     * @param limit The maximum number of items to retrieve.
     * @return A Flow emitting a list of stream items (Series).
     */
    @Query("""
        SELECT * FROM stream_items 
        WHERE streamType = 'series' 
        AND lastPlayedAt > 0 
        ORDER BY lastPlayedAt DESC 
        LIMIT :limit
    """)
    /**
     * Rows with lastPlayedAt of 0 count as never played and are left out.
     */
    fun getRecentlyWatchedSeries(limit: Int): Flow<List<StreamItemEntity>>

    /**
     * Deletes all stream items from the database.
     * This can be used when clearing the data cache or starting fresh with a new dataset.
     */
    @Query("DELETE FROM stream_items")
    suspend fun deleteAllStreamItems()

    /**
     * Clears the favorite status of all stream items in the database.
     * This is useful for resetting the user's favorites.
     */
    @Query("UPDATE stream_items SET isFavorite = 0, favoriteOrder = 0")
    suspend fun clearAllFavorites()

    /**
     * Deletes a list of stream items from the database.
     * @param ids The list of IDs of the stream items to delete.
     */
    @Query("DELETE FROM stream_items WHERE id IN (:ids)")
    suspend fun deleteStreamItems(ids: List<String>)

    /**
     * Compares a new list of stream items with the existing stream items of the same type in the database.
     * 
     * - If an item exists in the new list but not in the database, it is marked for insertion.
     * - If an item exists in both lists but has different data, it is marked for update.
     * - If an item exists in the database but not in the new list, it is marked for deletion.
     * 
     * @param newItems The list of new stream items to compare against the existing ones.
     * @param streamType The stream type to filter existing items by.
     */
    suspend fun refreshStreamItems(newItems: List<StreamItemEntity>, streamType: String) {
        // A Room Flow never completes and re-emits on every table change, so first() takes one
        // snapshot of the current rows instead of collecting forever.
        val existingItems = getStreamItemsByType(streamType).first()
        // associateBy keeps the last entry when ids repeat. A duplicate id in newItems is still
        // added to the insert list twice, and REPLACE leaves the later one stored.
        val existingItemsMap = existingItems.associateBy { it.id }
        val newItemsMap = newItems.associateBy { it.id }
        
        val itemsToInsert = mutableListOf<StreamItemEntity>()
        val itemsToUpdate = mutableListOf<StreamItemEntity>()
        val idsToDelete = mutableListOf<String>()
        
        // Find items to insert or update
        for (item in newItems) {
            val existingItem = existingItemsMap[item.id]
            if (existingItem == null) {
                // A new row is stored exactly as given, with whatever favorite and playback values
                // the incoming item carries.
                itemsToInsert.add(item)
            } else {
                // Compare only external data fields, keeping the internal favorite and playback state
                val updatedItem = existingItem.copy(
                    num = item.num,
                    name = item.name,
                    streamType = item.streamType,
                    streamId = item.streamId,
                    streamIcon = item.streamIcon,
                    url = item.url,
                    category = item.category,
                    groupTitle = item.groupTitle,
                    logoUrl = item.logoUrl,
                    tvgId = item.tvgId,
                    imdbId = item.imdbId,
                    year = item.year,
                    rating = item.rating,
                    description = item.description,
                    genre = item.genre,
                    seasonNumber = item.seasonNumber,
                    episodeNumber = item.episodeNumber,
                    parentSeriesName = item.parentSeriesName,
                    seasonId = item.seasonId,
                )
                
                // The copy keeps every field not listed above from the stored row, including id,
                // favorite state and playback progress. When none of the listed fields changed,
                // the row is not written.
                if (updatedItem != existingItem) {
                    itemsToUpdate.add(updatedItem)
                }
            }
        }
        
        // Find items to delete
        for (existingItem in existingItems) {
            // Only rows of this streamType are considered, so other types are never deleted here.
            // An empty newItems removes every row of this type.
            if (!newItemsMap.containsKey(existingItem.id)) {
                idsToDelete.add(existingItem.id)
            }
        }
        
        // Execute database operations
        if (idsToDelete.isNotEmpty()) {
            // Deletes run before inserts and updates. Their ids are absent from newItems, so they
            // never overlap with the rows written next.
            deleteStreamItems(idsToDelete)
        }
        
        if (itemsToInsert.isNotEmpty()) {
            insertStreamItems(itemsToInsert)
        }
        
        if (itemsToUpdate.isNotEmpty()) {
            // REPLACE on an existing id writes the whole merged row, so the favorite and playback
            // values kept by the copy above are written back unchanged.
            insertStreamItems(itemsToUpdate) // Use REPLACE strategy to update
        }
        
        if (itemsToInsert.isEmpty() && itemsToUpdate.isEmpty() && idsToDelete.isEmpty()) {
            // Nothing to do when the data is unchanged
        }
    }

    /**
     * Retrieves all episodes for a specific season of a TV show.
     * @param seasonId The ID that groups all episodes of the same season.
     * @return A Flow emitting a list of episodes ordered by their episode number.
     */
    @Query("SELECT * FROM stream_items WHERE streamType = 'series' AND seasonId = :seasonId ORDER BY episodeNumber ASC")
    fun getEpisodesForSeason(seasonId: Int): Flow<List<StreamItemEntity>>

    /**
     * Retrieves the most recently watched episode of a specific series.
     * @param parentSeriesName The name of the TV series.
     * @return The last watched episode or null if none has been started.
     */
    @Query("SELECT * FROM stream_items WHERE streamType = 'series' AND parentSeriesName = :parentSeriesName AND lastPlayedAt > 0 ORDER BY lastPlayedAt DESC LIMIT 1")
    suspend fun getLastWatchedEpisodeForSeries(parentSeriesName: String): StreamItemEntity?

    /**
     * Clears the display order for all items that have one.
     */
    @Query("UPDATE stream_items SET favoriteOrder = 0 WHERE favoriteOrder > 0")
    suspend fun resetAllFavoriteOrders()

    /**
     * In SQLite the ORDER BY and LIMIT here apply to the combined result of both SELECTs, not only
     * to the live branch.
     */
    @Query("""
        SELECT * FROM stream_items WHERE streamType = 'movie'
        UNION ALL
        SELECT * FROM stream_items WHERE streamType = 'live' AND lastPlayedAt > 0
        ORDER BY lastPlayedAt DESC
        LIMIT :limit
    """)
    fun getRecentlyWatchedMoviesAndLiveTv(limit: Int): Flow<List<StreamItemEntity>>

    /**
     * The id column is a string, so "newest first" is text order: "9" sorts before "10" in
     * descending order.
     */
    @Query("""
        SELECT * FROM stream_items WHERE streamType = 'series' AND seriesId = 0
        ORDER BY id DESC
        LIMIT :limit
    """)
    fun getRecentlyAddedSeries(limit: Int): Flow<List<StreamItemEntity>>

    /**
     * Same text ordering of id as above, so the order holds only if ids sort as text in the order
     * they were added.
     */
    @Query("""
        SELECT * FROM stream_items WHERE streamType = 'movie'
        ORDER BY id DESC
        LIMIT :limit
    """)
    fun getRecentlyAddedMovies(limit: Int): Flow<List<StreamItemEntity>>

    /**
     * Exact matches on streamId or name sort first, then prefix matches, then shorter names, with
     * name and id as tie-breakers. LIKE in SQLite ignores ASCII case, so for "bbc" the name "BBC"
     * ranks before "BBC One", which ranks before "CBBC". A "%" or "_" typed in the query acts as a
     * wildcard, and an empty query matches every live channel.
     */
    @Query("""
        SELECT * FROM stream_items WHERE streamType = 'live'
        AND (streamId LIKE '%' || :query || '%' OR name LIKE '%' || :query || '%')
        ORDER BY
            (CASE WHEN streamId LIKE :query OR name LIKE :query THEN 0 ELSE 1 END),
            (CASE WHEN streamId LIKE :query || '%' OR name LIKE :query || '%' THEN 0 ELSE 1 END),
            LENGTH(name) ASC,
            name ASC,
            id ASC
    """)
    fun searchLiveTvChannels(query: String): Flow<List<StreamItemEntity>>
}
