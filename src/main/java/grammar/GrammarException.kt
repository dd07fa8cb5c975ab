/*
 * An IllegalArgumentException with a message whose cause is always reported as null.
 */
package grammar

class GrammarException(override val message: String) : IllegalArgumentException(message, null) {
    override val cause: Throwable?
        get() = null
}
