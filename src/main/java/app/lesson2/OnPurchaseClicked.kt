/*
 * Carries the InAppProduct to purchase, sent as a Signal rather than a Request.
 */
package app.lesson2

import billing.InAppProduct

data class OnPurchaseClicked(val product: InAppProduct) : Signal
