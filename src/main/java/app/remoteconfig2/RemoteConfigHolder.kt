package app.remoteconfig2

import app.config2.RemoteConfigReader
import app.onboarding4.QuizOption

/**
 * Wraps the remote config reader and exposes it unchanged as a public property.
 */
class RemoteConfigHolder(
    val remoteConfig: RemoteConfigReader,
) {
    /** The questionnaire's screens: no remote config key names them, so the default list. */
    operator fun invoke(): List<QuizOption> = QuizOption.defaultScreens()
}
