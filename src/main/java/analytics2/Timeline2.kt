/*
 * Runs an event through the plugin group for a PluginType, in the order plugins were added. Plain
 * plugins transform the event in turn. Each enabled AnalyticsPlugin gets the event through its own
 * timeline's Before and Enrichment groups and handles it, without changing what is passed on.
 */
package analytics2

import analytics2.amplitude.Amplitude
import analytics2.event.Event
import analytics2.event.Payload
import analytics2.plugin.AnalyticsPlugin

class Timeline2 {
    /**
     * Must be set before the first addPlugin call, which passes it to attach.
     */
    lateinit var amplitude: Amplitude
    val pluginGroups: MutableMap<PluginType, PluginGroup> = mutableMapOf(
        PluginType.Before to PluginGroup(),
        PluginType.Enrichment to PluginGroup(),
        PluginType.Destination to PluginGroup(),
        PluginType.Utility to PluginGroup()
    )

    fun addPlugin(plugin: Plugin) {
        plugin.attach(amplitude)
        pluginGroups[plugin.type]?.plugins?.add(plugin)
    }

    fun applyPlugins(type: PluginType, event: Event?): Event? {
        var result = event
        val group = pluginGroups[type] ?: return null
        for (plugin in group.plugins) {
            // Once a transform returns null, the remaining plugins do nothing and null is
            // returned.
            if (result != null) {
                if (plugin is AnalyticsPlugin) {
                    try {
                        val timeline = plugin.timeline
                        if (!plugin.enabled) continue
                        // the plugin's own timeline prepares the event; the current result stays unchanged
                        val reduceTimelineResult = timeline.applyPlugins(PluginType.Before, result)
                        val enrichedResult = timeline.applyPlugins(PluginType.Enrichment, reduceTimelineResult)
                        enrichedResult?.let {
                            if (it is Payload) {
                                plugin.handle(it)
                            } else {
                                plugin.handle(it)
                            }
                        }
                    } catch (e: Exception) {
                        // An exception from one analytics plugin is printed, and the loop
                        // continues with the next plugin.
                        e.printStackTrace()
                    }
                } else {
                    if (plugin is AnalyticsPlugin) {
                        result = null
                    } else {
                        result = plugin.transform(result)
                    }
                }
            }
        }
        return result
    }
}
