package app.content.model

import kotlinx.serialization.Serializable

/**
 * Representa uma resposta.
 *
 * @property id Identificador da resposta.
 * @property content Conteúdo da resposta.
 */
@Serializable
data class Answer(
    val id: String,
    val content: String
)
