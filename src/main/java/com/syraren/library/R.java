package com.syraren.library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968618;
        public static final int duration_max = 2130968782;
        public static final int font = 2130968808;
        public static final int fontProviderAuthority = 2130968810;
        public static final int fontProviderCerts = 2130968811;
        public static final int fontProviderFetchStrategy = 2130968812;
        public static final int fontProviderFetchTimeout = 2130968813;
        public static final int fontProviderPackage = 2130968814;
        public static final int fontProviderQuery = 2130968815;
        public static final int fontStyle = 2130968816;
        public static final int fontWeight = 2130968817;
        public static final int iconLeft = 2130968833;
        public static final int iconMargin = 2130968834;
        public static final int iconRight = 2130968835;
        public static final int iconSize = 2130968836;
        public static final int iconSrc = 2130968837;
        public static final int wheel_can_touch = 2130969260;
        public static final int wheel_cur_process = 2130969261;
        public static final int wheel_has_cache = 2130969262;
        public static final int wheel_has_pointer_shadow = 2130969263;
        public static final int wheel_has_wheel_shadow = 2130969264;
        public static final int wheel_max_process = 2130969265;
        public static final int wheel_pointer_color = 2130969266;
        public static final int wheel_pointer_radius = 2130969267;
        public static final int wheel_pointer_shadow_radius = 2130969268;
        public static final int wheel_reached_color = 2130969269;
        public static final int wheel_reached_has_corner_round = 2130969270;
        public static final int wheel_reached_width = 2130969271;
        public static final int wheel_scroll_only_one_circle = 2130969272;
        public static final int wheel_shadow_radius = 2130969273;
        public static final int wheel_unreached_color = 2130969274;
        public static final int wheel_unreached_width = 2130969275;

        private attr() {
        }
    }

    public static final class color {
        public static final int def_pointer_color = 2131099744;
        public static final int def_reached_color = 2131099745;
        public static final int def_wheel_color = 2131099746;
        public static final int notification_action_color_filter = 2131099850;
        public static final int notification_icon_bg_color = 2131099851;
        public static final int ripple_material_light = 2131099880;
        public static final int secondary_text_default_material_light = 2131099887;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165272;
        public static final int activity_vertical_margin = 2131165273;
        public static final int compat_button_inset_horizontal_material = 2131165291;
        public static final int compat_button_inset_vertical_material = 2131165292;
        public static final int compat_button_padding_horizontal_material = 2131165293;
        public static final int compat_button_padding_vertical_material = 2131165294;
        public static final int compat_control_corner_material = 2131165295;
        public static final int def_shadow_offset = 2131165296;
        public static final int def_shadow_radius = 2131165297;
        public static final int def_wheel_width = 2131165298;
        public static final int notification_action_icon_size = 2131165488;
        public static final int notification_action_text_size = 2131165489;
        public static final int notification_big_circle_margin = 2131165490;
        public static final int notification_content_margin_start = 2131165491;
        public static final int notification_large_icon_height = 2131165492;
        public static final int notification_large_icon_width = 2131165493;
        public static final int notification_main_column_padding_top = 2131165494;
        public static final int notification_media_narrow_margin = 2131165495;
        public static final int notification_right_icon_size = 2131165496;
        public static final int notification_right_side_padding_top = 2131165497;
        public static final int notification_small_icon_background_padding = 2131165498;
        public static final int notification_small_icon_size_as_large = 2131165499;
        public static final int notification_subtext_size = 2131165500;
        public static final int notification_top_pad = 2131165501;
        public static final int notification_top_pad_large_text = 2131165502;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_camera = 2131231069;
        public static final int ic_photo = 2131231149;
        public static final int notification_action_background = 2131231323;
        public static final int notification_bg = 2131231324;
        public static final int notification_bg_low = 2131231325;
        public static final int notification_bg_low_normal = 2131231326;
        public static final int notification_bg_low_pressed = 2131231327;
        public static final int notification_bg_normal = 2131231328;
        public static final int notification_bg_normal_pressed = 2131231329;
        public static final int notification_icon_background = 2131231330;
        public static final int notification_template_icon_bg = 2131231331;
        public static final int notification_template_icon_low_bg = 2131231332;
        public static final int notification_tile_bg = 2131231333;
        public static final int notify_panel_notification_icon_bg = 2131231334;
        public static final int ic_flash_auto = 2131231099;
        public static final int ic_flash_off = 2131231100;
        public static final int ic_flash_on = 2131231101;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296288;
        public static final int action_divider = 2131296290;
        public static final int action_image = 2131296291;
        public static final int action_text = 2131296297;
        public static final int actions = 2131296298;
        public static final int async = 2131296305;
        public static final int blocking = 2131296324;
        public static final int capture_layout = 2131296443;

        public static final int chronometer = 2131296455;
        public static final int forever = 2131296576;
        public static final int frame_web_video = 2131296578;
        public static final int icon = 2131296596;
        public static final int icon_group = 2131296597;
        public static final int image_flash = 2131296603;
        public static final int image_photo = 2131296605;
        public static final int image_switch = 2131296606;
        public static final int info = 2131296615;
        public static final int italic = 2131296617;
        public static final int line1 = 2131296680;
        public static final int line3 = 2131296681;
        public static final int normal = 2131296732;
        public static final int notification_background = 2131296735;
        public static final int notification_main_column = 2131296737;
        public static final int notification_main_column_container = 2131296738;
        public static final int right_icon = 2131296813;
        public static final int right_side = 2131296814;
        public static final int tag_transition_group = 2131296910;
        public static final int text = 2131296914;
        public static final int text2 = 2131296915;
        public static final int time = 2131296924;
        public static final int title = 2131296926;
        public static final int video_preview = 2131297180;
        public static final int web_filechooser = 2131297194;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361803;

        private integer() {
        }
    }

    public static final class layout {
        public static final int camera_view = 2131427514;
        public static final int filechooser_layout = 2131427558;
        public static final int notification_action = 2131427595;
        public static final int notification_action_tombstone = 2131427596;
        public static final int notification_template_custom_big = 2131427603;
        public static final int notification_template_icon_group = 2131427604;
        public static final int notification_template_part_chronometer = 2131427608;
        public static final int notification_template_part_time = 2131427609;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689511;
        public static final int status_bar_notification_info_overflow = 2131689809;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755340;
        public static final int TextAppearance_Compat_Notification_Info = 2131755341;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755343;
        public static final int TextAppearance_Compat_Notification_Time = 2131755346;
        public static final int TextAppearance_Compat_Notification_Title = 2131755348;
        public static final int Widget_Compat_NotificationActionContainer = 2131755475;
        public static final int Widget_Compat_NotificationActionText = 2131755476;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CircleSeekBar = {2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275};
        public static final int CircleSeekBar_wheel_can_touch = 0;
        public static final int CircleSeekBar_wheel_cur_process = 1;
        public static final int CircleSeekBar_wheel_has_cache = 2;
        public static final int CircleSeekBar_wheel_has_pointer_shadow = 3;
        public static final int CircleSeekBar_wheel_has_wheel_shadow = 4;
        public static final int CircleSeekBar_wheel_max_process = 5;
        public static final int CircleSeekBar_wheel_pointer_color = 6;
        public static final int CircleSeekBar_wheel_pointer_radius = 7;
        public static final int CircleSeekBar_wheel_pointer_shadow_radius = 8;
        public static final int CircleSeekBar_wheel_reached_color = 9;
        public static final int CircleSeekBar_wheel_reached_has_corner_round = 10;
        public static final int CircleSeekBar_wheel_reached_width = 11;
        public static final int CircleSeekBar_wheel_scroll_only_one_circle = 12;
        public static final int CircleSeekBar_wheel_shadow_radius = 13;
        public static final int CircleSeekBar_wheel_unreached_color = 14;
        public static final int CircleSeekBar_wheel_unreached_width = 15;
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968618};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968808, 2130968816, 2130968817};
        public static final int JCameraView_duration_max = 0;
        public static final int JCameraView_iconLeft = 1;
        public static final int JCameraView_iconMargin = 2;
        public static final int JCameraView_iconRight = 3;
        public static final int JCameraView_iconSize = 4;
        public static final int JCameraView_iconSrc = 5;
        public static final int[] JCameraView = {2130968782, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837};

        private styleable() {
        }
    }
}
