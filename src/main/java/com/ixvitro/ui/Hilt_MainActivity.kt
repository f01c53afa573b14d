package com.ixvitro.ui

import android.content.Context
import android.os.Bundle
import c.q
import h4.l_2
import p4.a_2
import p4.d_2
import p4.g_2
import q4.f_2
import q4.i_2
import s4.b_2
import w1.X_2
import w1.a0_2
import w1.d0_2

abstract class Hilt_MainActivity : q, b_2 {

    @Volatile
    private var _componentManager: q4.b_2? = null
    private var _savedStateHandleHolder: i_2? = null

    private val componentManagerLock = Any()

    private var injected = false

    /**
     * Returns the generated Hilt component manager.
     *
     * @return The [q4.b_2] instance managed by this activity.
     */
    final override fun componentManager(): q4.b_2 {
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
     * @return A new [q4.b_2] instance.
     */
    open fun createComponentManager(): q4.b_2 {
        return q4.b_2(this)
    }

    // Obtains the saved state handle holder from the retained component view model.
    private fun initSavedStateHandleHolder() {
        // The holder is only set up when the application implements b_2; otherwise
        // _savedStateHandleHolder stays null and onDestroy has nothing to clear.
        if (application is b_2) {
            val retainedComponentManager: f_2 = componentManager().u
            val owner: q = retainedComponentManager.r
            val factory = d_2(1, retainedComponentManager.s)
            val viewModelStore: d0_2 = owner.viewModelStore
            val defaultCreationExtras: y1.b_2 = owner.defaultViewModelCreationExtras
            val provider = X_2(viewModelStore, factory, defaultCreationExtras)
            val holderViewModelClass = q4.d_2::class
            val qualifiedName = holderViewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = (provider.a(
                holderViewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
            ) as q4.d_2).b
            _savedStateHandleHolder = holder
            // Extras are filled only when empty; onDestroy clears them, so each new activity
            // instance supplies its own.
            if (holder.a == null) {
                holder.a = defaultViewModelCreationExtras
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
            object : e.b_2 {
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
    override fun getDefaultViewModelProviderFactory(): a0_2 {
        val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
        val hiltInternalFactoryFactory: p4.b_2 = (l_2.g(
            a_2::class.java,
            this
        ) as a_2).getHiltInternalFactoryFactory()
        // The default factory is wrapped, not replaced, so the combined factory can still hand
        // requests to it.
        return g_2(
            hiltInternalFactoryFactory.a,
            defaultViewModelProviderFactory,
            hiltInternalFactoryFactory.b
        )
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
            savedStateHandleHolder.a = null
        }
    }
}
