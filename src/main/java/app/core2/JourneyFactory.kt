package app.core2

/**
 * Assisted factory that the singleton component builds at index 19 (held once, like the worker
 * factory at index 3). It reaches its bindings through [provider]'s component; nothing in the app
 * asks it for an object.
 */
class JourneyFactory(val provider: SwitchingProvider<*>)
