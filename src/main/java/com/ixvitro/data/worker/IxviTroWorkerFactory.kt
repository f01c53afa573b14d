/*
 * Builds DataSyncWorker with the shared M3uUpdateTask, which the default reflection-based factory
 * cannot pass in. Returning null for other class names lets WorkManager fall back to its default
 * factory.
 */
package com.ixvitro.data.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.ixvitro.data.tasks.M3uUpdateTask

class IxviTroWorkerFactory(
    private val appContext: Context,
    private val m3uUpdateTask: M3uUpdateTask
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            DataSyncWorker::class.java.name -> {
                DataSyncWorker(appContext, workerParameters, m3uUpdateTask)
            }
            else -> null
        }
    }
}
