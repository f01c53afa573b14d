/*
 * Defines and opens the SQLite schema behind the seven DAOs used for users, stream items, series,
 * seasons, categories, movies and episodes. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, validates and opens the tables, and hands it to the platform open-helper factory
 * from the configuration. The delegate's onOpen enables foreign-key enforcement and starts the
 * invalidation tracker, which watches the same seven tables that createInvalidationTracker lists.
 * DAO objects are built lazily around this database instance. clearAllTables, the converter map
 * and the empty auto-migration hooks are the remaining entry points.
 */
package com.ixvitro.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Each table name must match in four places: createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker, plus clearAllTables for deletes. A table added to only some of these
 * either fails validation on open or goes unobserved by the tracker.
 */
class IxviTroDatabase_Impl : IxviTroDatabase() {
  /**
   * Each DAO field below holds one implementation bound to this database. Kotlin's lazy uses
   * synchronized mode by default, so a DAO is constructed at most once, on first access, even when
   * several threads ask for it together. Every later call to the matching accessor returns that
   * same instance.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _streamItemDao: Lazy<StreamItemDao> = lazy {
    StreamItemDao_Impl(this)
  }

  private val _seriesDao: Lazy<SeriesDao> = lazy {
    SeriesDao_Impl(this)
  }

  private val _seasonDao: Lazy<SeasonDao> = lazy {
    SeasonDao_Impl(this)
  }

  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  private val _movieDao: Lazy<MovieDao> = lazy {
    MovieDao_Impl(this)
  }

  private val _episodeDao: Lazy<EpisodeDao> = lazy {
    EpisodeDao_Impl(this)
  }

  /**
   * Called by Room when the database is built. The returned helper does not open the file here;
   * the delegate callbacks below run later, when a readable or writable database is first
   * requested.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is built with schema version 22. RoomOpenHelper compares that version with the
    // file's stored version to choose between onCreate, a migration path, or destructive
    // recreation through dropAllTables and createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(22) {
      // Runs only for a brand-new file, or after dropAllTables on a destructive rebuild. Every
      // statement uses IF NOT EXISTS, so rerunning it over tables that already exist leaves them
      // untouched rather than failing.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The only table here with an autoincrementing integer key. Every column after password
        // may be null, while profileName, username and password are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileName` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `s_key` TEXT, `message` TEXT, `auth` INTEGER, `status` TEXT, `expDate` TEXT, `isTrial` TEXT, `activeConnections` TEXT, `createdAt` TEXT, `maxConnections` TEXT)")
        // The key is a TEXT id, not streamId. Two rows may therefore share a streamId as long as
        // their ids differ. parentSeriesId is stored as a plain integer with no foreign key, so
        // deleting a series leaves these rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stream_items` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT NOT NULL, `streamType` TEXT, `streamId` TEXT NOT NULL, `streamIcon` TEXT, `url` TEXT, `category` TEXT NOT NULL, `groupTitle` TEXT, `logoUrl` TEXT, `tvgId` TEXT, `imdbId` TEXT, `year` TEXT, `rating` TEXT, `description` TEXT, `genre` TEXT, `seasonNumber` TEXT, `episodeNumber` TEXT, `parentSeriesName` TEXT, `seasonId` TEXT, `movieImage` TEXT, `parentSeriesId` INTEGER, `is_favorite` INTEGER NOT NULL, `favorite_order` INTEGER NOT NULL, `last_played_position_seconds` INTEGER NOT NULL, `last_played_timestamp` INTEGER NOT NULL, `media_duration_seconds` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `containerExtension` TEXT, PRIMARY KEY(`id`))")
        // seriesId is an INTEGER primary key supplied by the caller, not autoincremented. It is
        // the parent key that both seasons and episodes reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`seriesId` INTEGER NOT NULL, `name` TEXT, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `backdropPath` TEXT, `youtubeTrailer` TEXT, `rating` TEXT, `rating5Based` REAL, `episodeOffset` INTEGER, `categoryId` TEXT NOT NULL, `tmdbId` TEXT, `isFavorite` INTEGER NOT NULL, `favoriteOrder` INTEGER NOT NULL, `lastPlayedSeasonId` TEXT, `lastPlayedEpisodeId` TEXT, `lastPlayedPositionSeconds` INTEGER NOT NULL, `lastPlayedTimestamp` INTEGER NOT NULL, `detailsLastFetchedTimestamp` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))")
        // Deleting a series cascades to its seasons. Inserting a season whose parentSeriesId has
        // no matching series row is rejected while foreign keys are enforced, which onOpen
        // switches on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seasons` (`id` TEXT NOT NULL, `parentSeriesId` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `name` TEXT, `episodeCount` INTEGER, `cover` TEXT, `overview` TEXT, `airDate` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentSeriesId`) REFERENCES `series`(`seriesId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing the child column lets a cascade from series, and lookups by series, find season
        // rows without scanning the whole table. The index name must match the one declared in
        // onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_seasons_parentSeriesId` ON `seasons` (`parentSeriesId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `parentId` TEXT, `slug` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Mixes snake_case column names with the camelCase used by series and stream_items.
        // Validation compares names exactly, so renaming any column here without also changing the
        // validation map makes every open fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `stream_type` TEXT NOT NULL, `url` TEXT, `cover_big` TEXT, `movie_image` TEXT, `added` TEXT, `release_date` TEXT, `year` TEXT, `youtube_trailer` TEXT, `director` TEXT, `actors` TEXT, `cast` TEXT, `description` TEXT, `plot` TEXT, `age` TEXT, `country` TEXT, `genre` TEXT, `backdrop_path_json` TEXT, `duration_secs` INTEGER, `duration` TEXT, `bitrate` INTEGER, `rating` TEXT, `rating_5based` REAL, `status` TEXT, `tmdb_id` TEXT, `category_id` TEXT NOT NULL, `container_extension` TEXT, `has_detailed_info` INTEGER NOT NULL, `last_detailed_fetch` INTEGER, `is_favorite` INTEGER NOT NULL, `favorite_order` INTEGER NOT NULL, `last_played_position_seconds` INTEGER NOT NULL, `last_played_timestamp` INTEGER NOT NULL, `media_duration_seconds` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Episodes hang from two parents, and either delete removes them. Example: deleting the
        // series with seriesId 7 removes the episodes whose parentSeriesId is 7. It also removes
        // the seasons of series 7, which in turn removes any episode whose seasonId points at one
        // of those seasons, even if that episode's parentSeriesId differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`id` TEXT NOT NULL, `seasonId` TEXT NOT NULL, `parentSeriesId` INTEGER NOT NULL, `streamType` TEXT, `containerExtension` TEXT, `customSid` TEXT, `movieImage` TEXT, `directSource` TEXT, `episodeNumber` INTEGER, `name` TEXT, `streamIcon` TEXT, `added` TEXT, `category` TEXT, `url` TEXT, `last_played_position_seconds` INTEGER NOT NULL, `last_played_timestamp` INTEGER NOT NULL, `media_duration_seconds` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentSeriesId`) REFERENCES `series`(`seriesId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`seasonId`) REFERENCES `seasons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_parentSeriesId` ON `episodes` (`parentSeriesId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_seasonId` ON `episodes` (`seasonId`)")
        // Room's bookkeeping table. The string written into it must equal the first hash argument
        // passed to RoomOpenHelper below, or opening an existing file is treated as a schema
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be229b2c0b03edbc3d8ab47cee119240')")
      }

      // Used when the stored schema cannot be migrated and Room falls back to rebuilding. All user
      // data in the seven tables is lost. room_master_table is not dropped here; createAllTables
      // overwrites its row with INSERT OR REPLACE instead.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `users`")
        db.execSQL("DROP TABLE IF EXISTS `stream_items`")
        db.execSQL("DROP TABLE IF EXISTS `series`")
        db.execSQL("DROP TABLE IF EXISTS `seasons`")
        db.execSQL("DROP TABLE IF EXISTS `categories`")
        db.execSQL("DROP TABLE IF EXISTS `movies`")
        db.execSQL("DROP TABLE IF EXISTS `episodes`")
        // The callback list is read once into a local, so the null check and the loop both see the
        // same list. Each callback is told that the data was discarded.
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Fires only after createAllTables on a fresh file, letting registered callbacks seed or
      // inspect the new database. The order is tables first, then callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after creation or migration, and in this order: the database reference
      // is stored, foreign keys are switched on, tracking is set up, and user callbacks run last,
      // so callbacks already see enforced keys and a live tracker.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Installs the tracker's change tracking on this connection, so writes to the tables
        // listed in createInvalidationTracker notify observers. It must run before any observed
        // query executes.
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration step. It removes full-text-search sync triggers, which would
      // otherwise fire against tables a migration is rewriting.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Intentionally empty. Nothing needs re-creating after a migration, because this schema
      // declares no full-text-search tables or views.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Called after creation or migration to confirm that the file matches what the entities
      // expect. Tables are checked in a fixed order, and the method returns on the first mismatch,
      // so later tables go unchecked. A false result makes RoomOpenHelper refuse to open the
      // database and report the message.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial capacity equals the column count: 13 entries for users. The map is keyed by
        // column name, so a duplicate name would overwrite an earlier entry rather than add a
        // column.
        val _columnsUsers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        // The Column arguments are name, declared type, not-null flag, position within the primary
        // key (1 for the first key column, 0 for a non-key column), default value, and origin.
        _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("profileName", TableInfo.Column("profileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("username", TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("s_key", TableInfo.Column("s_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("auth", TableInfo.Column("auth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("expDate", TableInfo.Column("expDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("isTrial", TableInfo.Column("isTrial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("activeConnections", TableInfo.Column("activeConnections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("maxConnections", TableInfo.Column("maxConnections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // users has no foreign keys and no indices, so both sets are empty. The existing table
        // must also report none for the comparison to pass.
        val _foreignKeysUsers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUsers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        val _existingUsers: TableInfo = read(db, "users")
        // Any difference in the column definitions, foreign keys or indices fails here. Example:
        // if an older file lacks maxConnections, the read returns 12 columns against the expected
        // 13, and the result carries both descriptions under
        // "users(com.ixvitro.data.local.UserEntity)".
        if (!_infoUsers.equals(_existingUsers)) {
          return RoomOpenHelper.ValidationResult(false, "users(com.ixvitro.data.local.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers)
        }
        // 29 stream_items columns. Only id, name, streamId, category and the six playback and
        // favorite counters are declared not null, matching the CREATE statement above.
        val _columnsStreamItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(29)
        _columnsStreamItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("num", TableInfo.Column("num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("streamType", TableInfo.Column("streamType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("streamId", TableInfo.Column("streamId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("streamIcon", TableInfo.Column("streamIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("groupTitle", TableInfo.Column("groupTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("tvgId", TableInfo.Column("tvgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("imdbId", TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("year", TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("rating", TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("seasonNumber", TableInfo.Column("seasonNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("episodeNumber", TableInfo.Column("episodeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("parentSeriesName", TableInfo.Column("parentSeriesName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("seasonId", TableInfo.Column("seasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("movieImage", TableInfo.Column("movieImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("parentSeriesId", TableInfo.Column("parentSeriesId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("favorite_order", TableInfo.Column("favorite_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("last_played_position_seconds", TableInfo.Column("last_played_position_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("last_played_timestamp", TableInfo.Column("last_played_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("media_duration_seconds", TableInfo.Column("media_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamItems.put("containerExtension", TableInfo.Column("containerExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // stream_items has no foreign keys, which matches the lack of a FOREIGN KEY clause on its
        // parentSeriesId column in the CREATE statement.
        val _foreignKeysStreamItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStreamItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStreamItems: TableInfo = TableInfo("stream_items", _columnsStreamItems, _foreignKeysStreamItems, _indicesStreamItems)
        val _existingStreamItems: TableInfo = read(db, "stream_items")
        if (!_infoStreamItems.equals(_existingStreamItems)) {
          return RoomOpenHelper.ValidationResult(false, "stream_items(com.ixvitro.data.local.StreamItemEntity).\n"
                  + " Expected:\n" + _infoStreamItems + "\n"
                  + " Found:\n" + _existingStreamItems)
        }
        // 24 series columns, with seriesId as the sole primary-key column at position 1.
        // rating5Based is the only REAL column in this table.
        val _columnsSeries: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        _columnsSeries.put("seriesId", TableInfo.Column("seriesId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("plot", TableInfo.Column("plot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("cast", TableInfo.Column("cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("director", TableInfo.Column("director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("releaseDate", TableInfo.Column("releaseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("lastModified", TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("backdropPath", TableInfo.Column("backdropPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("youtubeTrailer", TableInfo.Column("youtubeTrailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("rating", TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("rating5Based", TableInfo.Column("rating5Based", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("episodeOffset", TableInfo.Column("episodeOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("tmdbId", TableInfo.Column("tmdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("favoriteOrder", TableInfo.Column("favoriteOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("lastPlayedSeasonId", TableInfo.Column("lastPlayedSeasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("lastPlayedEpisodeId", TableInfo.Column("lastPlayedEpisodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("lastPlayedPositionSeconds", TableInfo.Column("lastPlayedPositionSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("lastPlayedTimestamp", TableInfo.Column("lastPlayedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("detailsLastFetchedTimestamp", TableInfo.Column("detailsLastFetchedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSeries: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeries: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSeries: TableInfo = TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries)
        val _existingSeries: TableInfo = read(db, "series")
        if (!_infoSeries.equals(_existingSeries)) {
          return RoomOpenHelper.ValidationResult(false, "series(com.ixvitro.data.local.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries)
        }
        // seasons is the first table in validation order that expects a foreign key and an index.
        // A file created before those were added fails here, even when every column matches.
        val _columnsSeasons: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsSeasons.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("parentSeriesId", TableInfo.Column("parentSeriesId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("seasonNumber", TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("episodeCount", TableInfo.Column("episodeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("overview", TableInfo.Column("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("airDate", TableInfo.Column("airDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. These must mirror the CASCADE and
        // NO ACTION clauses in the CREATE statement.
        val _foreignKeysSeasons: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysSeasons.add(TableInfo.ForeignKey("series", "CASCADE", "NO ACTION", listOf("parentSeriesId"), listOf("seriesId")))
        val _indicesSeasons: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // A non-unique index over one column in ascending order. The name must equal the one
        // created in createAllTables, because index names take part in the comparison.
        _indicesSeasons.add(TableInfo.Index("index_seasons_parentSeriesId", false, listOf("parentSeriesId"), listOf("ASC")))
        val _infoSeasons: TableInfo = TableInfo("seasons", _columnsSeasons, _foreignKeysSeasons, _indicesSeasons)
        val _existingSeasons: TableInfo = read(db, "seasons")
        if (!_infoSeasons.equals(_existingSeasons)) {
          return RoomOpenHelper.ValidationResult(false, "seasons(com.ixvitro.data.local.SeasonEntity).\n"
                  + " Expected:\n" + _infoSeasons + "\n"
                  + " Found:\n" + _existingSeasons)
        }
        // Six category columns. parentId is an unconstrained TEXT column here, not a foreign key,
        // so nothing stops it from naming a category id that does not exist.
        val _columnsCategories: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsCategories.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("parentId", TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("slug", TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategories: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCategories: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableInfo = read(db, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
          return RoomOpenHelper.ValidationResult(false, "categories(com.ixvitro.data.local.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories)
        }
        // movies is the widest table, with 37 columns. has_detailed_info is not null, while
        // last_detailed_fetch may be null, so a row can record the flag without a fetch time.
        val _columnsMovies: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(37)
        _columnsMovies.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("stream_id", TableInfo.Column("stream_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("stream_type", TableInfo.Column("stream_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("cover_big", TableInfo.Column("cover_big", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("movie_image", TableInfo.Column("movie_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("added", TableInfo.Column("added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("release_date", TableInfo.Column("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("year", TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("youtube_trailer", TableInfo.Column("youtube_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("director", TableInfo.Column("director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("actors", TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("cast", TableInfo.Column("cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("plot", TableInfo.Column("plot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("age", TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("backdrop_path_json", TableInfo.Column("backdrop_path_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("duration_secs", TableInfo.Column("duration_secs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("duration", TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("bitrate", TableInfo.Column("bitrate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("rating", TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("rating_5based", TableInfo.Column("rating_5based", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("tmdb_id", TableInfo.Column("tmdb_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("category_id", TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("container_extension", TableInfo.Column("container_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("has_detailed_info", TableInfo.Column("has_detailed_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("last_detailed_fetch", TableInfo.Column("last_detailed_fetch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("favorite_order", TableInfo.Column("favorite_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("last_played_position_seconds", TableInfo.Column("last_played_position_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("last_played_timestamp", TableInfo.Column("last_played_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("media_duration_seconds", TableInfo.Column("media_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovies.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMovies: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMovies: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMovies: TableInfo = TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies)
        val _existingMovies: TableInfo = read(db, "movies")
        if (!_infoMovies.equals(_existingMovies)) {
          return RoomOpenHelper.ValidationResult(false, "movies(com.ixvitro.data.local.MovieEntity).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies)
        }
        // 17 episode columns. Both parent keys, seasonId and parentSeriesId, are not null, so
        // every episode must belong to an existing season and series once foreign keys are
        // enforced.
        val _columnsEpisodes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsEpisodes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("seasonId", TableInfo.Column("seasonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("parentSeriesId", TableInfo.Column("parentSeriesId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("streamType", TableInfo.Column("streamType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("containerExtension", TableInfo.Column("containerExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("customSid", TableInfo.Column("customSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("movieImage", TableInfo.Column("movieImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("directSource", TableInfo.Column("directSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("episodeNumber", TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("streamIcon", TableInfo.Column("streamIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("added", TableInfo.Column("added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("last_played_position_seconds", TableInfo.Column("last_played_position_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("last_played_timestamp", TableInfo.Column("last_played_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEpisodes.put("media_duration_seconds", TableInfo.Column("media_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both relations are checked. A file whose episodes table lacks either the series link or
        // the seasons link fails validation, which keeps the two-way cascade described in
        // createAllTables intact.
        val _foreignKeysEpisodes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(2)
        _foreignKeysEpisodes.add(TableInfo.ForeignKey("series", "CASCADE", "NO ACTION", listOf("parentSeriesId"), listOf("seriesId")))
        _foreignKeysEpisodes.add(TableInfo.ForeignKey("seasons", "CASCADE", "NO ACTION", listOf("seasonId"), listOf("id")))
        val _indicesEpisodes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesEpisodes.add(TableInfo.Index("index_episodes_parentSeriesId", false, listOf("parentSeriesId"), listOf("ASC")))
        _indicesEpisodes.add(TableInfo.Index("index_episodes_seasonId", false, listOf("seasonId"), listOf("ASC")))
        val _infoEpisodes: TableInfo = TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes)
        val _existingEpisodes: TableInfo = read(db, "episodes")
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return RoomOpenHelper.ValidationResult(false, "episodes(com.ixvitro.data.local.EpisodeEntity).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes)
        }
        // Reached only when all seven tables match. The null message is ignored on success.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "be229b2c0b03edbc3d8ab47cee119240", "48a37ad08930e628f850fde909da68a4")
    // The file name comes from the configuration. With no name set, the platform helper opens an
    // in-memory database that disappears when closed.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory in the configuration decides which SQLite implementation backs the helper. This
    // class only supplies the callback and the name.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table whose writes should wake observers, such as queries returning observable
   * results. A table missing from this list would change silently for those observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No full-text-search shadow tables and no views are declared, so both maps are empty and only
    // direct writes to the listed tables trigger invalidation.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "stream_items",
        "series", "seasons", "categories", "movies", "episodes")
  }

  /**
   * Empties all seven tables in one transaction but keeps their structure. It then reclaims file
   * space, which can be slow on large catalogues.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries, because the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Opening the transaction through the database, not the raw connection, lets the
      // invalidation tracker see these deletes and notify observers once the transaction ends.
      super.beginTransaction()
      // Foreign-key checks are postponed to commit time. The deletes run in a fixed order that
      // does not follow the parent-child links, so a check after each statement could reject an
      // intermediate state. At commit every table is empty, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `users`")
      _db.execSQL("DELETE FROM `stream_items`")
      // Deleting series cascades to seasons and episodes at once. The explicit deletes of those
      // tables that follow still run and remove any rows not reached by the cascade.
      _db.execSQL("DELETE FROM `series`")
      _db.execSQL("DELETE FROM `seasons`")
      _db.execSQL("DELETE FROM `categories`")
      _db.execSQL("DELETE FROM `movies`")
      _db.execSQL("DELETE FROM `episodes`")
      // Without this mark, endTransaction rolls back all the deletes. Any exception thrown before
      // it leaves every table unchanged.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If the caller had already opened an outer
      // transaction, the vacuum is skipped and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. Room uses this
   * to check that every required converter instance was supplied when the database was built.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StreamItemDao::class.java, StreamItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SeriesDao::class.java, SeriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SeasonDao::class.java, SeasonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryDao::class.java, CategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MovieDao::class.java, MovieDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpisodeDao::class.java, EpisodeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The empty set means no auto-migration needs a custom specification. It matches the empty list
   * returned by getAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are declared. Moving from an older schema version to 22 therefore
   * depends on migrations supplied through the database configuration or on the destructive path
   * through dropAllTables.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built DAO. The first call constructs it and later calls reuse
   * the same object, so callers may cache or re-fetch it freely.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun streamItemDao(): StreamItemDao = _streamItemDao.value

  public override fun seriesDao(): SeriesDao = _seriesDao.value

  public override fun seasonDao(): SeasonDao = _seasonDao.value

  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun movieDao(): MovieDao = _movieDao.value

  public override fun episodeDao(): EpisodeDao = _episodeDao.value
}
