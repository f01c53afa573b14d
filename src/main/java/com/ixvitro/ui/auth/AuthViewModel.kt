/*
 * Holds the login form fields and drives a staged sign-in whose progress is published through
 * overallAuthStatus. On creation it loads any saved user: if one exists it marks success and emits
 * a navigation event, and if not it shows the form. processAuthFlow chooses the next step from the
 * current status. From Idle or Error it checks the input, authenticates through authRepository,
 * validates the account fields and refreshes live, VOD and series content in parallel, then stores
 * item counts in playlistSummary. From SummaryInput, a later call saves the authenticated user
 * under the entered profile name and emits navigateToHome.
 */
package com.ixvitro.ui.auth

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.AuthRepository
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.domain.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Screen-level state holder whose form fields are written only by init and the on…Change handlers,
 * and whose flows expose progress, errors and one-off events.
 */
class AuthViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val streamItemRepository: StreamItemRepository,
    private val iptvRepository: IptvRepository
) : AndroidViewModel(application) {

    private val TAG = "AuthViewModel"

    /**
     * Compose state, so any composable reading these fields recomposes when a handler or the
     * saved-user load in init changes them.
     */
    var profileName by mutableStateOf("")
        private set
    var username by mutableStateOf("")
        private set
    var password by mutableStateOf("")
        private set
    var s_key by mutableStateOf("")
        private set

    /**
     * Stays Initial until the init coroutine decides between Success and Idle, and processAuthFlow
     * does nothing while it is Initial.
     */
    private val _overallAuthStatus = MutableStateFlow<OverallAuthStatus>(OverallAuthStatus.Initial)
    val overallAuthStatus: StateFlow<OverallAuthStatus> = _overallAuthStatus.asStateFlow()

    /**
     * Null means no error to show; processAuthFlow resets it before every attempt.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Null until a sync pass finishes; it then holds the stored live, VOD and series counts.
     */
    private val _playlistSummary = MutableStateFlow<PlaylistSummary?>(null)
    val playlistSummary: StateFlow<PlaylistSummary?> = _playlistSummary.asStateFlow()

    // SharedFlow for one-off events like navigation or critical error
    private val _exitAppWithError = MutableSharedFlow<String>()
    /**
     * With no replay and no buffer, an emit while nothing is collecting is dropped.
     */
    val exitAppWithError = _exitAppWithError.asSharedFlow()

    /**
     * The replayed Unit stays cached, so every later subscriber to this ViewModel also receives
     * it.
     */
    private val _navigateToHome = MutableSharedFlow<Unit>(replay = 1)
    val navigateToHome = _navigateToHome.asSharedFlow()

    // Internal state held in ViewModel
    private var _userAuthenticatedByApi: User? = null

    init {
        viewModelScope.launch {
            val existingUser = userRepository.getSavedUser()
            if (existingUser != null) {
                profileName = existingUser.profileName
                username = existingUser.username
                password = existingUser.password
                // The saved user's s_key is converted with toString because the form field is
                // text.
                s_key = existingUser.s_key.toString()

                _overallAuthStatus.value = OverallAuthStatus.Success
                // The flow replays its last event, so a screen that subscribes after this emit
                // still navigates.
                _navigateToHome.emit(Unit) // User exists, go to home
            } else {
                _overallAuthStatus.value = OverallAuthStatus.Idle // Start with login form
            }
        }
    }

    private fun authenticateAndSyncData() {
        if (username.isBlank() || password.isBlank() || s_key.isBlank()) {
            _errorMessage.value = "Kullanıcı adı, şifre ve Servis Anahtarı boş bırakılamaz."
            _overallAuthStatus.value = OverallAuthStatus.Error("Kullanıcı adı, şifre ve Servis Anahtarı boş bırakılamaz.")
            return
        }

        // Set synchronously before launching, so a second processAuthFlow call during this
        // coroutine hits the ignored branch instead of starting a parallel login.
        _overallAuthStatus.value = OverallAuthStatus.Authenticating
        viewModelScope.launch {
            // The Result is handled in two branches: a success validates and syncs, and a failure
            // maps the exception to a message.
            val authResult = authRepository.authenticateWithApi(username, password, s_key)

            authResult.onSuccess { apiUser ->
                val validationError = validateUserStatus(apiUser)
                // A rejected account also clears any stored user, leaving status Error so the next
                // processAuthFlow call re-authenticates.
                if (validationError != null) {
                    _errorMessage.value = validationError
                    _overallAuthStatus.value = OverallAuthStatus.Error(validationError)
                    userRepository.clearUser()
                    return@launch
                }

                // Kept only in memory; saveUserProfile needs it and treats null as a failed login.
                _userAuthenticatedByApi = apiUser
                _overallAuthStatus.value = OverallAuthStatus.DownloadingPlaylist

                // These launches are children of the enclosing coroutine, so the three content
                // types refresh concurrently while the joins below wait for all of them.
                val syncJobs = mutableListOf<Job>()

                // Launch each content type in its own coroutine; failures are ignored
                syncJobs += launch {
                    try {
                        // Categories are refreshed before their streams within each job; the calls
                        // read the current username and password properties at run time.
                        iptvRepository.refreshLiveCategories(username, password)
                        iptvRepository.refreshLiveStreams(username, password)
                    } catch (e: Exception) {
                    }
                }

                // VOD sync
                syncJobs += launch {
                    try {
                        iptvRepository.refreshVodCategories(username, password)
                        iptvRepository.refreshVodStreams(username, password)
                    } catch (e: Exception) {
                    }
                }

                // Series sync
                syncJobs += launch {
                    try {
                        iptvRepository.refreshSeriesCategories(username, password)
                        iptvRepository.refreshSeries(username, password)
                    } catch (e: Exception) {
                    }
                }

                // Wait for all sync jobs to complete
                syncJobs.forEach { it.join() }

                // After all sync operations, get summary from the repository
                val liveCount = iptvRepository.getLiveStreamsFromDb().first()?.size ?: 0
                // Counts come from the first emission of the stored data rather than from the
                // refresh calls, and a null list counts as 0.
                val vodCount = iptvRepository.getVodStreamsFromDb().first()?.size ?: 0
                val seriesCount = iptvRepository.getSeriesFromDb().first()?.size ?: 0
                _playlistSummary.value = PlaylistSummary(liveCount, vodCount, seriesCount)

                // This status makes the next processAuthFlow call run saveUserProfile.
                _overallAuthStatus.value = OverallAuthStatus.SummaryInput

            }.onFailure { exception ->
                val errorMsg = if (exception is IOException) {
                    "İnternet bağlantısı sorunu veya sunucuya ulaşılamıyor. Lütfen bağlantınızı kontrol edin."
                } else {
                    "Lütfen giriş bilgilerinizi kontrol edin."
                }
                // An IOException gets the connection message and any other failure gets the
                // credentials message; both cases clear the stored user.
                _errorMessage.value = errorMsg
                _overallAuthStatus.value = OverallAuthStatus.Error(errorMsg)
                userRepository.clearUser()
                // Only connection failures additionally raise the exit event.
                if (exception is IOException) {
                    _exitAppWithError.emit(errorMsg)
                }
            }
        }
    }

    /**
     * Returns null when the account is usable, otherwise the first failing rule's message, checked
     * in this order: auth must be 1, status must equal "Active" exactly, and expDate must lie in
     * the future.
     */
    private fun validateUserStatus(user: User): String? {
        if (user.auth != 1) {
            // The server's own message is preferred when present.
            return user.message ?: "Kimlik doğrulama başarısız. Giriş bilgileri hatalı olabilir."
        }
        if (user.status != "Active") {
            return "Hesabınız aktif değil. Lütfen yöneticinizle iletişime geçin."
        }
        try {
            val expDateStr = user.expDate?.toLong()
            // expDate is compared as Unix seconds, so milliseconds are divided by 1000; an expDate
            // equal to now counts as expired, and a null expDate also fails.
            val currentTimestamp = System.currentTimeMillis() / 1000
            if (expDateStr == null || expDateStr <= currentTimestamp) {
                return "Abonelik süreniz dolmuştur. Lütfen üyeliğinizi yenileyin."
            }
        } catch (e: NumberFormatException) {
            // Reached when toLong throws on expDate text that is not a number.
            return "Abonelik süresi bilgisi geçersiz."
        }
        return null // Valid
    }

    private fun saveUserProfile() {
        val currentApiUser = _userAuthenticatedByApi
        // Keeping SummaryInput lets the user fix the name and retry without authenticating again.
        if (profileName.isBlank()) {
            _errorMessage.value = "Profil adı boş bırakılamaz."
            _overallAuthStatus.value = OverallAuthStatus.SummaryInput // Stay in summary input
            return
        }
        // Null means no successful authentication in this ViewModel instance; the Error status
        // sends the next call back through authentication.
        if (currentApiUser == null) {
            _errorMessage.value = "Kullanıcı bilgileri alınamadı veya eksik. Tekrar deneyin."
            _overallAuthStatus.value = OverallAuthStatus.Error("Kullanıcı bilgileri alınamadı veya eksik. Tekrar deneyin.")
            viewModelScope.launch { userRepository.clearUser() } // Clean up
            return
        }

        // Every field comes from the API user, not the form, and only profileName is replaced.
        val finalUserToSave = currentApiUser.copy(
            profileName = profileName
        )

        // Set before launching, so repeated calls are ignored while the save runs.
        _overallAuthStatus.value = OverallAuthStatus.SavingProfile
        viewModelScope.launch {
            try {
                val saved = userRepository.saveUser(finalUserToSave)
                // saveUser reports success as a Boolean; false is handled like an exception,
                // returning to SummaryInput so only the save is retried.
                if (saved) {
                    _overallAuthStatus.value = OverallAuthStatus.Success
                    _navigateToHome.emit(Unit)
                } else {
                    _errorMessage.value = "Profil yerel olarak kaydedilirken bir hata oluştu."
                    _overallAuthStatus.value = OverallAuthStatus.SummaryInput // Back to input
                    userRepository.clearUser()
                }
            } catch (e: Exception) {
                _errorMessage.value = "Profil kaydedilirken genel bir hata oluştu"
                _overallAuthStatus.value = OverallAuthStatus.SummaryInput // Back to input
                userRepository.clearUser()
            }
        }
    }

    // Drives the auth flow depending on the current state
    fun processAuthFlow() {
        _errorMessage.value = null // Clear previous errors when a new action is initiated

        // Only Idle, Error and SummaryInput start work; every other status makes the call a no-op
        // apart from clearing errorMessage.
        when (_overallAuthStatus.value) {
            is OverallAuthStatus.Idle, is OverallAuthStatus.Error -> {
                // If we are in Idle or Error, the action is to try authenticating.
                authenticateAndSyncData()
            }
            OverallAuthStatus.Authenticating,
            OverallAuthStatus.DownloadingPlaylist,
            OverallAuthStatus.DownloadingLive,
            OverallAuthStatus.DownloadingVod,
            OverallAuthStatus.DownloadingSeries,
            OverallAuthStatus.ParsingComplete,
            OverallAuthStatus.SavingProfile -> {
                // Ignored while a process is running
            }
            is OverallAuthStatus.SummaryInput -> {
                // This state means we're waiting for profile name and then save
                saveUserProfile()
            }
            // Navigation was already emitted when Success was set.
            OverallAuthStatus.Success -> {
            }
            // The saved-user lookup in init has not finished yet.
            OverallAuthStatus.Initial -> {
            }
        }
    }

    // Provide specific `onUserChange` style methods for the UI to call
    fun onProfileNameChange(newValue: String) { profileName = newValue }
    /**
     * Editing these after authentication does not change what is saved, since saveUserProfile
     * copies the API user.
     */
    fun onUsernameChange(newValue: String) { username = newValue }
    fun onPasswordChange(newValue: String) { password = newValue }
    fun onSKeyChange(newValue: String) { s_key = newValue }

}
