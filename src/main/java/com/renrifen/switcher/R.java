package com.renrifen.switcher;

public final class R {
    private R() {
    }

    public static final class array {

        public static int projection_screen_tab_menu = 0x7f03000d;


        private array() {
        }
    }

    public static final class color {

        public static int selector_item_gray_color = 0x7f06018b;

        public static int selector_item_primary_color = 0x7f06018c;


        private color() {
        }
    }

    public static final class drawable {

        public static int ic_launcher_background = 0x7f0800b5;

        public static int ic_launcher_foreground = 0x7f0800b6;


        private drawable() {
        }
    }

    public static final class id {

        public static int activity_with_view_pager = 0x7f090050;

        public static int bmb2 = 0x7f09006b;

        public static int bnve = 0x7f09006c;

        public static int btnOpen = 0x7f090080;

        public static int container = 0x7f0900d2;

        public static int footer = 0x7f090126;

        public static int imageIcon = 0x7f090146;

        public static int imageLogo = 0x7f090148;

        public static int imagePic = 0x7f09014b;

        public static int imagePic1 = 0x7f09014c;

        public static int imagePic2 = 0x7f09014d;

        public static int imagePic3 = 0x7f09014e;

        public static int imageVideo = 0x7f090151;

        public static final int layoutAppDownload = 0x7f090179;

        public static int layoutCheckBox = 0x7f09017b;

        public static int layoutGroupFragment = 0x7f09017e;

        public static int layoutItem = 0x7f090181;

        public static int layoutMenuImage = 0x7f090185;

        public static int layoutMenuMusic = 0x7f090186;

        public static final int layoutMenuNewPhone = 0x7f090187;

        public static final int layoutMenuOldPhone = 0x7f090188;

        public static int layoutMenuVideo = 0x7f090189;

        public static int layoutMenuWord = 0x7f09018a;

        public static int layoutMore = 0x7f09018b;

        public static final int layoutWeiXin = 0x7f090190;

        public static int linearAd = 0x7f09019a;

        public static final int linearBanJia = 0x7f09019c;

        public static int linearBody = 0x7f09019e;

        public static int linearBottomDevice = 0x7f09019f;

        public static int linearDeviceList = 0x7f0901a3;

        public static int linearFooterContent = 0x7f0901a7;

        public static int linearGrade = 0x7f0901a8;

        public static int linearHeaderContent = 0x7f0901aa;

        public static final int linearHuChuan = 0x7f0901ac;

        public static int linearItem = 0x7f0901ad;

        public static int linearListLayout = 0x7f0901b0;

        public static int linearPermissionSetting = 0x7f0901b1;

        public static int linearPrivateSetting = 0x7f0901b2;

        public static final int linearProjection = 0x7f0901b3;

        public static int linearProjectionScreen = 0x7f0901b4;

        public static final int linearProjectionScreenBody = 0x7f0901b5;

        public static final int linearSearchDevice = 0x7f0901b7;

        public static int linearServiceAgreement = 0x7f0901b8;

        public static final int linearVip = 0x7f0901bb;

        public static final int linearWenDangQianYi = 0x7f0901bd;

        public static int linearYinSiXieYi = 0x7f0901be;

        public static final int linearZhiDingYiQianYi = 0x7f0901bf;

        public static int mAdSwitcher = 0x7f0901c2;

        public static int mCheckBox = 0x7f0901c5;

        public static int mDeviceListView = 0x7f0901c6;

        public static int mEmptyList = 0x7f0901c8;

        public static int mGridList = 0x7f0901cd;

        public static int mListView = 0x7f0901cf;

        public static int mRefreshLayout = 0x7f0901d2;

        public static int mSearchDevice = 0x7f0901d4;

        public static int mViewPager = 0x7f0901d5;

        public static int menuManage = 0x7f0901da;

        public static int menuMy = 0x7f0901db;

        public static int menuProjection = 0x7f0901dc;

        public static int tab_layout = 0x7f0902b6;

        public static int textAPKFile = 0x7f0902c8;

        public static int textAPPSwitcher = 0x7f0902c9;

        public static int textAddressbook = 0x7f0902cb;

        public static int textAllFile = 0x7f0902cd;

        public static int textApkFile = 0x7f0902ce;

        public static int textBanJia = 0x7f0902cf;

        public static int textBoldTitle = 0x7f0902d0;

        public static final int textColse = 0x7f0902d2;

        public static int textCustomProjection = 0x7f0902d5;

        public static int textDate = 0x7f0902d7;

        public static int textDeviceName = 0x7f0902d8;

        public static int textDownloadFile = 0x7f0902d9;

        public static int textDuration = 0x7f0902dd;

        public static int textFileName = 0x7f0902df;

        public static int textFileSize = 0x7f0902e1;

        public static int textFileSwitcher = 0x7f0902e2;

        public static int textFolderName = 0x7f0902e4;

        public static int textHarmonyAppName = 0x7f0902e5;

        public static int textHelp = 0x7f0902e6;

        public static int textHint = 0x7f0902e7;

        public static int textHint1 = 0x7f0902e8;

        public static int textHint2 = 0x7f0902e9;

        public static int textImageFile = 0x7f0902ea;

        public static int textImageProjection = 0x7f0902eb;

        public static int textMusicProjection = 0x7f0902ef;

        public static int textName = 0x7f0902f0;

        public static int textNetAddress = 0x7f0902f1;

        public static int textNum = 0x7f0902f3;

        public static int textOtherAppName = 0x7f0902f5;

        public static int textQQFile = 0x7f0902fb;

        public static int textScan = 0x7f0902fe;

        public static int textVideoFile = 0x7f09030a;

        public static int textVideoProjection = 0x7f09030c;

        public static int textWeiXinFile = 0x7f09030e;

        public static int textWeiXinSwitcher = 0x7f09030f;

        public static int textWifiName = 0x7f090310;

        public static int tvDeclare = 0x7f09032a;

        public static int vp = 0x7f09033f;

        public static int zxingview = 0x7f09034b;


        private id() {
        }
    }

    public static final class layout {

        public static int activity_ftp_manage = 0x7f0c0032;

        public static int activity_hd_app_download = 0x7f0c0034;

        public static int activity_hd_fragment_group = 0x7f0c0039;

        public static int activity_hd_local_image = 0x7f0c003a;

        public static int activity_hd_local_video = 0x7f0c003c;

        public static int activity_hd_private_setting = 0x7f0c003f;

        public static int activity_hd_projection_screen_tab = 0x7f0c0040;

        public static int activity_hd_qrcode = 0x7f0c0041;

        public static int activity_hd_setting = 0x7f0c0045;

        public static int activity_launch = 0x7f0c0048;

        public static int activity_main = 0x7f0c004a;

        public static int activity_two_main = 0x7f0c004e;

        public static int device_list_item = 0x7f0c006a;

        public static int dialog_projection_screen_device_list = 0x7f0c0070;

        public static int fragment_hd_app_manage = 0x7f0c0075;

        public static int fragment_hd_local_image = 0x7f0c0076;

        public static int fragment_hd_recent_file = 0x7f0c0077;

        public static int fragment_two_app_manage = 0x7f0c0078;

        public static int local_child_image_item = 0x7f0c007d;

        public static int local_child_video_item = 0x7f0c007e;

        public static int local_image_item = 0x7f0c007f;

        public static int local_video_item = 0x7f0c0080;

        public static int music_native_file_child_item = 0x7f0c009d;

        public static int native_app_file_child_item = 0x7f0c009e;

        public static int native_app_file_group_item = 0x7f0c009f;

        public static int projection_local_music_item = 0x7f0c00a7;

        public static int recent_file_child_item = 0x7f0c00ab;

        public static int recent_file_children_item = 0x7f0c00ac;

        public static int recent_file_group_item = 0x7f0c00ad;


        private layout() {
        }
    }

    public static final class menu {

        public static int menu_navigation_center_fab = 0x7f0d0000;


        private menu() {
        }
    }

    public static final class mipmap {

        public static int artwork = 0x7f0e0003;

        public static int big_round_logo = 0x7f0e0005;

        public static int hdhome_vip = 0x7f0e0015;

        public static int hdic_addressbook_switch = 0x7f0e0017;

        public static int hdic_corom_data = 0x7f0e001a;

        public static int hdic_data_switch = 0x7f0e001b;

        public static int hdic_folder = 0x7f0e001d;

        public static int hdic_home_addressbook = 0x7f0e001e;

        public static int hdic_home_download_help = 0x7f0e001f;

        public static int hdic_home_phone_switch = 0x7f0e0020;

        public static int hdic_kelong = 0x7f0e0024;


        public static int hdic_launcher = 0x7f0e0025;

        public static int hdic_netword = 0x7f0e0026;

        public static int hdic_scan = 0x7f0e0029;

        public static int hdic_setting = 0x7f0e002a;

        public static int hdic_weixing = 0x7f0e002c;

        public static int hdic_word_switch = 0x7f0e002d;

        public static int hdicon_file_manage = 0x7f0e0034;

        public static int hdicon_file_net = 0x7f0e0035;

        public static int hdicon_home_apk = 0x7f0e0036;

        public static int hdicon_home_app = 0x7f0e0037;

        public static int hdmenu_home_image = 0x7f0e004b;

        public static int hdmenu_home_music = 0x7f0e004c;

        public static int hdmenu_home_video = 0x7f0e004d;

        public static int hdmenu_home_word = 0x7f0e004e;

        public static int hdmenu_manage_icon = 0x7f0e004f;

        public static int hdmenu_my_icon = 0x7f0e0050;

        public static int ic_launcher_calendar = 0x7f0e0055;

        public static int icon = 0x7f0e0057;

        public static int icon_home_custom_projection = 0x7f0e005e;

        public static int icon_home_download = 0x7f0e005f;

        public static int icon_home_file = 0x7f0e0060;

        public static int icon_home_image = 0x7f0e0061;

        public static int icon_home_music = 0x7f0e0062;

        public static int icon_home_qq = 0x7f0e0063;

        public static int icon_home_scan = 0x7f0e0064;

        public static int icon_home_video = 0x7f0e0065;

        public static int icon_home_weixin = 0x7f0e0066;

        public static int icon_home_weixin_switcher = 0x7f0e0067;

        public static int icon_item_play = 0x7f0e0068;

        public static int icon_item_player = 0x7f0e0069;

        public static int icon_item_projection_screen = 0x7f0e006a;

        public static int icon_menu_file_jiaohuan = 0x7f0e006b;

        public static int icon_menu_my = 0x7f0e006c;

        public static int icon_new_phone = 0x7f0e006d;

        public static int icon_old_phone = 0x7f0e006e;

        public static int icon_switch = 0x7f0e0073;

        public static int icon_wifi_device = 0x7f0e0074;

        public static int menu_zuijing_icon = 0x7f0e0075;

        public static int new_logo = 0x7f0e0076;

        public static int sw_file_qrcode = 0x7f0e007c;


        private mipmap() {
        }
    }

    public static final class string {


        public static int app_name = 0x7f10001e;


        private string() {
        }
    }

    public static final class style {


        public static int AboutItemRL = 0x7f110001;


        private style() {
        }
    }

    public static final class xml {


        public static int file_paths = 0x7f130000;

        public static int network_security_config = 0x7f130002;


        private xml() {
        }
    }
}
