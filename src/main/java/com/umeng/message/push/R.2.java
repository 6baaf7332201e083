/*
 * Holds integer resource identifiers grouped by resource type into nested holder classes for
 * colors, view ids, layouts and strings, so code can name notification colors, views and layouts
 * by constant. Every class here has only a private constructor and static final int fields, so
 * none is ever instantiated and each value is a compile-time constant.
 */
package com.umeng.message.push;

public final class R {
    /**
     * The private constructor keeps the outer holder from being instantiated, and each nested
     * holder repeats the same rule.
     */
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int upush_notification_content_color = 2131101074;
        public static final int upush_notification_title_color = 2131101075;
    }

    /**
     * View ids sit in this holder, so callers must reference them through the name id_2 as it
     * stands.
     */
    public static final class id_2 {
        private id_2() {
        }

        public static final int upush_notification_app_name = 2131299825;
        public static final int upush_notification_banner = 2131299826;
        public static final int upush_notification_content = 2131299827;
        public static final int upush_notification_content_layout = 2131299828;
        public static final int upush_notification_date = 2131299829;
        public static final int upush_notification_large_iv = 2131299830;
        public static final int upush_notification_shade_iv = 2131299831;
        public static final int upush_notification_small_icon = 2131299832;
        public static final int upush_notification_title = 2131299833;
        public static final int upush_notification_top_layout = 2131299834;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_notification_banner_layout = 2131494022;
        public static final int upush_notification_shade_layout = 2131494023;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886155;
    }
}
