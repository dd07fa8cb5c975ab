/*
 * Builds a fresh ClientConfig on each invoke, with its engine set to a new EngineConfig; the
 * companion holds one shared factory.
 */
package client.plugin

import engine.EngineConfig

/**
 * Factory for creating default client configuration.
 */
class ConfigFactory : () -> ClientConfig {

    override fun invoke(): ClientConfig {
        return ClientConfig().apply {
            engine = EngineConfig(2, 1, null)
        }
    }
    
    companion object {
        val instance: ConfigFactory = ConfigFactory()
    }
}
