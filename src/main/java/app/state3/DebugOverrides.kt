package app.state3

/** Values a debug build may force over remote flags and user features; this build forces none. */
class DebugOverrides {
    fun getOverride(key: String): String? = null
}
