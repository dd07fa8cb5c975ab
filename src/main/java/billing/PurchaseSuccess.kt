/*
 * Successful purchase outcome wrapping any Purchase2, printed as Success(purchase=...).
 */
package billing

data class PurchaseSuccess(
    val purchase: Purchase2
): PurchaseResult {
    override fun toString(): String {
        return "Success(purchase=$purchase)"
    }
}
