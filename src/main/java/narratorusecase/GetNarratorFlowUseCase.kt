package narratorusecase

import app.prefs.AppPreferences

/** The narrator the user picked (pref_narrator), for the downloads screens. */
class GetNarratorFlowUseCase(val appPreferences: AppPreferences)
