package app.core2

import android.app.Application
import android.os.SystemClock

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory

import com.lanrilio.DuomoApp

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

import io.sentry.l3_2

import collect.EntryChecks
import collect.ImmutableMaps

/**
 * Hilt bileşen yöneticisini tutan ve [DuomoApp] alanlarını ilk onCreate'te bir kez enjekte eden taban sınıf.
 */
abstract class BaseApplication :
    Application(),
    GeneratedComponentManagerHolder {

    @JvmField
    val hiltComponentManager: ApplicationComponentManager =
        ApplicationComponentManager(io.sentry.android.replay.util.c(this))

    @JvmField
    var injected: Boolean = false

    override fun onCreate() {
        // Sentry uygulama başlangıç ölçümü: onCreate başlangıcı henüz kaydedilmediyse kaydedilir.
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = io.sentry.android.core.performance.f.b()
        val applicationOnCreate = appStartMetrics.e_2
        // A non-zero start means it was already recorded, so only the first onCreate sets it.
        if (applicationOnCreate.c == 0L) {
            applicationOnCreate.d(uptimeMillis)
            appStartMetrics.g(this)
        }
        if (!injected) {
            // Set before injecting, so a later onCreate call skips the whole block.
            injected = true
            // Holds one key and one value for a single-entry map.
            val entries = arrayOfNulls<Any>(2)
            entries[0] = "com.lanrilio.widget.VersesWidgetDataSyncWorker"
            val appComponent = hiltComponentManager.generatedComponent() as AppComponent
            val application = UnsafeCasts.unsafeCast<DuomoApp>(this)
            val componentImpl = appComponent as AppComponentImpl
            application.applicationDependency = componentImpl.applicationDependencyProvider.get()
            componentImpl.appServiceProvider.get()
            entries[1] = componentImpl.versesWidgetDataSyncWorkerFactoryProvider
            // Fails here, before the map is built, if the provider is null.
            EntryChecks.checkEntryNotNull("com.lanrilio.widget.VersesWidgetDataSyncWorker", entries[1])
            // Worker adı -> fabrika sağlayıcısı eşlemesiyle HiltWorkerFactory oluşturulur.
            application.workerFactory =
                WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMaps.create(1, entries, null))
            val appPreferences = componentImpl.appPreferencesProvider.get()
            val getUserFlowUseCase = componentImpl.getUserFlowUseCase()
            val increaseUserSessionsUseCase = l3_2()
            increaseUserSessionsUseCase.a = appPreferences
            increaseUserSessionsUseCase.b_2 = getUserFlowUseCase
            application.increaseUserSessionsUseCase = increaseUserSessionsUseCase
            componentImpl.appPreferencesProvider.get()
        }
        // Application.onCreate runs only after all injected fields are assigned.
        super.onCreate()
        // Sentry uygulama başlangıç ölçümü: onCreate sonrası.
        io.sentry.android.core.performance.f.c(this)
    }

    /**
     * Final so subclasses cannot swap out the manager Hilt reads from.
     */
    final override fun componentManager(): GeneratedComponentManager<*> = hiltComponentManager

    final override fun generatedComponent(): Any = hiltComponentManager.generatedComponent()
}
