package app.experiments

import app.remoteconfig2.RemoteConfigHolder
import versions.ContentType

/**
 * The chat hub variant from remote config; an empty or unknown value gives A.
 */
class ChatScreenVersionUseCase(val repository: RemoteConfigHolder) {
    suspend operator fun invoke(): ContentType {
        val variant = repository.remoteConfig.getChatSuggestionsVariant()
        return ContentType.entries.find { it.value == variant } ?: ContentType.A
    }
}
