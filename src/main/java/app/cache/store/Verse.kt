package app.cache.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One verse of a bundled Bible translation (assets kjv.json, niv.json). */
@Serializable
@SerialName("com.lanrilio.data.repository.Verse")
data class Verse(
    val book: Int,
    val bookName: String,
    val chapter: Int,
    val number: Int,
    val text: String,
)
