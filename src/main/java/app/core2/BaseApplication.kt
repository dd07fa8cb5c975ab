/*
 * Provides the Hilt-backed application base: it owns a component manager that builds the singleton
 * component from this application's context and hands it out through the holder interface. On the
 * first onCreate it casts itself to DuomoApp and fills that object's fields from the component
 * before calling super.onCreate. Sentry start-time markers surround the whole sequence, so
 * injection time falls inside the measured span.
 */
package app.core2

import android.app.Application

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory

import com.lanrilio.DuomoApp

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

import io.sentry.android.core.performance.AppStartMetrics
import app.session.IncreaseUserSessionsUseCase

import com.google.common.collect.ImmutableMap

/**
 * Hilt bileşen yöneticisini tutan ve [DuomoApp] alanlarını ilk onCreate'te bir kez enjekte eden taban sınıf.
 */
abstract class BaseApplication :
    Application(),
    GeneratedComponentManagerHolder {

    /**
     * The lambda captures this, so the component built on the first generatedComponent() call uses
     * this application instance as its context.
     */
    @JvmField
    val hiltComponentManager: ApplicationComponentManager =
        ApplicationComponentManager { SingletonComponentImpl(ApplicationContextModule(this)) }

    /**
     * This is set before any field is assigned, so a second onCreate call skips injection and
     * keeps the objects assigned the first time.
     */
    @JvmField
    var injected: Boolean = false

    override fun onCreate() {
        // Sentry uygulama başlangıç ölçümü: onCreate başlangıcı henüz kaydedilmediyse kaydedilir.
        // Only the first call records the start (AppStartMetrics skips a span already started).
        AppStartMetrics.onApplicationCreate(this)
        if (!injected) {
            injected = true
            // The cast fails with a ClassCastException unless the runtime class is DuomoApp or a
            // subclass of it.
            val application = UnsafeCasts.unsafeCast<DuomoApp>(this)
            // The first call here builds the component; later calls return the same instance.
            val componentImpl = hiltComponentManager.generatedComponent() as SingletonComponentImpl
            application.appsflyerUrlHandler = componentImpl.deepLinkStateHolderProvider.get()
            // Worker adı -> fabrika sağlayıcısı eşlemesiyle HiltWorkerFactory oluşturulur.
            @Suppress("UNCHECKED_CAST")
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                ImmutableMap.of(
                    "com.lanrilio.widget.VersesWidgetDataSyncWorker",
                    componentImpl.versesWidgetDataSyncWorkerFactoryProvider,
                ) as Map<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<out androidx.work.ListenableWorker>>>
            )
            val appPreferences = componentImpl.appPreferencesProvider.get()
            val getUserFlowUseCase = componentImpl.createCourseService()
            // The use case is built by hand rather than by the component, so both of its
            // dependencies are set field by field. Both must be set before DuomoApp invokes it
            // (kind 0 in ViewModelCoroutine).
            val increaseUserSessionsUseCase = IncreaseUserSessionsUseCase()
            increaseUserSessionsUseCase.appPreferences = appPreferences
            increaseUserSessionsUseCase.getUserFlowUseCase = getUserFlowUseCase
            application.increaseUserSessionsUseCase = increaseUserSessionsUseCase
        }
        // Injection finishes before the superclass onCreate runs, so code reached after it already
        // sees the assigned fields.
        super.onCreate()
        // Sentry uygulama başlangıç ölçümü: onCreate sonrası.
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Both overrides delegate to the same manager, so every caller shares one singleton component.
     */
    final override fun componentManager(): GeneratedComponentManager<*> = hiltComponentManager

    final override fun generatedComponent(): Any = hiltComponentManager.generatedComponent()
}
