/*
 * A leaf grammar node holding a single string value.
 */
package grammar

class ValueGrammar(
    val value: String
) : Grammar()
