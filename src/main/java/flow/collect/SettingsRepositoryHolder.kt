package flow.collect

import app.cache.store.CacheStore

/**
 * Wraps the cache store with no added logic; callers reach it through repository.
 */
class SettingsRepositoryHolder(val repository: CacheStore)
