/*
 * Failed purchase outcome with an optional numeric code, printed as Failure(code=...).
 */
package billing

data class FailureCode(
    val code: Int?,
): PurchaseResult {
    override fun toString(): String {
        return "Failure(code=$code)"
    }
}
