package com.umeng.message.push;

public final class R {

    private R() {}

    public static final class drawable {
        public static final int umeng_p_btn_blue = 2131231191;

        public static final int umeng_p_fb_close = 2131231192;

        public static final int umeng_p_fb_mark = 2131231193;

        public static final int umeng_p_fi_close = 2131231194;

        public static final int umeng_p_fi_mark = 2131231195;

        public static final int umeng_p_interstitial_mark = 2131231196;

        public static final int umeng_p_sound_off = 2131231197;

        public static final int umeng_p_sound_on = 2131231198;

        private drawable() {}
    }

    public static final class id {
        public static final int um_interstitial_bottom = 2131298798;

        public static final int um_interstitial_btn_detail = 2131298799;

        public static final int um_interstitial_content = 2131298800;

        public static final int um_interstitial_frame = 2131298801;

        public static final int um_interstitial_iv_close = 2131298802;

        public static final int um_interstitial_iv_logo = 2131298803;

        public static final int um_interstitial_mark = 2131298804;

        public static final int um_interstitial_tv_content = 2131298805;

        public static final int um_interstitial_tv_title = 2131298806;

        public static final int umeng_fi_close = 2131298807;

        public static final int umeng_fi_img = 2131298808;

        public static final int umeng_fi_mark = 2131298809;

        public static final int upush_notification_app_name = 2131298814;

        public static final int upush_notification_banner = 2131298815;

        public static final int upush_notification_content = 2131298816;

        public static final int upush_notification_content_layout = 2131298817;

        public static final int upush_notification_date = 2131298818;

        public static final int upush_notification_large_iv = 2131298819;

        public static final int upush_notification_shade_iv = 2131298820;

        public static final int upush_notification_small_icon = 2131298821;

        public static final int upush_notification_title = 2131298822;

        public static final int upush_notification_top_layout = 2131298823;

        private id() {}
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131099937;

        public static final int upush_notification_title_color = 2131099938;

        private color() {}
    }

    public static final class layout {
        public static final int umeng_p_fi_layout = 2131493605;

        public static final int umeng_p_interstitial_btm_layout = 2131493606;

        public static final int umeng_p_interstitial_layout = 2131493607;

        public static final int upush_notification_banner_layout = 2131493608;

        public static final int upush_notification_shade_layout = 2131493609;

        private layout() {}
    }

    public static final class string {
        public static final int umeng_p_btn_detail = 2131755458;

        private string() {}
    }
}
