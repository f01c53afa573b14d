package com.ixvitro.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_MainActivity : ComponentActivity, GeneratedComponentManagerHolder {

    @Volatile
    private var _componentManager: ActivityComponentManager? = null
    private var _savedStateHandleHolder: SavedStateHandleHolder? = null

    private val componentManagerLock = Any()

    private var injected = false

    /**
     * Returns the generated Hilt component manager.
     *
     * @return The [ActivityComponentManager] instance managed by this activity.
     */
    final override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the field is @Volatile, so a thread that sees it non-null also
        // sees a fully built manager, and the lock keeps createComponentManager to one call.
        if (_componentManager == null) {
            synchronized(componentManagerLock) {
                if (_componentManager == null) {
                    _componentManager = createComponentManager()
                }
            }
        }
        return _componentManager!!
    }

    /**
     * Creates a new generated component manager. Subclasses can override this to customize
     * component creation.
     *
     * @return A new [ActivityComponentManager] instance.
     */
    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    // Obtains the saved state handle holder from the retained component view model.
    private fun initSavedStateHandleHolder() {
        // The holder is only set up when the application is a generated component manager;
        // otherwise _savedStateHandleHolder stays null and onDestroy has nothing to clear.
        if (application is GeneratedComponentManager<*>) {
            // The retained component's view model keeps the holder across configuration changes.
            val holder = componentManager().getSavedStateHandleHolder()
            _savedStateHandleHolder = holder
            // Extras are filled only when empty; onDestroy clears them, so each new activity
            // instance supplies its own.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    constructor() : super() {
        _initHiltInternal()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        _initHiltInternal()
    }

    private fun _initHiltInternal() {
        // Injection waits until a context is available instead of running in the constructor.
        addOnContextAvailableListener(
            object : OnContextAvailableListener {
                override fun onContextAvailable(context: Context) {
                    inject()
                }
            }
        )
    }


    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    open fun inject() {
        // The flag is set before injecting, so a repeated context-available callback never injects
        // twice.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(
                this as MainActivity
            )
        }
    }
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
            // The default factory is wrapped, not replaced, so the combined factory can still hand
            // requests to it.
            return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory)
        }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This runs after super.onCreate, which supplies the view model store and creation extras
        // read above.
        initSavedStateHandleHolder()
    }

    public override fun onDestroy() {
        super.onDestroy()
        val savedStateHandleHolder = _savedStateHandleHolder
        if (savedStateHandleHolder != null) {
            // Drops the extras so the retained holder does not keep this destroyed instance's
            // extras.
            savedStateHandleHolder.clear()
        }
    }
}
