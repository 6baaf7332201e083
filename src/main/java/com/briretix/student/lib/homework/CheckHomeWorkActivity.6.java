package com.briretix.student.lib.homework;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.popup.FlipPopupWindow;
import com.briretix.student.lib.homework.popup.HomeWorkPopWindow;
import com.briretix.student.lib.homework.popup.MorePopupWindow;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.homework.view.AudioImageView;
import com.briretix.student.lib.homework.view.DeleteView;
import com.briretix.student.lib.homework.view.DragView;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.ImageViewSign;
import com.briretix.student.lib.homework.view.MyText;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.MiniBookOperationDialog;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import com.briretix.student.lib.mini.minilesson.util.MiniNameUtil;
import com.briretix.student.lib.view.ZoomLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Homework checking screen. Pages are 1-based: per-page lists are read at currentPage - 1, map_ai
 * is keyed by page number, and mTextMap/mTagMap are keyed by the page id from pidList.
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG;
	public static boolean mIsMiniBook = false;

	private View view;
	private Toolbar mToolbar;

	public ImageLayer imageLayer;

	private HomeWorkPopWindow recordPopWindow;
	private MorePopupWindow mMorePopupWindow;
	private FlipPopupWindow mFlipPopupWindow;

	private ImageView prePage, nextPage;
	private TextView ai_pigai;
	private ImageView image_showdetail;
	private LinearLayout mPictureFlip;

	private int currentFunction = 1;
	private int pageSize;

	public ArrayList<DrawingView> drawViewList = new ArrayList<>();
	public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
	public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();
	private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();
	public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
	public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
	private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
	private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();
    public ArrayList<Integer> pidList = new ArrayList<>();
	private final ArrayList<Boolean> isAddSign = new ArrayList<>();
	private final ArrayList<String> imagePathList = new ArrayList<>();
	public int currentPage = 1;
	private boolean mIsCreated;
	private String miniBookName;
	private long miniCreateTime;
	private boolean mIsDraft;
	private boolean mHasDraft;
	private String mAnnotationRootPath;
	private int mLastEditorCount;
	private int mNextEditorCount;
	private boolean mIsCoursewareAnnotation;
	int currentSelectId;
	public ZoomLayout zoomDrawLayout;
	private final Map<Integer, List<AnswerView>> map_ai;

	public boolean isFirstLoading = false;

	public void recordUpime() {
		// Zoom is reset before the recorder starts so the page is captured at normal scale.
		zoomDrawLayout.zoomTo(1f, false);
		// The output folder is unique per call because it uses two timestamps. The name depends on
		// mini-book mode, and the current page's image is used.
		new InsertMiniLessonUtil(CheckHomeWorkActivity.this, false).launchUpimeMiniCourse(String.format("%s/%s/%s/%s", getExternalFilesDir(null).getAbsolutePath(), "mini", "groupId" + System.currentTimeMillis(), new Date().getTime()), mIsMiniBook ? MiniNameUtil.getMiniBookName(miniBookName, miniCreateTime) : MiniNameUtil.getGongguName(mContext), 1, imagePathList.get(currentPage - 1));
	}

	private MiniBookOperationDialog.ClickInterface clickInterface;

	private void initClickInterface() {
		clickInterface = new MiniBookOperationDialog.ClickInterface() {

			@Override
			public void exit() {
				exitProcess();
			}

			@Override
			public void modifyName(String name) {
				miniBookName = name;
				sendVideo();
			}

			@Override
			public void delete(int end) {
				deleteImage(end);
			}

			@Override
			public void onCancel() {

			}

		};

	}

	@Override
	public void onBackPressed() {
		getLatestEditorCounts();
		// The save dialog is offered when this is a draft, a draft exists, the edit count changed,
		// or an element was moved.
		final boolean isShow = mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement;
		if (isShow) {
			showSaveDraftDialog(mIsCreated && !mIsDraft && !mIsCoursewareAnnotation);
		} else {
			// With nothing to keep, the annotation folder is deleted recursively before exit.
			if (!TextUtils.isEmpty(mAnnotationRootPath)) {
				FileUtils.deleteFile(mAnnotationRootPath, true);
			}
			exitProcess();
		}
	}

    /**
     * Callers must keep currentPage below pageSize, since pidList.get and isAddSign.get throw past
     * the last page.
     */
    public void toNextPage() {
		reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1f, false);
		// Incremented only after removeViews, because removal looks views up by the page being
		// left.
		currentPage++;
        setChangePic(pidList.get(currentPage-1));
		setLayoutParams();
		setUnTouchAble();
		addViews(currentPage);
		// Signs for a page are set up only on its first visit; isAddSign then records that they
		// exist.
		if (!isAddSign.get(currentPage - 1)) {
			initSign(pidList.get(currentPage - 1), false);
			deleteSignCmds(pidList.get(currentPage - 1));
			isAddSign.set(currentPage - 1, true);
		}
		changeNextPreImage();
		setPageSize(currentPage);

		// Re-selecting the active tool applies it to the views of the page just shown.
		if (mToolbar.isSelectedCommonButton(currentSelectId)) {
			mToolbar.unselectCommonButton();
			setChecked(currentSelectId);
		}

		DrawingView drawView = drawViewList.get(currentPage - 1);
		// Undo is enabled only when this page has strokes.
		mToolbar.mUndoButton.setChecked(!drawView.drawPathList.isEmpty());
		// The AI button offers to close when this page already has answer views, and to start
		// checking otherwise.
		if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
			ai_pigai.setText(R.string.close_ai);
			setClose();
		} else {
			ai_pigai.setText(R.string.ai_pigai);
			setCheck();
		}
	}

    public void toPrePage() {
		reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1f, false);
		currentPage--;
		setLayoutParams();
		setUnTouchAble();
		addViews(currentPage);
		if (!isAddSign.get(currentPage - 1)) {
			initSign(pidList.get(currentPage - 1), false);
			deleteSignCmds(currentPage - 1);
			isAddSign.set(currentPage - 1, true);
		}
		changeNextPreImage();
		setPageSize(currentPage);

		if (mToolbar.isSelectedCommonButton(currentSelectId)) {
			mToolbar.unselectCommonButton();
			setChecked(currentSelectId);
		}

		DrawingView drawView = drawViewList.get(currentPage - 1);
		mToolbar.mUndoButton.setChecked(!drawView.drawPathList.isEmpty());
		if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
			ai_pigai.setText(R.string.close_ai);
			setClose();
		} else {
			ai_pigai.setText(R.string.ai_pigai);
			setCheck();
		}
	}

	/**
	 * page is 1-based. A missing pid only skips the picture and sign setup; isAddSign and
	 * drawViewList still require page to be in range.
	 */
	public void toPage(int page) {
		reset();
		// Guarded because currentPage may not index a drawing view yet; this clears the transform
		// mode of the page being left.
		if (!ObjectUtils.isOutOfBounds(drawViewList, currentPage - 1)) {
			drawViewList.get(currentPage - 1).setConvertType(0);
		}
		removeViews(currentPage);
		disableTextBoxOrTag();
		currentPage = page;
		Integer firstPid = ArrayUtil.getElement(pidList, page - 1);
		if (firstPid != null) {
			setChangePic(firstPid);
		}
		zoomDrawLayout.zoomTo(1f, false);
		setLayoutParams();
		setUnTouchAble();
		addViews(currentPage);
		if (!isAddSign.get(currentPage - 1)) {
			if (firstPid != null) {
				initSign(firstPid, false);
			}
			// In mini-book mode the 1-based page number is passed, otherwise the 0-based index.
			deleteSignCmds(mIsMiniBook ? currentPage : currentPage - 1);
			isAddSign.set(currentPage - 1, true);
		}
		if (mToolbar.isSelectedCommonButton(currentSelectId)) {
			mToolbar.unselectCommonButton();
			setChecked(currentSelectId);
		}
		DrawingView drawView = drawViewList.get(currentPage - 1);
		mToolbar.mUndoButton.setChecked(!drawView.drawPathList.isEmpty());
		if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
			ai_pigai.setText(R.string.close_ai);
			setClose();
			// Set only when the page opens with AI results already present.
			isFirstLoading = true;
			image_showdetail.setVisibility(View.VISIBLE);
		} else {
			ai_pigai.setText(R.string.ai_pigai);
			setCheck();
			image_showdetail.setVisibility(View.GONE);
		}

		YXTLog.i("当前ID", currentPage + " " + pidList.toString() + "   " + pidList.get(currentPage - 1));
	}

	/**
	 * AI views are found by page number, while texts and tags are found by page id. With no pid
	 * for the page, only the AI views are removed.
	 */
	private void removeViews(int page) {
		List<AnswerView> list = map_ai.get(page);
		ViewUtil.removeViews(imageLayer, list);
		Integer currentPid = ArrayUtil.getElement(pidList, page - 1);
		if (currentPid != null) {
			List<MyText> texts = mTextMap.get(currentPid);
			ViewUtil.removeViews(imageLayer, texts);
			List<MyText> sigs = mTagMap.get(currentPid);
			ViewUtil.removeViews(imageLayer, sigs);
		}
	}

	/**
	 * Re-attaches the page's views and rebuilds the draggable signs, audio and video items whose
	 * page id matches the current page.
	 */
	private void addViews(int page) {
		List<AnswerView> list = map_ai.get(page);
		ViewUtil.addViews(imageLayer, list);
		Integer currentPid = ArrayUtil.getElement(pidList, page - 1);
		if (currentPid != null) {
			List<MyText> texts = mTextMap.get(currentPid);
			ViewUtil.addViewsWithoutParent(imageLayer, texts);
			List<MyText> sigs = mTagMap.get(currentPid);
			ViewUtil.addViewsWithoutParent(imageLayer, sigs);
		}
		drawImage();
		drawAudioImage();
		drawDeleteAudio();
		drawVideoImage();
		drawDeleteVideo();
	}

	public void changeNextPreImage() {
		if (currentPage == 1) {
			prePage.setVisibility(View.GONE);
			nextPage.setVisibility(View.VISIBLE);
		} else if (currentPage == pageSize) {
			prePage.setVisibility(View.VISIBLE);
			nextPage.setVisibility(View.GONE);
		} else {
			prePage.setVisibility(View.VISIBLE);
			nextPage.setVisibility(View.VISIBLE);
		}
	}

	public void setLayoutParams() {
		ViewGroup.LayoutParams params = imageLayer.getLayoutParams();
		params.width = getCurrentWidth();
		params.height = getCurrentHeight();
		imageLayer.requestLayout();
	}

	/**
	 * Clears every child and re-adds only this page's drawing view. Touch stays off until a tool
	 * re-enables it.
	 */
	public void setUnTouchAble() {
		imageLayer.removeAllViews();

		DrawingView pageDraw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (pageDraw != null) {
			imageLayer.addView(pageDraw);
		}
		imageLayer.setCanTouch(false);
	}
	public void drawImage() {
		for (ImageViewSign imageViewSign : imageSignList) {
			if (imageViewSign.getPid() == pidList.get(currentPage - 1)) {
				int curX = imageViewSign.getxPosition();
				int curY = imageViewSign.getyPosition();
				int[] match_parent = getCurrentWH();

				// keep the sign inside the current canvas
				if ((int) (curX + imageViewSign.getImageWidth()) > match_parent[0]) {
					curX = (int) (match_parent[0] - imageViewSign.getImageWidth());
				}
				if ((int) (curY + imageViewSign.getImageHeight()) > match_parent[1]) {
					curY = (int) (match_parent[1] - imageViewSign.getImageHeight());
				}
				// The offsets are applied after clamping. With a canvas width of 1000, a sign at x
				// 950 and 100 wide is clamped to 900, then at density 2 it moves 10px further to
				// 890.
				curX = curX - ViewUnitConversionUtil.dp2px(this, 5f);
				curY = curY - ViewUnitConversionUtil.dp2px(this, 40f);
				YXTLog.i(TAG, "Size after filtering on drawImage. curX=" + curX + ",curY=" + curY);
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(curX)
						.setDefaultTop(curY)
						.setNeedNearEdge(false)
						.setView(imageViewSign, 10)
						.build();
			}
		}
	}

	private void drawAudioImage() {
		for (AudioImageView imageMusicView : audioImageList) {
			// Only items on the current page are placed, and setMaxWH keeps dragging inside the
			// current canvas size.
			if (imageMusicView.pageId == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(imageMusicView.xPosition)
						.setDefaultTop(imageMusicView.yPosition)
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(imageMusicView, 11)
						.build();
			}

		}
	}

	private void drawDeleteAudio() {
		for (DeleteView imageMusicView : deleteAudioList) {
			if (imageMusicView.getPageId() == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(imageMusicView.getxPosition())
						.setDefaultTop(imageMusicView.getyPosition())
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(imageMusicView, 12)
						.build();
			}

		}
	}

	private void drawVideoImage() {
		for (VideoImageView videoImageView : videoImageList) {
			if (videoImageView.getPageId() == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(videoImageView.getxPosition())
						.setDefaultTop(videoImageView.getyPosition())
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(videoImageView, 13)
						.build();
			}

		}
	}

	private void drawDeleteVideo() {
		for (DeleteView videoImageView : videoDeleteImageList) {
			if (videoImageView.getPageId() == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(videoImageView.getxPosition())
						.setDefaultTop(videoImageView.getyPosition())
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(videoImageView, 14)
						.build();
			}

		}
	}

	/**
	 * DrawingView.mMode is static, so it applies to every page's drawing view: 1 draws and 2
	 * erases.
	 */
	public void checkPaint() {
		dismissDeleteIcon();
		dismissPopWindow();
		currentSelectId = mToolbar.getViewId(1);
		currentFunction = 1;
		mToolbar.toggleChecked(currentSelectId);
		imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
		setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
		micSet();
		disableTextBoxOrTag();
		DrawingView.mMode = 1;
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
		DrawingView.mMode = 2;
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

	public void forwardRotate() {
		dismissDeleteIcon();
		DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (draw != null) {
			// The transform mode is set before changing the angle. It goes back to 0 when the flip
			// popup closes, when the inline panel is hidden, or when the page changes.
			draw.setConvertType(1);
			// Adds 90 modulo 360 to keep the angle in 0..359, e.g. 270 becomes 0.
			draw.rotatex((draw.getRotatex() + 90) % 360);
			draw.setRotateAngle(90);
			// Layout is refreshed first so the canvas size read by updateCanvasSize reflects the
			// rotation.
			setLayoutParams();
			draw.invalidate();
			disableTextBoxOrTag();
            updateCanvasSize();
		}
	}

	public void reverseRotate() {
		dismissDeleteIcon();
		DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (draw != null) {
			draw.setConvertType(1);
			// Adding 270 rather than subtracting 90 keeps the result non-negative, e.g. 0 becomes
			// 270.
			draw.rotatex((draw.getRotatex() + 270) % 360);
			draw.setRotateAngle(-90);
			setLayoutParams();
			draw.invalidate();
			disableTextBoxOrTag();
            updateCanvasSize();

		}
	}

	public void flipPicture(boolean isVertical) {
		dismissDeleteIcon();
		DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (draw != null) {
			draw.setConvertType(2);
			draw.setHorizontalFlip(isVertical);
			// Each call toggles the forward-flip state, so two identical flips cancel out.
			draw.setHorizontalForwardFlip(!draw.isHorizontalForwardFlip());
			setLayoutParams();
			draw.invalidate();
			disableTextBoxOrTag();

		}
	}

	private void onFlipPicture() {
		dismissDeleteIcon();
		// Tablets use a popup anchored to the rotate button, while phones show the inline flip
		// panel.
		if (mainApplication.isPad()) {
			showFlipPopupWindow();
		} else {
			mPictureFlip.setVisibility(View.VISIBLE);
		}
	}

	private void showFlipPopupWindow() {
		// Created once and reused. Listener ids map 1 and 2 to the two flips, 3 to reverse
		// rotation and 4 to forward rotation.
		if (mFlipPopupWindow == null) {
			mFlipPopupWindow = new FlipPopupWindow(this);
			mFlipPopupWindow.setListener(viewId -> {
				switch (viewId) {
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
					default:
						break;
				}
			});
		}
		mFlipPopupWindow.show(mToolbar.mRotateButton);
		// Reassigned on every show; closing the popup clears the transform mode of the current
		// page.
		mFlipPopupWindow.setOnDismissListener(() -> {
			DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
			if (draw != null) {
				draw.setConvertType(0);
			}
		});
	}

	/**
	 * Does nothing until the popup has been created by showFlipPopupWindow.
	 */
	private void toggleFlipPopupWindow() {
		FlipPopupWindow flipPopupWindow = mFlipPopupWindow;
		if (flipPopupWindow == null) {
			return;
		}
		if (flipPopupWindow.isShowing()) {
			mFlipPopupWindow.dismiss();
		} else {
			mFlipPopupWindow.show(mToolbar.mRotateButton);
		}
	}

	private void onRepeatFlipPicture() {
		if (mainApplication.isPad()) {
			toggleFlipPopupWindow();
		} else {
			if (mPictureFlip.getVisibility() == View.VISIBLE) {
				mPictureFlip.setVisibility(View.GONE);
				DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
				if (draw != null) {
					draw.setConvertType(0);
				}
			} else {
				mPictureFlip.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Rotation can swap the canvas width and height, so drag bounds and text box limits of the
	 * attached children are refreshed.
	 */
	private void updateCanvasSize() {
		if (imageLayer == null) {
			return;
		}
		if (imageLayer.getChildCount() > 0) {
			for (int i = 0; i < imageLayer.getChildCount(); i++) {
				View child = imageLayer.getChildAt(i);
				if (child != null) {
					if (child instanceof ImageViewSign) {
						DragView dragView = ((ImageViewSign) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					} else if (child instanceof AudioImageView) {
						DragView dragView = ((AudioImageView) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					} else if (child instanceof VideoImageView) {
						DragView dragView = ((VideoImageView) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					} else if (child instanceof DeleteView) {
						DragView dragView = ((DeleteView) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					}
					else if (child instanceof MyText) {
						((MyText) child).setCurrentWH(getCurrentWH());
					}
				}
			}
		}
	}

	public void checkMore() {
		dismissDeleteIcon();
		// The second argument is true only once a recording popup exists.
		mMorePopupWindow.show(mToolbar.mMoreButton, recordPopWindow != null);

	}

	/**
	 * Sign type 0 is the right mark and 1 the error mark. bringToFront lets taps reach imageLayer
	 * rather than overlapping views.
	 */
	public void checkRightSign() {
		setChecked(mToolbar.getViewId(4));
		imageLayer.setSignType(0);
		imageLayer.bringToFront();
		imageLayer.setActivity(this);
		micSet();
		currentFunction = 4;
		disableTextBoxOrTag();
	}

	public void checkErrorSign() {
		setChecked(mToolbar.getViewId(5));
		imageLayer.setSignType(1);
		imageLayer.bringToFront();
		imageLayer.setActivity(this);
		micSet();
		currentFunction = 5;
		disableTextBoxOrTag();


	}

}
