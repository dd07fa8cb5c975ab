package app.bible.highlight

/** The Bible reader's events share the reader event base of the highlight screens. */
typealias ReaderEvent = app.highlights.ReaderEvent
