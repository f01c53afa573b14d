/*
 * Drives the repositories that call remote servers, built from the DI modules' provider functions
 * and generated factories, against a StubServer started from stubs/data and an in-memory database.
 * init points the Constants URLs at the stub before any test code runs, and the Retrofit services
 * and repositories are lazy so they are created on first use afterwards. Tests cover sign-in
 * through key lookup, catalogue sync and the reads the screens make, movie and series details,
 * trends, server messages, EPG, DNS and image checks, and the background worker. Each test
 * instance starts its own server and database, and stop() closes both.
 */
package com.ixvitro.data.repository

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.ixvitro.data.local.IxviTroDatabase
import com.ixvitro.data.local.preferences.EncryptedPrefsManager_Factory
import com.ixvitro.data.tasks.M3uUpdateTask
import com.ixvitro.data.worker.DataSyncWorker
import com.ixvitro.data.worker.IxviTroWorkerFactory
import com.ixvitro.di.NetworkProvidesModule
import com.ixvitro.di.NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory
import com.ixvitro.di.NetworkProvidesModule_ProvideMessageApiRetrofitFactory
import com.ixvitro.di.NetworkProvidesModule_ProvideMessageApiServiceFactory
import com.ixvitro.di.NetworkProvidesModule_ProvideOkHttpClientFactory
import com.ixvitro.di.NetworkProvidesModule_ProvideTmdbApiServiceFactory
import com.ixvitro.di.NetworkProvidesModule_ProvideTmdbOkHttpClientFactory
import com.ixvitro.di.NetworkProvidesModule_ProvideTmdbRetrofitFactory
import com.ixvitro.di.RepositoryProvidesModule_ProvideTmdbRepositoryFactory
import com.ixvitro.domain.model.User
import com.ixvitro.stubs.StubServer
import com.ixvitro.util.Constants
import com.ixvitro.util.EpgParser
import com.ixvitro.util.Result
import com.ixvitro.util.isValidImageUrl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The jobs that talk to the servers, through the repositories as the DI modules build them, against the stand-in. */
@RunWith(AndroidJUnit4::class)
class RemoteJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started while the instance is constructed, before init reads its httpUrl; stop() closes it.
     */
    private val stub = StubServer(File("stubs/data")).start()
    private val db = Room.inMemoryDatabaseBuilder(app, IxviTroDatabase::class.java).build()
    private val gson = NetworkProvidesModule.provideGson()
    private val client = NetworkProvidesModule_ProvideOkHttpClientFactory.provideOkHttpClient()
    /**
     * Lazy, so it is built on first use inside a test, after init has run; an eager initializer
     * here would run before the init block sets the URLs.
     */
    private val lookup by lazy { NetworkProvidesModule.provideLookupRetrofit(client, gson) }
    private val api by lazy { NetworkProvidesModule.provideIxviTroApiService(NetworkProvidesModule.provideRetrofit(client, gson)) }
    private val iptv by lazy {
        // Every repository gets DAOs of the one database, so what one writes the others read.
        IptvRepositoryImpl_Factory.newInstance(api, db.streamItemDao(), db.categoryDao(), db.seriesDao(), db.seasonDao(), db.movieDao(), db.episodeDao())
    }
    private val movies by lazy { MovieRepositoryImpl_Factory.newInstance(db.movieDao(), db.categoryDao(), api) }
    private val series by lazy {
        SeriesRepositoryImpl_Factory.newInstance(db.seriesDao(), db.seasonDao(), db.categoryDao(), db.streamItemDao(), api, db.episodeDao())
    }
    private val users by lazy { UserRepositoryImpl_Factory.newInstance(db.userDao(), EncryptedPrefsManager_Factory.newInstance(app)) }

    init {
        // The same device id is passed to getDynamicDns in the DNS check below.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Constants.BASE_URL = stub.httpUrl
        Constants.API_TMDB_URL = stub.httpUrl + "/"
        Constants.API_BASE_URL = stub.httpUrl
    }

    @After
    fun stop() {
        db.close()
        stub.close()
    }

    /**
     * Runs the six refreshes in turn for live, VOD and series, each category list before its
     * items, with the account ali/pw.
     */
    private fun syncCatalogue() = runBlocking {
        iptv.refreshLiveCategories("ali", "pw")
        iptv.refreshLiveStreams("ali", "pw")
        iptv.refreshVodCategories("ali", "pw")
        iptv.refreshVodStreams("ali", "pw")
        iptv.refreshSeriesCategories("ali", "pw")
        iptv.refreshSeries("ali", "pw")
    }

    @Test
    fun signInRunsEveryHopAndEndsInThePanelsRefusal() = runBlocking {
        // Cleared so that the check after sign-in can only pass if the sign-in flow wrote this
        // value.
        Constants.API_BASE_URL = ""
        // Both services come from the lookup Retrofit; authenticateWithApi returns a Kotlin Result
        // whose failure message is checked.
        val auth = AuthRepositoryImpl_Factory.newInstance(
            NetworkProvidesModule.provideAuthApiService(lookup), NetworkProvidesModule.provideDnsApiService(lookup), app
        )
        val refused = auth.authenticateWithApi("ali", "pw", "DEMO-KEY")
        assertTrue(refused.exceptionOrNull()!!.message!!.contains("abonelik bulunamadı"))
        // the lookup led to the key server over HTTPS, which named the panel
        assertEquals("https://127.0.0.1:${stub.httpsPort}", Constants.BASE_URL)
        // Sign-in also set the API base to the stub's plain HTTP address.
        assertEquals(stub.httpUrl, Constants.API_BASE_URL)

        // BASE_URL is put back to the lookup address so the second attempt starts from the same
        // first hop.
        Constants.BASE_URL = stub.httpUrl
        val wrongKey = auth.authenticateWithApi("ali", "pw", "NO-SUCH-KEY")
        // An unknown key fails at the DNS step and leaves BASE_URL as it was.
        assertTrue(wrongKey.exceptionOrNull()!!.message!!.startsWith("Dinamik DNS"))
        assertEquals(stub.httpUrl, Constants.BASE_URL)
    }

    @Test
    fun catalogueSyncFillsTheDatabaseAsTheScreensReadIt() = runBlocking {
        syncCatalogue()
        assertEquals(listOf("Haber", "Spor"), iptv.getLiveCategoriesFromDb().first().map { it.name })
        // Stream ids are sorted before comparing because their order is not part of the check.
        assertEquals(listOf("live_101", "live_102", "live_103"), iptv.getLiveStreamsFromDb().first().map { it.id }.sorted())
        assertEquals(listOf("Aksiyon", "Bilim Kurgu"), movies.getMovieCategories().first().map { it.name })
        // Counts are keyed by category id: two movies in "10", one in "11".
        assertEquals(mapOf("10" to 2, "11" to 1), movies.getMovieCountByCategoryId().first())
        // Pages start at 1: page 1 of size 150 holds both movies of category 10, and page 2 of
        // size 2 over three movies begins at offset 2, leaving only vod_203.
        assertEquals(listOf("vod_201", "vod_203"), movies.getMoviesByCategoryByPage("10", page = 1, pageSize = 150).first().map { it.id })
        assertEquals(listOf("vod_203"), movies.getAllMoviesByPage(page = 2, pageSize = 2).first().map { it.id })
        assertEquals(listOf("Dram", "Komedi"), series.getSeriesCategories().first())
        // a series of an unknown category is counted and grouped under the fallback name
        assertEquals(mapOf("Dram" to 1, "Komedi" to 1, Constants.UNKNOWN_CATEGORY to 1), series.getSeriesCountByCategoryId().first())
        assertEquals(listOf("Kayıp Dizi"), series.getGroupedSeriesItems().first()[Constants.UNKNOWN_CATEGORY]!!.map { it.name })
    }

    @Test
    fun movieAndSeriesDetailsComeFromThePanel() = runBlocking {
        // Cast to Result.Success; an error result would throw here instead of failing an
        // assertion.
        val movie = movies.getMovieDetailsFromApi(201, "ali", "pw") as Result.Success
        assertEquals("David Fincher", movie.value.director)
        // The stream url is built from the account, the movie id and the container extension.
        assertEquals("/movie/ali/pw/201.mkv", movie.value.url)
        assertEquals("fight-club-poster.jpg" to "fight-club-cover.jpg", movie.value.movieImage to movie.value.coverBig)
        // An id the panel does not know gives Result.Error.
        assertTrue(movies.getMovieDetailsFromApi(999, "ali", "pw") is Result.Error)

        // The catalogue is synced before the detail fetch, which then saves seasons and episodes
        // and stamps detailsLastFetchedTimestamp.
        syncCatalogue()
        assertTrue(series.fetchAndSaveDetailedSeries(301, "ali", "pw") is Result.Success)
        assertEquals(listOf(1, 2), series.getSeasonsForSeries("301").first().map { it.seasonNumber })
        // Season ids are looked up in the form season_<series>_<number>.
        val episodes = series.getEpisodesForSeason("season_301_1").first()
        assertEquals(listOf("Kış Geliyor", "Kral Yolu"), episodes.map { it.name })
        assertEquals("/series/ali/pw/3011.mkv", episodes[0].url)
        assertNotNull(series.getSeriesItemById("301").first()!!.detailsLastFetchedTimestamp)
    }

    @Test
    fun trendsAreMatchedAgainstTheLocalCatalogue() = runBlocking {
        syncCatalogue()
        // The TMDB stack is built apart from the panel one, with its own client and Retrofit, on
        // the API_TMDB_URL set in init.
        val tmdbClient = NetworkProvidesModule_ProvideTmdbOkHttpClientFactory.provideTmdbOkHttpClient()
        val tmdbApi = NetworkProvidesModule_ProvideTmdbApiServiceFactory.provideTmdbApiService(
            NetworkProvidesModule_ProvideTmdbRetrofitFactory.provideTmdbRetrofit(tmdbClient, gson)
        )
        val trends = RepositoryProvidesModule_ProvideTmdbRepositoryFactory.provideTmdbRepository(tmdbApi, db.movieDao(), db.seriesDao())
        // Trends come back under the local catalogue's names; a set is compared because their
        // order is not checked.
        assertEquals(setOf("Dövüş Kulübü", "Matrix"), trends.getTrendingMovies().map { it.name }.toSet())
        assertEquals(listOf("Taht Oyunları"), trends.getTrendingSeries().map { it.name })
    }

    @Test
    fun serverMessagesForTheUserWithoutExpiredOnes() = runBlocking {
        // The message repository reads the account from users, so one is saved first.
        users.saveUser(User(profileName = "Oda", username = "ali", password = "pw", s_key = "HOTEL-101"))
        val messageApi = NetworkProvidesModule_ProvideMessageApiServiceFactory.provideMessageApiService(
            NetworkProvidesModule_ProvideMessageApiRetrofitFactory.provideMessageApiRetrofit(
                NetworkProvidesModule_ProvideMessageApiOkHttpClientFactory.provideMessageApiOkHttpClient()
            )
        )
        // toList() collects the whole flow and single() requires exactly one emitted list.
        val messages = MessageRepositoryImpl_Factory.newInstance(messageApi, users, app).getAppMessages().toList().single()
        assertEquals(listOf("m1", "m2"), messages.map { it.id })
        assertEquals(3, messages[0].cycles)
    }

    @Test
    fun epgDnsAndImageChecksReachTheirServers() = runBlocking {
        // downloadAndParseEpg returns a Kotlin Result; getOrThrow() turns any failure into an
        // exception here.
        val epg = EpgRepositoryImpl_Factory.newInstance(NetworkProvidesModule.provideEpgApiService(lookup), EpgParser())
            .downloadAndParseEpg("${stub.httpUrl}/xmltv.php").getOrThrow()
        assertEquals(listOf("Haber 24", "Spor TV"), epg.channels.map { it.name })
        assertEquals(1797519600000L, epg.programs[0].start)
        assertEquals("7+", epg.programs[0].rating)
        assertEquals("Gece Özeti", epg.programs[2].title) // a programme without a stop time
        // A path the server does not serve yields a failed Result rather than a thrown exception.
        assertTrue(EpgRepositoryImpl_Factory.newInstance(NetworkProvidesModule.provideEpgApiService(lookup), EpgParser())
            .downloadAndParseEpg("${stub.httpUrl}/missing.xml").isFailure)

        val dns = DnsRepositoryImpl_Factory.newInstance(NetworkProvidesModule.provideDnsApiService(lookup))
        // The answer for DEMO-KEY uses http with the HTTPS port, while an unknown key gives null.
        assertEquals("http://127.0.0.1:${stub.httpsPort}", dns.getDynamicDns("DEMO-KEY", "device-1"))
        assertEquals(null, dns.getDynamicDns("NO-SUCH-KEY", "device-1"))

        // true for the URL of movie 201, false for movie 999.
        assertTrue(isValidImageUrl("${stub.httpUrl}/movie/ali/pw/201.mkv"))
        assertFalse(isValidImageUrl("${stub.httpUrl}/movie/ali/pw/999.mkv"))
    }

    @Test
    fun backgroundRefreshSyncsWithTheSavedUser() = runBlocking {
        // the device is online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's shadow gives the active network the internet capability before the worker
        // runs.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        // The factory hands M3uUpdateTask to DataSyncWorker; both runs below share the same users
        // and iptv repositories.
        val task = M3uUpdateTask(users, iptv, app)
        val factory = IxviTroWorkerFactory(app, task)
        val noUser = TestListenableWorkerBuilder<DataSyncWorker>(app).setWorkerFactory(factory).build().doWork()
        // With no saved user the worker returns failure.
        assertEquals(ListenableWorker.Result.failure(), noUser)

        users.saveUser(User(profileName = "Ev", username = "ali", password = "pw", s_key = "DEMO-KEY"))
        val result = TestListenableWorkerBuilder<DataSyncWorker>(app).setWorkerFactory(factory).build().doWork()
        // With a user saved the same worker succeeds and the database then holds three movies and
        // three series.
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(3, db.movieDao().getAllMoviesCount().first())
        assertEquals(3, iptv.getSeriesFromDb().first().size)
    }
}
