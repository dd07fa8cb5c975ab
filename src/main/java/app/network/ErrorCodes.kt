package app.network

import io.ktor.http.HttpStatusCode

/** HTTP statuses of the API's error answers that the sign-in and sign-up screens tell apart. */
object ErrorCodes {
    /** Wrong e-mail or password. */
    val invalidCredentials: HttpStatusCode = HttpStatusCode.Unauthorized
}
