package com.ixvitro.data.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

// Shared plumbing of the hand-written DAO implementations. Every value is bound as a parameter.

internal fun <T> RoomDatabase.queryAll(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { cursor ->
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) rows += read(cursor)
        rows
    }

// Reruns the query whenever one of the tables changes.
internal fun <T> RoomDatabase.observe(tables: Array<String>, sql: String, args: Array<Any?>, read: (Cursor) -> T): Flow<List<T>> =
    CoroutinesRoom.createFlow(this, false, tables, Callable { queryAll(sql, args, read) })

internal suspend fun <T> RoomDatabase.read(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> =
    CoroutinesRoom.execute(this, false, Callable { queryAll(sql, args, read) })

// Runs the writes in one transaction; observers are told when it commits.
internal suspend fun <T> RoomDatabase.write(block: (SupportSQLiteDatabase) -> T): T =
    CoroutinesRoom.execute(this, true, Callable { runInTransaction(Callable { block(openHelper.writableDatabase) }) })

internal fun SupportSQLiteDatabase.exec(sql: String, vararg args: Any?): Int =
    compileStatement(sql).use { statement ->
        SimpleSQLiteQuery.bind(statement, args)
        statement.executeUpdateDelete()
    }

// Inserts each row with the given conflict clause; returns the row ids, -1 where a row was ignored.
internal fun SupportSQLiteDatabase.insertRows(conflict: String, table: String, columns: List<String>, rows: List<List<Any?>>): List<Long> =
    compileStatement(
        "INSERT OR $conflict INTO `$table` (${columns.joinToString(",") { "`$it`" }}) VALUES (${columns.joinToString(",") { "?" }})"
    ).use { statement ->
        rows.map { row ->
            statement.clearBindings()
            SimpleSQLiteQuery.bind(statement, row.toTypedArray())
            statement.executeInsert()
        }
    }

// Updates the row whose first column (the primary key) matches.
internal fun SupportSQLiteDatabase.updateRow(table: String, columns: List<String>, row: List<Any?>): Int =
    exec(
        "UPDATE `$table` SET ${columns.drop(1).joinToString(",") { "`$it` = ?" }} WHERE `${columns[0]}` = ?",
        *(row.drop(1) + row[0]).toTypedArray()
    )

// An upsert that keeps the row (and its cascading children): insert when new, else update in place.
internal fun SupportSQLiteDatabase.upsertRows(table: String, columns: List<String>, rows: List<List<Any?>>) {
    val inserted = insertRows("IGNORE", table, columns, rows)
    rows.forEachIndexed { i, row -> if (inserted[i] == -1L) updateRow(table, columns, row) }
}

internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

internal fun Cursor.str(column: String): String = getString(getColumnIndexOrThrow(column))
internal fun Cursor.strOrNull(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
internal fun Cursor.longOrNull(column: String): Long? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }
internal fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
internal fun Cursor.intOrNull(column: String): Int? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }
internal fun Cursor.doubleOrNull(column: String): Double? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getDouble(it) }
internal fun Cursor.bool(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0
