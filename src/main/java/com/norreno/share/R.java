package com.norreno.share;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 2131689791;
        public static final int umeng_socialize_popup_dialog = 2131689900;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131623967;
        public static final int umeng_socialize_sharetodouban = 2131624089;
        public static final int umeng_socialize_sharetolinkin = 2131624090;
        public static final int umeng_socialize_sharetorenren = 2131624091;
        public static final int umeng_socialize_sharetosina = 2131624092;
        public static final int umeng_socialize_sharetotencent = 2131624093;
        public static final int umeng_socialize_sharetotwitter = 2131624094;
    }

    public static final class layout {
        private layout() {
        }

        public static final int socialize_share_menu_item = 2131362091;
        public static final int umeng_socialize_oauth_dialog = 2131362102;
        public static final int umeng_socialize_share = 2131362103;
    }

    public static final class id {
        private id() {
        }

        public static final int progress_bar_parent = 2131231228;
        public static final int root = 2131231283;
        public static final int socialize_image_view = 2131231356;
        public static final int socialize_text_view = 2131231357;
        public static final int umeng_back = 2131231710;
        public static final int umeng_del = 2131231711;
        public static final int umeng_image_edge = 2131231712;
        public static final int umeng_share_btn = 2131231713;
        public static final int umeng_share_icon = 2131231714;
        public static final int umeng_socialize_follow = 2131231715;
        public static final int umeng_socialize_follow_check = 2131231716;
        public static final int umeng_socialize_share_bottom_area = 2131231717;
        public static final int umeng_socialize_share_edittext = 2131231718;
        public static final int umeng_socialize_share_titlebar = 2131231719;
        public static final int umeng_socialize_share_word_num = 2131231720;
        public static final int umeng_socialize_titlebar = 2131231721;
        public static final int umeng_title = 2131231722;
        public static final int umeng_web_title = 2131231723;
        public static final int webView = 2131231747;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_back_icon = 2131165708;
        public static final int umeng_socialize_btn_bg = 2131165709;
        public static final int umeng_socialize_copy = 2131165710;
        public static final int umeng_socialize_copyurl = 2131165711;
        public static final int umeng_socialize_delete = 2131165712;
        public static final int umeng_socialize_edit_bg = 2131165713;
        public static final int umeng_socialize_fav = 2131165714;
        public static final int umeng_socialize_menu_default = 2131165715;
        public static final int umeng_socialize_more = 2131165716;
        public static final int umeng_socialize_qq = 2131165717;
        public static final int umeng_socialize_qzone = 2131165718;
        public static final int umeng_socialize_share_music = 2131165719;
        public static final int umeng_socialize_share_video = 2131165720;
        public static final int umeng_socialize_share_web = 2131165721;
        public static final int umeng_socialize_wechat = 2131165722;
        public static final int umeng_socialize_wxcircle = 2131165723;
    }
}
