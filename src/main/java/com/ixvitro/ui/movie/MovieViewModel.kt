/*
 * Drives a movie browsing screen. Choosing a category resets paging and loads that category's
 * first page into moviesToShow. A collector in init then picks a movie from that list, and its id
 * feeds the detail flow, which fetches full details from the API. loadMovies and loadMoreMovies
 * share loadJob, the loading and has-more flags and the page counter. Playback updates are written
 * to the repository and mirrored into two StateFlows for the player.
 */
package com.ixvitro.ui.movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.Movie
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.ui.components.MenuCategoryItem
import com.ixvitro.util.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class MovieViewModel(
    private val movieRepository: MovieRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val TAG = "MovieViewModel"
    /**
     * This is both the requested page size and the end-of-list test: a page with fewer than 150
     * items means there is nothing more to fetch.
     */
    private val PAGE_SIZE = 150 // Ekranda bir seferde yüklenecek film sayısı

    // --- SAYFALAMA İÇİN STATE'LER ---
    private val _currentPage = MutableStateFlow(1)
    /**
     * Set true for the whole run of either loadMovies or loadMoreMovies. loadMoreMovies refuses to
     * start while it is true.
     */
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    /**
     * Becomes false for FAVORITES and WATCHED, which are not paged. It also becomes false after a
     * short or empty page.
     */
    private val _hasMoreMoviesToLoad = MutableStateFlow(true)
    private var currentPage = 1
    /**
     * loadMovies cancels this job before starting a new one. loadMoreMovies replaces it without
     * cancelling the previous job.
     */
    private var loadJob: Job? = null

    // --- GÖRSEL DURUMLAR (STATE) ---
    val movieCategories: StateFlow<List<Category>> = movieRepository.getMovieCategories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * WhileSubscribed(5000) keeps the repository flow running for 5 seconds after the last
     * collector leaves. Until something collects, value is the empty initial list.
     */
    val favoriteMovies: StateFlow<List<Movie>> = movieRepository.getFavoriteMovies()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val watchedMovies: StateFlow<List<Movie>> = movieRepository.getWatchedMovies()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // --- SEÇİLİ KATEGORİ ---
    // null ise "Tümü", "FAVORITES" ise "Listem" anlamına gelecek.
    private val _selectedCategory = MutableStateFlow<String?>(null)
    /**
     * Possible values are null for all movies, "FAVORITES", "WATCHED", or a repository category
     * id.
     */
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    // --- GÖSTERİLECEK FİLMLER ---
    private val _moviesToShow = MutableStateFlow<List<Movie>>(emptyList())
    val moviesToShow: StateFlow<List<Movie>> = _moviesToShow.asStateFlow()

    // --- ANLIK OYNATMA DURUMLARI ---
    private val _currentMoviePlaybackPosition = MutableStateFlow<Long?>(0L)
    /**
     * Starts at 0 and changes only through updateMoviePlaybackPosition.
     */
    val currentMoviePlaybackPosition: StateFlow<Long?> = _currentMoviePlaybackPosition.asStateFlow()

    /**
     * Changes through both updateMovieMediaDuration and updateMoviePlaybackPosition.
     */
    private val _currentMovieMediaDuration = MutableStateFlow<Long?>(0L)
    val currentMovieMediaDuration: StateFlow<Long?> = _currentMovieMediaDuration.asStateFlow()

    // --- KATEGORİ MENÜSÜ İÇİN ---
    val uiCategories: StateFlow<List<MenuCategoryItem>> = combine(
        movieCategories,
        movieRepository.getMovieCountByCategoryId(),
        favoriteMovies,
        watchedMovies
    ) { categories, countMap, favorites, watched ->
        buildList {
            // combine emits only after all four sources have a value, so until then the three-item
            // initial list below is shown. After that the menu always starts with TÜMÜ.
            add(MenuCategoryItem(id = null, displayName = "TÜMÜ"))
            // LİSTEM and GEÇMİŞ appear only while their lists are non-empty, ahead of the
            // repository categories in repository order.
            if (favorites.isNotEmpty()) {
                add(MenuCategoryItem(id = "FAVORITES", displayName = "LİSTEM"))
            }
            if (watched.isNotEmpty()) {
                add(MenuCategoryItem(id = "WATCHED", displayName = "GEÇMİŞ"))
            }
            addAll(categories.map { category ->
                MenuCategoryItem(id = category.id, displayName = category.name)
            })
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(3000L),
        listOf(
            MenuCategoryItem(id = null, displayName = "TÜMÜ"),
            MenuCategoryItem(id = "FAVORITES", displayName = "LİSTEM"),
            MenuCategoryItem(id = "WATCHED", displayName = "GEÇMİŞ")
        )
    )

    // --- SEÇİLİ FİLM DURUMLARI ---
    private val _selectedMovieInList = MutableStateFlow<Movie?>(null)
    val selectedMovieInList: StateFlow<Movie?> = _selectedMovieInList.asStateFlow()

    private val _selectedMovieIdForDetailInternal = MutableStateFlow<String?>(null)
    /**
     * flatMapLatest cancels any detail fetch still running when a new id arrives. Each fetch emits
     * exactly one value: the movie, or null.
     */
    val selectedMovieForDetail: StateFlow<Movie?> = _selectedMovieIdForDetailInternal
        .flatMapLatest { movieId ->
            kotlinx.coroutines.flow.flow {
                if (movieId == null) {
                    emit(null)
                    return@flow
                }
                // Uses the number after the last underscore, so "movie_42" gives 42. An id with no
                // numeric tail, such as "abc", gives null.
                val streamId = movieId.split("_").lastOrNull()?.toIntOrNull()
                if (streamId == null) {
                    emit(null)
                    return@flow
                }
                // Takes only the user's current value. A later login does not re-run this fetch
                // unless the id changes.
                val user = userRepository.getLoggedInUser().firstOrNull()
                if (user == null) {
                    emit(null)
                    return@flow
                }
                when (val result = movieRepository.getMovieDetailsFromApi(streamId, user.username, user.password)) {
                    is Result.Success -> emit(result.value)
                    is Result.Error -> emit(null)
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    // --- Seçili kategorinin TOPLAM film sayısını tutan StateFlow ---
    val totalMoviesInSelectedCategory: StateFlow<Int> = selectedCategory.flatMapLatest { categoryId ->
        when {
            // The source switches on each category change. Favorites and watched counts are list
            // sizes, so they follow additions and removals live.
            categoryId == "FAVORITES" -> movieRepository.getFavoriteMovies().map { it.size }
            categoryId == "WATCHED" -> movieRepository.getWatchedMovies().map { it.size }
            categoryId == null -> movieRepository.getAllMoviesCount() // Tümü için tüm filmleri say
            else -> movieRepository.getMovieCountByCategoryId(categoryId) // Normal kategoriler için
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    /**
     * The selected category starts as null, so the first load is page 1 of all movies.
     */
    init {
        // Uygulama ilk açıldığında filmleri yüklemek için
        loadMovies()

        // Runs on every list change, including each page that loadMoreMovies appends.
        viewModelScope.launch {
            moviesToShow.collect { movies ->
                if (movies.isNotEmpty()) {
                    // If no movie is currently selected or the selected movie is no longer in the list
                    // (e.g., after a category change), select the first movie in the new list.
                    if (_selectedMovieInList.value == null || movies.none { it.id == _selectedMovieInList.value?.id }) {
                        // The current selection is kept if its id is still in the list. Otherwise
                        // the first movie is chosen.
                        _selectedMovieInList.value = movies.first()
                    }
                } else {
                    // An empty list, such as the one selectCategory sets, clears the selection
                    // and, through the collector below, the detail id.
                    _selectedMovieInList.value = null
                }
            }
        }

        // This collects changes from the UI (via setSelectedMovieInList) AND from our own auto-selection logic above.
        viewModelScope.launch {
            // Every list selection overwrites any id set through setSelectedMovieForDetail.
            selectedMovieInList.collectLatest { selectedMovie ->
                _selectedMovieIdForDetailInternal.value = selectedMovie?.id
            }
        }
    }

    // --- MERKEZİ VERİ YÜKLEME FONKSİYONU ---
    private fun loadMovies() {
        // Cancelling stops a previous category's result from overwriting the new one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoadingMore.value = true

            // Sayfalama kontrolü
            val categoryId = _selectedCategory.value
            // Favorites and watched come as whole lists, so paging is turned off for them up
            // front.
            _hasMoreMoviesToLoad.value = categoryId != "FAVORITES" && categoryId != "WATCHED"

            // 'when' bloğunu burada tanımlıyoruz
            val moviesFlow: Flow<List<Movie>> = when (categoryId) {
                "FAVORITES" -> movieRepository.getFavoriteMovies()
                "WATCHED" -> movieRepository.getWatchedMovies()
                // Always page 1 here. selectCategory resets _currentPage to 1 before calling this.
                null -> movieRepository.getAllMoviesByPage(1, PAGE_SIZE)
                else -> movieRepository.getMoviesByCategoryByPage(categoryId, 1, PAGE_SIZE)
            }

            // Akışın yalnızca ilk değeri alınır
            val movies = moviesFlow.firstOrNull()
            // If the flow ends without a value, the list stays as it was. For example, a first
            // page of 120 movies is shown and paging stops because 120 < 150.
            if (movies != null) {
                _moviesToShow.value = movies
                if (movies.size < PAGE_SIZE) {
                    _hasMoreMoviesToLoad.value = false
                }
            }

            // Reached only if the job was not cancelled; a replacement loadMovies sets the flag
            // itself.
            _isLoadingMore.value = false
        }
    }

    /**
     * Failures are caught and ignored, so the caller gets no signal either way.
     */
    fun clearFavoriteMovies() {
        viewModelScope.launch {
            try {
                movieRepository.removeAllFavoriteMovies()
            } catch (e: Exception) {
                // Handle error silently or log it if needed
            }
        }
    }

    /**
     * Writes zero into the position, timestamp and duration slots. Each call runs in its own
     * coroutine.
     */
    fun clearMoviePlaybackHistory(movieId: String) {
        viewModelScope.launch {
            try {
                // Filmin izlenme pozisyonunu ve süresini sıfırla
                movieRepository.updateMoviePlaybackPosition(movieId, 0L, 0L)
                movieRepository.updateMovieMediaDuration(movieId, 0L)
            } catch (e: Exception) {
                // Handle error silently or log it if needed
            }
        }
    }

    /**
     * Works from the cached snapshot, so only movies already in watchedMovies.value are reset.
     * Each one starts a separate clearMoviePlaybackHistory coroutine.
     */
    fun clearWatchedMovies() {
        viewModelScope.launch {
            // İzlenen tüm filmleri temizle
            val watchedMovies = watchedMovies.value
            watchedMovies.forEach { movie ->
                clearMoviePlaybackHistory(movie.id.toString())
            }
        }
    }

    fun loadMoreMovies() {
        // Stops a second page request while one is running and after the last page.
        if (_isLoadingMore.value || !_hasMoreMoviesToLoad.value) return

        val categoryId = _selectedCategory.value
        // Favorites and watched are never paged.
        if (categoryId == "FAVORITES" || categoryId == "WATCHED") return

        loadJob = viewModelScope.launch {
            _isLoadingMore.value = true
            // The page comes from _currentPage and is saved only after a non-empty result. A
            // failed or empty request therefore does not advance it.
            val nextPage = _currentPage.value + 1

            val newMoviesFlow: Flow<List<Movie>> = when (categoryId) {
                null -> movieRepository.getAllMoviesByPage(nextPage, PAGE_SIZE)
                else -> movieRepository.getMoviesByCategoryByPage(categoryId, nextPage, PAGE_SIZE)
            }

            // Akışın yalnızca ilk değeri alınır
            val newMovies = newMoviesFlow.firstOrNull()

            if (newMovies != null) {
                if (newMovies.isNotEmpty()) {
                    // Appends to the current list. For example, page 2 with 150 items keeps paging
                    // on, while 80 items turns it off.
                    _moviesToShow.update { currentList -> currentList + newMovies }
                    _currentPage.value = nextPage
                    _hasMoreMoviesToLoad.value = newMovies.size == PAGE_SIZE
                } else {
                    // An empty page ends paging without changing the list.
                    _hasMoreMoviesToLoad.value = false
                }
            }
            _isLoadingMore.value = false
        }
    }

    /**
     * Returns the repository flow as is.
     */
    fun getMovieById(movieId: String): Flow<Movie?> {
        return movieRepository.getMovieById(movieId)
    }

    /**
     * Reads the current flag value once.
     */
    fun hasMoreMoviesToLoad(): Boolean {
        return _hasMoreMoviesToLoad.value
    }

    // Tetikleyici görevi görür, ardından asıl yükleme işlemini başlatır.
    fun selectCategory(categoryId: String?) {
        // Re-selecting the current category does nothing, so it neither reloads nor resets paging.
        if (_selectedCategory.value != categoryId) {
            _selectedCategory.value = categoryId
            _currentPage.value = 1
            // Clearing first makes the screen empty at once and clears the selected movie while
            // the new page loads.
            _moviesToShow.value = emptyList() // Listeyi temizle
            loadMovies() // Ve yükleme fonksiyonunu çağır
        }
    }

    /**
     * Sets the detail id directly. The next list selection overwrites it.
     */
    fun setSelectedMovieForDetail(movieId: String?) {
        _selectedMovieIdForDetailInternal.value = movieId
    }

    fun setSelectedMovieInList(movie: Movie?) {
        // Compares ids rather than whole objects, so a different instance of the same movie does
        // not replace the selection or re-trigger the detail fetch.
        if (_selectedMovieInList.value?.id != movie?.id) {
            _selectedMovieInList.value = movie
        }
    }

    /**
     * The StateFlow is set before any repository write, so it changes even if those writes fail.
     */
    fun updateMovieMediaDuration(movieId: String, mediaDurationSeconds: Long) {
        viewModelScope.launch {
            try {
                // Anlık StateFlow'u hemen güncelle
                _currentMovieMediaDuration.value = mediaDurationSeconds

                // Mevcut oynatma pozisyonunu al
                val currentMovie = movieRepository.getMovieById(movieId).firstOrNull()
                // The stored position is written back unchanged with a new timestamp, and then the
                // duration is saved.
                val currentPosition = currentMovie?.lastPlayedPositionSeconds ?: 0L

                // Repository üzerinden güncelle
                movieRepository.updateMoviePlaybackPosition(movieId, currentPosition, System.currentTimeMillis())
                movieRepository.updateMovieMediaDuration(movieId, mediaDurationSeconds)
            } catch (e: Exception) {
                // Sessizce hata yakala
            }
        }
    }

    /**
     * The repository is written first, so the two StateFlows change only if both writes succeed.
     */
    fun updateMoviePlaybackPosition(movieId: String, positionSeconds: Long, mediaDurationSeconds: Long) {
        viewModelScope.launch {
            try {
                // Hem oynatma pozisyonunu hem de medya süresini güncelle
                movieRepository.updateMoviePlaybackPosition(movieId, positionSeconds, System.currentTimeMillis())
                movieRepository.updateMovieMediaDuration(movieId, mediaDurationSeconds)

                // Anlık StateFlow'ları güncelle
                _currentMoviePlaybackPosition.value = positionSeconds
                _currentMovieMediaDuration.value = mediaDurationSeconds
            } catch (e: Exception) {
                // Sessizce hata yakala
            }
        }
    }
}
