package factory

import android.content.Context

/** The application context that the Koin-built client reads its device headers from; DuomoApp sets it at start. */
object PlatformHolder {
    lateinit var platformContext: Context
}
