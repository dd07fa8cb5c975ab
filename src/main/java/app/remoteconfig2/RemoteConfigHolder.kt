package app.remoteconfig2

import app.config2.RemoteConfigReader

/**
 * Wraps the remote config reader and exposes it unchanged as a public property.
 */
class RemoteConfigHolder(
    val remoteConfig: RemoteConfigReader,
)
