/*
 * Invalid state carrying a reason and payment-screen flag; failure, typed Nothing?, can only be
 * null.
 */
package app.content.model

data class InvalidState(
    val reason: ContentScaffolds,
    val shouldShowPaymentScreen: Boolean,
    val failure: Nothing? = null
) : DialogContentTwentySeven() {
    override fun toString(): String =
        "Invalid(reason=$reason, shouldShowPaymentScreen=$shouldShowPaymentScreen, failure=$failure)"
}
