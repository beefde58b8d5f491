package com.telvarix.knightanddragons.demo;

public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_reportUncaughtExceptions=0x7f070001;
        public static final int ga_autoActivityTracking=0x7f070000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int attack=0x7f020000;
        public static final int bt_pause_exit_hover=0x7f020001;
        public static final int bt_pause_exit_normal=0x7f020002;
        public static final int bt_resume_hover=0x7f020003;
        public static final int bt_resume_normal=0x7f020004;
        public static final int bt_settings_hover=0x7f020005;
        public static final int bt_settings_normal=0x7f020006;
        public static final int btn_exit_hover=0x7f020007;
        public static final int btn_exit_normal=0x7f020008;
        public static final int btn_exit_pause_normal=0x7f020009;
        public static final int btn_rate_us=0x7f02000a;
        public static final int btn_rate_us_hover=0x7f02000b;
        public static final int btn_start_hover=0x7f02000c;
        public static final int btn_start_normal=0x7f02000d;
        public static final int button_dialog=0x7f02000e;
        public static final int dialog_back=0x7f02000f;
        public static final int dialog_general_back=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int item_back=0x7f020012;
        public static final int menu_back=0x7f020013;
        public static final int pause=0x7f020014;
        public static final int settings2=0x7f020015;
    }
    public static final class id {
        public static final int ImageView07=0x7f0b0020;
        public static final int RelativeLayout1=0x7f0b0018;
        public static final int Text1=0x7f0b0001;
        public static final int TextView1=0x7f0b001a;
        public static final int action_settings=0x7f0b0024;
        public static final int admob=0x7f0b000a;
        public static final int answer1=0x7f0b0012;
        public static final int answer2=0x7f0b0013;
        public static final int answer3=0x7f0b000f;
        public static final int answer4=0x7f0b0010;
        public static final int btn_buy=0x7f0b0023;
        public static final int btn_cancel=0x7f0b001c;
        public static final int btn_equip=0x7f0b001b;
        public static final int control_sniper=0x7f0b0007;
        public static final int control_text=0x7f0b0006;
        public static final int controlSniperHolder=0x7f0b0005;
        public static final int exit_btn=0x7f0b000d;
        public static final int imageView1=0x7f0b001e;
        public static final int inventory_weapon=0x7f0b0017;
        public static final int item_01=0x7f0b0021;
        public static final int language_sniper=0x7f0b0004;
        public static final int language_text=0x7f0b0003;
        public static final int languageSniperHolder=0x7f0b0002;
        public static final int linearLayout1=0x7f0b000e;
        public static final int linearLayout3=0x7f0b0011;
        public static final int main_ad=0x7f0b0014;
        public static final int main_splash=0x7f0b0008;
        public static final int relativeLayout1=0x7f0b0000;
        public static final int resume_btn=0x7f0b001f;
        public static final int scrollView1=0x7f0b0016;
        public static final int settings_btn=0x7f0b000c;
        public static final int shop_dialog=0x7f0b0015;
        public static final int start_btn=0x7f0b000b;
        public static final int table_view=0x7f0b0022;
        public static final int tv=0x7f0b001d;
        public static final int video=0x7f0b0009;
        public static final int weapon_img=0x7f0b0019;
    }
    public static final class layout {
        public static final int activity_settings=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int activity_start=0x7f030002;
        public static final int feedback_dialog=0x7f030003;
        public static final int interstitial_ad_layout=0x7f030004;
        public static final int inventory_dialog=0x7f030005;
        public static final int inventory_item_layout=0x7f030006;
        public static final int my_list_adapter=0x7f030007;
        public static final int pause_dialog=0x7f030008;
        public static final int shop_dialog=0x7f030009;
        public static final int shop_dialog_table=0x7f03000a;
        public static final int shop_item_layout=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int button_down=0x7f050000;
        public static final int button_up=0x7f050001;
        public static final int chain_button=0x7f050002;
        public static final int splash_video=0x7f050003;
    }
    public static final class string {
        public static final int action_settings=0x7f060011;
        public static final int app_name=0x7f060001;
        public static final int btnSettings=0x7f060016;
        public static final int btnStart=0x7f060015;
        public static final int ga_trackingId=0x7f060000;
        public static final int language=0x7f06002b;
        public static final int language_english=0x7f060013;
        public static final int language_romanian=0x7f060014;
        public static final int link=0x7f060012;
        public static final int menu_exit=0x7f060005;
        public static final int menu_pause=0x7f060003;
        public static final int menu_restart=0x7f060006;
        public static final int menu_resume=0x7f060002;
        public static final int menu_return=0x7f060004;
        public static final int sm_impul=0x7f060009;
        public static final int sm_map=0x7f06000a;
        public static final int sm_toptext=0x7f060007;
        public static final int sm_veloc=0x7f060008;
        public static final int str_startmenu_about=0x7f06000f;
        public static final int str_startmenu_exit=0x7f060010;
        public static final int str_startmenu_quick=0x7f06000e;
        public static final int str_startmenu_settings=0x7f06000d;
        public static final int str_startmenu_start=0x7f06000c;
        public static final int str_startmenu_title=0x7f06000b;
        public static final int string_LANGUAGE=0x7f060017;
        public static final int string_languagetype=0x7f060018;
        public static final int string_showSoundStateOff=0x7f06001a;
        public static final int string_showSoundStateOn=0x7f060019;
        public static final int weapon1=0x7f06001b;
        public static final int weapon10=0x7f060024;
        public static final int weapon11=0x7f060025;
        public static final int weapon12=0x7f060026;
        public static final int weapon13=0x7f060027;
        public static final int weapon14=0x7f060028;
        public static final int weapon15=0x7f060029;
        public static final int weapon16=0x7f06002a;
        public static final int weapon2=0x7f06001c;
        public static final int weapon3=0x7f06001d;
        public static final int weapon4=0x7f06001e;
        public static final int weapon5=0x7f06001f;
        public static final int weapon6=0x7f060020;
        public static final int weapon7=0x7f060021;
        public static final int weapon8=0x7f060022;
        public static final int weapon9=0x7f060023;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int MenuFont=0x7f090002;
        public static final int full_screen_dialog=0x7f090003;
    }
}
