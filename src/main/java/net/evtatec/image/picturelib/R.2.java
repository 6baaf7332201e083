/*
 * Holds int resource identifiers for the picture library, grouped into static nested classes by
 * resource kind, so code can pass a named constant to Android resource and view lookups instead of
 * a raw number. Nothing is computed at run time: every member is a compile-time constant, and each
 * nested class has a private constructor, so none is ever instantiated. Within one nested class
 * every id shares the same upper 16 bits, and only the low bits tell entries apart. The styleable
 * class links the attr ids to two attribute sets, CropImageView and ZoomEngine, through int arrays
 * and index constants.
 */
package net.evtatec.image.picturelib;

/**
 * Auto-generated file.
 */
public final class R {
    /**
     * Private so the holder is only reached through its static constants; it carries no instance
     * state.
     */
    private R() {}

    /**
     * Animation resource ids; each has upper half 0x7f01, so an id edited by hand should keep that
     * prefix to stay in this group.
     */
    public static final class anim {
        public static final int pa_slide_left_back_out=0x7f010036;
        public static final int pa_slide_left_enter=0x7f010037;
        public static final int pa_slide_right_back_in=0x7f010038;
        public static final int pa_slide_right_exit=0x7f010039;
        public static final int shot_alpha_anim=0x7f01004a;
        public static final int shot_exit_anim=0x7f01004b;

        /**
         * Private, as in every nested group, so the class serves only as a namespace for its
         * constants.
         */
        private anim() {}
    }
    /**
     * Ids of array resources, both with upper half 0x7f03; the two are separate resources, and any
     * pairing of their items is up to the code that reads both.
     */
    public static final class array{
        public static final int permission_explain=0x7f030016;
        public static final int permission_name=0x7f030017;

        private array() {}
    }
    /**
     * Custom attribute ids with upper half 0x7f04. Each of these 18 ids appears exactly once
     * across the two styleable arrays below, so changing a value here without changing it there
     * breaks the styled-attribute index lookups.
     */
    public static final class attr{
        public static final int aspectRatioX=0x7f04004b;
        public static final int aspectRatioY=0x7f04004c;
        public static final int fixAspectRatio=0x7f040227;
        public static final int guidelines=0x7f040265;
        public static final int hasClickableChildren=0x7f040268;
        public static final int horizontalPanEnabled=0x7f0402a4;
        public static final int imageResource=0x7f0402b4;
        public static final int maxZoom=0x7f0403d7;
        public static final int maxZoomType=0x7f0403d8;
        public static final int minZoom=0x7f0403e4;
        public static final int minZoomType=0x7f0403e5;
        public static final int overPinchable=0x7f040437;
        public static final int overScrollHorizontal=0x7f040438;
        public static final int overScrollVertical=0x7f040439;
        public static final int transformation=0x7f040631;
        public static final int transformationGravity=0x7f040632;
        public static final int verticalPanEnabled=0x7f040656;
        public static final int zoomEnabled=0x7f04069b;

        private attr() {}
    }

    /**
     * Color resource ids, all with upper half 0x7f06; declaration order is not numeric order
     * (color_40ffffff follows transparent), which has no effect because each constant is used by
     * its field name.
     */
    public static final class color{

        public static final int color_14a88e=0x7f060082;
        public static final int color_14ffffff=0x7f060083;
        public static final int color_1fffffff=0x7f060088;
        public static final int color_common_bg=0x7f0600d0;
        public static final int pc_black_t=0x7f060504;
        public static final int pc_default_pager=0x7f060505;
        public static final int pc_gallery_bg=0x7f060506;
        public static final int pc_state_pressed=0x7f060507;
        public static final int text_defaut=0x7f060568;
        public static final int transparent=0x7f060577;
        public static final int color_40ffffff=0x7f060097;

        public static final int common_white=0x7f060112;
        public static final int pc_title_bar=0x7f060508;
        public static final int tagColorSimilar=0x7f060545;

        public static final int black=0x7f060040;
        public static final int black_translucent=0x7f060041;
        public static final int white=0x7f060596;
        public static final int text_checked=0x7f060559;

        private color() {}
    }

    /**
     * Dimension resource ids, upper half 0x7f07.
     */
    public static final class dimen{
        public static final int activity_horizontal_margin=0x7f070054;
        public static final int activity_vertical_margin=0x7f070055;
        public static final int dp_160=0x7f0700b5;
        public static final int dp_2=0x7f0700be;
        public static final int dp_24=0x7f0700c9;
        public static final int dp_3=0x7f0700cf;
        public static final int dp_90=0x7f0700fc;

        private dimen() {}
    }
    /**
     * Drawable resource ids, upper half 0x7f08; the selector entries are drawable resources too
     * and use the same id space.
     */
    public static final class drawable{
        public static final int back_arrow=0x7f0802c7;
        public static final int bg_border_3dp_color_14a88e=0x7f0802d8;
        public static final int bg_cycle_selected=0x7f0802f9;
        public static final int bg_ellipse_28=0x7f080303;
        public static final int bg_radius_12dp_ebebeb=0x7f08038d;
        public static final int bg_radius_6dp_color_14a88e=0x7f0803e3;
        public static final int bg_radius_6dp_color_14ffffff=0x7f0803e4;
        public static final int completed_btn_bg_selector=0x7f08056d;
        public static final int completed_text_color_selector=0x7f08056e;
        public static final int ic_arrow_down_picchoose=0x7f080622;
        public static final int ic_back_picchoose=0x7f08062b;
        public static final int ic_gallery_selected=0x7f08068b;
        public static final int ic_unable_choose_picchoose=0x7f080723;
        public static final int ic_unselected=0x7f080725;
        public static final int image_check=0x7f080777;
        public static final int image_uncheck=0x7f080788;
        public static final int pd_empty_picture=0x7f080ab4;
        public static final int pd_title_bar_action_selector=0x7f080ab5;
        public static final int pic_ic_close=0x7f080abb;
        public static final int pic_ic_warning=0x7f080abc;
        public static final int preview_text_color_selector=0x7f080ad1;
        public static final int shot_radius_bg_shape=0x7f080b53;
        public static final int toast_radius_bg_shape=0x7f080ba7;

        private drawable() {}
    }
    /**
     * View ids used with findViewById and layout references, all with upper half 0x7f09. They are
     * declared out of numeric order, which is harmless since code refers to them by field name.
     */
    public static final class id_2{
        public static final int ImageView_image=0x7f09000a;
        public static final int none=0x7f090669;
        public static final int tvInfo=0x7f090abb;
        public static final int picture=0x7f0906fc;
        public static final int CropOverlayView=0x7f090008;
        public static final int centerCrop=0x7f0900fe;
        public static final int centerInside=0x7f0900ff;
        public static final int onTouch=0x7f09068e;
        public static final int bottom_layout=0x7f0900a9;
        public static final int btn_crop=0x7f0900d0;
        public static final int image_content=0x7f09032e;

        public static final int pi_crop_image_pro=0x7f0906ea;

        public static final int pi_crop_image_view=0x7f0906eb;
        public static final int pi_gallery_choose_grid=0x7f0906ec;
        public static final int pi_gallery_choose_item_name=0x7f0906ed;
        public static final int pi_gallery_choose_item_pic=0x7f0906ee;
        public static final int pi_picture_choose_grid=0x7f0906ef;
        public static final int pi_picture_choose_item_image=0x7f0906f0;
        public static final int pi_picture_choose_item_select=0x7f0906f1;
        public static final int pi_picture_choose_item_unselect=0x7f0906f2;
        public static final int pi_title_bar=0x7f0906f3;
        public static final int pi_title_bar_left=0x7f0906f4;
        public static final int pi_title_bar_right=0x7f0906f5;
        public static final int pi_title_bar_title=0x7f0906f6;
        public static final int pi_video_choose_item_image=0x7f0906f7;
        public static final int pi_video_choose_item_select=0x7f0906f8;
        public static final int pi_video_choose_item_unselect=0x7f0906f9;

        public static final int picture_preview=0x7f0906fe;
        public static final int zoom=0x7f090e90;
        public static final int realZoom=0x7f09075f;
        public static final int root=0x7f0908a4;
        public static final int view_pager_content=0x7f090e50;
        public static final int iv_mask=0x7f090435;
        public static final int imageview=0x7f09034b;
        public static final int btn_preview=0x7f0900d2;
        public static final int text_pic_size=0x7f090a0a;
        public static final int select_tv=0x7f09092f;
        public static final int btn_completed=0x7f0900cf;
        public static final int text_sure=0x7f090a0d;
        public static final int on=0x7f09068c;
        public static final int off=0x7f090684;
        public static final int tv_content=0x7f090b67;
        public static final int title_bar=0x7f090a33;
        public static final int bottom_select_iv=0x7f0900af;
        public static final int ivIcon=0x7f0903b8;
        public static final int iv_cover=0x7f090415;
        public static final int iv_selected=0x7f090457;
        public static final int iv_unable_select=0x7f09046b;
        public static final int iv_unselected=0x7f09046c;
        public static final int left_arrow=0x7f09048c;
        public static final int ll_album_list_area=0x7f0904dd;
        public static final int ll_status_bar=0x7f090583;
        public static final int ll_title=0x7f090592;
        public static final int rl_back=0x7f09080f;
        public static final int rl_bottom_area=0x7f090813;
        public static final int rl_picture_list=0x7f09086b;
        public static final int rl_root=0x7f090875;
        public static final int rl_select_area=0x7f09087c;
        public static final int rl_selected=0x7f09087d;
        public static final int rl_title_bar=0x7f090892;
        public static final int rl_unselected=0x7f090896;
        public static final int rv_album_list=0x7f0908c1;
        public static final int rv_grid_list=0x7f0908c4;
        public static final int rv_picture_list=0x7f0908ce;
        public static final int tv_count=0x7f090b6b;
        public static final int tv_duration=0x7f090b85;
        public static final int tv_name=0x7f090bd8;
        public static final int tv_permission=0x7f090be7;
        public static final int tv_title=0x7f090dbe;
        public static final int v_border=0x7f090e0b;
        public static final int v_line=0x7f090e12;

        /**
         * Private, so id_2 is only a container for its constants.
         */
        private id_2() {}
    }
    /**
     * Layout resource ids, upper half 0x7f0c, each passed where a layout is inflated or set as
     * content.
     */
    public static final class layout{

        public static final int activity_crop_picture=0x7f0c0026;
        public static final int crop_image_view=0x7f0c007e;
        public static final int dialog_permission_tip=0x7f0c00a5;

        public static final int pic_dialog_toast=0x7f0c043f;
        public static final int pic_dialog_shot=0x7f0c043e;
        public static final int activity_picture_preview_new=0x7f0c003f;
        public static final int activity_picture_choose_new=0x7f0c003e;
        public static final int layout_preview_picture=0x7f0c0383;
        public static final int pl_title_bar_layout_new=0x7f0c0444;
        public static final int pl_title_bar_layout=0x7f0c0443;
        public static final int listview_video_choose_item=0x7f0c03db;
        public static final int listview_picture_choose_item=0x7f0c03da;
        public static final int listview_gallery_choose_item=0x7f0c03d9;
        public static final int activity_gallery_choose=0x7f0c002e;
        public static final int activity_picture_choose=0x7f0c003d;
        public static final int item_picture_preview_list=0x7f0c018c;
        public static final int item_picture_preview=0x7f0c018b;
        public static final int item_media_file_choose=0x7f0c0181;
        public static final int item_gallery_list=0x7f0c0176;

        public static final int picture_preview_layout=0x7f0c0442;

        private layout() {}
    }
    /**
     * String resource ids, upper half 0x7f12; the blank lines and extra spaces before app_name
     * have no effect on the values.
     */
    public static final class string{



        public static final int max_video_count=0x7f1207bd;

        public static final int permission_denied=0x7f1208cf;

        public static final int permission_instruction=0x7f1208d0;

        public static final int picchoose_cut=0x7f1208df;

        public static final int picchoose_finish=0x7f1208e0;
        public static final int picchoose_finish_with_num=0x7f1208e1;
        public static final int picchoose_preview=0x7f1208e2;
        public static final int picchoose_recent_project=0x7f1208e3;

        public static final int ps_cancel=0x7f12092e;
        public static final int ps_complete=0x7f12092f;
        public static final int ps_complete_select=0x7f120930;
        public static final int ps_complete_sure=0x7f120931;
        public static final int ps_gallery=0x7f120932;
        public static final int ps_gallery_choose=0x7f120933;
        public static final int ps_load_image_error=0x7f120934;
        public static final int ps_max_size=0x7f120935;
        public static final int ps_picture_choose=0x7f120936;
        public static final int ps_picture_choose_count=0x7f120937;
        public static final int ps_picture_crop=0x7f120938;
        public static final int ps_select_up_count=0x7f120939;
        public static final int ps_video_choose=0x7f12093a;
        public static final int ps_video_choose_count=0x7f12093b;
        public static final int   app_name=0x7f12004b;


        public static final int video_tip=0x7f120b78;

        private string() {}
    }
    /**
     * Style and theme resource ids, upper half 0x7f13.
     */
    public static final class style{
        public static final int PicChoose_AppTheme=0x7f13014a;
        public static final int custom_dialog=0x7f13048e;

        public static final int custom_shot_dialog=0x7f130490;
        public static final int dialogNoBg=0x7f130491;
        public static final int dialog_animation=0x7f130492;

        private style() {}
    }
    /**
     * Styled-attribute tables. A view passes one of the int arrays to obtainStyledAttributes and
     * then reads each value from the returned TypedArray at the matching index constant, so every
     * index constant must equal the position of its attr id in that array.
     */
    public static final class styleable{
        /**
         * CropImageView indices 0 to 4 follow the array order: aspectRatioX, aspectRatioY,
         * fixAspectRatio, guidelines, imageResource. For example, index 3 selects 0x7f040265,
         * which equals attr.guidelines.
         */
        public static final int CropImageView_aspectRatioX = 0x00000000;
        public static final int CropImageView_aspectRatioY = 0x00000001;
        public static final int CropImageView_fixAspectRatio = 0x00000002;
        public static final int CropImageView_guidelines = 0x00000003;
        public static final int CropImageView_imageResource = 0x00000004;
        /**
         * The same five ids as the matching attr fields, in ascending order; inserting an id in
         * the middle shifts every later position, so the index constants above would need
         * renumbering with it.
         */
        public static final int[] CropImageView = {
            0x7f04004b, 0x7f04004c, 0x7f040227, 0x7f040265,
            0x7f0402b4
        };
        /**
         * ZoomEngine indices are written in decimal, 0 to 12, but play the same role as the
         * CropImageView ones: each is a position in the ZoomEngine array.
         */
        public static final int ZoomEngine_hasClickableChildren = 0;

        public static final int ZoomEngine_horizontalPanEnabled = 1;

        public static final int ZoomEngine_maxZoom = 2;

        public static final int ZoomEngine_maxZoomType = 3;

        public static final int ZoomEngine_minZoom = 4;

        public static final int ZoomEngine_minZoomType = 5;

        public static final int ZoomEngine_overPinchable = 6;

        public static final int ZoomEngine_overScrollHorizontal = 7;

        public static final int ZoomEngine_overScrollVertical = 8;

        public static final int ZoomEngine_transformation = 9;

        public static final int ZoomEngine_transformationGravity = 10;

        public static final int ZoomEngine_verticalPanEnabled = 11;

        public static final int ZoomEngine_zoomEnabled = 12;
        /**
         * Thirteen attr ids in ascending order. For example, entry 12 is 0x7f04069b, equal to
         * attr.zoomEnabled, which matches ZoomEngine_zoomEnabled = 12.
         */
        public static final int[] ZoomEngine = {
            0x7f040268, 0x7f0402a4, 0x7f0403d7, 0x7f0403d8,
            0x7f0403e4, 0x7f0403e5, 0x7f040437, 0x7f040438,
            0x7f040439, 0x7f040631, 0x7f040632, 0x7f040656,
            0x7f04069b
        };

        /**
         * Private, so styleable is used only through its static arrays and indices.
         */
        private styleable() {}
    }

}
