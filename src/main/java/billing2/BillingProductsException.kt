/*
 * Unchecked billing error for failed product loading; its message lists the result code, product
 * type, ids and debug text.
 */
package billing2

class BillingProductsException(
    type: String,
    responseCode: Int,
    debugMessage: String,
    productIds: Set<String?>
) :
    BillingException(
        """
    Loading billing products finished with the result code: ${responseCode}.
    ProductType: $type
    Products ids: $productIds
    Debug message: $debugMessage
    """.trimIndent()
    ) {
    /**
     * Exposed so callers can see which ids failed, and entries may be null.
     */
    val productIds: Set<String?> = productIds
}
