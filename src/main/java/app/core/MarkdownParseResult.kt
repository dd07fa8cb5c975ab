/*
 * Holds the marker-free text from inline markdown parsing together with the spans found in it, and
 * compares, hashes and prints by both fields.
 */
package app.core

class MarkdownParseResult(val plain: String, val spans: ArrayList<StyledSpan>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkdownParseResult) return false

        return plain == other.plain && spans == other.spans
    }

    override fun hashCode(): Int {
        var result = plain.hashCode()
        result = 31 * result + spans.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkdownParseResultSpannable(plain=$plain, spans=$spans)"
    }

}
