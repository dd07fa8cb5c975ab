package app.content.model

/** The lesson code names these model classes under shorter names too. */
typealias Audio = ActivityAudio
typealias Prayer = PrayerActivity
typealias OneTimeAction = OneTimeActionActivity
typealias QuizAnswer = Answer
typealias Highlight = app.highlights.TextHighlight
