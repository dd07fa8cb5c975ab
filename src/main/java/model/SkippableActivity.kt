package model

/** A lesson activity that the lesson does not wait for: it may stay open once the rest is done. */
interface SkippableActivity
