package cn.briretix.yxt.homework;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.bean.IntSize;
import cn.briretix.yxt.homework.popup.FlipPopupWindow;
import cn.briretix.yxt.homework.popup.MorePopupWindow;
import cn.briretix.yxt.homework.popup.RecordPopWindow;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.view.AnswerView;
import cn.briretix.yxt.homework.view.AudioImageView;
import cn.briretix.yxt.homework.view.DeleteView;
import cn.briretix.yxt.homework.view.DragView;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.view.MyText;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for marking homework pages. currentPage is 1-based, so pidList, drawViewList and
 * isAddSign are read at currentPage - 1. The AI answer views are keyed by page number, while text
 * boxes and tags are keyed by the page's id from pidList.
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity //base接口
        implements View.OnClickListener                          //点击事件接口
{
    private static final String TAG;
    //---------------------------------------------------------------------------------
    public boolean isFirstLoading;
    private int currentFunction=1;//工具栏功能标志位：1画笔；2文字；3橡皮；4对号；5错号
    public String evaluate_label2;
    private boolean isFirst=false;
    /**
     * AI answer views for each page, keyed by the 1-based page number rather than the page id.
     */
    private final Map<Integer, List<AnswerView>> map_ai;
    //---------------------------------------------------------------------------------

    //主presentation界面View层画板、文本框、答案集合
    /**画板画笔集合 */
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    /** 文本容器*/
    public final Map<Integer,List<MyText>> mTextMap=new HashMap<>();
    /** 标签文本容器*/
    public final Map<Integer,List<MyText>> mTagMap=new HashMap<>();
    //签名图片集合
    private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();
    //语音image集合
    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
    //视频image集合
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();
    public ArrayList<Integer> pidList=new ArrayList<>();//存放图片id
    /**
     * Runs parallel to pidList. An entry turns true once that page's signs have been loaded, so
     * later visits do not load them again.
     */
    private final ArrayList<Boolean> isAddSign=new ArrayList<>();//各页是否已加载签名
    public int currentPage=1;

    public ImageLayer imageLayer;
    public ZoomLayout zoomDrawLayout;
    private Toolbar mToolbar;//底部工具栏
    private FlipPopupWindow mFlipPopupWindow;
    private MorePopupWindow mMorePopupWindow;
    private RecordPopWindow recordPopWindow;//录音弹出框
    private TextView ai_pigai;
    private ImageView image_showdetail;
    private View view;
    private LinearLayout mPictureFlip;
    private ImageView prePage;//底部前后翻页
    private ImageView nextPage;
    private int pageSize;//总共多少页
    int currentSelectId;

    private String mAnnotationRootPath;
    //私有成员变量（页面标志位）
    private boolean mIsCreated;
    private boolean mIsDraft;//草稿标志位
    private boolean mHasDraft;//存在草稿标志位
    private boolean mIsCoursewareAnnotation;//是否为课件批阅
    private boolean mIsMiniBook;
    private int mLastEditorCount;
    private int mNextEditorCount;

    @Override
    public void onBackPressed() {
        // Must run before the check below, which compares the refreshed editor counts.
        getLatestEditorCounts();
        // The save-draft dialog appears if a draft exists, the edit count changed, or an element
        // was moved; otherwise the annotation files are deleted and the screen exits.
        if (mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount
                || CmdsUtils.getInstance().mIsMoveElement) {
            //存在草稿或有改动
            showSaveDraftDialog(mIsCreated&&!mIsDraft&&!mIsCoursewareAnnotation);
        } else { //不存在草稿
            if(!TextUtils.isEmpty(mAnnotationRootPath)){
                YXTLog.i(TAG, "deleteFile.");
                deleteHomeworkAnnotationRootPreservingEvaluateDir(true);
            }
            exitProcess();
        }
    }

    //进入下一页
    public void toNextPage() {
        // Views of the page being left are removed while currentPage still points at it, because
        // the maps are looked up by the old page number and id.
        reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1.0f, false);
        // There is no bounds check here. Callers must only come here when currentPage < pageSize,
        // or pidList.get throws.
        currentPage++;
        setChangePic(pidList.get(currentPage-1));
        setLayoutParams();
        // This clears imageLayer down to the page's drawing view, so addViews must come after it
        // or the overlays would be dropped.
        setUnTouchAble();
        addViews(currentPage);
        // Signs load once per page. The flag is set afterwards so returning to the page does not
        // add duplicates.
        if (!isAddSign.get(currentPage - 1)) {//首次加载
            initSign(pidList.get(currentPage-1), false);
            deleteSignCmds(pidList.get(currentPage-1));
            isAddSign.set(currentPage - 1,true);
        }
        changeNextPreImage();
        setPageSize(currentPage);
        if(mToolbar.isSelectedCommonButton(currentSelectId)){
            mToolbar.unselectCommonButton();
            setChecked(currentSelectId);
        }
        DrawingView drawingView=drawViewList.get(currentPage - 1);
        // The undo button reflects whether this page has any drawn paths.
        mToolbar.mUndoButton.setChecked(drawingView.hasDrawPath());
        //渲染AI按钮状态
        List<AnswerView> list = map_ai.get(currentPage);
        // The AI button toggles between close and check, depending on whether this page has AI
        // answer views.
        if(ArrayUtil.isNotEmpty(list)){
            ai_pigai.setText(R.string.close_ai);
            setClose();
        }else{
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
        }
    }

    //进入上一页
    public void toPrePage() {
        reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1.0f, false);
        // As in toNextPage, the caller must ensure currentPage > 1 before stepping back.
        currentPage--;
        setLayoutParams();
        setUnTouchAble();
        addViews(currentPage);
        if (!isAddSign.get(currentPage - 1)) {//首次加载
            initSign(pidList.get(currentPage-1), false);
            deleteSignCmds(currentPage-1);
            isAddSign.set(currentPage - 1,true);
        }
        changeNextPreImage();
        setPageSize(currentPage);
        if(mToolbar.isSelectedCommonButton(currentSelectId)){
            mToolbar.unselectCommonButton();
            setChecked(currentSelectId);
        }
        //撤销设置enabled
        DrawingView drawingView=drawViewList.get(currentPage - 1);
        mToolbar.mUndoButton.setChecked(drawingView.hasDrawPath());
        //渲染AI按钮状态
        List<AnswerView> list = map_ai.get(currentPage);
        if(ArrayUtil.isNotEmpty(list)){
            ai_pigai.setText(R.string.close_ai);
            setClose();
        }else{
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
        }
    }

    //进入指定页
    public void toPage(int position) {
        reset();
        // Resets the rotate/flip mode of the page being left, if that page exists.
        if(!ObjectUtils.isOutOfBounds(this.drawViewList,currentPage-1)){
            drawViewList.get(currentPage - 1).setConvertType(0);
        }
        removeViews(currentPage);
        disableTextBoxOrTag();
        currentPage=position;
        final Integer element = ArrayUtil.getElement(pidList, currentPage - 1);
        // If position is past pidList, the picture and sign loading are skipped. drawViewList and
        // isAddSign are still indexed directly.
        if(element!=null){
            setChangePic(element);
        }
        zoomDrawLayout.zoomTo(1.0f, false);
        setLayoutParams();
        setUnTouchAble();
        addViews(currentPage);
        if (!isAddSign.get(currentPage - 1)) {//首次加载
            if(element!=null){
                initSign(element, false);
            }
            // For a mini book, the 1-based page number is passed here; otherwise the 0-based index
            // is passed.
            if(mIsMiniBook){
                deleteSignCmds(currentPage);
            }else{
                deleteSignCmds(currentPage-1);
            }
            isAddSign.set(currentPage - 1,true);
        }
        if(mToolbar.isSelectedCommonButton(currentSelectId)){
            mToolbar.unselectCommonButton();
            setChecked(currentSelectId);
        }
        //撤销设置enabled
        DrawingView drawingView=drawViewList.get(currentPage - 1);
        mToolbar.mUndoButton.setChecked(drawingView.hasDrawPath());
        //渲染AI按钮状态
        List<AnswerView> list = map_ai.get(currentPage);
        if(ArrayUtil.isNotEmpty(list)){
            ai_pigai.setText(R.string.close_ai);
            setClose();
            // Marks that AI results are shown for this page and enables the AI detail button.
            isFirstLoading=true;
            image_showdetail.setVisibility(View.VISIBLE);//显示AI详情按钮
        }else{
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
            image_showdetail.setVisibility(View.GONE);//隐藏AI详情按钮
        }
        YXTLog.i("当前ID",currentPage+" "+pidList.toString()+"   "+String.valueOf(pidList.get(currentPage - 1)));
    }

    /** 去除所有view */
    private void removeViews(int cur){
        //清除ai图片
        List<AnswerView> viewList = map_ai.get(cur);
        // AI views are keyed by page number, so they are removed even when the page has no id.
        ViewUtil.removeViews(imageLayer,viewList);

        final Integer pageId = ArrayUtil.getElement(pidList, cur - 1);
        // With no page id there are no text boxes or tags to remove.
        if(pageId==null) {
            return;
        }
        //去除文本集合
        final List<MyText> myTextList = mTextMap.get(pageId);
        ViewUtil.removeViews(imageLayer,myTextList);
        //去除标签集合
        final List<MyText> tagList = mTagMap.get(pageId);
        ViewUtil.removeViews(imageLayer,tagList);
    }

    /** 显示所有view */
    private void addViews(int cur){
        //添加ai批阅图片
        List<AnswerView> viewList = map_ai.get(cur);
        // Overlays are added on top of the drawing view that setUnTouchAble left as the only
        // child.
        ViewUtil.addViews(imageLayer,viewList);

        final Integer pageId = ArrayUtil.getElement(pidList, cur - 1);
        if(pageId!=null){
            //添加文本集合
            final List<MyText> myTextList = mTextMap.get(pageId);
            ViewUtil.addViewsWithoutParent(imageLayer,myTextList);
            //添加标签集合
            final List<MyText> tagList = mTagMap.get(pageId);
            ViewUtil.addViewsWithoutParent(imageLayer,tagList);
        }
        //添加签名图片集合
        drawImage();
        //添加语音图片照片集合
        drawAudioImage();
        drawDeleteAudio();
        //添加视频图片集合
        drawVideoImage();
        drawDeleteVideo();
    }

    public void changeNextPreImage(){
        // The first-page check comes first, so a single-page homework is handled by this branch.
        if(currentPage==1){//第一页隐藏前一页按钮
            prePage.setVisibility(View.GONE);
            nextPage.setVisibility(View.VISIBLE);
        }else if(currentPage==pageSize){//最后一页隐藏后一页按钮
            prePage.setVisibility(View.VISIBLE);
            nextPage.setVisibility(View.GONE);
        }else{
            prePage.setVisibility(View.VISIBLE);
            nextPage.setVisibility(View.VISIBLE);
        }
    }

    /**重置画板大小*/
    public void setLayoutParams(){
        ViewGroup.LayoutParams layoutParams = imageLayer.getLayoutParams();
        // Both size getters are read again after any rotation, so the layer follows the current
        // canvas size.
        layoutParams.width=getCurrentWidth();
        layoutParams.height=getCurrentHeight();
        imageLayer.requestLayout();
    }

    /**重置画板批阅模式*/
    public void setUnTouchAble(){
        // Drops every overlay of the previous page and keeps only the current page's drawing view.
        // Touch stays off until a tool is picked.
        imageLayer.removeAllViews();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            imageLayer.addView(element);
        }
        imageLayer.setCanTouch(false);
    }

    /**添加当前页的签名图片*/
    public void drawImage() {
        // Only signs whose page id matches the current page are attached. Each overlay kind passes
        // its own code to setDragView.
        for (ImageViewSign sign : imageSignList) {
            if (sign.getPid() == pidList.get(currentPage - 1)) {
                sign.setDragView(this,
                        10,
                        getCurrentWH());
            }
        }
    }

    private void drawAudioImage() {
        for (AudioImageView imageView : audioImageList){
            if(imageView.pageId==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        11,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    /**同步更新删除按钮**/
    private void drawDeleteAudio() {
        for (DeleteView imageView : deleteAudioList){
            if(imageView.getPageId()==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        12,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    private void drawVideoImage() {
        for (VideoImageView imageView : videoImageList){
            if(imageView.getPageId()==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        13,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    private void drawDeleteVideo() {
        for (DeleteView imageView : videoDeleteImageList){
            if(imageView.getPageId()==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        14,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    /**前景画笔**/
    public void checkPaint() {
        dismissDeleteIcon();
        dismissPopWindow();
        currentSelectId = mToolbar.getViewId(1);
        // currentFunction follows the field's code: 1 is paint, 3 is eraser, 2 is text.
        // DrawingView.mMode is static and shared by all pages.
        currentFunction = 1;
        mToolbar.toggleChecked(currentSelectId);
        // Touch is enabled according to the button's state after toggling, so tapping the active
        // tool again turns it off.
        imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
        setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
        micSet();
        disableTextBoxOrTag();
        DrawingView.mMode=1;
    }

    public void checkEraser() {
        dismissDeleteIcon();
        dismissPopWindow();
        currentSelectId = mToolbar.getViewId(3);
        currentFunction = 3;
        mToolbar.toggleChecked(currentSelectId);
        imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
        setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
        micSet();
        disableTextBoxOrTag();
        DrawingView.mMode=2;
    }

    public void checkText() {
        dismissDeleteIcon();
        dismissPopWindow();
        currentSelectId = mToolbar.getViewId(2);
        currentFunction = 2;
        mToolbar.toggleChecked(currentSelectId);
        imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
        setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
        micSet();
        disableTextBoxOrTag();
        imageLayer.setActivity(this);
    }

    /**正向旋转**/
    public void forwardRotate() {
        dismissDeleteIcon();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            element.rotateForward();
            setLayoutParams();
            DrawingView view = element;
            view.invalidate();//重绘自己
            disableTextBoxOrTag();
            // Rotation changes the canvas size, so the drag bounds of the overlays are updated to
            // match.
            updateCanvasSize();
        }
    }

    /**反向旋转**/
    public void reverseRotate() {
        dismissDeleteIcon();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            element.rotateReverse();
            setLayoutParams();
            element.invalidate();
            disableTextBoxOrTag();
            updateCanvasSize();
        }
    }

    /**翻转图片**/
    public void flipPicture(boolean isH) {
        dismissDeleteIcon();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            element.flip(isH);
            setLayoutParams();
            element.invalidate();
            disableTextBoxOrTag();
        }
    }

    private void onFlipPicture (){
        dismissDeleteIcon();
        if(DeviceUtil.isPad()){
            showFlipPopupWindow();
        }else{
            mPictureFlip.setVisibility(View.VISIBLE);
        }
    }

    private void showFlipPopupWindow(){
        // The popup and its listener are created once. Types 1 to 4 map to horizontal flip,
        // vertical flip, reverse rotate and forward rotate.
        if(mFlipPopupWindow==null){
            mFlipPopupWindow=new FlipPopupWindow(this);
            mFlipPopupWindow.setListener(type -> {
                switch (type){
                    case 1:
                        flipPicture(true);
                        break;
                    case 2:
                        flipPicture(false);
                        break;
                    case 3:
                        reverseRotate();
                        break;
                    case 4:
                        forwardRotate();
                        break;
                }
            });
        }
        mFlipPopupWindow.show(mToolbar.mRotateButton);
        // Set on every show. Closing the popup resets the page's convert type to 0.
        mFlipPopupWindow.setOnDismissListener(() -> {
            final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
            if(element!=null){
                //复位旋转状态
                element.setConvertType(0);
            }
        });
    }

    private void toggleFlipPopupWindow(){
        // Does nothing before the popup is first created by showFlipPopupWindow.
        if(mFlipPopupWindow!=null){
            if(mFlipPopupWindow.isShowing()){
                mFlipPopupWindow.dismiss();
            }else{
                mFlipPopupWindow.show(mToolbar.mRotateButton);
            }
        }
    }

    //再次进入切换当前的工具栏的状态
    private void onRepeatFlipPicture (){
        if(DeviceUtil.isPad()){
            toggleFlipPopupWindow();
        }else{
            // On phones, hiding the inline flip panel resets the convert type, mirroring the
            // popup's dismiss handler.
            if (mPictureFlip.getVisibility() == View.VISIBLE) {
                mPictureFlip.setVisibility(View.GONE);
                final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
                if(element!=null){
                    element.setConvertType(0);
                }
            } else {
                mPictureFlip.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 画板尺寸变化时同步更新子View的尺寸 **/
    private void updateCanvasSize(){
        if (imageLayer == null)
            return;
        int count = imageLayer.getChildCount();
        if (count > 0) {
            // Each overlay's drag bounds, and each text box's size, are refreshed to the current
            // canvas dimensions.
            for (int i = 0; i < imageLayer.getChildCount(); i++) {
                View v = imageLayer.getChildAt(i);
                if (v == null) {
                    continue;
                }
                final DragView dragView;
                if(v instanceof ImageViewSign){
                    dragView=((ImageViewSign) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof AudioImageView){
                    dragView=((AudioImageView) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof VideoImageView){
                    dragView=((VideoImageView) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof DeleteView){
                    dragView=((DeleteView) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof MyText){
                    ((MyText) v).setCurrentWH(getCurrentWH());
                }
            }
        }
    }

    //弹出更多菜单
    private void checkMore() {
        dismissDeleteIcon();
        // The second argument is true only when a recording popup already exists.
        mMorePopupWindow.show(mToolbar.mMoreButton,recordPopWindow!=null);
    }

    /**打对号 */
    private void checkRightSign() {
        setChecked(mToolbar.getViewId(4));
        // Sign type 0 marks right and 1 marks wrong. The layer is brought to the front so taps
        // reach it.
        imageLayer.setSignType(0);
        imageLayer.bringToFront();
        imageLayer.setActivity(this);//设置上下文
        micSet();
        currentFunction = 4;
        disableTextBoxOrTag();
    }

    /**打错号 */
    private void checkErrorSign() {
        setChecked(mToolbar.getViewId(5));
        imageLayer.setSignType(1);
        imageLayer.bringToFront();
        imageLayer.setActivity(this);//设置上下文
        micSet();
        currentFunction = 5;
        disableTextBoxOrTag();
    }

    /**
     * 添加签名方法（签名/对号/错号）
     *
     * @param x  点击点横坐标X
     * @param y  点击点纵坐标Y
     * @param i  标记类型
     * @param initOrNot true：加入撤销集合并计入正确率
     */
    public void addSign(int x, int y, int i, boolean initOrNot) {
        // Types 2 to 6 are ignored while isFirst is set and evaluate_label2 is empty.
        if(TextUtils.isEmpty(evaluate_label2)&&(i>=2&&i<=6)&&isFirst){
            return;
        }
        // Non-marking types, such as a signature, check for a seal first.
        if(!ImageViewSign.isMarking(i)){//判断是否签名
            checkHasSeal();
        }
        final ImageViewSign sign;
        String randId = StringUtil.getRandomId();
        // Scale relative to a 500 px base width. For example, a 1000 px canvas gives a ratio of
        // 2.0.
        float ratio = getCurrentWidth() / 500.0f;
        sign = new ImageViewSign(this, ratio);
        if (ImageViewSign.isMarking(i) && initOrNot) {
            dismissDeleteIcon();
            //批阅文件,添加undo集合
            drawViewList.get(currentPage - 1).addDrawPath(sign);
        }
        sign.setClickable(true);
        sign.setFileInfo(i);
        sign.setmyId(randId);
        if(!ObjectUtils.isOutOfBounds(pidList,currentPage-1)){
            sign.setPid(pidList.get(currentPage - 1));
        }

        int maxWidth = imageLayer.getWidth();
        int maxHeight = imageLayer.getHeight();
        int curWidth = (int) (x+sign.getImageWidth()/2.0f);
        int curHeight = (int) (y+sign.getImageHeight()/2.0f);
        YXTLog.i(TAG,"Size on addSign."
                +" x="+x+",y="+y
                +",curWidth="+curWidth+",curHeight="+curHeight
                +",maxWidth="+maxWidth+",maxHeight="+maxHeight);
        // Only the right and bottom edges are clamped. For example, with maxWidth 1000, an image
        // width of 80 and x 980, curWidth is 1020, so x becomes 960.
        if (curWidth > maxWidth) {
            x = (int) (maxWidth-sign.getImageWidth()/2.0f);
        }
        if (curHeight > maxHeight) {
            y = (int) (maxHeight-sign.getImageHeight()/2.0f);
        }
        YXTLog.i(TAG,"Size after filtering on addSign."+" x="+x+",y="+y);

        // The stored point is offset by 15 * ratio. For example, a ratio of 2.0 shifts it up and
        // left by 30 px.
        float shift = 30*ratio/2;
        int qx = (int) (x - shift);
        int qy = (int) (y - shift);
        sign.setPosition(qx, qy);
        // The command is saved with the position before the dp offsets below, which only affect
        // where the view is drawn.
        CmdsUtils.getInstance().saveCmds(sign, ratio);
        YXTLog.i(TAG,"Size of writing plist on addSign."+" resultX="+qx+",resultY="+qy);
        //批阅图片
        int phoneMeasureWidth = ViewUtil.dp2px(CheckHomeWorkActivity.this,5);
        int phoneMeasureHeight = ViewUtil.dp2px(CheckHomeWorkActivity.this,40);
        qx=qx-phoneMeasureWidth;
        qy=qy-phoneMeasureHeight;
        sign.setDragView(this, 10,
                new IntPoint(qx,qy),new IntSize(getCurrentWidth(),getCurrentHeight()));
        imageSignList.add(sign);
        // Only signs added with initOrNot count toward accuracy, but any marking enables undo.
        if(initOrNot){
            addAccuracy(sign);
        }
        if (ImageViewSign.isMarking(i) && !initOrNot) {
            dismissDeleteIcon();
        }
        if(ImageViewSign.isMarking(i)){
            setIsCanUndo(true);
        }
        disableTextBoxOrTag();
    }

    /**按已有的id和比例添加标记，initOrNot为true时加入撤销集合并计入正确率*/
    public void addSignInit(int x, int y, int i, boolean initOrNot,String labelId,float ratio) {
        if(!ImageViewSign.isMarking(i)){
            checkHasSeal();
        }
        ImageViewSign sign = new ImageViewSign(this, ratio);

        if (ImageViewSign.isMarking(i) && initOrNot) {
            dismissDeleteIcon();
            //批阅文件,添加undo集合
            drawViewList.get(currentPage - 1).addDrawPath(sign);
        }
        sign.setClickable(true);
        sign.setFileInfo(i);
        sign.setmyId(labelId);
        sign.setPid(pidList.get(currentPage - 1));
        sign.setPosition(x, y);
        CmdsUtils.getInstance().saveCmds(sign, ratio);
        sign.setDragView(this, 10, getCurrentWidth(), getCurrentHeight());
        imageSignList.add(sign);
        if(initOrNot){
            addAccuracy(sign);
        }
        if (ImageViewSign.isMarking(i) && !initOrNot) {
            dismissDeleteIcon();
        }
    }

    //获取比率
    public float getRatio() {
        // Zoom level of the layout. This is unrelated to the width ratio used for signs.
        return zoomDrawLayout.getRealZoom();
    }

    //删除批阅画笔
    /**
     * 删除签名批阅方法
     *
     * @param labelId 自定义的labelId
     */
    public void deleteMarking(String labelId) {
        //当多个打标图片叠加时，只删除第一个匹配的打标图片
        for (int i=0;i<imageSignList.size();i++){//去View
            ImageViewSign myApp = imageSignList.get(i);
            if ((myApp.getmyId()).equals(labelId) ){
                imageLayer.removeView(myApp);
                imageSignList.remove(i);
                minusAccuracy(myApp);
                break;
            }
        }
        // The command is deleted by id even when no view matched.
        CmdsUtils.getInstance().deleteCmds(labelId);//去cmds
    }

    /**
     * 获取当前页画板的位置列表
     *
     * @return 位置列表
     */
    private List<Integer> getPositionList() {
        // Positions recorded by the current page's drawing view.
        return drawViewList.get(currentPage - 1).getPosition();
    }
}
