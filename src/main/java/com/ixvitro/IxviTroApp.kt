package com.ixvitro

import android.app.Application
import androidx.work.Configuration
import com.ixvitro.data.worker.IxviTroWorkerFactory
import com.ixvitro.di.IxviTroComponents
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application: it holds the app's component (what Hilt's runtime asks the application for) and
 * gives WorkManager the app's worker factory, so the background refresh worker can be built.
 */
class IxviTroApp : Application(), GeneratedComponentManagerHolder, Configuration.Provider {
    private val componentManager = ApplicationComponentManager { IxviTroComponents.SingletonC(this) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(IxviTroWorkerFactory(this, (generatedComponent() as IxviTroComponents.SingletonC).m3uUpdateTask()))
            .build()
}
