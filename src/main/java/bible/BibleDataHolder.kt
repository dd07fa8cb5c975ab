package bible

import app.cache.store.TranslationStore

/** Gives the main screen the store that the bundled Bible translations are loaded into. */
class BibleDataHolder(val translationStore: TranslationStore)
