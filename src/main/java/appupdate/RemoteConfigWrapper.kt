package appupdate

import app.config2.RemoteConfigReader

/**
 * Wraps a RemoteConfigReader and adds no behaviour of its own.
 */
class RemoteConfigWrapper(val remoteConfig: RemoteConfigReader)
