package com.valvara.indiaquiz;

public final class R {
    public static final class attr {
        public static final int resourceFocused=0x7f010001;
        public static final int resourceNotFocused=0x7f010000;
        public static final int resourcePressed=0x7f010002;
        public static final int textColorFocused=0x7f010004;
        public static final int textColorNotFocused=0x7f010003;
        public static final int textColorPressed=0x7f010005;
        public static final int transitionDrawable=0x7f010006;
        public static final int transitionDrawableLength=0x7f010007;
        public static final int transitionTextColorDown=0x7f010009;
        public static final int transitionTextColorUp=0x7f010008;
    }
    public static final class color {
        public static final int background=0x7f050000;
        public static final int balck=0x7f050002;
        public static final int translucent_blue=0x7f050001;
    }
    public static final class drawable {
        public static final int ans_back=0x7f020000;
        public static final int ans_back_1=0x7f020001;
        public static final int ans_back_selected=0x7f020002;
        public static final int back_button=0x7f020003;
        public static final int back_button_pressed=0x7f020004;
        public static final int back_large_off=0x7f020005;
        public static final int back_large_on=0x7f020006;
        public static final int back_off=0x7f020007;
        public static final int back_on=0x7f020008;
        public static final int bollywood=0x7f020009;
        public static final int bollywood_clicked=0x7f02000a;
        public static final int close_button=0x7f02000b;
        public static final int close_button_pressed=0x7f02000c;
        public static final int cricket=0x7f02000d;
        public static final int cricket_clicked=0x7f02000e;
        public static final int empty=0x7f02000f;
        public static final int exit=0x7f020010;
        public static final int geography=0x7f020011;
        public static final int geography_clicked=0x7f020012;
        public static final int history=0x7f020013;
        public static final int history_clicked=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int info=0x7f020016;
        public static final int info_pressed=0x7f020017;
        public static final int main_back=0x7f020018;
        public static final int music=0x7f020019;
        public static final int music_clicked=0x7f02001a;
        public static final int mythology=0x7f02001b;
        public static final int mythology_clicked=0x7f02001c;
        public static final int navigation_bar=0x7f02001d;
        public static final int people=0x7f02001e;
        public static final int people_clicked=0x7f02001f;
        public static final int politics=0x7f020020;
        public static final int politics_clicked=0x7f020021;
        public static final int qback=0x7f020022;
        public static final int reset_progress=0x7f020023;
        public static final int reset_progress_pressed=0x7f020024;
        public static final int setting=0x7f020025;
        public static final int setting_pressed=0x7f020026;
        public static final int skip_button=0x7f020027;
        public static final int skip_button_pressed=0x7f020028;
        public static final int space=0x7f020029;
        public static final int space_clicked=0x7f02002a;
        public static final int sport=0x7f02002b;
        public static final int sport_clicked=0x7f02002c;
        public static final int start_button=0x7f02002d;
        public static final int start_selected=0x7f02002e;
        public static final int title_bar1=0x7f02002f;
        public static final int title_bar_gradient=0x7f020030;
        public static final int topic_back=0x7f020031;
    }
    public static final class id {
        public static final int ScrollView01=0x7f09000f;
        public static final int back_button_id=0x7f09000a;
        public static final int bollywood_button_id=0x7f090000;
        public static final int btnEmailSend=0x7f090014;
        public static final int button1=0x7f090016;
        public static final int button_toggle=0x7f090017;
        public static final int close_button_id=0x7f09000c;
        public static final int cricket_button_id=0x7f090007;
        public static final int editTxtSubject=0x7f090013;
        public static final int editTxtTo=0x7f090011;
        public static final int exit=0x7f090023;
        public static final int geography_button_id=0x7f090008;
        public static final int history_button_id=0x7f090005;
        public static final int info=0x7f090022;
        public static final int info_button_id=0x7f09001f;
        public static final int more_apps=0x7f090024;
        public static final int music_button_id=0x7f090004;
        public static final int mythology_button_id=0x7f090001;
        public static final int people_button_id=0x7f090009;
        public static final int politics_button_id=0x7f090002;
        public static final int result_back_button_id=0x7f09000d;
        public static final int result_title=0x7f09000e;
        public static final int setting_button_id=0x7f09001e;
        public static final int settings=0x7f090021;
        public static final int skip_button_id=0x7f09000b;
        public static final int space_button_id=0x7f090006;
        public static final int sport_button_id=0x7f090003;
        public static final int title=0x7f090020;
        public static final int topic_Description=0x7f09001b;
        public static final int topic_detail_startButton=0x7f09001c;
        public static final int topic_detail_title=0x7f090019;
        public static final int topic_detail_title_left_btn=0x7f090018;
        public static final int topic_title=0x7f09001a;
        public static final int total_questions=0x7f09001d;
        public static final int txtViewEmailSubject=0x7f090012;
        public static final int txtViewEmailTo=0x7f090010;
        public static final int webView=0x7f090015;
    }
    public static final class layout {
        public static final int main_menu=0x7f030000;
        public static final int question_screen_title_bar=0x7f030001;
        public static final int result_title_bar=0x7f030002;
        public static final int sendmail=0x7f030003;
        public static final int setting_layout=0x7f030004;
        public static final int splash=0x7f030005;
        public static final int topic_details_title_bar=0x7f030006;
        public static final int topic_layout=0x7f030007;
        public static final int topic_title_bar=0x7f030008;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class raw {
        public static final int bell=0x7f040000;
        public static final int sci_fi=0x7f040001;
        public static final int windows_balloon=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int bollywood=0x7f060001;
        public static final int btnEmailSend=0x7f060010;
        public static final int cricket=0x7f060008;
        public static final int exit_label=0x7f060015;
        public static final int exit_shortcut=0x7f060016;
        public static final int geography=0x7f060009;
        public static final int history=0x7f060006;
        public static final int info=0x7f06000c;
        public static final int info_label=0x7f060013;
        public static final int info_shortcut=0x7f060014;
        public static final int lblEmailBody=0x7f06000f;
        public static final int lblEmailSubject=0x7f06000e;
        public static final int lblEmailTo=0x7f06000d;
        public static final int more_apps_label=0x7f060017;
        public static final int more_apps_shortcut=0x7f060018;
        public static final int music=0x7f060005;
        public static final int mythology=0x7f060002;
        public static final int people=0x7f06000a;
        public static final int politics=0x7f060003;
        public static final int settings_label=0x7f060011;
        public static final int settings_shortcut=0x7f060012;
        public static final int space=0x7f060007;
        public static final int sport=0x7f060004;
        public static final int upcoming=0x7f06000b;
    }
    public static final class style {
        public static final int GreenTheme=0x7f070004;
        public static final int HelpTextView=0x7f070003;
        public static final int MyTheme=0x7f070002;
        public static final int Widget=0x7f070000;
        public static final int iTitleTheme=0x7f070005;
        public static final int iWindowTitleBackground=0x7f070001;
    }
    public static final class styleable {
        public static final int[] ImageOnlyButton = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int ImageOnlyButton_resourceFocused = 1;
        public static final int ImageOnlyButton_resourceNotFocused = 0;
        public static final int ImageOnlyButton_resourcePressed = 2;
        public static final int[] SmoothButton = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
        };
        public static final int SmoothButton_transitionDrawable = 0;
        public static final int SmoothButton_transitionDrawableLength = 1;
        public static final int SmoothButton_transitionTextColorDown = 3;
        public static final int SmoothButton_transitionTextColorUp = 2;
        public static final int[] TextOnlyButton = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int TextOnlyButton_textColorFocused = 1;
        public static final int TextOnlyButton_textColorNotFocused = 0;
        public static final int TextOnlyButton_textColorPressed = 2;
    };
}
