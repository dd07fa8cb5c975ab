/*
 * Event sent when a card is tapped, carrying the tapped item as it was displayed.
 */
package faq

data class OnFaqItemClicked(val faqItem: FaqItem) : FaqEvent()
