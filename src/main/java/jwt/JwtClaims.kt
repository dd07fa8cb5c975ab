package jwt

import app.core.JsonConfigs
import com.lanrilio.data.network.model.UserApiModel
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.util.Base64

// The claims of a JWT: its middle part, base64url-encoded JSON. The signature is the server's to check.
private fun String.claims(): JsonObject =
    JsonConfigs.defaultJson.parseToJsonElement(
        String(Base64.getUrlDecoder().decode(split(".")[1].trimEnd('=')), Charsets.UTF_8)
    ).jsonObject

/** The claim [name] as text, or null when the token lacks it; throws when the token cannot be read. */
fun String.getClaim(name: String): String? = (claims()[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

/** The user that the token's claims describe, or null when it is not a readable user token. */
fun String.toUserApiModel(): UserApiModel? = runCatching {
    JsonConfigs.defaultJson.decodeFromJsonElement(UserApiModel.serializer(), claims())
}.getOrNull()
