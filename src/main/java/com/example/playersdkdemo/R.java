package com.example.playersdkdemo;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int action_settings = 2131820600;
        public static final int app_name = 2131820643;
        public static final int hello_world = 2131820924;

        private string() {
        }
    }

    public static final class menu {
        public static final int main = 2131558400;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_videomain = 2131493228;
        public static final int qcloud_player_media_controller = 2131494018;
        public static final int qcloud_player_select_streams_list_item = 2131494019;
        public static final int qcloud_player_video_root = 2131494020;

        private layout() {
        }
    }

    public static final class id {
        public static final int adjust_display_panel = 2131296472;
        public static final int current_num = 2131296966;
        public static final int fullscreen = 2131297337;
        public static final int mediacontroller_progress = 2131298614;
        public static final int more = 2131298668;
        public static final int pause = 2131298876;
        public static final int player = 2131298919;
        public static final int qcloud_player_brightness_controller = 2131299003;
        public static final int qcloud_player_brightness_controller_container = 2131299004;
        public static final int qcloud_player_select_stream_container = 2131299005;
        public static final int qcloud_player_select_streams_list = 2131299006;
        public static final int qcloud_player_settings_container = 2131299007;
        public static final int qcloud_player_stream_name = 2131299008;
        public static final int qcloud_player_volume_controller = 2131299009;
        public static final int root = 2131299405;
        public static final int surface_view = 2131300232;
        public static final int time = 2131300430;
        public static final int time_current = 2131300435;
        public static final int title_bar = 2131300452;
        public static final int title_icon_1 = 2131300457;
        public static final int title_icon_2 = 2131300458;
        public static final int title_icon_3 = 2131300459;
        public static final int total_num = 2131300539;
        public static final int video_frame = 2131301332;
        public static final int video_src = 2131301342;

        private id() {
        }
    }

    public static final class drawable {
        public static final int ic_favorite = 2131231728;
        public static final int ic_launcher = 2131231729;
        public static final int ic_perm_identity = 2131231734;
        public static final int ic_share = 2131231741;
        public static final int qcloud_player_icon_audio_vol = 2131232681;
        public static final int qcloud_player_icon_audio_vol_mute = 2131232682;
        public static final int qcloud_player_icon_brightness = 2131232683;
        public static final int qcloud_player_icon_moreoverflow = 2131232684;
        public static final int qcloud_player_media_fullscreen_shrink = 2131232685;
        public static final int qcloud_player_media_fullscreen_stretch = 2131232686;
        public static final int qcloud_player_media_pause = 2131232687;
        public static final int qcloud_player_media_play = 2131232688;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165274;
        public static final int activity_vertical_margin = 2131165276;

        private dimen() {
        }
    }
}
