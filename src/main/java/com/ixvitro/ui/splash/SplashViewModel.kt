/*
 * Picks the app's start screen after a one-second splash pause. If a user is saved, it logs in
 * again through the API and checks the account status. Otherwise the first-launch flag chooses
 * between onboarding and login. The chosen route is published on startDestination, and a failed
 * save also sends a message on exitAppWithError. Any failed or rejected login clears the saved
 * user and stored auth info, while a saved, successful login may queue the M3U update work,
 * depending on the stored auto-update settings.
 */
package com.ixvitro.ui.splash

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.data.worker.DataSyncWorker
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.AuthRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.ui.navigation.Screen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val encryptedPrefsManager: EncryptedPrefsManager,
    private val applicationContext: Context // Application context for WorkManager
) : ViewModel() {

    /**
     * Null means the start screen is not decided yet, so observers should wait for a non-null
     * route.
     */
    private val _startDestination = MutableStateFlow<String?>(null)
    val startDestination: StateFlow<String?> = _startDestination

    /**
     * With no replay or buffer, a message emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    private val _exitAppWithError = MutableSharedFlow<String>()
    val exitAppWithError: SharedFlow<String> = _exitAppWithError.asSharedFlow()

    private val TAG = "SplashViewModel"
    private val M3U_UPDATE_WORK_NAME = "M3U_AUTO_UPDATE_WORK"

    init {
        checkAppStartStatus()
    }

    private fun checkAppStartStatus() {
        viewModelScope.launch {
            // The splash stays up for at least this second before any repository call.
            delay(1000)
            val isFirstLaunch = userRepository.isFirstLaunch()
            val savedUser = userRepository.getSavedUser()

            if (savedUser != null) {
                attemptAutoLogin(
                    savedUser.username,
                    savedUser.password,
                    savedUser.s_key.toString(),
                    savedUser.profileName
                )
            } else {
                val destination = if (isFirstLaunch) Screen.Onboarding.route else Screen.Auth.route
                _startDestination.value = destination
            }
        }
    }

    private fun attemptAutoLogin(
        username: String,
        password: String,
        sKey: String,
        profileName: String
    ) {
        viewModelScope.launch {
            val result = authRepository.authenticateWithApi(username, password, sKey)
            result.fold(
                onSuccess = { user ->
                    val statusError = validateUserStatus(user)
                    if (statusError != null) {

                        // The status message is not shown here; a rejected account only routes to
                        // Auth and wipes the stored credentials.
                        _startDestination.value = Screen.Auth.route
                        userRepository.clearUser()
                        encryptedPrefsManager.clearAuthInfo()
                    } else {
                        // The locally saved profile name replaces whatever profileName the API
                        // result carries.
                        val userWithProfileName = user.copy(profileName = profileName)
                        val saveSuccess = userRepository.saveUser(userWithProfileName)
                        if (saveSuccess) {
                            _startDestination.value = Screen.Home.route
                            checkAndTriggerM3uUpdate() // M3U otomatik güncelleme
                        } else {
                            // Because emit can suspend until collectors receive it, the route
                            // change and credential wipe below happen only after that.
                            _exitAppWithError.emit("Otomatik giriş başarılı ancak kullanıcı bilgileri güncellenemedi. Lütfen internet bağlantınızı kontrol edin ve uygulamayı tekrar başlatın.")
                            _startDestination.value = Screen.Auth.route
                            userRepository.clearUser()
                            encryptedPrefsManager.clearAuthInfo()
                        }
                    }
                },
                onFailure = { error ->
                    _startDestination.value = Screen.Auth.route // Sorun olursa Auth ekranına
                    userRepository.clearUser()
                    encryptedPrefsManager.clearAuthInfo()
                }
            )
        }
    }

    /**
     * Checks run in order and the first failure's message is returned; null means valid. The
     * expiry is in seconds: expDate "100" with a current time of 1000 s counts as expired, a null
     * expDate also counts as expired, and "abc" throws and gives the invalid-date message.
     */
    private fun validateUserStatus(user: User): String? {
        if (user.auth != 1) {
            return user.message ?: "Kimlik doğrulama başarısız. Kullanıcı bilgileriniz hatalı olabilir."
        }
        if (user.status != "Active") {
            return "Hesabınız aktif değil. Lütfen yöneticinizle iletişime geçin."
        }
        try {
            val expDate = user.expDate?.toLong()
            // Converts milliseconds to seconds so it matches expDate.
            val currentTimeSeconds = System.currentTimeMillis() / 1000
            if (expDate == null || expDate <= currentTimeSeconds) {
                return "Abonelik süreniz dolmuştur. Lütfen üyeliğinizi yenileyin."
            }
        } catch (e: NumberFormatException) {
            return "Abonelik süresi bilgisi geçersiz."
        }
        return null
    }

    /**
     * Both the timestamps and the interval are compared in milliseconds. For example, with
     * last=1,000,000, now=4,700,000 and interval=3,600,000, the difference is 3,700,000, which is
     * at least the interval, so the work is queued.
     */
    private fun checkAndTriggerM3uUpdate() {
        viewModelScope.launch {
            val isAutoUpdateEnabled = encryptedPrefsManager.isAutoUpdateEnabled()
            val updateInterval = encryptedPrefsManager.getAutoUpdateInterval()
            val lastUpdateTimestamp = encryptedPrefsManager.getLastM3uUpdateTimestamp()
            val currentTime = System.currentTimeMillis()

            if (isAutoUpdateEnabled) {
                // A zero or negative interval turns auto-update off even when the setting is
                // enabled.
                if (updateInterval <= 0) {
                    return@launch
                }
                // A timestamp of 0 means no update has been recorded, so the work runs at once.
                if (lastUpdateTimestamp == 0L || (currentTime - lastUpdateTimestamp >= updateInterval)) {
                    val downloadWorkRequest = OneTimeWorkRequestBuilder<DataSyncWorker>()
                        .addTag(M3U_UPDATE_WORK_NAME)
                        .build()

                    // APPEND queues the new request after any unfinished chain with the same
                    // unique name, so update runs never overlap.
                    WorkManager.getInstance(applicationContext).beginUniqueWork(
                        M3U_UPDATE_WORK_NAME,
                        ExistingWorkPolicy.APPEND,
                        listOf(downloadWorkRequest)
                    ).enqueue()
                }
            }
        }
    }
}
