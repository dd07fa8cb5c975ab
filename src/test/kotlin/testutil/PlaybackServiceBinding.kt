package testutil

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.lanrilio.audio.PlaybackMediaService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.robolectric.android.controller.ServiceController

/**
 * Creates the media service and lets the app's media controller bind to it, as the system would. The test's stopKoin()
 * destroys it (media3 keeps its sessions in a static registry: one left alive fails the next test's session).
 */
internal fun bindPlaybackService(): ServiceController<PlaybackMediaService> {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val service = Robolectric.buildService(PlaybackMediaService::class.java).create()
    val bindIntent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, PlaybackMediaService::class.java.name)
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        bindIntent, ComponentName(context, PlaybackMediaService::class.java), service.get().onBind(bindIntent),
    )
    loadKoinModules(module { single { service } onClose { it?.destroy() } })
    GlobalContext.get().get<ServiceController<*>>()
    return service
}
