package com.zenrotor.chinese;

public final class R {
    public static final class array {
        public static final int tumulkelerStatik=0x7f070001;
        public static final int tumulkelerYerelDilde=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f080016;
        public static final int blue2=0x7f08000c;
        public static final int blue25=0x7f08000d;
        public static final int bugun1=0x7f080010;
        public static final int bugun2=0x7f080011;
        public static final int entryfootercolor=0x7f080001;
        public static final int evenrows=0x7f080014;
        public static final int footerEndColor=0x7f080019;
        public static final int footerStartColor=0x7f080018;
        public static final int gray1=0x7f08000e;
        public static final int gray2=0x7f08000f;
        public static final int green1=0x7f080005;
        public static final int green2=0x7f080006;
        public static final int grey05=0x7f080009;
        public static final int listtextcolor=0x7f080012;
        public static final int oddrows=0x7f080013;
        public static final int orange4=0x7f08000a;
        public static final int orange5=0x7f08000b;
        public static final int titlebackgroundcolor=0x7f080000;
        public static final int titlebackgroundcolor1=0x7f080002;
        public static final int titletextcolor=0x7f080004;
        public static final int titletextcolor_old=0x7f080003;
        public static final int transparentcolor=0x7f08001a;
        public static final int txtupdate=0x7f080017;
        public static final int white=0x7f080015;
        public static final int yellow1=0x7f080007;
        public static final int yellow2=0x7f080008;
    }
    public static final class dimen {
        public static final int footer_height=0x7f090006;
        public static final int footer_heightold=0x7f090005;
        public static final int icon_height=0x7f090004;
        public static final int icon_width=0x7f090003;
        public static final int imagedivheight=0x7f090009;
        public static final int imageheight=0x7f090008;
        public static final int padding_large=0x7f090002;
        public static final int padding_medium=0x7f090001;
        public static final int padding_small=0x7f090000;
        public static final int reklam_height=0x7f090007;
        public static final int ulucustomBugunHeigh=0x7f09000c;
        public static final int ulucustomButtonHeigh=0x7f09000a;
        public static final int ulucustomSmallButtonHeigh=0x7f09000b;
    }
    public static final class drawable {
        public static final int argentina=0x7f020000;
        public static final int bordershape=0x7f020001;
        public static final int brazil=0x7f020002;
        public static final int btn_star_big_off_pressed=0x7f020003;
        public static final int btn_star_off_focused_holo_light=0x7f020004;
        public static final int cambodia=0x7f020005;
        public static final int china=0x7f020006;
        public static final int custom_button=0x7f020007;
        public static final int custom_buttongreen=0x7f020008;
        public static final int ic_delete=0x7f020009;
        public static final int ic_menu_delete=0x7f02000a;
        public static final int ic_menu_home=0x7f02000b;
        public static final int ic_menu_info_details=0x7f02000c;
        public static final int ic_menu_preferences=0x7f02000d;
        public static final int ic_menu_refresh=0x7f02000e;
        public static final int india=0x7f02000f;
        public static final int jog_tab_target_gray=0x7f020010;
        public static final int jog_tab_target_green=0x7f020011;
        public static final int jog_tab_target_red=0x7f020012;
        public static final int list_divider=0x7f020013;
        public static final int listselector=0x7f020014;
        public static final int logo=0x7f020015;
        public static final int logo_bkg=0x7f020016;
        public static final int mexico=0x7f020017;
        public static final int play_gray=0x7f020018;
        public static final int play_green=0x7f020019;
        public static final int play_red=0x7f02001a;
        public static final int spain=0x7f02001b;
        public static final int thailand=0x7f02001c;
        public static final int uk=0x7f02001d;
        public static final int usa=0x7f02001e;
        public static final int vietnam=0x7f02001f;
    }
    public static final class id {
        public static final int CheckBoxaktif=0x7f0c0013;
        public static final int VideoView=0x7f0c0026;
        public static final int adView=0x7f0c000b;
        public static final int adViewBig=0x7f0c0001;
        public static final int btnCancel=0x7f0c0016;
        public static final int btnTumu=0x7f0c001d;
        public static final int btnUlusal=0x7f0c001a;
        public static final int btnUpdate=0x7f0c0015;
        public static final int btnara=0x7f0c001f;
        public static final int btnayarlar=0x7f0c0020;
        public static final int btnyabanci=0x7f0c001b;
        public static final int cf_delete=0x7f0c0023;
        public static final int cf_favoriler=0x7f0c0005;
        public static final int cf_info=0x7f0c0007;
        public static final int cf_options=0x7f0c0004;
        public static final int cf_update=0x7f0c0006;
        public static final int checkBoxfavor=0x7f0c0012;
        public static final int customfooter=0x7f0c0021;
        public static final int edtName=0x7f0c000f;
        public static final int imgFlag=0x7f0c000a;
        public static final int lay_main=0x7f0c0018;
        public static final int lay_mainrow1=0x7f0c0019;
        public static final int lay_mainrow2=0x7f0c001c;
        public static final int lay_mainrow3=0x7f0c001e;
        public static final int lay_wrapper=0x7f0c0017;
        public static final int linearLayout1=0x7f0c000c;
        public static final int linearLayout11=0x7f0c0011;
        public static final int linearLayout2=0x7f0c0010;
        public static final int linearLayoutUpdate=0x7f0c0014;
        public static final int linlayFlag=0x7f0c0009;
        public static final int m_webview=0x7f0c0002;
        public static final int mainLayout=0x7f0c0003;
        public static final int menu_favor=0x7f0c002c;
        public static final int menu_hakkinda=0x7f0c002f;
        public static final int menu_homepage=0x7f0c002b;
        public static final int menu_optionsy=0x7f0c002d;
        public static final int menu_share=0x7f0c002e;
        public static final int progress=0x7f0c0027;
        public static final int progressInfo=0x7f0c0028;
        public static final int reklamlayout=0x7f0c0000;
        public static final int surface=0x7f0c0022;
        public static final int surface_view=0x7f0c002a;
        public static final int text=0x7f0c0025;
        public static final int textViewEntryText=0x7f0c0008;
        public static final int toast_layout_root=0x7f0c0024;
        public static final int txtHeadertt=0x7f0c000d;
        public static final int txtName=0x7f0c000e;
        public static final int webview=0x7f0c0029;
    }
    public static final class layout {
        public static final int addialog=0x7f030000;
        public static final int addialogbanner=0x7f030001;
        public static final int browserlayout=0x7f030002;
        public static final int custom_footer_external=0x7f030003;
        public static final int entryrowbasic=0x7f030004;
        public static final int entryrowflags=0x7f030005;
        public static final int gruplayout=0x7f030006;
        public static final int kanalupdatedialog=0x7f030007;
        public static final int main=0x7f030008;
        public static final int mediaplayer=0x7f030009;
        public static final int newkanalupdatedialog=0x7f03000a;
        public static final int ulu_toast_layout=0x7f03000b;
        public static final int videodetails=0x7f03000c;
        public static final int videolay=0x7f03000d;
        public static final int videoview=0x7f03000e;
    }
    public static final class menu {
        public static final int menu_main=0x7f0b0000;
    }
    public static final class raw {
        public static final int insertsql=0x7f050000;
    }
    public static final class string {
        public static final int ADMOB_CODE=0x7f060001;
        public static final int Ana_Sayfa=0x7f06000b;
        public static final int TEST_DEVICES=0x7f060002;
        public static final int aciklama=0x7f060037;
        public static final int aktifmi=0x7f060022;
        public static final int anlasildi=0x7f060016;
        public static final int app_name=0x7f060003;
        public static final int btnAra=0x7f060010;
        public static final int btnFavori=0x7f060012;
        public static final int btnHelp=0x7f060013;
        public static final int btnOptions=0x7f060011;
        public static final int btnUlusal=0x7f06000e;
        public static final int btnYerel=0x7f06000f;
        public static final int btntumu=0x7f06000d;
        public static final int country=0x7f060000;
        public static final int dialog_Eminmisin=0x7f060018;
        public static final int dialog_Evet=0x7f06001b;
        public static final int dialog_Hayir=0x7f06001c;
        public static final int dunya=0x7f06001d;
        public static final int error_saved=0x7f060031;
        public static final int favorilerdenciksinmi=0x7f06001a;
        public static final int favorilereklensinmi=0x7f060019;
        public static final int favorimi=0x7f060023;
        public static final int favoritesdialog=0x7f060032;
        public static final int fresh_plugin_install=0x7f06000a;
        public static final int hakkinda=0x7f060014;
        public static final int hazirdegil=0x7f060035;
        public static final int install_msg=0x7f060006;
        public static final int install_msgtitle=0x7f060007;
        public static final int kanallari=0x7f060030;
        public static final int legal=0x7f060017;
        public static final int legalaciklama=0x7f060038;
        public static final int menu_settings=0x7f060004;
        public static final int nonetwork=0x7f06000c;
        public static final int not_compatible_plugin=0x7f060008;
        public static final int oyver=0x7f060015;
        public static final int paylas=0x7f060033;
        public static final int plugin_not_found=0x7f060009;
        public static final int popupHeader=0x7f06001e;
        public static final int ratingComment=0x7f060021;
        public static final int shareMessage=0x7f060036;
        public static final int succesfulfinished=0x7f060039;
        public static final int tematik=0x7f060026;
        public static final int titleDefault=0x7f06002f;
        public static final int title_activity_main=0x7f060005;
        public static final int titlefavori=0x7f06002d;
        public static final int titleradyo=0x7f06002e;
        public static final int titletum=0x7f060029;
        public static final int titleulusal=0x7f06002a;
        public static final int titleyabanci=0x7f06002b;
        public static final int titleyerel=0x7f06002c;
        public static final int txtcancel=0x7f060027;
        public static final int txtdelete=0x7f060025;
        public static final int txtname=0x7f06001f;
        public static final int txtsave=0x7f060028;
        public static final int txtupdate=0x7f060024;
        public static final int url=0x7f060020;
        public static final int yukleniyor=0x7f060034;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int MyListView=0x7f0a0001;
        public static final int UluStyle=0x7f0a0003;
        public static final int UluStyle11=0x7f0a0004;
        public static final int UluStyleIcons=0x7f0a0005;
        public static final int UluStylebutton=0x7f0a0002;
        public static final int athantime=0x7f0a0006;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
