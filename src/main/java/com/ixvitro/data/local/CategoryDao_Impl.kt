/*
 * Serves the categories table as Flows and suspend writes built on the shared DaoSupport helpers.
 * Every read goes through list, which observes the table and maps each row by column name. Every
 * write runs in its own transaction through write. The replace-by-type refresh wraps the
 * interface's default steps in one Room transaction, which it reaches through the companion
 * bridge.
 */
package com.ixvitro.data.local

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the place of Room's generated code, against the categories table of the shipped schema.
 */
class CategoryDao_Impl(private val __db: RoomDatabase) : CategoryDao {
    private val table = arrayOf("categories")

    private fun list(sql: String, vararg args: Any?): Flow<List<CategoryEntity>> = __db.observe(table, sql, arrayOf(*args)) { c ->
        CategoryEntity(c.str("id"), c.str("name"), c.str("type"), c.strOrNull("parentId"), c.strOrNull("slug"), c.long("createdAt"))
    }

    override fun getAllCategories() = list("SELECT * FROM categories")

    /**
     * Ordering by rowid keeps the rows in the order they were inserted, because the table has no
     * sort column of its own.
     */
    override fun getCategoriesByType(type: String) = list("SELECT * FROM categories WHERE type = ? ORDER BY rowid", type)

    override suspend fun insertCategories(categories: List<CategoryEntity>) {
        __db.write { db ->
            db.insertRows(
                "REPLACE", "categories", listOf("id", "name", "type", "parentId", "slug", "createdAt"),
                categories.map { listOf(it.id, it.name, it.type, it.parentId, it.slug, it.createdAt) }
            )
        }
    }

    override suspend fun deleteCategoriesByType(type: String) {
        __db.write { it.exec("DELETE FROM categories WHERE type = ?", type) }
    }

    override suspend fun refreshCategories(categories: List<CategoryEntity>, type: String) {
        // The default refresh's delete and insert both run inside this transaction, so readers
        // never see the type emptied between the two steps.
        __db.withTransaction(DaoCallWrapper(this, categories, type, 0) as suspend () -> Unit)
    }

    /**
     * A super call can only be made from inside the class, so the companion bridge reaches the
     * interface's default through this method.
     */
    private suspend fun refreshInTransaction(categories: List<CategoryEntity>, type: String) =
        super.refreshCategories(categories, type)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        // Called by DaoCallWrapper inside the transaction: runs the interface's own refresh.
        @JvmStatic
        suspend fun refreshCategoriesBridge(owner: CategoryDao_Impl, items: List<CategoryEntity>, filter: String) =
            owner.refreshInTransaction(items, filter)
    }
}
