/*
 * Holds a removed request with its nullable page key and index.
 */
package app.pages

import app.data.model.BrideTor

data class RemovalResult(val pageKey: String?, val index: Int, val request: BrideTor)
