/*
 * Runs the content refresh as a WorkManager job and maps its Resource to a work result. On success
 * it stores the current time as the last update timestamp. An Error fails the work without retry,
 * and any other result or a thrown exception asks WorkManager to retry.
 */
package com.ixvitro.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.data.tasks.M3uUpdateTask
import com.ixvitro.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val m3uUpdateTask: M3uUpdateTask
) : CoroutineWorker(appContext, workerParams) {

    private val TAG = "DataSyncWorker"

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val result = m3uUpdateTask.executeContentRefresh()
            when (result) {
                is Resource.Success -> {
                    // The splash compares the update interval against this time.
                    EncryptedPrefsManager(applicationContext).saveLastM3uUpdateTimestamp(System.currentTimeMillis())
                    Result.success()
                }
                is Resource.Error -> {
                    // Failure is final, so a missing user or no connectivity is not retried by
                    // this worker.
                    Result.failure()
                }
                else -> Result.retry()
            }
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
