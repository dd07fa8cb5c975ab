package app.model

/** Where the subscription cancel flow is offered (remote config cancel_flow_presence). */
enum class ProfileType(val value: String) {
    Settings("settings"),
    Profile("profile"),
}
