/*
 * Turns text with inline markdown markers into a styled Android SpannableStringBuilder. Both build
 * methods normalize line breaks and call parseInlineMarkdown to strip the markers and collect
 * their spans. They copy those spans onto a builder over the plain text, add the caller's ranges
 * by style name, then shrink runs of blank lines. Caller ranges are read against the stripped
 * text, not the raw content, so their indices must leave out removed markers.
 */
package app.core

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import app.articles.Formatting
import app.content.model.TextStyle2
import java.util.regex.Pattern

object MarkdownSpanner {
    /**
     * Puts a fixed-size span on every non-overlapping match of the pattern, and the true flag
     * gives the size in density-independent pixels. Setting spans leaves the characters unchanged,
     * so the matcher can keep scanning the same builder.
     */
    fun applyAbsoluteSizeToMatches(
        builder: SpannableStringBuilder,
        regexPattern: String,
        sizeSp: Int
    ) {
        val pattern = Pattern.compile(regexPattern)
        val matcher = pattern.matcher(builder)
        while (matcher.find()) {
            builder.setSpan(
                AbsoluteSizeSpan(sizeSp, true),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Markdown spans are set first and range spans after, and where they overlap, both stay
     * attached.
     */
    fun buildSpannedText(
        content: String,
        formatting: List<TextStyle2>
    ): SpannableStringBuilder {

        // Converts CRLF and lone CR to LF before parsing, so the blank-line patterns below see
        // only one newline form.
        val parsed: MarkdownParseResult = parseInlineMarkdown(
            content.replace("\r\n", "\n").replace("\r", "\n")
        )
        val builder = SpannableStringBuilder(parsed.plain)

        parsed.spans.forEach { span -> builder.setSpan(span.span, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

        formatting.forEach { range ->
            val start = range.startIndex
            val end = range.endIndex
            // Skips empty ranges and those outside 0..length. For a 5-character text, 0..5 is
            // kept, while 3..3 and 2..6 are dropped.
            if (start < 0 || start > builder.length || end < 0 || end > builder.length || start >= end) return@forEach
            // Style names match case-insensitively, and any other name adds nothing.
            when (range.style.lowercase()) {
                "bold" -> builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                "italic" -> builder.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                "h1" -> builder.apply {
                    // h1 is bold at 1.41 times the surrounding size, and h2 below uses 1.18.
                    setSpan(
                        RelativeSizeSpan(1.41f),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                "h2" -> builder.apply {
                    setSpan(
                        RelativeSizeSpan(1.18f),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                else -> {}
            }
        }

        // Two newlines get size 12. Four in a row get two 12 spans plus one 8 span over all four,
        // and in a run of three the third newline gets no size span.
        applyAbsoluteSizeToMatches(builder, "\n\n", 12)
        applyAbsoluteSizeToMatches(builder, "\n\n\n\n", 8)

        return builder

    }

    /**
     * Same steps as buildSpannedText, taking Formatting ranges instead of TextStyle2.
     */
    fun buildSpannedTextFromRanges(
        content: String,
        formatting: List<Formatting>
    ): SpannableStringBuilder {

        val parsed: MarkdownParseResult = parseInlineMarkdown(
            content.replace("\r\n", "\n").replace("\r", "\n")
        )
        val builder = SpannableStringBuilder(parsed.plain)

        parsed.spans.forEach { span -> builder.setSpan(span.span, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

        formatting.forEach { range ->
            val start = range.startIndex
            val end = range.endIndex
            if (start < 0 || start > builder.length || end < 0 || end > builder.length || start >= end) return@forEach
            when (range.style.lowercase()) {
                "bold" -> builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                "italic" -> builder.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                "h1" -> builder.apply {
                    setSpan(
                        RelativeSizeSpan(1.41f),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                "h2" -> builder.apply {
                    setSpan(
                        RelativeSizeSpan(1.18f),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                else -> {}
            }
        }

        applyAbsoluteSizeToMatches(builder, "\n\n", 12)
        applyAbsoluteSizeToMatches(builder, "\n\n\n\n", 8)

        return builder

    }

    // Strips **bold**, *italic* and ~~strike~~ markers and records the matching spans.
    fun parseInlineMarkdown(
        element: String
    ): MarkdownParseResult {
        var raw = element

        val spans = arrayListOf<StyledSpan>()

        // Rewrites raw by replacing each match with whatever the spanner appends, passing it the
        // current output length as the replacement's start. It fills offsetMap so that spans from
        // earlier passes can follow the text they cover.
        fun replaceRegexMatches(regex: Regex, spanner: (MatchResult, StringBuilder, Int) -> Unit) {
            val result = StringBuilder()
            var lastIndex = 0
            // Counted before matching, because spans added during this pass already use output
            // positions and must not be remapped.
            val earlierSpans = spans.size
            // One slot per raw index plus one for raw.length, so a span ending at the string's end
            // maps too.
            val offsetMap = IntArray(raw.length + 1)

            for (match in regex.findAll(raw)) {
                val before = raw.substring(lastIndex, match.range.first)
                for (i in lastIndex until match.range.first) offsetMap[i] = result.length + i - lastIndex
                result.append(before)
                val group = match.groups[1]!!.range
                for (i in match.range) {
                    // Marker characters collapse onto the edges of the replacement. For a match at
                    // 2..4 with its group at 3..3 and an output length of 2, indices 2 and 3 map
                    // to 2 and index 4 maps to 3.
                    offsetMap[i] = result.length + (i - group.first).coerceIn(0, group.last - group.first + 1)
                }
                spanner(match, result, result.length)
                lastIndex = match.range.last + 1
            }
            // Characters after the last match shift left by all markers removed so far. In "a *b*
            // c", index 7 maps to 5.
            for (i in lastIndex..raw.length) offsetMap[i] = result.length + i - lastIndex
            result.append(raw.substring(lastIndex))
            raw = result.toString()
            // Spans from earlier passes are moved to their positions in the rewritten string.
            for (j in 0 until earlierSpans) {
                val old = spans[j]
                spans[j] = StyledSpan(old.span, offsetMap[old.start], offsetMap[old.end])
            }
        }

        // Makes a spanner that appends the group text and records a bold (0), italic (1) or strike
        // (2) span over it. Any other type value appends text with no span.
        fun spanText(type: Int, group: (MatchResult) -> String): (MatchResult, StringBuilder, Int) -> Unit =
            { match: MatchResult, result: StringBuilder, startIdx: Int ->
                val matchedText = group(match)
                result.append(matchedText)
                val endIdx = startIdx + matchedText.length

                when (type) {
                    0 -> spans += StyledSpan(StyleSpan(Typeface.BOLD), startIdx, endIdx)
                    1 -> spans += StyledSpan(StyleSpan(Typeface.ITALIC), startIdx, endIdx)
                    2 -> spans += StyledSpan(StrikethroughSpan(), startIdx, endIdx)
                }
            }

        // Bold runs first, or the italic pattern would match "**a*" inside "**a**". Nesting works
        // through the remap: "**a *b* c**" becomes "a *b* c" with bold 0..7, then "a b c" with
        // italic 2..3 and bold moved to 0..5. The '.' doesn't cross line breaks, so markers
        // spanning lines stay as text.
        replaceRegexMatches(Regex("\\*\\*(.+?)\\*\\*"), spanText(0) { it.groupValues[1] })
        replaceRegexMatches(Regex("\\*(.+?)\\*"), spanText(1) { it.groupValues[1] })
        replaceRegexMatches(Regex("~~(.+?)~~"), spanText(2) { it.groupValues[1] })

        return MarkdownParseResult(raw, spans)
    }
}
