package model

/** Where the rate-us screen sends the user: the app's store page, or the invitation link the backend gives. */
enum class StoreTarget {
    PlayStore,
    PlayStoreWithUserId,
}
