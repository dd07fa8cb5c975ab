package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968622;
        public static int font = 2130968745;
        public static int fontProviderAuthority = 2130968747;
        public static int fontProviderCerts = 2130968748;
        public static int fontProviderFetchStrategy = 2130968750;
        public static int fontProviderFetchTimeout = 2130968751;
        public static int fontProviderPackage = 2130968752;
        public static int fontProviderQuery = 2130968753;
        public static int fontStyle = 2130968755;
        public static int fontVariationSettings = 2130968756;
        public static int fontWeight = 2130968757;
        public static int ttcIndex = 2130969018;

        private attr() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131559041;
        public static int notification_action_tombstone = 2131559042;
        public static int notification_template_custom_big = 2131559049;
        public static int notification_template_icon_group = 2131559050;
        public static int notification_template_part_chronometer = 2131559054;
        public static int notification_template_part_time = 2131559055;

        private layout() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427337;

        private integer() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231304;
        public static int notification_bg = 2131231305;
        public static int notification_bg_low = 2131231306;
        public static int notification_bg_low_normal = 2131231307;
        public static int notification_bg_low_pressed = 2131231308;
        public static int notification_bg_normal = 2131231309;
        public static int notification_bg_normal_pressed = 2131231310;
        public static int notification_icon_background = 2131231311;
        public static int notification_template_icon_bg = 2131231313;
        public static int notification_template_icon_low_bg = 2131231314;
        public static int notification_tile_bg = 2131231315;
        public static int notify_panel_notification_icon_bg = 2131231316;

        private drawable() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165265;
        public static int compat_button_inset_vertical_material = 2131165266;
        public static int compat_button_padding_horizontal_material = 2131165267;
        public static int compat_button_padding_vertical_material = 2131165268;
        public static int compat_control_corner_material = 2131165269;
        public static int compat_notification_large_icon_max_height = 2131165270;
        public static int compat_notification_large_icon_max_width = 2131165271;
        public static int notification_action_icon_size = 2131165325;
        public static int notification_action_text_size = 2131165326;
        public static int notification_big_circle_margin = 2131165327;
        public static int notification_content_margin_start = 2131165328;
        public static int notification_large_icon_height = 2131165329;
        public static int notification_large_icon_width = 2131165330;
        public static int notification_main_column_padding_top = 2131165331;
        public static int notification_media_narrow_margin = 2131165332;
        public static int notification_right_icon_size = 2131165333;
        public static int notification_right_side_padding_top = 2131165334;
        public static int notification_small_icon_background_padding = 2131165335;
        public static int notification_small_icon_size_as_large = 2131165336;
        public static int notification_subtext_size = 2131165337;
        public static int notification_top_pad = 2131165338;
        public static int notification_top_pad_large_text = 2131165339;

        private dimen() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886391;
        public static int TextAppearance_Compat_Notification_Info = 2131886392;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886394;
        public static int TextAppearance_Compat_Notification_Time = 2131886397;
        public static int TextAppearance_Compat_Notification_Title = 2131886399;
        public static int Widget_Compat_NotificationActionContainer = 2131886514;
        public static int Widget_Compat_NotificationActionText = 2131886515;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968622, 2130968784};
        public static int[] FontFamily = {2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968745, 2130968755, 2130968756, 2130968757, 2130969018};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099772;
        public static int notification_icon_bg_color = 2131099773;
        public static int ripple_material_light = 2131099787;
        public static int secondary_text_default_material_light = 2131099789;

        private color() {
        }
    }

    public static final class id {
        public static int action_container = 2131361862;
        public static int action_divider = 2131361864;
        public static int action_image = 2131361865;
        public static int action_text = 2131361871;
        public static int actions = 2131361872;
        public static int async = 2131361885;
        public static int blocking = 2131361890;
        public static int chronometer = 2131361992;
        public static int forever = 2131362076;
        public static int icon = 2131362089;
        public static int icon_group = 2131362090;
        public static int info = 2131362094;
        public static int italic = 2131362097;
        public static int line1 = 2131362101;
        public static int line3 = 2131362102;
        public static int normal = 2131362119;
        public static int notification_background = 2131362120;
        public static int notification_main_column = 2131362121;
        public static int notification_main_column_container = 2131362122;
        public static int right_icon = 2131362138;
        public static int right_side = 2131362139;
        public static int tag_transition_group = 2131362208;
        public static int tag_unhandled_key_event_manager = 2131362209;
        public static int tag_unhandled_key_listeners = 2131362210;
        public static int text = 2131362212;
        public static int text2 = 2131362213;
        public static int time = 2131362217;
        public static int title = 2131362218;

        private id() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131821714;

        private string() {
        }
    }
}
