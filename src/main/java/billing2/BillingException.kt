/*
 * Abstract unchecked exception that every billing error type builds on.
 */
package billing2

abstract class BillingException(message: String) : RuntimeException(message)
