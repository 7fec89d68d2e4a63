package com.dratafen.Capitalist;

public final class R {
    private R() {}

    public static final class anim {
        public static int slide_in_down;
        public static int slide_in_left;
        public static int slide_in_right;
        public static int sync_progress_rotation;

        private anim() {}

        static {
            slide_in_down = 2130771996;
            slide_in_left = 2130771997;
            slide_in_right = 2130771998;
            sync_progress_rotation = 2130771999;
        }
    }

    public static final class color {
        public static int colorAccent;
        public static int colorPrimary;
        public static int colorPrimaryDark;
        public static int md_divider_white;
        public static int md_material_blue_600;

        private color() {}

        static {
            colorAccent = 2131034155;
            colorPrimary = 2131034156;
            colorPrimaryDark = 2131034157;
            md_divider_white = 2131034194;
            md_material_blue_600 = 2131034196;
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin;
        public static int activity_vertical_margin;

        private dimen() {}

        static {
            activity_horizontal_margin = 2131099729;
            activity_vertical_margin = 2131099730;
        }
    }

    public static final class drawable {
        public static int ic_launcher_background;
        public static int index;
        public static int popup_bg;
        public static int popup_close;
        public static int popup_close_off;
        public static int popup_close_on;

        private drawable() {}

        static {
            ic_launcher_background = 2131165298;
            index = 2131165299;
            popup_bg = 2131165326;
            popup_close = 2131165327;
            popup_close_off = 2131165328;
            popup_close_on = 2131165329;
        }
    }

    public static final class id {
        public static int CanBt;
        public static int CurrentInt;
        public static int CurrentPer;
        public static int DlgMsg;
        public static int FromTxt;
        public static int IndexImg;
        public static int MsgTxt;
        public static int PBar;
        public static int SyncProgress;
        public static int TitleTxt;
        public static int WebviewProgressBar;
        public static int webview;

        private id() {}

        static {
            CanBt = 2131230722;
            CurrentInt = 2131230723;
            CurrentPer = 2131230724;
            DlgMsg = 2131230725;
            FromTxt = 2131230727;
            IndexImg = 2131230728;
            MsgTxt = 2131230730;
            PBar = 2131230731;
            SyncProgress = 2131230734;
            TitleTxt = 2131230735;
            WebviewProgressBar = 2131230736;
            webview = 2131230950;
        }
    }

    public static final class layout {
        public static int dlg_progress_new;
        public static int main;
        public static int popup;

        private layout() {}

        static {
            dlg_progress_new = 2131427357;
            main = 2131427360;
            popup = 2131427386;
        }
    }

    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_foreground;
        public static int ic_launcher_round;

        private mipmap() {}

        static {
            ic_launcher = 2131492864;
            ic_launcher_foreground = 2131492865;
            ic_launcher_round = 2131492866;
        }
    }

    public static final class string {
        public static int app_name;

        private string() {}

        static {
            app_name = 2131623964;
        }
    }

    public static final class style {
        public static int AppCompatAlertDialogStyle;
        public static int AppTheme;

        private style() {}

        static {
            AppCompatAlertDialogStyle = 2131689477;
            AppTheme = 2131689478;
        }
    }
}
