package versions

/** The chat hub variant (remote config ab_test_ChatSuggestions): A is the catalog, B the suggestions screen. */
enum class ContentType(val value: String) {
    A("A"),
    B("B"),
}
