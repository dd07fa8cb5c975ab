package app.session

import app.cache.store.SessionManager

/**
 * A plain wrapper around the repository, with no logic of its own.
 */
class AccountHolder(val repository: SessionManager)
