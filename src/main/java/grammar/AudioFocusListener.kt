/*
 * Wraps one grammar as a separate Grammar node, kept in grammar.
 */
package grammar

class AudioFocusListener(
    val grammar: Grammar
) : Grammar() {

}
