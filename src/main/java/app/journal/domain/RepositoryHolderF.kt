/*
 * Keeps the TranslationStore given at construction and declares no methods.
 */
package app.journal.domain

import app.cache.store.TranslationStore

class RepositoryHolderF(val repository: TranslationStore)
