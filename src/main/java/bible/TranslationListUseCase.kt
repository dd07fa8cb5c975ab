package bible

import app.cache.store.TranslationStore
import app.content.model.GarbeRio

/** Selects the Bible translation that the reader shows. */
class TranslationListUseCase(private val translationStore: TranslationStore) {
    suspend operator fun invoke(version: GarbeRio) = translationStore.selectTranslation(version)
}
