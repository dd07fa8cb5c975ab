/*
 * Groups the settings that name an identity instance, its storage provider, directory and file,
 * plus an optional key and logger, with hashCode and toString written out by hand.
 */
package app.config3

import listener.StringCallback
import app.sentry.SentryAndroidHelper
import java.io.File

data class IdentityConfiguration(
    val instanceName: String,
    val apiKey: String?,
    val identityStorageProvider: SentryAndroidHelper,
    val storageDirectory: File,
    val fileName: String,
    val logger: StringCallback?
) {

    // The experiment API key is always null; it still takes its slot in hashCode and toString.
    override fun hashCode(): Int {
        var result = instanceName.hashCode()
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        // Multiplying with nothing added gives this slot zero, just as a null apiKey does on the
        // line above.
        result = 31 * result
        result = 31 * result + identityStorageProvider.hashCode()
        result = 31 * result + storageDirectory.hashCode()
        result = 31 * result + fileName.hashCode()
        // A null logger likewise adds zero.
        result = 31 * result + (logger?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "IdentityConfiguration(instanceName=$instanceName, apiKey=$apiKey, experimentApiKey=null, " +
            "identityStorageProvider=$identityStorageProvider, storageDirectory=$storageDirectory, " +
            "fileName=$fileName, logger=$logger)"
}
