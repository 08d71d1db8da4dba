package com.mitanex.game;

public final class R {
    public static final class anim {
        public static final int fadeinout=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int rotateanim=0x7f040002;
        public static final int slidedown=0x7f040003;
        public static final int slideup=0x7f040004;
        public static final int translateme=0x7f040005;
    }
    public static final class array {
        public static final int level_arrays=0x7f080000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int highlightedTextViewColor=0x7f070000;
        public static final int normalTextViewColor=0x7f070001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back_large=0x7f020001;
        public static final int back_shadow=0x7f020002;
        public static final int back_shadow_large=0x7f020003;
        public static final int backbutton1=0x7f020004;
        public static final int backbutton2=0x7f020005;
        public static final int credits=0x7f020006;
        public static final int credits_large=0x7f020007;
        public static final int credits_shadow=0x7f020008;
        public static final int credits_shadow_large=0x7f020009;
        public static final int creditsbutton1=0x7f02000a;
        public static final int creditsbutton2=0x7f02000b;
        public static final int dialogfinallargeglow=0x7f02000c;
        public static final int dialogfinalsmallglow=0x7f02000d;
        public static final int gamepage=0x7f02000e;
        public static final int help=0x7f02000f;
        public static final int help_large=0x7f020010;
        public static final int help_shadow=0x7f020011;
        public static final int help_shadow_large=0x7f020012;
        public static final int helpbutton1=0x7f020013;
        public static final int helpbutton2=0x7f020014;
        public static final int ic_launcher=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int largecoverpage=0x7f020017;
        public static final int largefrontpage=0x7f020018;
        public static final int largegamepage=0x7f020019;
        public static final int mobilesignfinallast=0x7f02001a;
        public static final int nobigt=0x7f02001b;
        public static final int nomallt=0x7f02001c;
        public static final int nosmallt=0x7f02001d;
        public static final int quit=0x7f02001e;
        public static final int quit_large=0x7f02001f;
        public static final int quit_shadow=0x7f020020;
        public static final int quit_shadow_large=0x7f020021;
        public static final int quitbigt=0x7f020022;
        public static final int quitbutton1=0x7f020023;
        public static final int quitbutton2=0x7f020024;
        public static final int quitsmallt=0x7f020025;
        public static final int replaybigt=0x7f020026;
        public static final int replaysmallt=0x7f020027;
        public static final int scores=0x7f020028;
        public static final int scores_large=0x7f020029;
        public static final int scores_shadow=0x7f02002a;
        public static final int scores_shadow_large=0x7f02002b;
        public static final int scoresbutton1=0x7f02002c;
        public static final int scoresbutton2=0x7f02002d;
        public static final int settings=0x7f02002e;
        public static final int settings_large=0x7f02002f;
        public static final int settings_shadow=0x7f020030;
        public static final int settings_shadow_large=0x7f020031;
        public static final int settingsbutton1=0x7f020032;
        public static final int settingsbutton2=0x7f020033;
        public static final int settingspage=0x7f020034;
        public static final int settingspic=0x7f020035;
        public static final int smallcoverpage=0x7f020036;
        public static final int smallfrontpage=0x7f020037;
        public static final int smallgamepage=0x7f020038;
        public static final int start=0x7f020039;
        public static final int start_large=0x7f02003a;
        public static final int start_shadow=0x7f02003b;
        public static final int start_shadow_large=0x7f02003c;
        public static final int startbutton1=0x7f02003d;
        public static final int startbutton2=0x7f02003e;
        public static final int transparant=0x7f02003f;
        public static final int transparent=0x7f020040;
        public static final int yesbigt=0x7f020041;
        public static final int yessmallt=0x7f020042;
    }
    public static final class id {
        public static final int LinearLayout02=0x7f0b0009;
        public static final int TextView01=0x7f0b0069;
        public static final int TextView02=0x7f0b0067;
        public static final int ad1=0x7f0b0008;
        public static final int ad2=0x7f0b0007;
        public static final int ad_view=0x7f0b0001;
        public static final int adh2=0x7f0b002a;
        public static final int ads2=0x7f0b0058;
        public static final int adst2=0x7f0b0068;
        public static final int b1=0x7f0b0015;
        public static final int b2=0x7f0b0016;
        public static final int back=0x7f0b006a;
        public static final int backSelector=0x7f0b0012;
        public static final int credit=0x7f0b006b;
        public static final int edittext1=0x7f0b005d;
        public static final int edittext2=0x7f0b005f;
        public static final int group_popupmenu=0x7f0b0070;
        public static final int help=0x7f0b006c;
        public static final int helpInnerLayout=0x7f0b001c;
        public static final int helpLayout=0x7f0b0018;
        public static final int helpLayout1=0x7f0b001a;
        public static final int helpScrollView=0x7f0b001b;
        public static final int helpSelector=0x7f0b0006;
        public static final int image1=0x7f0b002d;
        public static final int iv=0x7f0b000b;
        public static final int iv1=0x7f0b001f;
        public static final int layout_root1=0x7f0b0013;
        public static final int layout_root2=0x7f0b0017;
        public static final int ll1=0x7f0b0002;
        public static final int llb=0x7f0b0000;
        public static final int menu1=0x7f0b0071;
        public static final int menu2=0x7f0b0072;
        public static final int menu3=0x7f0b0073;
        public static final int mygrid=0x7f0b002b;
        public static final int myimage1=0x7f0b002c;
        public static final int quit=0x7f0b006d;
        public static final int rlcredits=0x7f0b000a;
        public static final int rlscore=0x7f0b0059;
        public static final int scoresSelector=0x7f0b0005;
        public static final int seekBar1=0x7f0b0061;
        public static final int select=0x7f0b006e;
        public static final int settingsSelector=0x7f0b0004;
        public static final int spinner1=0x7f0b0064;
        public static final int start=0x7f0b006f;
        public static final int startSelector=0x7f0b0003;
        public static final int stn1=0x7f0b0032;
        public static final int stn10=0x7f0b0056;
        public static final int stn2=0x7f0b0036;
        public static final int stn3=0x7f0b003a;
        public static final int stn4=0x7f0b003e;
        public static final int stn5=0x7f0b0042;
        public static final int stn6=0x7f0b0046;
        public static final int stn7=0x7f0b004a;
        public static final int stn8=0x7f0b004e;
        public static final int stn9=0x7f0b0052;
        public static final int str1=0x7f0b0031;
        public static final int str10=0x7f0b0055;
        public static final int str2=0x7f0b0035;
        public static final int str3=0x7f0b0039;
        public static final int str4=0x7f0b003d;
        public static final int str5=0x7f0b0041;
        public static final int str6=0x7f0b0045;
        public static final int str7=0x7f0b0049;
        public static final int str8=0x7f0b004d;
        public static final int str9=0x7f0b0051;
        public static final int sts1=0x7f0b0033;
        public static final int sts10=0x7f0b0057;
        public static final int sts2=0x7f0b0037;
        public static final int sts3=0x7f0b003b;
        public static final int sts4=0x7f0b003f;
        public static final int sts5=0x7f0b0043;
        public static final int sts6=0x7f0b0047;
        public static final int sts7=0x7f0b004b;
        public static final int sts8=0x7f0b004f;
        public static final int sts9=0x7f0b0053;
        public static final int subtitle1=0x7f0b005c;
        public static final int subtitle2=0x7f0b005e;
        public static final int t2=0x7f0b001e;
        public static final int t3=0x7f0b0022;
        public static final int t4=0x7f0b0024;
        public static final int t5=0x7f0b0026;
        public static final int t6=0x7f0b0028;
        public static final int t7=0x7f0b0020;
        public static final int tableLayout1=0x7f0b002f;
        public static final int tableRow1=0x7f0b0030;
        public static final int tableRow10=0x7f0b0054;
        public static final int tableRow2=0x7f0b0034;
        public static final int tableRow3=0x7f0b0038;
        public static final int tableRow4=0x7f0b003c;
        public static final int tableRow5=0x7f0b0040;
        public static final int tableRow6=0x7f0b0044;
        public static final int tableRow7=0x7f0b0048;
        public static final int tableRow8=0x7f0b004c;
        public static final int tableRow9=0x7f0b0050;
        public static final int text=0x7f0b0014;
        public static final int textView1=0x7f0b0062;
        public static final int thelp1=0x7f0b001d;
        public static final int thelp2=0x7f0b0021;
        public static final int thelp3=0x7f0b0023;
        public static final int thelp4=0x7f0b0025;
        public static final int thelp5=0x7f0b0027;
        public static final int thelp6=0x7f0b0029;
        public static final int title1=0x7f0b0060;
        public static final int title2=0x7f0b0063;
        public static final int title3=0x7f0b0065;
        public static final int title4=0x7f0b005b;
        public static final int toggleButton=0x7f0b0066;
        public static final int toptexthelp=0x7f0b0019;
        public static final int toptextscores=0x7f0b002e;
        public static final int toptextsettings=0x7f0b005a;
        public static final int tv1=0x7f0b000c;
        public static final int tv2=0x7f0b000d;
        public static final int tv3=0x7f0b000e;
        public static final int tv4=0x7f0b000f;
        public static final int tv5=0x7f0b0010;
        public static final int tv6=0x7f0b0011;
    }
    public static final class layout {
        public static final int buttons1=0x7f030000;
        public static final int buttons2=0x7f030001;
        public static final int credits=0x7f030002;
        public static final int customdialog1=0x7f030003;
        public static final int customdialog2=0x7f030004;
        public static final int help=0x7f030005;
        public static final int main=0x7f030006;
        public static final int myimage=0x7f030007;
        public static final int newscores=0x7f030008;
        public static final int scores=0x7f030009;
        public static final int settings=0x7f03000a;
        public static final int textview=0x7f03000b;
    }
    public static final class menu {
        public static final int popupmenu=0x7f0a0000;
    }
    public static final class raw {
        public static final int button=0x7f050000;
        public static final int clickbutton=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f060006;
        public static final int app_name1=0x7f06000e;
        public static final int b=0x7f06000d;
        public static final int desc=0x7f060011;
        public static final int help1=0x7f060000;
        public static final int help2=0x7f060001;
        public static final int help3=0x7f060002;
        public static final int help4=0x7f060003;
        public static final int help5=0x7f060004;
        public static final int help6=0x7f060005;
        public static final int level_prompt=0x7f060012;
        public static final int toggle_turn_off=0x7f060010;
        public static final int toggle_turn_on=0x7f06000f;
        public static final int tv1=0x7f060007;
        public static final int tv2=0x7f060008;
        public static final int tv3=0x7f060009;
        public static final int tv4=0x7f06000a;
        public static final int tv5=0x7f06000b;
        public static final int tv6=0x7f06000c;
    }
    public static final class style {
        public static final int ThemeDialogCustom=0x7f090002;
        public static final int boldText=0x7f090000;
        public static final int normalText=0x7f090001;
    }
}
