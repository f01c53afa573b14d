/*
 * Exposes, as StateFlows, the saved user, trending titles, favourite live channels and several
 * recently watched or latest card lists, and runs a server refresh whose progress is published
 * through updateStatus. The card lists are mapped from repository flows and only run while
 * collected; favourite channels keep items whose streamType is "live" or whose category contains
 * "canlı", sorted by favoriteOrder and capped at ten. On creation the saved user is loaded, and
 * only when one exists are watched movies refreshed and trending content fetched. refreshApiData
 * moves updateStatus from Idle to Loading and then to Success or Error, and resetUpdateStatus and
 * resetAndRefresh bring it back to Idle.
 */
package com.ixvitro.ui.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import com.ixvitro.data.local.toMovie
import com.ixvitro.data.local.toSeriesItem
import com.ixvitro.data.model.Movie
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.domain.repository.TmdbRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.ui.home.tv.TopbarMenuItemData
import com.ixvitro.util.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The context is used only to reach the connectivity service in isConnected.
 */
class HomeViewModel(
    private val streamItemRepository: StreamItemRepository,
    private val userRepository: UserRepository,
    private val seriesRepository: SeriesRepository,
    private val iptvRepository: IptvRepository,
    private val movieRepository: MovieRepository,
    private val tmdbRepository: TmdbRepository,
    private val context: Context
) : ViewModel() {

    private val TAG = "HomeViewModel"

    // Kullanıcı durumu
    private val _currentUser = MutableStateFlow<User?>(null)
    /**
     * Stays null until the first coroutine in init has read the saved user, and stays null if none
     * is saved.
     */
    val currentUser: StateFlow<User?> = _currentUser.asStateFlow()

    // Trend içerik durumu
    private val _trendingMovies = MutableStateFlow<List<Movie>>(emptyList())
    /**
     * Empty until fetchTrendingContent has run without throwing.
     */
    val trendingMovies = _trendingMovies.asStateFlow()

    private val _trendingSeries = MutableStateFlow<List<SeriesItem>>(emptyList())
    val trendingSeries = _trendingSeries.asStateFlow()

    /**
     * Favori canlı TV kanallarını (Kategori içeriyorsa "canlı" veya type="live") döner.
     */
    val favoriteLiveTvChannels: StateFlow<List<TopbarMenuItemData>> = streamItemRepository.getFavoriteStreamItems()
        .map { items ->
            items
                .filter { item ->
                    // Canlı yayın olanları filtrele: typ=live veya kategori içinde "canlı" geçenler
                    item.streamType == "live" || item.category.contains("canlı", ignoreCase = true)
                }
                .sortedBy { it.favoriteOrder } // favoriteOrder'a göre sırala
                .take(10) // Sadece ilk 10 tanesini göster
                .map { item ->
                    TopbarMenuItemData(
                        text = item.name ?: "Favori Kanal",
                        icon = Icons.Filled.LiveTv,
                        iconUrl = item.logoUrl ?: item.streamIcon,
                        route = item.url
                    )
                }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Son izlenen filmleri döner.
     */
    val recentlyWatchedMovies: StateFlow<List<TopbarMenuItemData>> = movieRepository.getWatchedMovies()
        .map { movies ->
            movies.map { movie ->
                TopbarMenuItemData(
                    text = movie.name,
                    icon = Icons.Filled.Movie,
                    iconUrl = movie.movieImage ?: movie.coverBig,
                    route = movie.id
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Son izlenen serileri döner.
     */
    val recentlyWatchedSeriesList = seriesRepository.getWatchedSeries()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Each latest movie becomes a card with no icon, using movieImage only; WhileSubscribed(5000)
     * keeps the upstream running for five seconds after the last collector leaves, and the initial
     * value is an empty list.
     */
    val latestMovieCards: StateFlow<List<TopbarMenuItemData>> = movieRepository.getLatestMovies()
        .map { movies ->
            movies.map {
                TopbarMenuItemData(
                    text = it.name.toString(),
                    iconUrl = it.movieImage,
                    route = it.id
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Series cards take their route from seriesId turned into a string, and their image from
     * cover.
     */
    val latestSeriesCards: StateFlow<List<TopbarMenuItemData>> = seriesRepository.getLatestSeries()
        .map { list ->
            list.map {
                TopbarMenuItemData(
                    text = it.name.toString(),
                    iconUrl = it.cover,
                    route = it.seriesId.toString()
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Veri güncelleme durumu
    private val _updateStatus = MutableStateFlow<Resource<Unit>>(Resource.Idle)
    /**
     * Read by refreshApiData as a re-entry guard, so whatever value sits here decides whether a
     * new refresh may start.
     */
    val updateStatus: StateFlow<Resource<Unit>> = _updateStatus.asStateFlow()

    init {
        viewModelScope.launch {
            // getSavedUser is awaited here, so currentUser and the work below begin only after it
            // returns.
            val user = userRepository.getSavedUser()
            _currentUser.value = user
            // Kullanıcı varsa izlenen filmleri yenile ve trend içeriği çek
            if (user != null) {
                // Watched movies are refreshed before trending content is requested.
                movieRepository.refreshWatchedMovies()
                // fetchTrendingContent launches its own coroutine, so this coroutine ends without
                // waiting for TMDB.
                fetchTrendingContent()
            }
        }
        
        // İzlendi listeleri izlensin (zaten StateFlow ile gerçek zamanlı geliyor)
        viewModelScope.launch {
            recentlyWatchedMovies.collectLatest { _ ->
                // Liste değiştiğinde tetiklenir
            }
        }

        viewModelScope.launch {
            updateStatus.collectLatest { status ->
                if (status is Resource.Success || status is Resource.Error || status is Resource.Loading) return@collectLatest
                if (status is Resource.Idle) return@collectLatest
            }
        }
    }

    /**
     * TMDB'den trend filmleri ve dizileri çeker.
     */
    fun fetchTrendingContent() {
        viewModelScope.launch {
            try {
                // If the movie call throws, neither list changes; if only the series call throws,
                // the new movies stay and the series keep their previous value, and in both cases
                // the exception is swallowed.
                _trendingMovies.value = tmdbRepository.getTrendingMovies().map { it.toMovie() }
                _trendingSeries.value = tmdbRepository.getTrendingSeries().map { it.toSeriesItem() }
            } catch (e: Exception) {
                // Hatalar yok sayılır
            }
        }
    }

    /**
     * Canlı, VOD ve dizi verilerini sunucudan yeniler.
     */
    fun refreshApiData() {
        // Loading is set before the coroutine starts, so a second call made right after the first
        // returns here instead of starting a parallel refresh.
        if (_updateStatus.value is Resource.Loading) return

        _updateStatus.value = Resource.Loading

        viewModelScope.launch {
            // The user is read again from the repository on every refresh rather than taken from
            // currentUser.
            val user = userRepository.getSavedUser()
            if (user == null) {
                _updateStatus.value = Resource.Error("Kullanıcı bulunamadı. Lütfen tekrar giriş yapın.")
                return@launch
            }

            // Both early exits leave an Error status, which the Loading guard lets through, so a
            // later call can start again.
            if (!isConnected()) {
                _updateStatus.value = Resource.Error("İnternet bağlantısı yok. Lütfen bağlantınızı kontrol edin.")
                return@launch
            }

            // Steps run strictly in order: live categories, live streams, VOD categories, VOD
            // streams, then series categories and series; an exception at any step skips all later
            // ones and lands in the catch.
            try {
                // Canlı kategoriler ve kanallar
                iptvRepository.refreshLiveCategories(user.username, user.password)
                iptvRepository.refreshLiveStreams(user.username, user.password)

                // VOD kategoriler
                iptvRepository.refreshVodCategories(user.username, user.password)
                // Filmleri yenile
                iptvRepository.refreshVodStreams(user.username, user.password)
                // İzlenen filmleri de oku (tüm veriler güncellendikten sonra)
                movieRepository.getWatchedMovies().first()
                // From here on the status already reads Success while series are still being
                // refreshed, so the Loading guard no longer blocks a new call during that phase.
                _updateStatus.value = Resource.Success(Unit)

                // Dizileri yenile
                iptvRepository.refreshSeriesCategories(user.username, user.password)
                iptvRepository.refreshSeries(user.username, user.password)
                // İzlenen serileri yenile (tüm veriler güncellendikten sonra)
                seriesRepository.getWatchedSeries().first()

                _updateStatus.value = Resource.Success(Unit)
            } catch (e: Exception) {
                // e.message may be null, in which case the text "null" is put into the message.
                _updateStatus.value = Resource.Error("Güncelleme sırasında bir hata oluştu: ${e.message}. Lütfen tekrar deneyin.")
            }
        }
    }

    /**
     * Hatanın ardından yeniden denemek için durumu sıfırlar ve güncellemeyi tetikler.
     */
    fun resetAndRefresh() {
        // Setting Idle first clears a Loading status, so the later refreshApiData call passes its
        // guard even if a refresh was already running.
        _updateStatus.value = Resource.Idle
        viewModelScope.launch {
            // Kısa bir gecikmeden sonra güncellemeyi başlat
            delay(100)
            // Runs after about 100 ms; refreshApiData then sets Loading itself and launches the
            // work.
            refreshApiData()
        }
    }

    /**
     * Sonucu gösterdikten sonra durumu sıfırlar.
     */
    fun resetUpdateStatus() {
        // Only changes the status; data already refreshed is kept.
        _updateStatus.value = Resource.Idle
    }

    /**
     * İnternet bağlantısını kontrol eder.
     */
    private fun isConnected(): Boolean {
        // The as? cast yields null when the service is missing or of another type, and the check
        // below then returns false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Only NET_CAPABILITY_INTERNET is checked, which says the network is meant to reach the
        // internet, not that it has been validated as doing so.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
