/*
 * Wraps one callback that takes a nullable value, so it can be stored and passed as an object.
 */
package app.analytics2

class ActionHolder(val action: (Any?) -> Unit)
