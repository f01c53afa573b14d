package com.ixvitro.data.local

import androidx.room.RoomDatabase

/**
 * The app's Room database (schema version 22). Room finds the shipped IxviTroDatabase_Impl by name.
 */
abstract class IxviTroDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun streamItemDao(): StreamItemDao
    abstract fun seriesDao(): SeriesDao
    abstract fun seasonDao(): SeasonDao
    abstract fun categoryDao(): CategoryDao
    abstract fun movieDao(): MovieDao
    abstract fun episodeDao(): EpisodeDao
}
