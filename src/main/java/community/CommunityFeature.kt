package community

/** Which community feature the app offers: prayer requests, or none. */
enum class CommunityFeature {
    PRAY_REQUEST,
    DISABLED,
}
