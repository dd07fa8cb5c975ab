package app.net

import kotlin.collections.y0_2

data class NetworkHeaders(val data: Map<String, List<String>>) {

    /**
     * Keys are lowercased before lookup, so stored keys must be lowercase. An empty value list
     * makes first() throw.
     */
    fun firstValue(key: String): String? {
        return data[key.lowercase()]?.first()
    }

    companion object {
        val EMPTY = NetworkHeaders(y0_2.p(linkedMapOf<String, List<String>>()))
    }
}
