/*
 * Wraps header lists; firstValue lowercases the key and takes that list's first value.
 */
package app.net

data class NetworkHeaders(val data: Map<String, List<String>>) {

    fun firstValue(key: String): String? {
        return data[key.lowercase()]?.first()
    }

    companion object {
        val EMPTY = NetworkHeaders(linkedMapOf<String, List<String>>().toMap())
    }
}
