/*
 * Mirrors two stored preferences, whether auto update is on and its interval, into UI state, and
 * drives WorkManager through one unique periodic DataSyncWorker job for auto updates and one
 * unique one-time job for manual updates. Preference flows fill nullable holder flows, which are
 * combined and published only after both have emitted. A separate collector watches the manual
 * job's WorkInfo list to expose whether an update is in progress. Setting the interval saves
 * preferences before scheduling or cancelling work, and a manual trigger reads the progress flag
 * to skip requests while one is pending.
 */
package com.ixvitro.ui.settings.playlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Constraints
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.data.worker.DataSyncWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class UpdateIntervalViewModel(
    private val prefsManager: EncryptedPrefsManager,
    private val applicationContext: Context
) : ViewModel() {

    private val TAG = "UpdateIntervalViewModel"
    private val M3U_UPDATE_WORK_NAME = "M3U_AUTO_UPDATE_WORK"
    private val M3U_MANUAL_UPDATE_WORK_NAME = "M3U_MANUAL_UPDATE_WORK"

    /**
     * Null means not yet loaded, so the public flows keep their defaults of false and 0 until both
     * preferences have emitted.
     */
    private val _autoUpdateEnabledFromPrefs = MutableStateFlow<Boolean?>(null)
    private val _autoUpdateIntervalFromPrefs = MutableStateFlow<Long?>(null)

    private val _autoUpdateEnabled = MutableStateFlow(false)
    val autoUpdateEnabled: StateFlow<Boolean> = _autoUpdateEnabled.asStateFlow()

    private val _autoUpdateInterval = MutableStateFlow(0L)
    val autoUpdateInterval: StateFlow<Long> = _autoUpdateInterval.asStateFlow()

    private val _isUpdateInProgress = MutableStateFlow(false)
    val isUpdateInProgress: StateFlow<Boolean> = _isUpdateInProgress.asStateFlow()

    init {
        viewModelScope.launch {
            prefsManager.isAutoUpdateEnabledFlow().distinctUntilChanged().collect { enabled ->
                _autoUpdateEnabledFromPrefs.value = enabled
            }
        }
        viewModelScope.launch {
            prefsManager.getAutoUpdateIntervalFlow().distinctUntilChanged().collect { interval ->
                _autoUpdateIntervalFromPrefs.value = interval
            }
        }

        // Publish only once both preference values have been loaded
        viewModelScope.launch {
            // combine emits only after each source has emitted once, then on any later change;
            // distinctUntilChanged on the Pair drops repeats, so (true, 900000) arriving twice is
            // published once.
            combine(
                _autoUpdateEnabledFromPrefs.filterNotNull(),
                _autoUpdateIntervalFromPrefs.filterNotNull()
            ) { enabled, interval -> Pair(enabled, interval) }
                .distinctUntilChanged()
                .collect { (enabled, interval) ->
                    _autoUpdateEnabled.value = enabled
                    _autoUpdateInterval.value = interval
                }
        }

        viewModelScope.launch {
            WorkManager.getInstance(applicationContext)
                .getWorkInfosForUniqueWorkLiveData(M3U_MANUAL_UPDATE_WORK_NAME)
                .asFlow()
                .distinctUntilChanged()
                .collect { workInfos ->
                    val currentlyRunning = workInfos.any {
                        // ENQUEUED also counts, so a manual request still waiting for a network
                        // connection keeps the flag true.
                        it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
                    }
                    if (_isUpdateInProgress.value != currentlyRunning) {
                        _isUpdateInProgress.value = currentlyRunning
                    }
                }
        }
    }

    /**
     * Both job types run only while a network connection is available.
     */
    private fun buildNetworkConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    private fun cancelM3uUpdateWork() {
        WorkManager.getInstance(applicationContext).cancelUniqueWork(M3U_UPDATE_WORK_NAME)
    }

    private fun scheduleM3uUpdateWork(intervalMillis: Long) {
        val constraints = buildNetworkConstraints()

        // WorkManager enforces a minimum periodic interval of 15 minutes, so shorter values are
        // raised to that minimum.
        val workRequest = PeriodicWorkRequestBuilder<DataSyncWorker>(
            intervalMillis, TimeUnit.MILLISECONDS
        )
            .setConstraints(constraints)
            .build()

        // REPLACE cancels any periodic job under the same name and enqueues this one, so choosing
        // a new interval swaps the schedule instead of adding a second job.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            M3U_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
    }

    fun setAutoUpdateInterval(intervalMillis: Long) {
        viewModelScope.launch {
            prefsManager.saveAutoUpdateInterval(intervalMillis)

            // Zero means off: it stores enabled as false and cancels the periodic job. Any other
            // value enables auto update and reschedules, so 3600000 gives an hourly job. The saved
            // preferences then flow back into the published state through the collectors in init.
            if (intervalMillis == 0L) {
                prefsManager.saveAutoUpdateEnabled(false)
                cancelM3uUpdateWork()
            } else {
                prefsManager.saveAutoUpdateEnabled(true)
                scheduleM3uUpdateWork(intervalMillis)
            }
        }
    }

    fun triggerOneTimeM3uUpdate() {
        viewModelScope.launch {
            // The flag comes from the WorkInfo collector. If two calls pass this check before that
            // state arrives, REPLACE on the unique name keeps only the newer request.
            if (_isUpdateInProgress.value) {
                return@launch
            }
            val constraints = buildNetworkConstraints()

            val oneTimeWorkRequest = OneTimeWorkRequestBuilder<DataSyncWorker>()
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                M3U_MANUAL_UPDATE_WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest
            )
        }
    }
}
