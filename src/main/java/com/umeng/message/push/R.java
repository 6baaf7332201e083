package com.umeng.message.push;

public final class R {

    public static final class color {
        public static final int upush_notification_content_color = 2131101076;
        public static final int upush_notification_title_color = 2131101077;

        private color() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131494020;
        public static final int upush_notification_shade_layout = 2131494021;

        private layout() {
        }
    }

    public static final class id_2 {
        public static final int upush_notification_app_name = 2131299830;
        public static final int upush_notification_banner = 2131299831;
        public static final int upush_notification_content = 2131299832;
        public static final int upush_notification_content_layout = 2131299833;
        public static final int upush_notification_date = 2131299834;
        public static final int upush_notification_large_iv = 2131299835;
        public static final int upush_notification_shade_iv = 2131299836;
        public static final int upush_notification_small_icon = 2131299837;
        public static final int upush_notification_title = 2131299838;
        public static final int upush_notification_top_layout = 2131299839;

        private id_2() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886155;
        private string() {
        }
    }

    private R() {
    }
}
