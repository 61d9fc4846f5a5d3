package com.solvoza.christmaspiano;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
    }
    public static final class drawable {
        public static final int black=0x7f020001;
        public static final int arrow=0x7f020000;
        public static final int ha_logo=0x7f020002;
        public static final int holly=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int note_marker_green=0x7f02000a;
        public static final int note_marker_red=0x7f02000b;
        public static final int note_marker_yellow=0x7f02000c;
        public static final int neon_line=0x7f020009;
        public static final int snow=0x7f020017;
        public static final int snow2=0x7f020018;
        public static final int phrase_good=0x7f02000d;
        public static final int phrase_great=0x7f02000e;
        public static final int phrase_missed=0x7f02000f;
        public static final int phrase_perfect=0x7f020010;
        public static final int phrase_poor=0x7f020011;
        public static final int phrase_too_early=0x7f020013;
        public static final int phrase_too_late=0x7f020014;
        public static final int phrase_terrible=0x7f020012;
        public static final int phrase_wrong=0x7f020015;
        public static final int key_white_down=0x7f020007;
        public static final int key_white_up=0x7f020008;
        public static final int key_black_up=0x7f020006;
        public static final int key_black_down=0x7f020005;
        public static final int ranking=0x7f020016;
        public static final int title_text=0x7f020019;
    }
    public static final class id {
        public static final int menu_settings=0x7f030001;
        public static final int imgLogo=0x7f030000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f040000;
    }
    public static final class layout {
        public static final int activity_main=0x7f050000;
        public static final int layoutsplashscreen=0x7f050001;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class raw {
        public static final int a3=0x7f070000;
        public static final int as3=0x7f070001;
        public static final int b2=0x7f070002;
        public static final int b3=0x7f070003;
        public static final int c3=0x7f070004;
        public static final int c4=0x7f070005;
        public static final int cs3=0x7f070006;
        public static final int cs4=0x7f070007;
        public static final int d3=0x7f070008;
        public static final int d4=0x7f070009;
        public static final int ds3=0x7f07000a;
        public static final int ds4=0x7f07000b;
        public static final int e3=0x7f07000c;
        public static final int e4=0x7f07000d;
        public static final int f3=0x7f07000e;
        public static final int f4=0x7f07000f;
        public static final int fragmentshaderbasic=0x7f070010;
        public static final int fs3=0x7f070011;
        public static final int g3=0x7f070012;
        public static final int gs3=0x7f070013;
        public static final int jingle_bells=0x7f070014;
        public static final int vertexshaderbasic=0x7f070015;
    }
    public static final class string {
        public static final int s1=0x7f08000c;
        public static final int s2=0x7f08000d;
        public static final int s3=0x7f08000e;
        public static final int s4=0x7f08000f;
        public static final int s5=0x7f080010;
        public static final int s6=0x7f080011;
        public static final int app_name=0x7f080000;
        public static final int title_activity_main=0x7f080012;
        public static final int default_web_client_id=0x7f080004;
        public static final int gcm_defaultSenderId=0x7f080006;
        public static final int google_api_key=0x7f080007;
        public static final int google_app_id=0x7f080008;
        public static final int banner_ad_unit_id=0x7f080001;
        public static final int banner_ad_unit_id_test=0x7f080002;
        public static final int firebase_database_url=0x7f080005;
        public static final int google_crash_reporting_api_key=0x7f080009;
        public static final int google_storage_bucket=0x7f08000a;
        public static final int project_id=0x7f08000b;
        public static final int common_google_play_services_unknown_issue=0x7f080003;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int Theme_IAPTheme=0x7f090001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
    }
}
