package app.core

import kotlinx.serialization.json.Json

object JsonConfigs {
    val defaultJson = Json {
        // Unknown keys are skipped instead of failing, and NaN and Infinity are accepted.
        ignoreUnknownKeys = true
        allowSpecialFloatingPointValues = true
        allowStructuredMapKeys = true
        prettyPrint = false
        useArrayPolymorphism = false
    }
    val lenientJson = Json {
        isLenient = true
    }
    val prettyJson = Json {
        prettyPrint = true
        // The lesson's text and verse blocks carry their own "type" field, which the default discriminator would clash with.
        classDiscriminator = "#class"
    }
}
