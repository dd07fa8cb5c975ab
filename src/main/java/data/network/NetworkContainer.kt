package data.network

import app.cache.BoundedCache
import app.network2.FaqRepository

class NetworkContainer(val networkClient: FaqRepository) {

    //Caches and shared stores
    val store = BoundedCache(0)
}
