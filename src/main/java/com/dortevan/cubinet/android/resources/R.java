package com.dortevan.cubinet.android.resources;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int app_icon = 0x7f060055;
        public static final int ic_launcher = 0x7f06008a;
        public static final int jpush_ic_richpush_actionbar_back = 0x7f06008b;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f06008c;
        public static final int jpush_notification_icon = 0x7f06008d;
        public static final int jpush_richpush_btn_selector = 0x7f06008e;
        public static final int jpush_richpush_progressbar = 0x7f06008f;
        public static final int login_bg = 0x7f060090;

        private drawable() {}
    }

    public static final class layout {
        public static final int activity_game_main = 0x7f09001c;
        public static final int activity_web = 0x7f09001d;
        public static final int jpush_popwin_layout = 0x7f090025;
        public static final int jpush_webview_layout = 0x7f090026;
        public static final int liblayout = 0x7f090027;
        public static final int login_bg = 0x7f090028;
        public static final int push_notification = 0x7f09003a;

        private layout() {}
    }

    public static final class raw {
        public static final int logo = 0x7f0a0000;

        private raw() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f05004b;
        public static final int activity_vertical_margin = 0x7f05004c;

        private dimen() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0e0000;

        private xml() {}
    }

    public static final class id {
        public static final int actionbarLayoutId = 0x7f070018;
        public static final int activity_web = 0x7f07001b;
        public static final int closeweb = 0x7f07003c;
        public static final int custom_password = 0x7f07004d;
        public static final int custom_username = 0x7f07004e;
        public static final int fullWebView = 0x7f07005d;
        public static final int imgRichpushBtnBack = 0x7f070066;
        public static final int imgView = 0x7f070067;
        public static final int iv_skip = 0x7f07006b;
        public static final int login_bg = 0x7f070073;
        public static final int login_bg_imageview = 0x7f070074;
        public static final int popLayoutId = 0x7f070083;
        public static final int pushPrograssBar = 0x7f070087;
        public static final int push_notification_bg = 0x7f070088;
        public static final int push_notification_big_icon = 0x7f070089;
        public static final int push_notification_content = 0x7f07008a;
        public static final int push_notification_content_one_line = 0x7f07008b;
        public static final int push_notification_date = 0x7f07008c;
        public static final int push_notification_dot = 0x7f07008d;
        public static final int push_notification_layout_lefttop = 0x7f07008e;
        public static final int push_notification_small_icon = 0x7f07008f;
        public static final int push_notification_style_1 = 0x7f070090;
        public static final int push_notification_style_1_big_icon = 0x7f070091;
        public static final int push_notification_style_1_content = 0x7f070092;
        public static final int push_notification_style_1_date = 0x7f070093;
        public static final int push_notification_style_1_title = 0x7f070094;
        public static final int push_notification_style_default = 0x7f070095;
        public static final int push_notification_sub_title = 0x7f070096;
        public static final int push_notification_title = 0x7f070097;
        public static final int push_root_view = 0x7f070098;
        public static final int rlRichpushTitleBar = 0x7f07009d;
        public static final int rl_vv = 0x7f07009e;
        public static final int root = 0x7f07009f;
        public static final int tvRichpushTitle = 0x7f0700cc;
        public static final int vv = 0x7f0700d4;
        public static final int web = 0x7f0700d5;
        public static final int webview = 0x7f0700d7;
        public static final int wvPopwin = 0x7f0700db;

        private id() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0c0005;
        public static final int AppTheme = 0x7f0c0006;
        public static final int MyDialogStyle = 0x7f0c00a9;

        private style() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f0b0027;
        public static final int app_name = 0x7f0b0028;
        public static final int base64EncodedPublicKey = 0x7f0b0029;
        public static final int clientId = 0x7f0b002a;
        public static final int errcode_cancel = 0x7f0b0055;
        public static final int errcode_deny = 0x7f0b0056;
        public static final int errcode_success = 0x7f0b0057;
        public static final int errcode_unknown = 0x7f0b0058;
        public static final int errcode_unsupported = 0x7f0b0059;
        public static final int hello_world = 0x7f0b0064;
        public static final int jg_channel_name_p_default = 0x7f0b0065;
        public static final int jg_channel_name_p_high = 0x7f0b0066;
        public static final int jg_channel_name_p_low = 0x7f0b0067;
        public static final int jg_channel_name_p_min = 0x7f0b0068;
        public static final int tdm_AppChannel = 0x7f0b006e;
        public static final int tdm_AppId = 0x7f0b006f;
        public static final int tdm_Protocol = 0x7f0b0070;

        private string() {}
    }
}
