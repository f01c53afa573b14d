/*
 * Exposes the logged-in user and a list of favourite stream items as StateFlows for a settings
 * screen. Both flows are kept current by collectors started at construction. Helpers turn
 * epoch-second strings into display text. Favourite removal and reordering are written back
 * through the stream repository, and the observed flow then pushes the updated list.
 * deleteAllUserData wipes the local stores and the saved auth info.
 */
package com.ixvitro.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SettingsViewModel(
    private val streamItemRepository: StreamItemRepository,
    private val userRepository: UserRepository,
    private val prefsManager: EncryptedPrefsManager,
    private val movieRepository: MovieRepository, // Film reposunu içeri aktar
    private val seriesRepository: SeriesRepository
) : ViewModel() {

    private val TAG = "SettingsViewModel"

    private val _currentUser = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?>
        get() = _currentUser

    private val _favoriteChannels = MutableStateFlow<List<StreamItem>>(emptyList())
    val favoriteChannels: StateFlow<List<StreamItem>>
        get() = _favoriteChannels

    /**
     * Both collectors start at construction, so the StateFlows begin filling as soon as the view
     * model exists; each collection runs until viewModelScope is cancelled.
     */
    init {
        observeFavoriteChannels()
        observeUserProfile()
    }

    private fun observeFavoriteChannels() {
        viewModelScope.launch {
            // Each emission replaces the list, sorted ascending by favoriteOrder, so a list index
            // equals the display position that swapFavoriteOrder works with.
            streamItemRepository.getFavoriteStreamItems().collectLatest { list ->
                _favoriteChannels.value = list.sortedBy { it.favoriteOrder }
            }
        }
    }

    private fun observeUserProfile() {
        viewModelScope.launch {
            userRepository.getLoggedInUser().collectLatest { user ->
                _currentUser.value = user
            }
        }
    }

    // --- YARDIMCI FONKSIYONLAR ---

    fun calculateRemainingDays(expiryTimestampString: String?): String {
        // The input is epoch seconds as text; a null, non-numeric or zero value returns the
        // no-subscription message.
        val expiryTimestamp = expiryTimestampString?.toLongOrNull()
        if (expiryTimestamp == null || expiryTimestamp == 0L) return "Abonelik Bilgisi Yok"
        val expiryDate = Date(expiryTimestamp * 1000)
        val currentDate = Date()
        val diffInMillis = expiryDate.time - currentDate.time
        // convert truncates toward zero: 36 hours left gives 1 ("1 gün kaldı"), and 10 hours left
        // gives 0 ("Bugün son gün").
        val days = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
        return when {
            days > 0 -> "$days gün kaldı"
            days == 0L -> "Bugün son gün"
            else -> "Süresi doldu"
        }
    }

    fun formatDate(timestampString: String?): String {
        val timestamp = timestampString?.toLongOrNull()
        return if (timestamp != null) {
            // Seconds are converted to milliseconds; unlike calculateRemainingDays, zero is not
            // special-cased and formats as the epoch start.
            val date = Date(timestamp * 1000)
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
        } else {
            "Yok"
        }
    }

    fun removeFromFavorites(streamId: String) {
        viewModelScope.launch {
            streamItemRepository.updateFavoriteStatus(streamId, false)
        }
    }

    fun swapFavoriteOrder(fromPosition: Int, toPosition: Int) {
        val list = _favoriteChannels.value.toMutableList()
        // Any out-of-range position makes the call do nothing.
        if (fromPosition < 0 || fromPosition >= list.size || toPosition < 0 || toPosition >= list.size) return
        val fromItem = list[fromPosition]
        val toItem = list[toPosition]
        // Each item gets the other's position as its new favoriteOrder. The two writes run in
        // separate coroutines, and the observed flow re-emits and resorts the list once they are
        // stored.
        updateFavoriteOrder(fromItem.id, toPosition)
        updateFavoriteOrder(toItem.id, fromPosition)
    }

    fun updateFavoriteOrder(streamId: String, newOrder: Int) {
        viewModelScope.launch {
            streamItemRepository.updateFavoriteOrder(streamId, newOrder)
        }
    }

    // --- TÜM VERİLERİ SİLME FONKSİYONU ---

    suspend fun deleteAllUserData() {
        // Runs on the IO dispatcher, so callers must be inside a coroutine. Steps run in order,
        // and a call that throws skips every later step, including clearing the auth info.
        withContext(Dispatchers.IO) {
            // Tüm veritabanlarını temizle
            streamItemRepository.deleteAllStreamItems()
            movieRepository.clearAllMoviesAndCategories()
            seriesRepository.clearAllSeriesData()
            userRepository.deleteUser()
            // Giriş bilgilerini temizle
            prefsManager.clearAuthInfo()
        }
    }

}
