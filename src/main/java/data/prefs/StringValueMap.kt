/*
 * Keeps string values grouped by name, each name mapped to a growable list, and exposes hooks that
 * subclasses can override to observe new names and values. append, appendAll and bindStringValues
 * all add through getOrCreateValues, which creates a list the first time a name is seen. The name
 * and value operations treat data as a map of names to value lists, while releaseResources treats
 * it as a ServiceHost.
 */
package data.prefs

import android.content.Context
import app.anim.AnimationState
import app.audio.playback.RemoteConfigFlags
import measurement.DialogContentFourteen
import measurement.ServiceComponent
import measurement.ServiceHost
import measurement.ServiceProvider
import network.HttpClient
import shared.Preconditions
import stringvalues.NamedValues
import stringvalues.ValuesBuilder
import stringvalues.ValuesMap
import support.ServiceHandle
import java.util.Collections

@Suppress("UNCHECKED_CAST")
abstract class StringValueMap : ValuesBuilder, ServiceProvider {
    val data: Any

    constructor() {
        data = ValuesMap()
    }

    constructor(data: ServiceHost) {
        Preconditions.checkNotNull(data)
        this.data = data
    }

    constructor(httpClient: HttpClient) {
        this.data = httpClient
    }

    constructor(context: Context) {
        this.data = context
    }

    constructor(data: AnimationState) {
        this.data = data
    }

    override fun serviceComponent(): ServiceComponent {
        throw NullPointerException()
    }

    override fun serviceHandle(): ServiceHandle {
        throw NullPointerException()
    }

    override fun remoteConfigFlags(): RemoteConfigFlags {
        throw NullPointerException()
    }

    override fun context(): Context {
        throw NullPointerException()
    }

    override fun isCaseInsensitive(): Boolean {
        return true
    }

    override fun dialogContent(): DialogContentFourteen {
        throw NullPointerException()
    }

    override fun append(name: String, value: String) {
        // The value hook runs before the name is created. For a new name, onNewValue therefore
        // fires before onNewKey, and a throwing onNewValue leaves no entry behind.
        onNewValue(value)
        getOrCreateValues(name).add(value)
    }

    override fun appendAll(name: String, values: List<String>) {
        // Here the list is created first. An empty values list still adds the name, and a throwing
        // onNewValue leaves the name present with none of the values added.
        val oldValues = getOrCreateValues(name)
        for (value in values) {
            onNewValue(value)
        }
        oldValues.addAll(values)
    }

    override fun getAll(name: String): List<String>? {
        return (data as Map<String, List<String>>)[name]
    }

    open fun getFirstValue(name: String): String? {
        // Null both when the name is absent and when it maps to an empty list.
        return getAll(name)?.firstOrNull()
    }

    override fun remove(name: String) {
        (data as MutableMap<String, List<String>>).remove(name)
    }

    override fun clear() {
        (data as MutableMap<String, List<String>>).clear()
    }

    override fun isEmpty(): Boolean {
        return (data as Map<String, List<String>>).isEmpty()
    }

    override fun contains(name: String): Boolean {
        return (data as Map<String, List<String>>).containsKey(name)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Nothing fancy here, just expose the storage map as an unmodifiable set.
        return Collections.unmodifiableSet((data as Map<String, List<String>>).entries)
    }

    open fun getOrCreateValues(name: String): MutableList<String> {
        // getOrPut calls onNewKey only when the name is absent, so asking twice for the same name
        // fires it once.
        return (data as MutableMap<String, MutableList<String>>).getOrPut(name) {
            ArrayList<String>().also { onNewKey(name) }
        }
    }

    open fun onNewKey(key: String) {}

    open fun onNewValue(value: String) {}

    open fun bindStringValues(stringValues: NamedValues) {
        stringValues.forEach { name, values -> appendAll(name, values) }
    }

    override fun names(): Set<String> {
        return (data as Map<String, List<String>>).keys
    }

    open fun releaseResources() {
        val dialogContent = (data as ServiceHost).component
        ServiceHost.verify(dialogContent)
        dialogContent.release()
    }
}
