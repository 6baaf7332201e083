/*
 * Lets the user annotate a set of homework page images and write the results back over the image
 * files. The image list comes from the info.plist in the folder named by the intent: each picture
 * command becomes one DrawingView2 page. The parallel lists drawViewList, pidList, imagePathList
 * and layoutParamList are all indexed by currentPage - 1. One page at a time sits in imageLayer
 * inside a zoomable layout, with paint, eraser, text, rotate and undo tools and a per-page list of
 * text boxes. A broadcast receiver closes the screen when a correction result arrives, resets zoom
 * and saves collected files. Brush settings live in static DrawingView2 fields, so they are shared
 * by every page and reset before the activity finishes.
 */
package com.briretix.student.lib.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.CollectionFileProcess;
import com.briretix.student.lib.homework.popup.EraserSizeLayout_Student;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.util.CmdsUtils.Protocol;
import com.briretix.student.lib.homework.view.DrawingView2;
import com.briretix.student.lib.homework.view.ImageLayer2;
import com.briretix.student.lib.homework.view.MyText;
import com.briretix.student.lib.homework.view.PaintColorSizeLayout;
import com.briretix.student.lib.homework.view.TextColorSizeLayout;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.ZoomLayout;
import com.briretix.util.ZIP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentHomeworkActivity extends BaseActivity implements View.OnClickListener {
	public static final String ZOOM_TO_ORIGIN = "zoom_to_origin";
	/**
	 * Command type that marks a picture entry in the cmds and rcmds arrays; element 1 of each
	 * command array holds the type.
	 */
	public static final int PIC_TYPE = 201;//图片信令类型

    View view, view_paint, view_text;
    ImageView image_paint, image_text, image_undo, image_rotate, image_eraser;
    ImageView prePage, nextPage;
    TextView homeworkDone; // 完成
    RelativeLayout rl_undo, rl_rotate, rl_paint, rl_text, rl_eraser, textbox_parent;
    /**
     * One drawing view per picture command, in plist order; page n is at index n - 1.
     */
    public ArrayList<DrawingView2> drawViewList = new ArrayList<>();
    /**
     * Picture id (element 2 of each picture command), parallel to drawViewList.
     */
    public ArrayList<Integer> pidList = new ArrayList<>();
    ArrayList<String> imagePathName = new ArrayList<String>();
    /**
     * Display sizes computed by dealWidthRation, one per page, read by getCurrentWidth and
     * getCurrentHeight according to the page's rotation.
     */
    ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    JSONArray rcmdsInfoPlist ;
    JSONArray cmdPic = new JSONArray();
    /**
     * Copies of visited pages' picture commands with their type switched to Protocol.MODIFY_IMAGE;
     * changePidId keeps each pid from being added twice.
     */
    JSONArray changePic = new JSONArray();
    ArrayList<Integer> changePidId = new ArrayList<>();
    ArrayList<String> imagePathList = new ArrayList<String>();
    public ImageLayer2 imageLayer;
    public int signLayoutHeight, signLayoutWidth;
    /**
     * One-based page number; every list lookup subtracts one.
     */
    public int currentPage = 1;
    int pageSize;
    RelativeLayout bottomLayout;
    BroadcastReceiver receiver;
    public static float zoom = (float) 1;
    LoadingDialog myDialog;
    public static final String CHECKED_COLLECTION = "checked_collection";//收藏选中的图片

    CmdsUtils mCmdUtilds;

    String plistPath, zyId, pizhuUrl, pizhuFileId, pigaiCb;
    Boolean isZyj;

    int widthOffset, heightOffset; // 涂鸦板缩放后坐标的偏移量
    public ZoomLayout zoomDrawLayout;
    /**
     * Set to 1 by isCommented when the existing rcmds contain an annex, a text area or a picture.
     */
    int bitStatus=0;//0--未批改，1--已批改
    public PaintColorSizeLayout paint_layout;
    long pgDuration = 0;

    int wrongNum, rightNum;//对错题数量

    /**
     * Selected tool: 3 is paint, 4 is text, 5 is eraser; paint is the starting tool, matching the
     * icon set in initCanvas.
     */
    int currentFunction = 3;//当前功能键
    /**
     * Text boxes per one-based page number, so they can be put back into textbox_parent on page
     * change and drawn into the page image on save.
     */
    private Map<Integer, List<MyText>> map = new HashMap<>();

    private EraserSizeLayout_Student eraser_layout;
    private TextColorSizeLayout text_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because initData sizes imageLayer, which initView looks up,
        // and initCanvas adds drawViewList.get(0), which initData fills. The CmdsUtils singleton
        // lists are cleared first so commands from an earlier screen do not carry over.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.layout_student_dohomework);
        mCmdUtilds = CmdsUtils.getInstance();
        CmdsUtils.getInstance().cmdsList.clear();
        CmdsUtils.getInstance().indexPoint.clear();
        initView();
        initBroadCast();
        getIntentData();
        // 初始化数据
        initData();
        // 初始化画布
        initCanvas();
    }

    public void initBroadCast() {
        // Handles four actions. A correction result with code "2207" shows a tip and closes the
        // screen; any other result is passed on as "pizhu_succ" before closing. The receiver can
        // also reset zoom or save a collected file.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("zy_pigai_succ".equals(action)) {
                    //批改作业成功之后的广播
                    String pigai = intent.getStringExtra("pigai");
                    if (pigai.equals("2207")) { //批改作业时，作业已经被批改
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                        ToastUtil.showShort(StudentHomeworkActivity.this, R.string.check_tips);//作业已被批改
                        finish();
                    } else {
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }

                        mContext.sendBroadcast(new Intent("pizhu_succ").putExtra("data", intent.getStringExtra("pigai")));
                        finish();
                    }
                } else if ("upload_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    parseZyUpime(zyUpime);
                } else if (ZOOM_TO_ORIGIN.equals(action)) {
                    // Relies on zoomDrawLayout, which initView sets before this receiver is
                    // registered in onCreate.
                    zoomDrawLayout.zoomTo((float) 1,true);
                } else if (CHECKED_COLLECTION.equals(action)) {//收藏选中的图片
                    CommonFileEntity entity = (CommonFileEntity) intent.getSerializableExtra("collection");
                    saveLocalFile(entity);
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("upload_newzy_upime");//上传作业的广播
        filter.addAction("zy_pigai_succ");//批改作业成功之后的广播
        filter.addAction(ZOOM_TO_ORIGIN);
        filter.addAction(CHECKED_COLLECTION);

        // The permission argument means only senders holding that permission can deliver these
        // actions. The receiver is unregistered in onDestroy.
        registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

	public void saveLocalFile(CommonFileEntity entity){
        CollectionFileProcess.saveLocalFile(this,entity,mainApplication);
	}

	/**
	 * Reads the launch extras, then loads and parses info.plist right away, so the picture lists
	 * are filled before initData runs.
	 */
	public void getIntentData() {
        Intent intent = getIntent();
        pigaiCb = intent.getStringExtra("pigai_cb");
        zyId = intent.getStringExtra("zyId");
        plistPath = intent.getStringExtra("plist_path");
        pizhuFileId = intent.getStringExtra("pizhu_file_id");
        pizhuUrl = intent.getStringExtra("pizhu_url");
		isZyj = intent.getBooleanExtra("is_zyj", false);
		pgDuration = intent.getLongExtra("pg_duration",0);

        String infoClist = readInfoPlist(plistPath + "/info.plist");
        dealInfoPlist(infoClist);
    }

    // 处理info.plist里的数据
    public void dealInfoPlist(String infoPlistClist) {
        // Each element of cmds is a JSON array: [?, type, pid, ?, picInfo], where picInfo is an
        // array whose first entry is the image file name under rcmds/. Only PIC_TYPE entries are
        // kept, so pages follow the order of picture commands. A parse error stops the loop and
        // leaves the lists with whatever was added before it.
        try {
            JSONObject object = new JSONObject(infoPlistClist);
            String cmds = object.optString("cmds");
            String rcmds = object.optString("rcmds","[]");
            rcmdsInfoPlist = new JSONArray(rcmds);
            isCommented(rcmdsInfoPlist);
            JSONArray jsonArray = new JSONArray(cmds);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array;
                array = new JSONArray(jsonArray.get(i).toString());
                int cmdsType = (int) array.get(1);
                if (cmdsType == PIC_TYPE) {
                    cmdPic.put(array);
                    pidList.add((int) array.get(2));
                    JSONArray picInfo = new JSONArray(array.get(4).toString());
                    imagePathName.add(picInfo.get(0).toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void isCommented(JSONArray rcmds){
        // Each element is parsed separately, so one malformed entry is logged and skipped without
        // stopping the scan.
        for(int i=0; i<rcmds.length();i++){
            try {
                JSONArray array = new JSONArray(rcmds.get(i).toString());
                int cmdsType = array.optInt(1);
                if(cmdsType == Protocol.INSERT_ANNEX || cmdsType == Protocol.TEXT_AREA || cmdsType == PIC_TYPE){
                    bitStatus = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 初始化有定制画布
    public void initData() {
        // Builds one drawing view per picture file with the decoded bitmap as its background and
        // records the file path. The same path is overwritten by saveViewAsImage.
        for (int i = 0; i < imagePathName.size(); i++){
            String path = plistPath + "/rcmds/" + imagePathName.get(i);
            DrawingView2 view = new DrawingView2(this);
            imagePathList.add(path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            LinearLayout.LayoutParams params = dealWidthRation(bitmap);
            view.setLayoutParams(params);

            view.setBackground1(bitmap);
            drawViewList.add(view);
        }
        // The image layer starts at page 1's unrotated size, so at least one picture command is
        // needed here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(params);
        imageLayer.setX(100);
        pageSize = drawViewList.size();
        initPageSize();
    }

    /**
     * Fits the bitmap to the screen width minus 30dp and stores both the unrotated and the
     * quarter-turn sizes in layoutParamList. The view itself gets MATCH_PARENT and is sized
     * through its container. For a 2000x1000 bitmap and a usable width of 1000, the unrotated size
     * is 1000x500 and the rotated size is 1000x2000. After a quarter turn the image's 1000 side
     * spans the width, so the 2000 side becomes the height.
     */
    public LinearLayout.LayoutParams dealWidthRation(Bitmap bitmap){
        Display display = getWindowManager().getDefaultDisplay();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float screenW = display.getWidth()- ViewUnitConversionUtil.dp2px(this,30);
        float screenH = display.getHeight() - ViewUnitConversionUtil.dp2px(this,170);

        RotateWH rotateWH;
        // Both branches build the same RotateWH from the width-fitted sizes.
        if (width / height >= screenW / screenH) {
            rotateWH = new RotateWH( (int) screenW, ((int) (height * screenW / width)),((int) screenW), ((int) (width * screenW / height)));
        } else {
            rotateWH = new RotateWH( (int) screenW, ((int) (height * screenW / width)),((int) screenW), ((int) (width * screenW / height)));
        }
        layoutParamList.add(rotateWH);

        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

    }

    /**
     * A rotation of 0 or 180 degrees uses the unrotated size; 90 or 270 uses the rotated size.
     * getCurrentWidth and getCurrentHeight apply the same rule to one dimension each.
     */
    public int[] getCurrentWH(){
        float rotate = drawViewList.get(currentPage - 1).getRotatex();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        if(rotate % 180 == 0){
            return new int[]{rotateWH.oWidth,rotateWH.oHeight};
        }else{
            return new int[]{rotateWH.rWidth,rotateWH.rHeight};
        }
    }

    public int getCurrentWidth(){
        float rotate = drawViewList.get(currentPage - 1).getRotatex();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        if(rotate % 180 == 0){
            return rotateWH.oWidth;
        }else{
            return rotateWH.rWidth;
        }
    }

    public int getCurrentHeight(){
        float rotate = drawViewList.get(currentPage - 1).getRotatex();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        if(rotate % 180 == 0){
            return rotateWH.oHeight;
        }else{
            return rotateWH.rHeight;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 初始化View
    public void initView() {
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout_icon);
        ImageView close = (ImageView) findViewById(R.id.close_page);
        rl_undo = (RelativeLayout) findViewById(R.id.undo_layout);
        rl_rotate = (RelativeLayout) findViewById(R.id.rotate_layout);
        rl_paint = (RelativeLayout) findViewById(R.id.paint_layout);
        rl_text = (RelativeLayout) findViewById(R.id.text_layout);
        rl_eraser = (RelativeLayout) findViewById(R.id.eraser_layout);
        rl_undo.setOnClickListener(this);
        rl_rotate.setOnClickListener(this);
        rl_paint.setOnClickListener(this);
        rl_text.setOnClickListener(this);
        rl_eraser.setOnClickListener(this);
        image_undo = (ImageView) findViewById(R.id.image_undo);
        image_rotate = (ImageView) findViewById(R.id.image_rotate);
        image_paint = (ImageView) findViewById(R.id.image_paint);
        image_text = (ImageView) findViewById(R.id.image_text);
        image_eraser = (ImageView) findViewById(R.id.image_eraser);
        view_paint = findViewById(R.id.paint_color);
        view_text = findViewById(R.id.text_color);

        paint_layout = (PaintColorSizeLayout) findViewById(R.id.set_paint_layout);
        paint_layout.setmActivity(this);

        text_layout = (TextColorSizeLayout) findViewById(R.id.set_text_layout);
        text_layout.setmActivity(this);

        eraser_layout = (EraserSizeLayout_Student) findViewById(R.id.layout_eraserSize);
        eraser_layout.setmActivity1(this);

        prePage = (ImageView) findViewById(R.id.pre_page);
        nextPage = (ImageView) findViewById(R.id.next_page);
        homeworkDone = (TextView) findViewById(R.id.send_homework);
        imageLayer = (ImageLayer2) findViewById(R.id.image_layer);
        zoomDrawLayout = (ZoomLayout) findViewById(R.id.zoom_draw_layout);
        // Zoom is limited to the range 1x to 3x.
        zoomDrawLayout.setMinZoom(1,0);
        zoomDrawLayout.setMaxZoom(3,0);

        homeworkDone.setOnClickListener(this);
        prePage.setOnClickListener(this);
        nextPage.setOnClickListener(this);
        close.setOnClickListener(this);

        if(SpUtil.INSTANCE.getIsShowZyTip(true)){
            SpUtil.INSTANCE.setIsShowZyTip(false);
        }

        textbox_parent = (RelativeLayout) findViewById(R.id.textbox_parent);
    }

    public float getZoom() {
        return zoomDrawLayout.getZoom();
    }

    // 初始化画布
    public void initCanvas() {
        // Page 1 is shown first, and paint is the starting tool.
        imageLayer.addView(drawViewList.get(0));
        widthOffset = ViewUnitConversionUtil.dp2px(this,12);
        heightOffset = ViewUnitConversionUtil.dp2px(this,30);
        signLayoutHeight = ViewUnitConversionUtil.dp2px(this,50);
        signLayoutWidth = ViewUnitConversionUtil.dp2px(this,25);
        image_paint.setImageResource(R.drawable.paint_icon_selected);
    }

    public void initPageSize() {
        prePage.setVisibility(View.INVISIBLE);
        // Page 1 never has a previous page; a single page has no next page either.
        if (pageSize == 1) {
            nextPage.setVisibility(View.INVISIBLE);
        }
        // Page 1 counts as visited, so its picture command is recorded as modified.
        setChangePic(pidList.get(0));

    }

    // 画批改是否涂鸦时的信令
    public  void setChangePic(int pid){
        // Each command is parsed again from its string, so the type change to MODIFY_IMAGE affects
        // only the copy placed in changePic, not cmdPic.
        for(int i=0;i<cmdPic.length();i++){
            try {
                JSONArray array = new JSONArray(cmdPic.get(i).toString());
                if(array.optInt(2) == pid){
                    array.put(1,Protocol.MODIFY_IMAGE);
                    if(!changePidId.contains(pid)){
                        changePidId.add(pid);
                        changePic.put(array);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_page:
                showDialog();
                break;
            case R.id.next_page:
                setTextLayoutGone();
                setPaintLayoutGone();
                setEraserLayoutGone();
                toNextPage();
                break;
            case R.id.pre_page:
                setTextLayoutGone();
                setPaintLayoutGone();
                setEraserLayoutGone();
                toPrePage();
                break;
            case R.id.undo_layout:
                setPaintLayoutGone();
                setTextLayoutGone();
                setEraserLayoutGone();
                drawViewList.get(currentPage - 1).undo();
                break;
            case R.id.rotate_layout:
                setPaintLayoutGone();
                setTextLayoutGone();
                setEraserLayoutGone();
                checkRotate();
                break;
            case R.id.paint_layout:
                setTextLayoutGone();
                setEraserLayoutGone();
                image_paint.setImageResource(R.drawable.paint_icon_selected);
                if (currentFunction != 3) {
                    currentFunction = 3;
                    setChecked(3);
                    checkPaint();
                    // Mode 1 makes the shared DrawingView2 mode draw strokes; the eraser branch
                    // sets mode 2.
                    setMode(1);
                } else {
                    if (paint_layout.getVisibility() != View.VISIBLE) {
                        paint_layout.setVisibility(View.VISIBLE);
                    } else {
                        paint_layout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.text_layout:
                setPaintLayoutGone();
                setEraserLayoutGone();
                image_text.setImageResource(R.drawable.text_icon_selected);
                if (currentFunction != 4) {
                    currentFunction = 4;
                    setChecked(4);
                    image_text.setImageResource(R.drawable.text_icon_selected);
                    // Lets the image layer call back into this activity, which it uses to place
                    // text boxes through addText.
                    imageLayer.setActivity(this);
                } else {
                    if (text_layout.getVisibility() != View.VISIBLE) {
                        text_layout.setVisibility(View.VISIBLE);
                    } else {
                        text_layout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.eraser_layout:
                setPaintLayoutGone();
                setTextLayoutGone();
                if (currentFunction != 5) {
                    currentFunction = 5;
                    setChecked(5);
                    image_eraser.setImageResource(R.drawable.eraser_selected);
                    setMode(2);
                } else {
                    if (eraser_layout.getVisibility() != View.VISIBLE) {
                        eraser_layout.setVisibility(View.VISIBLE);
                    } else {
                        eraser_layout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.send_homework:
                saveViewAsImage();
                break;
            default:
                break;
        }
    }

    public void showDialog(){
        // Cancel only closes the dialog. OK tells other screens the check was closed, resets the
        // shared brush settings and finishes without saving.
        DialogUtil.INSTANCE.showSimpleDialog(this, R.string.confirm_to_out, R.string.commonui_cancel,
                () -> {return null;}, R.string.commonui_ok,
                () -> {
                sendBroadcast(new Intent("close_check_homework"));
                initPaint();
                finish();
                return null;}
                );
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    public void toNextPage() {
        // Zoom returns to 1x before switching pages, so the new page starts unscaled.
        zoomDrawLayout.zoomTo((float) 1,false);
        currentPage++;
        // Only forward moves record a page as modified. A page reached backwards was already
        // recorded by a forward move, or is page 1, which initPageSize records.
        setChangePic(pidList.get(currentPage - 1));
        setLayoutParams();

        setUnTouchAble();
        changeNextPreImage();
        // The text container holds only the current page's boxes. They are swapped from map, and
        // the container is then resized to the new page's current size.
        textbox_parent.removeAllViews();
        List<MyText> myTexts = map.get(currentPage);
        if (myTexts != null && myTexts.size() > 0) {
            for (int i = 0, size = myTexts.size(); i < size; i++) {
                textbox_parent.addView(myTexts.get(i));
            }
        }
        setLayoutParams2();
        // The undo icon turns green when the shown page has at least one stroke.
        if (drawViewList.get(currentPage - 1).drawPathList.size() > 0) {
            image_undo.setImageResource(R.drawable.undo_bg_green);
        } else {
            image_undo.setImageResource(R.drawable.undo_bg2);
        }
    }

    public void toPrePage() {
        zoomDrawLayout.zoomTo((float) 1,false);
        currentPage--;
        setLayoutParams();
        setUnTouchAble();
        changeNextPreImage();
        textbox_parent.removeAllViews();

        List<MyText> myTexts = map.get(currentPage);
        if (myTexts != null && myTexts.size() > 0) {
            for (int i = 0, size = myTexts.size(); i < size; i++) {
                textbox_parent.addView(myTexts.get(i));
            }
        }
        setLayoutParams2();

        if (drawViewList.get(currentPage - 1).drawPathList.size() > 0) {
            image_undo.setImageResource(R.drawable.undo_bg_green);
        } else {
            image_undo.setImageResource(R.drawable.undo_bg2);
        }
    }

    public void changeNextPreImage() {
        if (currentPage == 1) {
            prePage.setVisibility(View.INVISIBLE);
            nextPage.setVisibility(View.VISIBLE);
        } else if (currentPage == pageSize) {
            prePage.setVisibility(View.VISIBLE);
            nextPage.setVisibility(View.INVISIBLE);
        } else {
            prePage.setVisibility(View.VISIBLE);
            nextPage.setVisibility(View.VISIBLE);
        }
    }

    // 重置图片声明容器大小（旋转时用到）
    public  void setLayoutParams(){
        // Changes the existing params in place and then calls requestLayout, because changing the
        // fields alone does not trigger a new layout.
        ViewGroup.LayoutParams params = imageLayer.getLayoutParams();
        params.width = getCurrentWidth();
        params.height = getCurrentHeight();
        imageLayer.requestLayout();
    }

    // 重置MyText容器大小（旋转时用到）
    public  void setLayoutParams2(){
        ViewGroup.LayoutParams params = textbox_parent.getLayoutParams();
        params.width = getCurrentWidth();
        params.height = getCurrentHeight();
        textbox_parent.requestLayout();
    }

    /**
     * Puts the current page's drawing view into the image layer. setChecked then turns text touch
     * back on if the text tool is selected, and turns drawing on or off for this page.
     */
    public void setUnTouchAble() {
        imageLayer.removeAllViews();
        imageLayer.addView(drawViewList.get(currentPage - 1));
        imageLayer.setCanTouch(false);

        setChecked(3);

        switch (currentFunction) {
            case 3:
                image_paint.setImageResource(R.drawable.paint_icon_selected);
                break;
            case 4:
                image_text.setImageResource(R.drawable.text_icon_selected);
                break;
            case 5:
                image_eraser.setImageResource(R.drawable.eraser_selected);
                break;
        }
    }

    public void checkPaint() {
        image_paint.setImageResource(R.drawable.paint_icon_selected);
    }

    public void checkRotate() {
        float rotate = drawViewList.get(currentPage - 1).getRotatex();
        // Adding 270 and taking the remainder turns the page a quarter turn in the opposite
        // direction each tap: 0 to 270, then 180, then 90, then back to 0. The containers are
        // resized right after to match.
        rotate = (rotate + 270) % 360;
        drawViewList.get(currentPage - 1).rotatex(rotate);
        setLayoutParams();
        drawViewList.get(currentPage - 1).invalidate();
        setLayoutParams2();
    }

    public float getRatio() {
        return zoomDrawLayout.getRealZoom();
    }

    /**
     * The argument is not read; touch and drawing follow currentFunction. Text touch needs tool 4,
     * and drawing needs tool 3 or 5 so the eraser can act on the page. Callers set the selected
     * icon again afterwards, because unCheckAll resets every icon.
     */
    public void setChecked(int flag) {
        unCheckAll();
        if(currentFunction == 4){
            imageLayer.setCanTouch(true);
        } else {
            imageLayer.setCanTouch(false);
        }

        if(currentFunction == 3 || currentFunction == 5) {
            drawViewList.get(currentPage - 1).setPaintAble(true);
        } else {
            drawViewList.get(currentPage - 1).setPaintAble(false);
        }
    }

    private void unCheckAll() {
        image_rotate.setImageResource(R.drawable.rotate_bt);
        image_paint.setImageResource(R.drawable.paint_icon_default);
        image_text.setImageResource(R.drawable.text_icon_default);
        image_eraser.setImageResource(R.drawable.eraser_default);
    }

    /**
     * Deletes only the entries directly inside the folder; File.delete does not remove a non-empty
     * subfolder.
     */
    private void deleteFile(File dir) {
        if (dir.isDirectory()) {
            File[] lists = dir.listFiles();
            for (int i = 0; i < lists.length; i++) {
                lists[i].delete();
            }
        }
    }

    /**
     * Reads the whole file with one read call into a buffer sized by File.length. If the file is
     * missing, that length is 0, so an empty string comes back.
     */
    public String readInfoPlist(String fileName1) {
        File file = new File(fileName1);
        byte[] lenByte = new byte[Long.valueOf(file.length()).intValue()];
        try {
            FileInputStream in = new FileInputStream(file);
            in.read(lenByte);
            in.close();
        } catch (FileNotFoundException e) {
            Log.d("zh", "read_error_" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result;
        try {
            result = new String(lenByte, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Failures are only printed, so callers cannot tell whether the archive was written.
     */
    public void zipFile(String srcFilePath, String destFilePath) {
        try {
             ZIP.ZipFolder(srcFilePath, destFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseZyUpime(String zyUpime) {
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * The mode is static, so it applies to every page view at once.
     */
    private void setMode(int mode) {
        DrawingView2.mMode = mode;
    }



    public void setUndo1() {
        image_undo.setImageResource(R.drawable.undo_bg2);
    }
    public void setUndo2() {
        image_undo.setImageResource(R.drawable.undo_bg_green);
    }

    public void setPaintColor(int paint_color) {
        // mPaint and mEraserPaint are static and shared by every DrawingView2, so a change here
        // also affects pages that are not shown.
        DrawingView2.mPaint.setColor(paint_color);
        view_paint.setBackgroundColor(paint_color);
    }

    public void setPaintWidth(int paint_width) {
        DrawingView2.mPaint.setStrokeWidth(paint_width);
    }

    public void setEraserSize(int size) {
        DrawingView2.mEraserPaint.setStrokeWidth(size);
    }

    public void setPaintLayoutGone() {
        if (paint_layout != null && paint_layout.getVisibility() == View.VISIBLE) {
            paint_layout.setVisibility(View.GONE);
        }
    }

    public void setTextLayoutGone() {
        if (text_layout != null && text_layout.getVisibility() == View.VISIBLE) {
            text_layout.setVisibility(View.GONE);
        }
    }

    public void setEraserLayoutGone() {
        if (eraser_layout != null && eraser_layout.getVisibility() == View.VISIBLE) {
            eraser_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the default dark stroke color, 2px pen and 25px eraser in draw mode. The settings
     * are static and would otherwise carry into the next screen that uses DrawingView2.
     */
    public void initPaint() {
        DrawingView2.mPaint.setColor(Color.rgb(30, 31, 34));
        view_paint.setBackgroundColor(Color.rgb(30, 31, 34));
        DrawingView2.mPaint.setStrokeWidth(2.0f);
        DrawingView2.mEraserPaint.setStrokeWidth(25.0f);
        DrawingView2.mMode = 1;
    }

    /**
     * First writes each drawing view to its page file. Pages that were never laid out still have
     * width 0 and keep their original image. Then, for each page with text boxes, the boxes are
     * put back into textbox_parent, rendered, and merged over the saved page image at the same
     * path. The screen closes only if every step succeeds; otherwise the error is logged and the
     * screen stays open.
     */
    private void saveViewAsImage() {
        try {
            for (int i = 0; i < drawViewList.size(); i++){
                String path = imagePathList.get(i);
                DrawingView2 view = drawViewList.get(i);
                int vWidth = view.getWidth();
                if(vWidth > 0) {
                    ImageUtil.getInsatnce().viewSaveToImage(drawViewList.get(i), path);
                }
            }

            Set<Integer> map_key = map.keySet();
            if (map_key.size() != 0) {
                for (Integer pageNum : map_key) {
                    List<MyText> myTexts = map.get(pageNum);
                    if (myTexts == null  || myTexts.size() == 0) {
                        continue;
                    } else {
                        textbox_parent.removeAllViews();
                        for (int i = 0, size = myTexts.size(); i < size; i++) {
                            textbox_parent.addView(myTexts.get(i));
                        }

                        // 将文字层合成到该页图片上
                        Bitmap bitmap1 = ImageUtil.getInsatnce().loadBitmapFromView2(textbox_parent);
                        // Map keys are one-based page numbers, so the image path is at pageNum -
                        // 1.
                        String path = imagePathList.get(pageNum-1);
                        Bitmap pageBitmap = BitmapFactory.decodeFile(path);
                        Bitmap resultBitmap = ImageUtil.getInsatnce().toConformBitmap(pageBitmap, bitmap1);
                        ImageUtil.getInsatnce().viewSaveToImage2(resultBitmap, path);
                    }
                }
            }

            initPaint();
            finish();
        } catch (Exception e) {
            Log.e("出错", e.toString());
        }
    }

    /**
     * Creates a text box at the tapped point, using the text panel's color and size and tagged
     * with the current page's picture id. It is shown at once and added to map under the current
     * page, so page changes and saving can find it.
     */
    public void addText(int x, int y) {
        String myId = CmdsUtils.getRandomId();
        MyText myText = new MyText(this, MyText.TextType.TEXT,true);
        if(text_layout != null) {
            myText.setTextColor(text_layout.getText_color());
            myText.setTextSize(text_layout.getText_size());
        }
        myText.setClickable(true);
        myText.setMyId(myId);
        myText.setPid(pidList.get(currentPage - 1));
        myText.setxPosition(x);
        myText.setyPosition(y);

        textbox_parent.setVisibility(View.VISIBLE);
        textbox_parent.addView(myText);
        if (!map.containsKey(currentPage)) {
            ArrayList<MyText> myTexts = new ArrayList<MyText>();
            map.put(currentPage, myTexts);
        }
        map.get(currentPage).add(myText);
    }

    public void setTextColor(int textColor) {
        if(view_text != null){
            view_text.setBackgroundColor(textColor);
        }
    }

	//旋转后图片宽高
	class RotateWH {
		public RotateWH(int o1, int o2, int w1, int w2) {
			oWidth = o1;
			oHeight = o2;
			rWidth = w1;
			rHeight = w2;
		}

		int oWidth, oHeight, rWidth, rHeight;
	}
}
