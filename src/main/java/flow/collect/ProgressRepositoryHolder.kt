package flow.collect

import app.cache.store.CacheStore

/**
 * Holds the cache store only; every operation goes through the exposed repository.
 */
class ProgressRepositoryHolder(val repository: CacheStore)
