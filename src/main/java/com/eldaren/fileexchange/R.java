package com.eldaren.fileexchange;

public final class R {
    private R() {
    }

    public static final class array {
        public static int gplus_colors;

        private array() {
        }

        static {
            gplus_colors = 2130903052;
        }
    }

    public static final class color {
        public static int gplus_color_1 = 2131099932;
        public static int gplus_color_2 = 2131099933;
        public static int gplus_color_3 = 2131099934;
        public static int gplus_color_4 = 2131099935;

        private color() {
        }
    }

    public static final class drawable {
        public static int app_layout_round_bg = 2131230813;
        public static int banner_selector_point_hollow = 2131230821;
        public static int check_box_select = 2131230843;
        public static int data_export_anim = 2131230852;

        private drawable() {
        }
    }

    public static final class id {
        public static int banner_image = 2131296355;
        public static int btnAdd = 2131296379;
        public static int btnClose = 2131296380;
        public static int btnLine = 2131296381;
        public static int btnNext = 2131296382;
        public static int btnNoUpdate = 2131296383;
        public static int btnOpenPermission = 2131296385;
        public static int btnPay = 2131296386;
        public static int btnUpdate = 2131296388;
        public static int footer = 2131296550;
        public static int imageArrows = 2131296578;
        public static int imageBack = 2131296579;
        public static int imageClose = 2131296580;
        public static int imageGifPhoto = 2131296581;
        public static int imageIcon = 2131296582;
        public static int imageImage = 2131296583;
        public static int imageMusic = 2131296585;
        public static int imageOther = 2131296586;
        public static int imagePic = 2131296587;
        public static int imagePic1 = 2131296588;
        public static int imagePic2 = 2131296589;
        public static int imagePic3 = 2131296590;
        public static int imageQRCode = 2131296591;
        public static int imageState = 2131296592;
        public static int imageVideo = 2131296593;
        public static int imageVip = 2131296595;
        public static int layoutAdBody = 2131296631;
        public static int layoutAlipay = 2131296632;
        public static int layoutBottomMenu = 2131296634;
        public static int layoutCheckBox = 2131296635;
        public static int layoutEmpty = 2131296637;
        public static int layoutIcon = 2131296639;
        public static int layoutImage = 2131296640;
        public static int layoutItem = 2131296641;
        public static int layoutItemCall = 2131296642;
        public static int layoutItemContact = 2131296643;
        public static int layoutItemSMS = 2131296644;
        public static int layoutMenuImage = 2131296645;
        public static int layoutMusic = 2131296652;
        public static int layoutOther = 2131296653;
        public static int layoutVideo = 2131296655;
        public static int line = 2131296659;
        public static int linearAd = 2131296666;
        public static int linearAdHint = 2131296667;
        public static int linearBannerAd = 2131296669;
        public static int linearButton = 2131296672;
        public static int linearControl = 2131296674;
        public static int linearFileProgress = 2131296678;
        public static int linearFooterContent = 2131296679;
        public static int linearHome = 2131296683;
        public static int linearItem = 2131296685;
        public static int linearListLayout = 2131296688;
        public static int linearWeiXinPay = 2131296700;
        public static int mBanner = 2131296707;
        public static int mCheckBox = 2131296709;
        public static int mEvaporateTextView = 2131296714;
        public static int mFileReceiveProgress = 2131296715;
        public static int mGridView = 2131296718;
        public static int mListView = 2131296719;
        public static int mMenuList = 2131296720;
        public static int mRefreshLayout = 2131296722;
        public static int mScrollView = 2131296723;
        public static int mViewPager = 2131296725;
        public static int progressbar = 2131296862;
        public static int qn_fence = 2131296863;
        public static int scrollLayout = 2131296884;
        public static int tab_layout = 2131296950;
        public static int textAdHint = 2131296970;
        public static int textBranchNum = 2131296977;
        public static int textColse = 2131296978;
        public static int textComplete = 2131296979;
        public static int textContent = 2131296980;
        public static int textDaXiePay = 2131296982;
        public static int textDownloadFileName = 2131296986;
        public static int textDownloadNum = 2131296987;
        public static int textDownloadProgress = 2131296988;
        public static int textDuration = 2131296989;
        public static int textFileSavePath = 2131296992;
        public static int textFileSize = 2131296993;
        public static int textFileType = 2131296995;
        public static int textFolderName = 2131296996;
        public static int textHint = 2131296999;
        public static int textLengthOrPermission = 2131297005;
        public static int textMusicNum = 2131297006;
        public static int textName = 2131297008;
        public static int textNum = 2131297011;
        public static int textOpen = 2131297012;
        public static int textOtherNum = 2131297014;
        public static int textPaySuccess = 2131297016;
        public static int textPicNum = 2131297017;
        public static int textPrice = 2131297018;
        public static int textReceive = 2131297020;
        public static int textReceiveFile = 2131297021;
        public static int textSelectNum = 2131297023;
        public static int textSend = 2131297024;
        public static int textSendTime = 2131297025;
        public static int textSize = 2131297026;
        public static int textSwitchHint = 2131297030;
        public static int textTitle = 2131297031;
        public static int textTotalNum = 2131297032;
        public static int textVideoNum = 2131297035;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_custom_exchange = 2131492911;
        public static int activity_export = 2131492913;
        public static int activity_hd_connection_success = 2131492917;
        public static int activity_hd_exchange = 2131492918;
        public static int activity_hd_exchange_tab = 2131492919;
        public static int activity_hd_file_import = 2131492920;
        public static int activity_hd_local_image_list = 2131492923;
        public static int activity_hd_new_device_permission = 2131492925;
        public static int activity_hd_permission_check = 2131492926;
        public static int activity_hd_receive_tab = 2131492930;
        public static int activity_hd_send_qrcode_create = 2131492932;
        public static int activity_hd_success = 2131492934;
        public static int activity_help = 2131492935;
        public static int activity_pay = 2131492939;
        public static int banner_ad_item = 2131492944;
        public static int dialog_sms = 2131492977;
        public static int hd_file_receive_item = 2131492986;
        public static int hdreceive_file_group_item = 2131492987;
        public static int import_success_dialog = 2131492988;
        public static int permission_check_item = 2131493030;
        public static int receive_hd_app_child_item = 2131493032;
        public static int receive_hd_image_child_item = 2131493033;
        public static int receive_hd_music_child_item = 2131493034;
        public static int sw_activity_local_list = 2131493047;
        public static int sw_hd_activity_local_image = 2131493048;
        public static int sw_hd_local_app_item = 2131493049;
        public static int sw_hd_local_child_image_item = 2131493050;
        public static int sw_hd_local_image_item = 2131493051;
        public static int sw_hd_local_video_item = 2131493052;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int data_empty = 2131623942;
        public static int exchange_foot_bg = 2131623946;
        public static int hdbanner_point_disabled = 2131623949;
        public static int hdbanner_point_enabled = 2131623950;
        public static int hdcheck_box_normal = 2131623951;
        public static int hdcheck_box_pressed = 2131623952;
        public static int hdcustom_image_file = 2131623953;
        public static int hdcustom_other_file = 2131623954;
        public static int hdcustom_other_music = 2131623955;
        public static int hdcustom_video_file = 2131623956;
        public static int hdic_add_file = 2131623958;
        public static int hdic_cad_item = 2131623960;
        public static int hdic_close_dialog = 2131623961;
        public static int hdic_default_app = 2131623964;
        public static int hdic_imput_pdf = 2131623969;
        public static int hdic_imput_zip = 2131623970;
        public static int hdic_input_app = 2131623971;
        public static int hdic_other_file = 2131623975;
        public static int hdic_pdf_item = 2131623976;
        public static int hdic_to_switch = 2131623979;
        public static int hdic_yiwen_item = 2131623982;
        public static int hdic_zip_item = 2131623983;
        public static int hdicon_add_file = 2131623984;
        public static int hdicon_call = 2131623985;
        public static int hdicon_camera = 2131623986;
        public static int hdicon_contect = 2131623987;
        public static int hdicon_image = 2131623992;
        public static int hdicon_import_call = 2131623993;
        public static int hdicon_import_contact = 2131623994;
        public static int hdicon_import_image = 2131623995;
        public static int hdicon_import_music = 2131623996;
        public static int hdicon_import_sm = 2131623997;
        public static int hdicon_import_video = 2131623998;
        public static int hdicon_import_yellow_mark = 2131623999;
        public static int hdicon_imput_word = 2131624000;
        public static int hdicon_item_player = 2131624001;
        public static int hdicon_music = 2131624002;
        public static int hdicon_pip_home = 2131624003;
        public static int hdicon_pip_share = 2131624004;
        public static int hdicon_read_file = 2131624005;
        public static int hdicon_sms = 2131624006;
        public static int hdicon_video = 2131624007;
        public static int hdicon_white_import_yellow_mark = 2131624008;
        public static int hdicon_word = 2131624009;
        public static int hdicon_write_file = 2131624010;
        public static int hdmusic_cover = 2131624017;
        public static int hdqn_fenge = 2131624018;
        public static int receive_btn = 2131624058;
        public static int send_btn = 2131624059;
        public static int vip_pay = 2131624061;
        public static int wx2 = 2131624062;
        public static int zfb2 = 2131624063;

        private mipmap() {
        }
    }

    public static final class string {
        public static int sms_warning = 2131755135;

        private string() {
        }
    }

    public static final class style {
        public static int BannerDefaultStyle = 2131820559;
        public static int GNowProgressBar = 2131820790;
        public static int PermissionCheckBox = 2131820807;

        private style() {
        }
    }
}
