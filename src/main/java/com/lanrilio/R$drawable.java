/*
 * Maps each drawable name to an integer identifier, held in a non-final static field of a class
 * that cannot be instantiated. Because the fields are not final, they are not constant
 * expressions: they cannot label switch cases or fill annotation attributes, and each read fetches
 * the current value. Values increase down the listing, mostly by one, but they skip whole ranges,
 * so no identifier may be worked out from a neighbour.
 */
package com.lanrilio;

public final class R$drawable {
  /**
   * audio_wave and bg_onboarding_gradient are the only entries before the ic_ block, and the next
   * value after 2131230821 is 2131230963, a jump of 142. Each identifier must therefore be read
   * from its own field and never reached by adding an offset to another.
   */
  public static int audio_wave = 2131230820;

  public static int bg_onboarding_gradient = 2131230821;

  public static int ic_arrow_circle_24 = 2131230963;

  public static int ic_arrow_down_save = 2131230964;

  public static int ic_arrow_left = 2131230965;

  public static int ic_arrow_next = 2131230966;

  public static int ic_arrow_up_fill = 2131230967;

  public static int ic_audio_wave_static = 2131230968;

  public static int ic_bible = 2131230969;

  public static int ic_bible_filled = 2131230970;

  public static int ic_book_check = 2131230971;

  public static int ic_bookmark = 2131230972;

  public static int ic_bookmark_big = 2131230973;

  public static int ic_bookmark_fill = 2131230974;

  public static int ic_calendar = 2131230975;

  /**
   * ic_chat starts at 2131230982, seven above ic_calendar's 2131230975, so the six values in
   * between match no field in this class.
   */
  public static int ic_chat = 2131230982;

  /**
   * The nine ic_chat entries run consecutively from 2131230982 to 2131230990. Only their position
   * in this listing links them, not any formula, so mapping some chat value to one of these icons
   * has to name the field explicitly.
   */
  public static int ic_chat_faith_and_trust = 2131230983;

  public static int ic_chat_filled = 2131230984;

  public static int ic_chat_hope = 2131230985;

  public static int ic_chat_negative_thoughts = 2131230986;

  public static int ic_chat_prayer = 2131230987;

  public static int ic_chat_purpose = 2131230988;

  public static int ic_chat_relationships = 2131230989;

  public static int ic_chat_spiritual_growth = 2131230990;

  public static int ic_check = 2131230991;

  public static int ic_checkmark_circle = 2131230992;

  public static int ic_circle_info = 2131230993;

  public static int ic_circle_progress = 2131230994;

  public static int ic_circle_question = 2131230995;

  public static int ic_clock = 2131230996;

  public static int ic_close = 2131230997;

  public static int ic_cloud_image = 2131230998;

  public static int ic_cloud_image_dark = 2131230999;

  public static int ic_community = 2131231000;

  public static int ic_community_filled = 2131231001;

  public static int ic_content_locked = 2131231002;

  public static int ic_copy = 2131231003;

  public static int ic_delete = 2131231004;

  public static int ic_delete_account = 2131231005;

  public static int ic_document = 2131231006;

  public static int ic_dot_small = 2131231007;

  public static int ic_download = 2131231008;

  public static int ic_edit = 2131231009;

  public static int ic_error = 2131231010;

  /**
   * The four numbered ic_expired_paywall_point_ fields happen to hold consecutive values,
   * 2131231011 to 2131231014. Nothing in this class promises that, so choose them by field and not
   * by a base value plus the digit in the name.
   */
  public static int ic_expired_paywall_point_1 = 2131231011;

  public static int ic_expired_paywall_point_2 = 2131231012;

  public static int ic_expired_paywall_point_3 = 2131231013;

  public static int ic_expired_paywall_point_4 = 2131231014;

  public static int ic_explore = 2131231015;

  public static int ic_explore_filled = 2131231016;

  public static int ic_eye = 2131231017;

  public static int ic_eye_slash = 2131231018;

  public static int ic_feedback = 2131231019;

  public static int ic_gender_female = 2131231020;

  public static int ic_gender_male = 2131231021;

  public static int ic_headphones = 2131231022;

  public static int ic_heart = 2131231023;

  public static int ic_heart_hands = 2131231024;

  public static int ic_highlight_note = 2131231025;

  public static int ic_home = 2131231026;

  public static int ic_horizontal_dots = 2131231027;

  public static int ic_journal = 2131231028;

  public static int ic_journal_filled = 2131231029;

  public static int ic_journey = 2131231030;

  public static int ic_journey_filled = 2131231031;

  public static int ic_launcher_background = 2131231032;

  public static int ic_launcher_foreground = 2131231033;

  public static int ic_lesson_border = 2131231034;

  public static int ic_lesson_rating = 2131231035;

  public static int ic_lines_three = 2131231036;

  public static int ic_lock = 2131231037;

  public static int ic_logo_svg = 2131231038;

  public static int ic_logout = 2131231039;

  public static int ic_manage_subscription = 2131231040;

  public static int ic_media_next = 2131231041;

  public static int ic_minus = 2131231042;

  public static int ic_new_chat = 2131231043;

  public static int ic_one_time_action = 2131231044;

  public static int ic_pencil_rectangle = 2131231045;

  /**
   * ic_player_10 gets 2131231046 and ic_player_5 gets 2131231047, following the text order of the
   * names. The numbers inside the names say nothing about the order of the values.
   */
  public static int ic_player_10 = 2131231046;

  public static int ic_player_5 = 2131231047;

  public static int ic_player_backward = 2131231048;

  public static int ic_player_forward = 2131231049;

  public static int ic_player_pause = 2131231050;

  public static int ic_player_play = 2131231051;

  public static int ic_player_play_outline = 2131231052;

  public static int ic_player_speed = 2131231053;

  public static int ic_plus = 2131231054;

  public static int ic_prayer = 2131231055;

  public static int ic_privacy_pocily = 2131231056;

  public static int ic_quick_chat = 2131231057;

  public static int ic_quick_feedback = 2131231058;

  public static int ic_quick_learning = 2131231059;

  public static int ic_quick_wait = 2131231060;

  public static int ic_quiz = 2131231061;

  public static int ic_quote_no = 2131231062;

  public static int ic_quote_right = 2131231063;

  public static int ic_quote_yes = 2131231064;

  public static int ic_quotes_left = 2131231065;

  public static int ic_quotes_right = 2131231066;

  public static int ic_rectangle_arrow_up = 2131231067;

  public static int ic_reflection = 2131231068;

  public static int ic_reload = 2131231069;

  public static int ic_reminder = 2131231070;

  public static int ic_right_content = 2131231071;

  public static int ic_scripture = 2131231072;

  public static int ic_send = 2131231073;

  public static int ic_settings = 2131231074;

  public static int ic_share = 2131231075;

  public static int ic_sparkles = 2131231076;

  /**
   * The five ic_speed_ fields run from 2131231077 to 2131231081. Only the five speeds written in
   * these names have an entry here.
   */
  public static int ic_speed_0_7 = 2131231077;

  public static int ic_speed_1_0 = 2131231078;

  public static int ic_speed_1_2 = 2131231079;

  public static int ic_speed_1_5 = 2131231080;

  public static int ic_speed_2_0 = 2131231081;

  public static int ic_splash_logo = 2131231082;

  public static int ic_star = 2131231083;

  public static int ic_support_msg = 2131231084;

  public static int ic_tap_commitment = 2131231085;

  public static int ic_text_settings = 2131231086;

  public static int ic_tooltip_arrow = 2131231087;

  public static int ic_tooltip_arrow_horizontal = 2131231088;

  public static int ic_trustpilot_stars_xs = 2131231089;

  public static int ic_trustpilot_start = 2131231090;

  public static int ic_trustpolit_star = 2131231091;

  public static int ic_underline = 2131231092;

  public static int ic_users = 2131231093;

  public static int ic_video_speed_settings = 2131231094;

  public static int ic_view = 2131231095;

  /**
   * The img_ block starts at 2131231097, two above ic_view's 2131231095, so one value in between
   * matches no field in this class.
   */
  public static int img_account_deleted = 2131231097;

  public static int img_advent_calendar = 2131231098;

  public static int img_advent_calendar_big = 2131231099;

  public static int img_advent_day_completed = 2131231100;

  public static int img_ai_chat = 2131231101;

  public static int img_ai_chat_dark = 2131231102;

  public static int img_background_bible_version = 2131231103;

  public static int img_before_after_female = 2131231104;

  public static int img_before_after_male = 2131231105;

  public static int img_before_after_other = 2131231106;

  public static int img_bg_widget = 2131231107;

  public static int img_bg_widget_intro = 2131231108;

  public static int img_bible_story_review_rating_dark = 2131231109;

  public static int img_bible_story_review_rating_light = 2131231110;

  public static int img_bible_version_description_background = 2131231111;

  public static int img_chapter_summary_completed = 2131231112;

  public static int img_chat = 2131231113;

  public static int img_chat_banner_dark = 2131231114;

  public static int img_chat_banner_light = 2131231115;

  /**
   * Each of the four colours has a plain field and a _dark field with adjacent values, 2131231116
   * to 2131231123 in all. Nothing here chooses between them, so the caller decides which variant
   * to read.
   */
  public static int img_chat_recommendation_background_blue = 2131231116;

  public static int img_chat_recommendation_background_blue_dark = 2131231117;

  public static int img_chat_recommendation_background_green = 2131231118;

  public static int img_chat_recommendation_background_green_dark = 2131231119;

  public static int img_chat_recommendation_background_pink = 2131231120;

  public static int img_chat_recommendation_background_pink_dark = 2131231121;

  public static int img_chat_recommendation_background_purple = 2131231122;

  public static int img_chat_recommendation_background_purple_dark = 2131231123;

  public static int img_chat_sparkles = 2131231124;

  public static int img_cloud_1 = 2131231125;

  public static int img_cloud_2 = 2131231126;

  public static int img_cloud_3 = 2131231127;

  public static int img_cloud_4 = 2131231128;

  public static int img_cloud_ob_activities_large = 2131231129;

  public static int img_cloud_ob_activities_medium = 2131231130;

  public static int img_cloud_ob_activities_small = 2131231131;

  public static int img_community_tooltip_cover = 2131231132;

  public static int img_completed_stories = 2131231133;

  public static int img_completed_verses = 2131231134;

  public static int img_confirmed = 2131231135;

  /**
   * The delete-account image has a plain entry as well as _dark and _light, giving three distinct
   * values from 2131231136 to 2131231138. Reading the plain field never yields either themed
   * variant.
   */
  public static int img_delete_account = 2131231136;

  public static int img_delete_account_dark = 2131231137;

  public static int img_delete_account_light = 2131231138;

  public static int img_empty_downloads = 2131231139;

  public static int img_empty_downloads_dark = 2131231140;

  public static int img_empty_state = 2131231141;

  public static int img_feedback = 2131231142;

  public static int img_fg_widget_intro = 2131231143;

  public static int img_google_store = 2131231144;

  public static int img_heart_animated = 2131231145;

  public static int img_heart_red = 2131231146;

  public static int img_heart_white = 2131231147;

  public static int img_intro_activity = 2131231148;

  public static int img_intro_activity_dark = 2131231149;

  public static int img_intro_big_tree = 2131231150;

  public static int img_intro_highlights = 2131231151;

  public static int img_intro_journal_background_dark = 2131231152;

  public static int img_intro_journal_background_light = 2131231153;

  public static int img_intro_small_tree = 2131231154;

  public static int img_intro_tree_arrow = 2131231155;

  public static int img_journaling_1 = 2131231156;

  public static int img_journaling_2 = 2131231157;

  public static int img_journaling_3 = 2131231158;

  public static int img_left_flower = 2131231159;

  /**
   * Three left-flower entries exist, plain, _v3 and _v3_big, mirrored by the right-flower fields
   * at 2131231206 to 2131231208. Each has its own value, so swapping one version for another means
   * changing which field is read.
   */
  public static int img_left_flower_v3 = 2131231160;

  public static int img_left_flower_v3_big = 2131231161;

  public static int img_lesson_feedback = 2131231162;

  public static int img_locked_lesson_badge = 2131231163;

  public static int img_membership = 2131231164;

  public static int img_no_internet = 2131231165;

  public static int img_ob_ai_chat_dark = 2131231166;

  public static int img_ob_ai_chat_light = 2131231167;

  public static int img_ob_feature_home_dark = 2131231168;

  public static int img_ob_feature_home_light = 2131231169;

  public static int img_ob_feature_listening_dark = 2131231170;

  public static int img_ob_feature_listening_light = 2131231171;

  public static int img_ob_researches_avatar = 2131231172;

  public static int img_ob_researches_avatar_2 = 2131231173;

  public static int img_ob_researches_avatar_3 = 2131231174;

  public static int img_ob_review_avatar = 2131231175;

  public static int img_ob_review_avatar_2 = 2131231176;

  public static int img_ob_review_avatar_3 = 2131231177;

  public static int img_ob_review_avatar_pastor = 2131231178;

  public static int img_olive = 2131231179;

  public static int img_olive_dark = 2131231180;

  public static int img_onboarding_activities = 2131231181;

  public static int img_onboarding_first_day = 2131231182;

  public static int img_onboarding_first_step_light = 2131231183;

  public static int img_onboarding_goal_noted = 2131231184;

  public static int img_onboarding_goal_noted_v3 = 2131231185;

  public static int img_onboarding_intro = 2131231186;

  public static int img_onboarding_intro_v3 = 2131231187;

  public static int img_onboarding_lesson = 2131231188;

  public static int img_onboarding_small_moments = 2131231189;

  public static int img_password_changed = 2131231190;

  public static int img_playback_settings = 2131231191;

  public static int img_prayer_announcement = 2131231192;

  public static int img_prayer_background = 2131231193;

  /**
   * img_prayer_cloud_1 to _4 form a set apart from img_cloud_1 to _4, which sit at 2131231125 to
   * 2131231128, and the two sets never share a value.
   */
  public static int img_prayer_cloud_1 = 2131231194;

  public static int img_prayer_cloud_2 = 2131231195;

  public static int img_prayer_cloud_3 = 2131231196;

  public static int img_prayer_cloud_4 = 2131231197;

  public static int img_prayer_foreground = 2131231198;

  public static int img_prayer_request_finished_cover = 2131231199;

  public static int img_prayer_request_finished_cover_dark = 2131231200;

  public static int img_prayer_request_tooltip_cover = 2131231201;

  public static int img_premium_audio_announcement_cover = 2131231202;

  public static int img_quiz = 2131231203;

  public static int img_quiz_completed = 2131231204;

  public static int img_rating = 2131231205;

  public static int img_right_flower = 2131231206;

  public static int img_right_flower_v3 = 2131231207;

  public static int img_right_flower_v3_big = 2131231208;

  public static int img_search = 2131231209;

  public static int img_social_proof = 2131231210;

  public static int img_social_proof_dark = 2131231211;

  public static int img_something_went_wrong = 2131231212;

  public static int img_sparkles_big = 2131231213;

  public static int img_support = 2131231214;

  public static int img_test_badge = 2131231215;

  public static int img_trust_pilot = 2131231216;

  /**
   * Six welcome image fields hold six different values, from 2131231217 to 2131231222. There is no
   * img_welcome_light field to pair with img_welcome_dark; the light forms exist only under the
   * _light_v2 and _light_mode names.
   */
  public static int img_welcome = 2131231217;

  public static int img_welcome_dark = 2131231218;

  public static int img_welcome_dark_v2 = 2131231219;

  public static int img_welcome_light_v2 = 2131231220;

  public static int img_welcome_screen_dark_mode = 2131231221;

  public static int img_welcome_screen_light_mode = 2131231222;

  public static int img_welcome_tutorial_second_step = 2131231223;

  public static int img_whats_new_skeleton = 2131231224;

  public static int img_widget_background_large = 2131231225;

  public static int img_widget_background_medium = 2131231226;

  public static int img_widget_background_small = 2131231227;

  /**
   * widget_background comes last at 2131231325, 98 above img_widget_background_small's 2131231227,
   * the largest jump in the class. Its value also differs from the three sized
   * img_widget_background_ fields and from img_bg_widget.
   */
  public static int widget_background = 2131231325;

  /**
   * This is the only constructor and it is private, so no instance can be made outside the class,
   * and none is needed to read the static fields.
   */
  private R$drawable() {}
}
