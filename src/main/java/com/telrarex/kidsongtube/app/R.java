package com.telrarex.kidsongtube.app;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int circleCrop = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f050000;
        public static final int common_signin_btn_dark_text_default=0x7f050001;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050004;
        public static final int common_signin_btn_default_background=0x7f050005;
        public static final int common_signin_btn_light_text_default=0x7f050006;
        public static final int common_signin_btn_light_text_disabled=0x7f050007;
        public static final int common_signin_btn_light_text_focused=0x7f050008;
        public static final int common_signin_btn_light_text_pressed=0x7f050009;
        public static final int common_signin_btn_text_dark=0x7f05000a;
        public static final int common_signin_btn_text_light=0x7f05000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int navigation_drawer_width=0x7f060002;
    }
    public static final class drawable {
        public static final int background_with_shadow=0x7f020000;
        public static final int common_full_open_on_phone=0x7f020001;
        public static final int common_ic_googleplayservices=0x7f020002;
        public static final int common_signin_btn_icon_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_disabled_light=0x7f020007;
        public static final int common_signin_btn_icon_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_light=0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000b;
        public static final int common_signin_btn_icon_normal_light=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000e;
        public static final int common_signin_btn_text_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_text_disabled_light=0x7f020013;
        public static final int common_signin_btn_text_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_focus_light=0x7f020015;
        public static final int common_signin_btn_text_light=0x7f020016;
        public static final int common_signin_btn_text_normal_dark=0x7f020017;
        public static final int common_signin_btn_text_normal_light=0x7f020018;
        public static final int common_signin_btn_text_pressed_dark=0x7f020019;
        public static final int common_signin_btn_text_pressed_light=0x7f02001a;
        public static final int drawer_shadow=0x7f02001b;
        public static final int ic_drawer=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int ic_menu_overflow=0x7f02001e;
        public static final int ic_plusone_medium_off_client=0x7f02001f;
        public static final int ic_plusone_small_off_client=0x7f020020;
        public static final int ic_plusone_standard_off_client=0x7f020021;
        public static final int ic_plusone_tall_off_client=0x7f020022;
    }
    public static final class id {
        public static final int action_about=0x7f07000f;
        public static final int action_rate=0x7f070010;
        public static final int adjust_height=0x7f070001;
        public static final int adjust_width=0x7f070002;
        public static final int adplace=0x7f070009;
        public static final int container=0x7f070006;
        public static final int drawer_layout=0x7f070005;
        public static final int gridView=0x7f070008;
        public static final int ic_menu_context=0x7f07000e;
        public static final int imageView=0x7f07000d;
        public static final int layout=0x7f07000a;
        public static final int navigation_drawer=0x7f070007;
        public static final int none=0x7f070003;
        public static final int player=0x7f07000b;
        public static final int player_view=0x7f070000;
        public static final int textView=0x7f070004;
        public static final int video_item=0x7f07000c;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int fragment_main=0x7f030002;
        public static final int fragment_navigation_drawer=0x7f030003;
        public static final int fullscreen_activity=0x7f030004;
        public static final int listview_item_style_a=0x7f030005;
    }
    public static final class menu {
        public static final int global=0x7f0b0000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f040000;
    }
    public static final class string {
        public static final int about_content=0x7f090000;
        public static final int accept=0x7f090001;
        public static final int action_about=0x7f090002;
        public static final int action_rate=0x7f090003;
        public static final int app_name=0x7f090004;
        public static final int common_android_wear_notification_needs_update_text=0x7f090005;
        public static final int common_android_wear_update_text=0x7f090006;
        public static final int common_android_wear_update_title=0x7f090007;
        public static final int common_google_play_services_enable_button=0x7f090008;
        public static final int common_google_play_services_enable_text=0x7f090009;
        public static final int common_google_play_services_enable_title=0x7f09000a;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f09000b;
        public static final int common_google_play_services_install_button=0x7f09000c;
        public static final int common_google_play_services_install_text_phone=0x7f09000d;
        public static final int common_google_play_services_install_text_tablet=0x7f09000e;
        public static final int common_google_play_services_install_title=0x7f09000f;
        public static final int common_google_play_services_invalid_account_text=0x7f090010;
        public static final int common_google_play_services_invalid_account_title=0x7f090011;
        public static final int common_google_play_services_needs_enabling_title=0x7f090012;
        public static final int common_google_play_services_network_error_text=0x7f090013;
        public static final int common_google_play_services_network_error_title=0x7f090014;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f090015;
        public static final int common_google_play_services_notification_needs_update_title=0x7f090016;
        public static final int common_google_play_services_notification_ticker=0x7f090017;
        public static final int common_google_play_services_unknown_issue=0x7f090018;
        public static final int common_google_play_services_unsupported_text=0x7f090019;
        public static final int common_google_play_services_unsupported_title=0x7f09001a;
        public static final int common_google_play_services_update_button=0x7f09001b;
        public static final int common_google_play_services_update_text=0x7f09001c;
        public static final int common_google_play_services_update_title=0x7f09001d;
        public static final int common_open_on_phone=0x7f09001e;
        public static final int common_signin_button_text=0x7f09001f;
        public static final int common_signin_button_text_long=0x7f090020;
        public static final int create_calendar_message=0x7f090021;
        public static final int create_calendar_title=0x7f090022;
        public static final int decline=0x7f090023;
        public static final int dialog_title=0x7f090024;
        public static final int error_player=0x7f090025;
        public static final int isLaunchableActivity=0x7f090026;
        public static final int later=0x7f090027;
        public static final int loggingTag=0x7f090028;
        public static final int minVersion=0x7f090029;
        public static final int navigation_drawer_close=0x7f09002a;
        public static final int navigation_drawer_open=0x7f09002b;
        public static final int no_thanks=0x7f09002c;
        public static final int rate=0x7f09002d;
        public static final int rate_message=0x7f09002e;
        public static final int store_picture_message=0x7f09002f;
        public static final int store_picture_title=0x7f090030;
        public static final int title_activity_about=0x7f090031;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int Theme_IAPTheme=0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    };
}
