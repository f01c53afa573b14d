package com.ixvitro.data.local

import androidx.room.Dao
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    fun getAllCategories(): Flow<List<CategoryEntity>>

    // In insertion order, which the screens show as is.
    fun getCategoriesByType(type: String): Flow<List<CategoryEntity>>

    suspend fun insertCategories(categories: List<CategoryEntity>)

    suspend fun deleteCategoriesByType(type: String)

    // Replaces the categories of one type in one transaction.
    @Transaction
    suspend fun refreshCategories(categories: List<CategoryEntity>, type: String) {
        deleteCategoriesByType(type)
        insertCategories(categories)
    }
}
