package app.session

import app.cache.store.SessionManager

/**
 * Only holds the repository; it adds no state or behaviour of its own.
 */
class RepositoryHolder(val repository: SessionManager)
