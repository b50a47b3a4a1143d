package com.zenbetec.environmentswitcher;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int environment_switcher_gray = 0x7f0600c1;

        private color() {
        }
    }

    public static final class drawable {
        public static final int environment_switcher_bg_selector = 0x7f0802d4;
        public static final int environment_switcher_divider = 0x7f0802d5;
        public static final int environment_switcher_ic_arrow = 0x7f0802d6;
        public static final int environment_switcher_ic_bookmark = 0x7f0802d7;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_back = 0x7f090187;
        public static final int iv_mark = 0x7f09067c;
        public static final int list_view = 0x7f090847;
        public static final int tv_name = 0x7f0911c5;
        public static final int tv_url = 0x7f091284;

        private id() {
        }
    }

    public static final class layout {
        public static final int environment_switcher_activity = 0x7f0c021d;
        public static final int environment_switcher_item_environment = 0x7f0c021e;
        public static final int environment_switcher_item_module = 0x7f0c021f;

        private layout() {
        }
    }

    public static final class string {
        public static final int environment_switcher_app_name = 0x7f110115;
        public static final int switch_environment = 0x7f1104db;

        private string() {
        }
    }
}
