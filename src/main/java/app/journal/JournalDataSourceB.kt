/*
 * An injectable class that receives a CacheRepository through its constructor.
 */
package app.journal

import app.cache.store.CacheRepository
import javax.inject.Inject

class JournalDataSourceB @Inject constructor(
    private val repository: CacheRepository
)
