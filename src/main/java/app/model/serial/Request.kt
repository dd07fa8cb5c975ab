package app.model.serial

import kotlinx.serialization.Serializable

/** The source of a highlight that a create-highlight request names: [Bible], [Prayer] or [Scripture]. */
@Serializable
sealed class Request
