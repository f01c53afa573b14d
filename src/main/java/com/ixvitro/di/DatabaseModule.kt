package com.ixvitro.di

import android.content.Context
import androidx.room.Room
import com.ixvitro.data.local.IxviTroDatabase

/**
 * Builds the app's one database. Version 22 ships no migrations, so an older
 * install starts over.
 */
object DatabaseModule {
    fun provideDatabase(context: Context): IxviTroDatabase =
        Room.databaseBuilder(context, IxviTroDatabase::class.java, "ixvitro_database")
            .fallbackToDestructiveMigration()
            .build()
}
