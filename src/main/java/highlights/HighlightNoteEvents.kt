package highlights

import app.highlights.ReaderEvent

/** Drops the highlight's colour. */
object ClearNote : ReaderEvent()

/** Saves the note and colour, then closes the screen. */
object OnSave : ReaderEvent()
