/*
 * Extends IllegalStateException with a private integer kind that each constructor sets, and kind 1
 * also makes the cause read as null.
 */
package app.state2

class ClientStateException : IllegalStateException {
    private val type: Int

    constructor(message: String, cause: Throwable, type: Int) : super(message, cause) {
        this.type = type
    }

    constructor(message: String, isConcurrentUpdate: Boolean) : super(message) {
        type = 5
    }

    constructor(message: String, type: Int) : super(message) {
        this.type = type
    }

    /**
     * For every other kind this returns the superclass cause; kind 1 comes from the no-argument
     * constructor, which passes no cause.
     */
    override val cause: Throwable?
        get() = if (type == 1) {
            null
        } else
            super.cause

    constructor() : super("Client already closed") {
        type = 1
    }

    constructor(taskName: String, cause: Throwable) : super("Concurrent $taskName attempts", cause) {
        type = 2
    }

    companion object {
        const val defaultType = 0
    }
}
