/*
 * Failed billing result with a message, BillingError, response code and extra data map, all
 * printed under the name Failure.
 */
package billing

data class FailureDetails(
    val message: String?,
    val error: BillingError,
    val responseCode: Int,
    val data: Map<*, *>,
) : BillingResult() {
    override fun toString(): String {
        return "Failure(message=$message, error=$error, responseCode=$responseCode, data=$data)"
    }
}
