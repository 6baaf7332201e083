package net.evtatec.image.picturelib;

public final class R {

    public static final class anim {
        public static final int pa_slide_left_back_out = 2130772022;
        public static final int pa_slide_left_enter = 2130772023;
        public static final int pa_slide_right_back_in = 2130772024;
        public static final int pa_slide_right_exit = 2130772025;
        public static final int shot_alpha_anim = 2130772042;
        public static final int shot_exit_anim = 2130772043;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165268;
        public static final int activity_vertical_margin = 2131165269;
        public static final int dp_160 = 2131165365;
        public static final int dp_2 = 2131165374;
        public static final int dp_24 = 2131165385;
        public static final int dp_3 = 2131165391;
        public static final int dp_90 = 2131165437;

        private dimen() {
        }
    }

    public static final class id_2 {
        public static final int imageview = 2131297110;
        public static final int image_content = 2131297081;
        public static final int picture_preview = 2131298059;
        public static final int picture = 2131298057;
        public static final int bottom_layout = 2131296426;
        public static final int text_pic_size = 2131298839;
        public static final int text_sure = 2131298842;
        public static final int root = 2131298481;
        public static final int zoom = 2131299989;
        public static final int none = 2131297909;
        public static final int centerCrop = 2131296511;
        public static final int centerInside = 2131296512;
        public static final int realZoom = 2131298155;
        public static final int pi_title_bar_left = 2131298049;
        public static final int pi_title_bar_right = 2131298050;
        public static final int title_bar = 2131298880;
        public static final int pi_title_bar_title = 2131298051;
        public static final int select_tv = 2131298620;
        public static final int pi_picture_choose_item_image = 2131298045;
        public static final int pi_picture_choose_item_select = 2131298046;
        public static final int tv_duration = 2131299217;
        public static final int pi_picture_choose_item_unselect = 2131298047;
        public static final int CropOverlayView = 2131296264;
        public static final int tv_name = 2131299299;
        public static final int btn_completed = 2131296464;
        public static final int btn_preview = 2131296467;
        public static final int iv_unselected = 2131297400;
        public static final int left_arrow = 2131297432;
        public static final int iv_unable_select = 2131297399;
        public static final int rv_picture_list = 2131298522;
        public static final int iv_mask = 2131297345;
        public static final int tvInfo = 2131299016;
        public static final int ivIcon = 2131297220;
        public static final int v_border = 2131299856;
        public static final int pi_gallery_choose_grid = 2131298041;
        public static final int bottom_select_iv = 2131296432;
        public static final int rl_selected = 2131298442;
        public static final int pi_gallery_choose_item_name = 2131298042;
        public static final int tv_count = 2131299191;
        public static final int pi_gallery_choose_item_pic = 2131298043;
        public static final int rv_grid_list = 2131298512;
        public static final int rl_bottom_area = 2131298336;
        public static final int rl_unselected = 2131298467;
        public static final int ImageView_image = 2131296266;
        public static final int rv_album_list = 2131298509;
        public static final int view_pager_content = 2131299925;
        public static final int rl_title_bar = 2131298463;
        public static final int iv_selected = 2131297379;
        public static final int onTouch = 2131297946;
        public static final int ll_status_bar = 2131297679;
        public static final int pi_video_choose_item_image = 2131298052;
        public static final int rl_select_area = 2131298441;
        public static final int pi_video_choose_item_select = 2131298053;
        public static final int pi_title_bar = 2131298048;
        public static final int on = 2131297944;
        public static final int off = 2131297936;
        public static final int tv_title = 2131299779;
        public static final int ll_title = 2131297694;
        public static final int pi_video_choose_item_unselect = 2131298054;
        public static final int pi_crop_image_view = 2131298040;
        public static final int iv_cover = 2131297313;
        public static final int tv_content = 2131299187;
        public static final int rl_root = 2131298434;
        public static final int ll_album_list_area = 2131297513;
        public static final int rl_back = 2131298332;
        public static final int pi_crop_image_pro = 2131298039;
        public static final int tv_permission = 2131299314;
        public static final int rl_picture_list = 2131298424;
        public static final int v_line = 2131299863;
        public static final int btn_crop = 2131296465;
        public static final int pi_picture_choose_grid = 2131298044;

        private id_2() {
        }
    }

    public static final class attr {
        public static final int hasClickableChildren = 2130969192;
        public static final int imageResource = 2130969268;
        public static final int transformation = 2130970161;
        public static final int transformationGravity = 2130970162;
        public static final int horizontalPanEnabled = 2130969252;
        public static final int verticalPanEnabled = 2130970198;
        public static final int zoomEnabled = 2130970267;
        public static final int overPinchable = 2130969655;
        public static final int overScrollHorizontal = 2130969656;
        public static final int overScrollVertical = 2130969657;
        public static final int minZoom = 2130969572;
        public static final int minZoomType = 2130969573;
        public static final int maxZoom = 2130969559;
        public static final int maxZoomType = 2130969560;
        public static final int aspectRatioX = 2130968651;
        public static final int aspectRatioY = 2130968652;
        public static final int fixAspectRatio = 2130969127;
        public static final int guidelines = 2130969189;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] ZoomEngine = {2130969192, 2130969252, 2130969559, 2130969560, 2130969572, 2130969573, 2130969655, 2130969656, 2130969657, 2130970161, 2130970162, 2130970198, 2130970267};
        public static final int ZoomEngine_hasClickableChildren = 0x00000000;
        public static final int ZoomEngine_horizontalPanEnabled = 0x00000001;
        public static final int ZoomEngine_maxZoom = 0x00000002;
        public static final int ZoomEngine_maxZoomType = 0x00000003;
        public static final int ZoomEngine_minZoom = 0x00000004;
        public static final int ZoomEngine_minZoomType = 0x00000005;
        public static final int ZoomEngine_overPinchable = 0x00000006;
        public static final int ZoomEngine_overScrollHorizontal = 0x00000007;
        public static final int ZoomEngine_overScrollVertical = 0x00000008;
        public static final int ZoomEngine_transformation = 0x00000009;
        public static final int ZoomEngine_transformationGravity = 0x0000000a;
        public static final int ZoomEngine_verticalPanEnabled = 0x0000000b;
        public static final int ZoomEngine_zoomEnabled = 0x0000000c;
        public static final int[] CropImageView = {2130968651, 2130968652, 2130969127, 2130969189, 2130969268};
        public static final int CropImageView_aspectRatioX = 0x00000000;
        public static final int CropImageView_aspectRatioY = 0x00000001;
        public static final int CropImageView_fixAspectRatio = 0x00000002;
        public static final int CropImageView_guidelines = 0x00000003;
        public static final int CropImageView_imageResource = 0x00000004;
        private styleable() {
        }
    }

    public static final class style {
        public static final int custom_dialog = 2131952783;
        public static final int custom_shot_dialog = 2131952785;
        public static final int dialogNoBg = 2131952786;
        public static final int dialog_animation = 2131952787;
        public static final int PicChoose_AppTheme = 2131951946;

        private style() {
        }
    }

    public static final class string {
        public static final int max_video_count = 2131888058;
        public static final int picchoose_recent_project = 2131888353;
        public static final int ps_picture_crop = 2131888434;
        public static final int ps_complete = 2131888425;
        public static final int ps_gallery = 2131888428;
        public static final int ps_load_image_error = 2131888430;
        public static final int ps_max_size = 2131888431;
        public static final int ps_select_up_count = 2131888435;
        public static final int video_tip = 2131889000;
        public static final int ps_complete_select = 2131888426;
        public static final int ps_picture_choose = 2131888432;
        public static final int ps_picture_choose_count = 2131888433;
        public static final int ps_gallery_choose = 2131888429;
        public static final int permission_instruction = 2131888333;
        public static final int app_name = 2131886155;
        public static final int picchoose_finish_with_num = 2131888351;
        public static final int ps_cancel = 2131888424;
        public static final int picchoose_preview = 2131888352;
        public static final int picchoose_cut = 2131888349;
        public static final int permission_denied = 2131888332;
        public static final int picchoose_finish = 2131888350;
        public static final int ps_complete_sure = 2131888427;
        public static final int ps_video_choose = 2131888436;
        public static final int ps_video_choose_count = 2131888437;

        private string() {
        }
    }

    public static final class color {
        public static final int color_14a88e = 2131099779;
        public static final int color_1fffffff = 2131099785;
        public static final int pc_gallery_bg = 2131100936;
        public static final int white = 2131101080;
        public static final int black = 2131099712;
        public static final int black_translucent = 2131099713;
        public static final int color_14ffffff = 2131099780;
        public static final int color_40ffffff = 2131099800;
        public static final int color_common_bg = 2131099857;
        public static final int common_white = 2131099924;
        public static final int pc_black_t = 2131100934;
        public static final int pc_default_pager = 2131100935;
        public static final int pc_state_pressed = 2131100937;
        public static final int pc_title_bar = 2131100938;
        public static final int tagColorSimilar = 2131100999;
        public static final int text_checked = 2131101019;
        public static final int text_defaut = 2131101034;
        public static final int transparent = 2131101049;

        private color() {
        }
    }

    public static final class drawable {
        public static final int back_arrow = 2131231431;
        public static final int image_check = 2131232635;
        public static final int completed_btn_bg_selector = 2131232109;
        public static final int shot_radius_bg_shape = 2131233627;
        public static final int bg_radius_12dp_ebebeb = 2131231629;
        public static final int ic_arrow_down_picchoose = 2131232291;
        public static final int ic_back_picchoose = 2131232300;
        public static final int bg_border_3dp_color_14a88e = 2131231448;
        public static final int ic_unselected = 2131232550;
        public static final int ic_unable_choose_picchoose = 2131232548;
        public static final int toast_radius_bg_shape = 2131233711;
        public static final int preview_text_color_selector = 2131233494;
        public static final int pd_title_bar_action_selector = 2131233466;
        public static final int bg_ellipse_28 = 2131231491;
        public static final int bg_radius_6dp_color_14a88e = 2131231715;
        public static final int ic_gallery_selected = 2131232396;
        public static final int completed_text_color_selector = 2131232110;
        public static final int pd_empty_picture = 2131233465;
        public static final int bg_cycle_selected = 2131231481;
        public static final int bg_radius_6dp_color_14ffffff = 2131231716;
        public static final int icon_right = 2131232625;
        public static final int icon_wrong = 2131232630;
        public static final int image_uncheck = 2131232652;
        public static final int pic_ic_close = 2131233472;
        public static final int pic_ic_warning = 2131233473;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_picture_choose_new = 2131492926;
        public static final int activity_gallery_choose = 2131492910;
        public static final int pic_dialog_shot = 2131493948;
        public static final int pl_title_bar_layout_new = 2131493954;
        public static final int activity_crop_picture = 2131492902;
        public static final int activity_picture_preview_new = 2131492927;
        public static final int dialog_permission_tip = 2131493030;
        public static final int activity_picture_choose = 2131492925;
        public static final int pic_dialog_toast = 2131493949;
        public static final int crop_image_view = 2131492991;
        public static final int item_gallery_list = 2131493237;
        public static final int item_media_file_choose = 2131493248;
        public static final int item_picture_preview = 2131493258;
        public static final int item_picture_preview_list = 2131493259;
        public static final int layout_preview_picture = 2131493762;
        public static final int listview_gallery_choose_item = 2131493847;
        public static final int listview_picture_choose_item = 2131493848;
        public static final int listview_video_choose_item = 2131493849;
        public static final int picture_preview_layout = 2131493952;
        public static final int pl_title_bar_layout = 2131493953;

        private layout() {
        }
    }

    public static final class array {
        public static final int permission_explain = 2130903062;
        public static final int permission_name = 2130903063;

        private array() {
        }
    }

    private R() {
    }

}
