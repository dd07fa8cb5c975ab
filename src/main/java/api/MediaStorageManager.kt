package api

import app.analytics3.AnalyticsTracker
import app.storage.AndroidStorageLocator

/** Singleton the component builds at index 38 over the storage locator and the analytics tracker. */
class MediaStorageManager(val storageLocator: AndroidStorageLocator, val analyticsTracker: AnalyticsTracker)
