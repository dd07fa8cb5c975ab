package app.storage

import android.content.Context

/** Singleton the component builds at index 39 from the application context. */
class AndroidStorageLocator(val context: Context)
