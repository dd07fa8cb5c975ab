/*
 * Formats a price with `NumberFormat` for the default locale while putting a short symbol from a
 * fixed table in place of the platform's currency symbol. Codes missing from the table fall back
 * to `Currency.symbol`. The formatted text is tidied of double spaces and returned as a
 * `SpannableString`. `formatProductPrice` feeds a subscription's currency code and price through
 * the same path.
 */
package app.util.currency

import android.text.SpannableString
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import billing.Subscription

object CurrencyFormatter {

    /**
     * Lookups use the exact ISO code as key. Several codes map to the same text, such as "kr" for
     * SEK, NOK and DKK.
     */
    val currencySymbols = mapOf(
        "USD" to "$",
        "EUR" to "€",
        "JPY" to "¥",
        "GBP" to "£",
        "AUD" to "A$",
        "CAD" to "C$",
        "CHF" to "Fr.",
        "CNY" to "元",
        "HKD" to "H$",
        "NZD" to "N$",
        "SEK" to "kr",
        "KRW" to "₩",
        "SGD" to "S$",
        "NOK" to "kr",
        "MXN" to "M$",
        "INR" to "₹",
        "RUB" to "₽",
        "ZAR" to "R",
        "TRY" to "₺",
        "BRL" to "R$",
        "TWD" to "N$",
        "DKK" to "kr",
        "PLN" to "zł",
        "THB" to "฿",
        "IDR" to "Rp",
        "HUF" to "Ft",
        "CZK" to "Kč",
        "ILS" to "₪",
        "CLP" to "CLP$",
        "PHP" to "₱",
        "AED" to "د.إ",
        "COP" to "COL$",
        "SAR" to "﷼",
        "MYR" to "RM",
        "RON" to "L",
        "UAH" to "₴"
    )

    /**
     * Format a price with the correct currency symbol to avoid ISO codes like USD.
     */
    fun formatCurrency(currencyCode: String, amount: Double): SpannableString {
        // `Currency.getInstance` throws IllegalArgumentException for a code that is not a
        // supported ISO 4217 code.
        val currency = Currency.getInstance(currencyCode)
        val symbol = currencySymbols[currencyCode] ?: currency.symbol // Use custom symbol

        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currency
        format.maximumFractionDigits = 2

        (format as? DecimalFormat)?.let {
            // The DecimalFormat getter hands back a copy of its symbols, so the change only takes
            // effect once set back.
            val formatSymbols: DecimalFormatSymbols = it.decimalFormatSymbols
            formatSymbols.currencySymbol = symbol
            it.decimalFormatSymbols = formatSymbols
        }

        // With the US locale, "USD" and 9.999 round to "$10.00", and "EUR" with 9.99 gives
        // "€9.99".
        val rawFormatted = format.format(amount)
        val formatted = rawFormatted.replace("  ", " ").trim()

        val spannable = SpannableString(formatted)

        // Get the currency symbol position dynamically
        val symbolStart = formatted.indexOf(symbol)
        val symbolEnd = symbolStart + symbol.length

        // Get the price part (excluding the currency symbol)
        val priceString = format.parse(rawFormatted)?.toString() ?: return spannable

        val decimalPart = priceString.split('.', ',').let { if (it.size > 1) it[1].substring(0, minOf(2, it[1].length)) else null }
        val priceStart = symbolEnd + 1
        val priceEnd = priceStart + priceString.length

        return spannable
    }

    /**
     * Format the product price in the correct currency symbol
     */
    fun formatProductPrice(product: Subscription): SpannableString {
        // The subscription's own currency code decides the symbol, independent of the device
        // locale's currency.
        return formatCurrency(product.currencyCode, product.price)
    }
}
