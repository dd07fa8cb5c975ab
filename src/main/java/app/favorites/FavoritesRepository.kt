package app.favorites

/** Singleton the component builds at index 26; no screen of the app reads it. */
class FavoritesRepository
