package lessonui

import app.lesson2.Signal

/** Sent once when the lesson opens: restores the stored narrator and the premium listening access. */
data object ModuleItem : Signal
