/*
 * Applies the captured string to the argument that kind selects, and the string's role changes
 * with the branch. It serves as a status key for WorkDatabase, a chip value in an analytics event,
 * part of a corruption message, a digest algorithm name, form input, an SQL parameter, a bearer
 * token, a title or a date for journey state. Form branches return state copies, and SQL, header
 * and analytics branches act on the argument and return Unit. Kind 16 and any unmatched kind apply
 * the text as a date to NewJourneyState.
 */
package androidx.work.impl.utils

import app.analytics3.AnalyticsTracker
import androidx.compose.material3.w8_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.WorkDatabase
import bytes.ByteSource
import bytes.ByteSourceReads
import app.flow3.ChangeEmailState
import app.profile.changename.ChangeFullNameState
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.play_billing.s1_2
import crash.CrashReporter
import http.HeadersHolder
import io.ktor.network.util.DefaultByteBufferPool
import java.nio.Buffer
import java.security.MessageDigest
import app.journey.NewJourneyState
import productanalytics.ProductAnalyticsBuilder
import resetpassword.ResetPasswordState
import app.result.ResultFailure
import app.setname.SetNameState

class UtilsActionDispatcher(
    val text: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> return StatusRunnable.a(this.text, p1 as WorkDatabase)

            1 -> return StatusRunnable.b(this.text, p1 as WorkDatabase)

            2 -> {
                (p1 as AnalyticsTracker).event("spiritual_assistant_chips_tap", Pair("chip", this.text))
                return Unit
            }
            3 -> {
                // Text and the fixed message go to w8_2.m to form the message, and the
                // CorruptionException becomes the cause.
                val exception = IllegalStateException(
                    w8_2.m(this.text, " Data Store file corrupted, replacing with empty preferences"),
                    p1 as CorruptionException
                )
                val report = i5_2.l(exception)
                if (report is ResultFailure) {
                    s1_2.e?.invoke(report.throwable)
                } else {
                    CrashReporter.getInstance().recordException(report.throwable)
                }
                // Reporting follows the same two paths as the GrowthBook fallback in
                // ModelLambdaDispatcher.
                return emptyPreferences()
            }
            4 -> {
                // Hashes all handshake bytes with the digest algorithm named by text
                val handshakes = p1 as ByteSource
                // Throws NoSuchAlgorithmException unless text names a digest the platform
                // provides, such as "SHA-256".
                val digest = MessageDigest.getInstance(this.text)
                // The pooled buffer is returned in finally even when a read or digest step throws.
                val buffer = DefaultByteBufferPool.borrow()
                try {
                    while (!handshakes.exhausted()) {
                        val remaining = buffer.remaining()
                        ByteSourceReads.readAvailable(handshakes, buffer)
                        if (remaining - buffer.remaining() == -1) {
                            break
                        }
                        (buffer as Buffer).flip()
                        digest.update(buffer)
                        (buffer as Buffer).clear()
                    }
                    return digest.digest()
                } finally {
                    DefaultByteBufferPool.recycle(buffer)
                }
            }
            5 -> {
                val state = p1 as ResetPasswordState
                // A submit counts an attempt, so attempts 2 becomes 3, and clears any earlier
                // error.
                return state.copy(attempts = state.attempts + 1, errorMessage = "", input = this.text)
            }
            6 -> return (p1 as ResetPasswordState).copy(errorMessage = "", input = this.text)

            7 -> {
                val state = p1 as ChangeEmailState
                return state.copy(
                    attempts = state.attempts + 1,
                    isLoading = false,
                    errorMessage = "",
                    input = this.text
                )
            }
            8 -> return (p1 as ChangeEmailState).copy(errorMessage = "", input = this.text)

            // Only the empty string counts as empty, so a string of spaces gives false.
            9 -> return (p1 as SetNameState).copy(isInputEmpty = this.text.isEmpty())
            10 -> return (p1 as ChangeFullNameState).copy(isInputEmpty = this.text.isEmpty())
            11 -> {
                // The content id is bound to the single placeholder, which is parameter 1, and the
                // statement is closed in finally even if step throws.
                val statement = (p1 as SQLiteConnection).prepare("DELETE FROM downloaded_media WHERE content_id = ?")
                try {
                    statement.bindText(1, this.text)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            12 -> {
                (p1 as HeadersHolder).header("Authorization", "Bearer " + this.text)
                return Unit
            }
            13 -> {
                (p1 as ProductAnalyticsBuilder).title(this.text)
                return Unit
            }
            14 -> {
                // The statement has no WHERE clause, so it writes the name to every row of users;
                // kind 15 does the same for email.
                val statement = (p1 as SQLiteConnection).prepare("UPDATE users SET full_name = ?")
                try {
                    statement.bindText(1, this.text)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            15 -> {
                val statement = (p1 as SQLiteConnection).prepare("UPDATE users SET email = ?")
                try {
                    statement.bindText(1, this.text)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> return NewJourneyViewModel.applyDate(this.text, p1 as NewJourneyState)
        }
    }
}
