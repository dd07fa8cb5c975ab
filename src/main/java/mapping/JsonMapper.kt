package mapping

import app.cache.JsonConfig
import data.prefs.NavItem
import kotlinx.serialization.KSerializer

/** Stores a value as its JSON text under a string key. */
class JsonMapper<T : Any>(private val serializer: KSerializer<T>) : NavItem<T> {
    override fun transform(raw: Any): T = JsonConfig.json.decodeFromString(serializer, raw as String)

    override fun toStored(value: T): Any = JsonConfig.json.encodeToString(serializer, value)
}
