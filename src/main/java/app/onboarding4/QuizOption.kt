package app.onboarding4

import kotlinx.serialization.Serializable

/**
 * The screens of the onboarding questionnaire. OnBoardingScreenKt.Content picks each screen's
 * composable by ordinal, so the order of the entries is fixed. key names the screen in analytics.
 */
@Serializable
enum class QuizOption(val key: String) {
    Intro("intro"), Gender("gender"), Age("age"), Goal("goal"), Topic("topic"), SocialProof("social_proof"),
    Motivation("motivation"), QuoteSpendTime("quote_spend_time"), QuoteHard("quote_hard"), Review("review"),
    ConnectGod("connect_god"), Challenges("challenges"), Researches("researches"), IdealExperience("ideal_experience"),
    Time("time"), TimePicker("time_picker"), Loader("loader"), BeforeAfter("before_after"), Commitment("commitment"),
    Reviews1st("reviews_1st"), IntroV2("intro_v2"), GoalNoted("goal_noted"), FeatureHome("feature_home"),
    GarvoDor("garvodor"), Struggle("struggle"), FeatureScripture("feature_scripture"),
    FeatureListening("feature_listening"), CommitmentV2("commitment_v2"), ResearchesV2("researches_v2"),
    Reviews1stV3("reviews_1st_v3"), IntroV3("intro_v3"), SocialProofV3("social_proof_v3"), GarvoDorV3("garvodor_v3"),
    ReviewV3("review_v3"), QuoteMindWandering("quote_mind_wandering"), LifeFeelTooBusy("life_feel_too_busy"),
    SmallMoments("small_moments"), ConnectGodV3("connect_god_v3"), ChallengesV3("challenges_v3"),
    FeatureScriptureV3("feature_scripture_v3"), FeatureListeningV3("feature_listening_v3"),
    ResearchesV3("researches_v3"), TimePickerV3("time_picker_v3"), GoalV3("goal_v3"), GoalNotedV3("goal_noted_v3"),
    FeatureHomeV3("feature_home_v3"), LoaderV3("loader_v3"), Preview("preview");

    companion object {
        /**
         * The questionnaire used when the route's arguments name no screens: the first flow, in order, with the
         * plan preview (asked for when the topic is picked) after the loader.
         */
        fun defaultScreens(): List<QuizOption> =
            entries.take(Loader.ordinal + 1) + Preview + entries.subList(Loader.ordinal + 1, Reviews1st.ordinal)
    }
}
