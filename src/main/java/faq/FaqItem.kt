/*
 * Holds one FAQ entry's question, its answer text and whether the answer is currently expanded.
 */
package faq

data class FaqItem(val question: String, val answer: String, val isOpened: Boolean)
