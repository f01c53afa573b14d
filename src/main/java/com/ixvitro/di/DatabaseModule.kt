package com.ixvitro.di

import android.content.Context
import androidx.room.Room
import com.ixvitro.data.local.IxviTroDatabase

/**
 * Builds the app's one database and hands out its DAOs. Version 22 ships no migrations, so an older
 * install starts over.
 */
object DatabaseModule {
    fun provideDatabase(context: Context): IxviTroDatabase =
        Room.databaseBuilder(context, IxviTroDatabase::class.java, "ixvitro_database")
            .fallbackToDestructiveMigration()
            .build()

    fun provideUserDao(db: IxviTroDatabase) = db.userDao()
    fun provideStreamItemDao(db: IxviTroDatabase) = db.streamItemDao()
    fun provideSeriesDao(db: IxviTroDatabase) = db.seriesDao()
    fun provideSeasonDao(db: IxviTroDatabase) = db.seasonDao()
    fun provideCategoryDao(db: IxviTroDatabase) = db.categoryDao()
    fun provideMovieDao(db: IxviTroDatabase) = db.movieDao()
    fun provideEpisodeDao(db: IxviTroDatabase) = db.episodeDao()
}
