package flow.collect

import app.cache.store.CacheStore

/**
 * Only exposes the shared cache store and adds no behaviour of its own.
 */
class ReaderRepositoryHolder(val repository: CacheStore)
