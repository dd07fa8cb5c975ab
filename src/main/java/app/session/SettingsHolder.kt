package app.session

import app.cache.store.SessionManager

/**
 * Keeps a reference to the repository and nothing else; no methods.
 */
class SettingsHolder(val repository: SessionManager)
