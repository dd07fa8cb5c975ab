package client.plugin

import request.RequestContext

/**
 * Holds a request context.
 */
class PluginContext(
    val context: RequestContext
)
