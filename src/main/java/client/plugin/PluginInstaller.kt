/*
 * Registers a ThreeArgFunction with an HttpClient by wrapping it in a JournalEntryHandler that
 * intercepts the Send phase of the client's pipeline.
 */
package client.plugin

import handlers.ThreeArgFunction
import http.PipelinePhase
import httpclient.HttpClient
import interceptors.JournalEntryHandler
import plugins.AudioFocusListener

/**
 * Installs the given handler on the client's pipeline.
 */
class PluginInstaller : AudioFocusListener<ThreeArgFunction> {

    override fun install(client: HttpClient, handler: ThreeArgFunction) {
        val pipeline = client.pipeline
        
        pipeline.intercept(PipelinePhase.Send, JournalEntryHandler(handler, null, 7))
    }
    
    companion object {
        /**
         * One shared instance is enough, because install keeps no fields.
         */
        val instance = PluginInstaller()
    }
}
