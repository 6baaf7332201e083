/*
 * Lets the user draw pen strokes and erase them over a background image that is loaded from a file
 * path. Strokes live on a transparent offscreen bitmap sized to the view. Each touch point is
 * mapped through the inverse of bitmapMatrix, so strokes are stored in bitmap coordinates as
 * DrawPath entries. These share one list with sign and text objects added from outside, and undo
 * pops the newest entry. Rotate and flip requests only set a pending convert type, which the next
 * onDraw applies to both bitmaps and every stored path before it returns to plain width-fit
 * scaling.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.popup.PaintPopupWindow;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.image.Imageloader;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制控件
 *
 */
public class DrawingView extends View {

	private static final String TAG = "DrawingView";

	/**
	 * Minimum movement in screen pixels, on either axis, before a move adds a curve segment;
	 * smaller jitter is ignored.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	/**
	 * Last accepted touch point in view coordinates; it is the control point for the next
	 * quadratic segment of mPath.
	 */
	private float mX, mY;

	private float mX1, mY1;// 位图上坐标的值

	/**
	 * Screen-space preview of the stroke in progress; it is recreated on each ACTION_DOWN and set
	 * to null by touch_up, so onDraw previews only during a stroke.
	 */
	private Path mPath;

	/**
	 * Static, so every instance's init replaces it; pen strokes copy its color and width at
	 * ACTION_DOWN, so later changes leave committed strokes as they were.
	 */
	public static Paint mPaint;

	/**
	 * Alpha 0 with DST_IN scales destination alpha by the source alpha, so stroking this paint
	 * over the annotation layer clears the pixels under the path and leaves the rest.
	 */
	public static Paint mEraserPaint;

	/**
	 * 画笔模式,默认为画笔,1：画笔,2：橡皮
	 */
	public static int mMode = 1;

	/**
	 * Values of mConvertType; ROTATE and FLIP are one-shot and are set back to DEFAULT by
	 * drawRotate and drawFlip.
	 */
	public interface ConvertType {
		int DEFAULT = 0;// 默认类型，例如缩放
		int ROTATE = 1;// 旋转
		int FLIP = 2;// 翻转
	}

	private Paint mBitmapPaint;

	/**
	 * Transparent ARGB_8888 layer holding committed strokes; onSizeChanged creates it, and rotate,
	 * flip and undo replace it with new bitmaps.
	 */
	private Bitmap mBitmap;

	private Bitmap background;// 背景图片

	private Canvas mCanvas;

	/**
	 * Stroke recorded between ACTION_DOWN and ACTION_UP, in bitmap coordinates.
	 */
	private DrawPath drawPath;

	/**
	 * Returned by onTouchEvent; while false, a gesture's ACTION_DOWN is not consumed, so its later
	 * move and up events are not delivered here.
	 */
	private boolean isPaintAble = false;

	/**
	 * 背景图片校正用矩阵
	 */
	private final Matrix mRotateBgMatrix = new Matrix();

	/**
	 * 批注校正用矩阵
	 */
	private final Matrix mRotateMatrix = new Matrix();

	/**
	 * 翻转用矩阵
	 */
	private final Matrix mFlipMatrix = new Matrix();

	/**
	 * 涂鸦笔记集合
	 */
	private final List<Object> drawPathList = new ArrayList<>();

	/**
	 * 转换类型，0：默认，1：图片旋转，2：图片翻转
	 */
	private int mConvertType = ConvertType.DEFAULT;

	/**
	 * 是否是左右翻转,默认为true
	 */
	private boolean mIsHorizontalFlip = true;

	/**
	 * 是否是顺时针翻转，默认为true
	 */
	private boolean mIsHorizontalForwardFlip = true;

	/**
	 * 要旋转的度数,正数用来右转，负数用来左转
	 */
	private int mRotateAngle = 0;

	/**
	 * 图片旋转或翻转次数
	 */
	private int mImageTransformCount;

	/**
	 * 缩放比例，默认为1,不缩放
	 */
	private float mScale = 1;

	/**
	 * 旋转角度
	 */
	private float rotate = 0.0f;

	/**
	 * The constructor's cast throws ClassCastException unless the context is a
	 * CheckHomeWorkActivity.
	 */
	private final CheckHomeWorkActivity mActivity;

	/**
	 * Scale that fits the background width to the canvas width; it is recomputed on each default
	 * draw.
	 */
	private final Matrix backgroundMatrix = new Matrix();
	/**
	 * Width-fit scale for mBitmap; its inverse maps touch points into bitmap coordinates.
	 */
	private final Matrix bitmapMatrix = new Matrix();

	/**
	 * 图片路径
	 */
	private String mImagePath;

	public DrawingView(Context context) {
		super(context);
		mContext = context;
		mActivity = (CheckHomeWorkActivity) context;
		init();
	}

	/**
	 * Pen color and size come from saved preferences, and the size is multiplied by
	 * ScreenUtils.getDpi.
	 */
	private void init() {
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		// 画笔颜色
		mPaint.setColor(PaintPopupWindow.Companion.getPaintColorFromSp());
		// 描边样式
		mPaint.setStyle(Paint.Style.STROKE);
		// 设置画笔连接处样式
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		// 设置笔触的样式
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// 笔触的宽度
		mPaint.setStrokeWidth(PaintPopupWindow.Companion.getPaintSizeFromSp() * ScreenUtils.getDpi(mActivity));

		mEraserPaint = new Paint();
		mEraserPaint.setAlpha(0);
		mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mEraserPaint.setAntiAlias(true);
		mEraserPaint.setDither(true);
		mEraserPaint.setStyle(Paint.Style.STROKE);
		mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
		// Eraser width is the stored preference (20 if absent), used without the density factor
		// applied to the pen.
		mEraserPaint.setStrokeWidth(SpUtil.INSTANCE.getIntBriretix("homework_check_eraser_size", 20));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first size creates the layer, so later size changes keep the annotations at
		// their pixel size and rely on bitmapMatrix for scaling.
		if (mBitmap == null) {
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			mCanvas.drawColor(Color.TRANSPARENT);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Loads the background lazily, so setImagePath has to be called before attachment;
		// loadBackground does the same for a later call.
		if (background == null) {
			background = Imageloader.getInstance().loadImageFile(mImagePath);
		}
	}

	public void setImagePath(String imagePath) {
		this.mImagePath = imagePath;
	}

	/**
	 * Orientation in degrees kept by rotateForward and rotateReverse; rotatex overwrites it
	 * without touching the bitmaps.
	 */
	public float getRotatex() {
		return rotate;
	}

	public void rotatex(float mrotatex) {
		this.rotate = mrotatex;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn, and no pending rotate or flip runs, until a background exists.
		if (background == null) {
			return;
		}
		switch (mConvertType) {
		case ConvertType.DEFAULT:
			final int canvasWidth = canvas.getWidth();
			final int canvasHeight = canvas.getHeight();
			// Example: a canvas 1080 wide and a background 2160 wide give 0.5, so the image fills
			// the width and its height shrinks by the same factor.
			float backgroundScale = (canvasWidth * 1.0f) / background.getWidth();
			mScale = (canvasWidth * 1.0f) / mBitmap.getWidth();
			backgroundMatrix.setScale(backgroundScale, backgroundScale);
			bitmapMatrix.setScale(mScale, mScale);
			break;
		case ConvertType.ROTATE:
			drawRotate(canvas);
			break;
		case ConvertType.FLIP:
			drawFlip(canvas);
			break;
		default:
			break;
		}
		canvas.drawBitmap(background, backgroundMatrix,mBitmapPaint);
		canvas.drawBitmap(mBitmap,bitmapMatrix, mBitmapPaint);

		// In pen mode the live stroke is drawn in screen coordinates on the view canvas; in eraser
		// mode the stored path is applied to the layer itself, so erasing shows while it happens.
		if (mPath != null) {
			if (mMode == 1) {
				canvas.drawPath(mPath, mPaint);
			} else if (mMode == 2 && drawPath != null) {
				mCanvas.drawPath(drawPath.path, mEraserPaint);
			}
		}
	}

	/**
	 * 绘制旋转图片
	 *
	 * @param canvas
	 */
	private void drawRotate(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		// Both bitmaps turn about their own centres; createBitmap with this matrix then yields a
		// bitmap sized to the rotated bounds, so 800x600 becomes 600x800.
		mRotateBgMatrix.setRotate(mRotateAngle, background.getWidth() / 2, background.getHeight() / 2);
		mRotateMatrix.setRotate(mRotateAngle, mBitmap.getWidth() / 2, mBitmap.getHeight() / 2);
		// Paths are moved before mBitmap is replaced, because rotateDrawPaths reads the old
		// bitmap's size.
		rotateDrawPaths(mRotateMatrix);
		if (mRotateAngle != 0) {
			mRotateAngle = 0;
		}
		background = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), mRotateBgMatrix, true);
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mRotateMatrix, true);

		// Scales are refitted after the swap, because a quarter turn changes the widths.
		final int canvasWidth = canvas.getWidth();
		final int canvasHeight = canvas.getHeight();
		float backgroundScale = (canvasWidth * 1.0f) / background.getWidth();
		mScale = (canvasWidth * 1.0f) / mBitmap.getWidth();
		backgroundMatrix.setScale(backgroundScale, backgroundScale);
		bitmapMatrix.setScale(mScale, mScale);
		++mImageTransformCount;
		mConvertType = ConvertType.DEFAULT;
	}

	/**
	 * Applies the bitmap's matrix to every stored stroke, then subtracts the mapped bounds'
	 * top-left so the paths match createBitmap output, which starts at the origin. Example: 90°
	 * about (400,300) maps 800x600 to left 100, top -100, giving a shift of (-100, 100); a
	 * horizontal flip maps left to -800 and shifts by 800.
	 */
	private void rotateDrawPaths(Matrix rotateMatrix) {
		RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		rotateMatrix.mapRect(bounds);
		Matrix pathMatrix = new Matrix(rotateMatrix);
		pathMatrix.postTranslate(-bounds.left, -bounds.top);
		// Only DrawPath entries move; sign and text entries in the list are left as they are.
		for (Object obj : drawPathList) {
			if (obj instanceof DrawPath) {
				((DrawPath) obj).path.transform(pathMatrix);
			}
		}
	}

	/**
	 * 绘制翻转图片
	 *
	 * @param canvas
	 */
	private void drawFlip(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		// Reset so flips do not compose; scaling about the origin puts the content at negative
		// coordinates, which rotateDrawPaths and createBitmap both shift back.
		mFlipMatrix.reset();
		if (mIsHorizontalFlip) {
			// 左右翻转
			mFlipMatrix.postScale(-1f, 1f);
		} else {
			// 上下翻转
			mFlipMatrix.postScale(1f, -1f);
		}
		rotateDrawPaths(mFlipMatrix);
		background = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), mFlipMatrix, true);
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mFlipMatrix, true);
		++mImageTransformCount;
		mConvertType = ConvertType.DEFAULT;
	}

	private final Context mContext;

	/**
	 * While 1, down, move and up skip drawing; every ACTION_UP sets it back to 0.
	 */
	private int label = 0;

	/**
	 * Starts the preview path at the raw point and the stored path at the mapped point; with
	 * mScale 0.5, screen (100,40) becomes (200,80). drawPath must already exist, as ACTION_DOWN
	 * ensures.
	 */
	private void touch_start(float x, float y) {
		Matrix matrix1 = new Matrix();
		float xy[] = new float[2];
		xy[0] = x;
		xy[1] = y;
		bitmapMatrix.invert(matrix1);
		matrix1.mapPoints(xy);
		float x1 = xy[0];
		float y1 = xy[1];
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
		drawPath.path.moveTo(x1, y1);
		mX1 = x1;
		mY1 = y1;

	}

	private void touch_move(float x, float y) {
		Matrix matrix1 = new Matrix();
		float xy[] = new float[2];
		xy[0] = x;
		xy[1] = y;
		bitmapMatrix.invert(matrix1);
		matrix1.mapPoints(xy);
		float x1 = xy[0];
		float y1 = xy[1];

		// 超过图片范围停止绘制
		if (x1 > mBitmap.getWidth())
			return;

		// 得到Y偏移量，判断是否到达绘图上限
		float offSetY = mActivity.getYOffSet() / mScale;
		if (!(offSetY > 0 || y1 > Math.abs(offSetY))) {

			YXTLog.i(TAG, "Limit of offset: x1：" + x1 + ",y1：" + y1 + ",Scale：" + mScale + ",offSetY：" + offSetY);
			return;
		}
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// Each segment ends at the midpoint of the previous and current samples, with the
			// previous sample as control point, which smooths the curve through the samples.
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);

			mX = x;
			mY = y;
			drawPath.path.quadTo(mX1, mY1, (x1 + mX1) / 2, (y1 + mY1) / 2);
			mX1 = x1;
			mY1 = y1;
			// Eraser strokes are applied while they grow, each time repainting the whole path so
			// far.
			if (mMode == 2) {
				mCanvas.drawPath(drawPath.path, mEraserPaint);
			}

		}
	}

	/**
	 * Closes both paths with a line to the last accepted point, commits pen strokes to the layer,
	 * and appends every stroke, eraser ones too, to drawPathList.
	 */
	private void touch_up() {

		mPath.lineTo(mX, mY);
		drawPath.path.lineTo(mX1, mY1);
		// commit the path to our offscreen
		if (mPath != null) {
			if (mMode == 1) {
				mCanvas.drawPath(drawPath.path, mPaint);
				// The end point is clamped: x to [0, layer width] and y to [0, the activity's
				// imageLayer height]; getPosition reads it later.
				drawPath.locationX = (int) mX1;
				int imaW = mBitmap.getWidth();
				if(drawPath.locationX>=imaW)
					drawPath.locationX = imaW;
				else  if(drawPath.locationX<0)
					drawPath.locationX = 0;
				drawPath.locationY = (int) mY1;
				int imageH = this.mActivity.imageLayer.getHeight();
				if(drawPath.locationY>= imageH){
					drawPath.locationY = imageH;
				}else if(drawPath.locationY<0){
					drawPath.locationY = 0;
				}
			} else if (mMode == 2) {
				mCanvas.drawPath(drawPath.path, mEraserPaint);
			}
		}
		drawPathList.add(drawPath);
		mPath = null;

		// Eraser strokes are undoable entries, but only pen strokes turn undo on here.
		if (mMode == 1) {
			mActivity.setIsCanUndo(true);
		}

	}

	/**
	 * 加载背景
	 */
	public void loadBackground() {
		if (background == null) {
			background = Imageloader.getInstance().loadImageFile(mImagePath);
		}
	}

	/**
	 * 旋转图片（顺时针右转）
	 */
	public void rotateForward() {
		// Only records the request, which the next onDraw applies. rotate wraps modulo 360, so 270
		// becomes 0.
		mConvertType = ConvertType.ROTATE;
		rotate = (rotate + 90) % 360;
		mRotateAngle = 90;
	}

	/**
	 * 旋转图片（逆时针左转）
	 */
	public void rotateReverse() {
		mConvertType = ConvertType.ROTATE;
		// Adding 270 instead of subtracting 90 keeps rotate non-negative: 0 becomes 270.
		rotate = (rotate + 270) % 360;
		mRotateAngle = -90;
	}

	/**
	 * 翻转图片
	 *
	 * @param isHorizontal
	 *            是否是左右翻转
	 */
	public void flip(boolean isHorizontal) {
		mConvertType = ConvertType.FLIP;
		mIsHorizontalFlip = isHorizontal;
		// 切换顺时针／逆时针翻转
		mIsHorizontalForwardFlip = !mIsHorizontalForwardFlip;
	}

	/**
	 * 获得总操作个数
	 * 
	 * @return 涂鸦笔记,图片翻转,图片旋转的总和
	 */
	public int getEditorCount() {
		// Sums every list entry (pen, eraser, signs, text) with the rotate/flip count; undo lowers
		// only the list part.
		return (drawPathList.size() + mImageTransformCount);

	}

	/**
	 * 是否有效的画过笔记
	 * 
	 * @return 是否画过笔记
	 */
	public boolean hasDrawPath() {
		return !drawPathList.isEmpty();
	}

	/**
	 * Lets the activity register sign and text objects, so undo and getPosition handle them in the
	 * same newest-first order as strokes.
	 */
	public void addDrawPath(Object d) {
		drawPathList.add(d);
	}

	float xDown, yDown;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mCanvas != null) {
				// Points mCanvas at the current mBitmap, which rotate, flip and undo replace with
				// new objects.
				mCanvas.setMatrix(bitmapMatrix);
				mCanvas.setBitmap(mBitmap);
			}
			mActivity.resetBubble();
			mActivity.disableTextBoxOrTag();
			mActivity.dismissPopWindow();
			if (label != 1) {
				// 恢复橡皮擦设置大小不显示
				mActivity.setEraserSizeLayoutGone();

				xDown = event.getX();
				yDown = event.getY();
				mPath = new Path();
				// 每一次记录的路径对象是不一样的
				drawPath = new DrawPath();
				drawPath.path = new Path();
				drawPath.paint = mPaint;

				// 判断是画笔还是橡皮擦,储存每一笔的路径以及它的种类
				if (mPath != null) {
					if (mMode == 1) {
						 drawPath.paint = new Paint();
						 drawPath.paint.setColor(mPaint.getColor());
						 drawPath.paint.setStrokeWidth(mPaint.getStrokeWidth());
						 drawPath.paint.setAntiAlias(true);
						 drawPath.paint.setDither(true);
						 drawPath.paint.setStyle(Paint.Style.STROKE);
						 drawPath.paint.setStrokeJoin(Paint.Join.ROUND);
						 drawPath.paint.setStrokeCap(Paint.Cap.ROUND);
					} else if (mMode == 2) {
						drawPath.paint = mEraserPaint;
					}
				}
				touch_start(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (label != 1) {
				touch_move(x, y);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (label != 1) {
				// A long press broadcasts zoom_to_origin instead of committing, so that stroke is
				// never added to the list.
				boolean isLongPress = ViewUtil.isLongPress(xDown,yDown,event);
				if (isLongPress) {
					mContext.sendBroadcast(new Intent("zoom_to_origin"));
				} else {
					touch_up();
					invalidate();
				}
			}
			label = 0;
			break;
		default:
			break;
		}
		return isPaintAble;
	}

	/**
	 * 撤销功能,删除了每一步图画的对象
	 */
	public void undo() {
		// 判断是否有东西可供删除撤销
		if (!drawPathList.isEmpty()) {
			Object obj = drawPathList.get(drawPathList.size() - 1);
			if (obj instanceof ImageViewSign) {
				ImageViewSign imaView = (ImageViewSign) obj;
				mActivity.deleteMarking(imaView.getmyId());
				drawPathList.remove(imaView);
			} else if (obj instanceof MyText) {
				MyText myTex = (MyText) obj;
				mActivity.removeTagOrTextBox(myTex);
				drawPathList.remove(myTex);
			} else {
				// 清空画布
				mBitmap = Bitmap.createBitmap(mBitmap == null ? 0 : mBitmap.getWidth(), mBitmap == null ? 0 : mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				mCanvas.setBitmap(mBitmap);
				drawPathList.remove(drawPathList.size() - 1);
				for (int i = 0; i < this.drawPathList.size(); i++) {
					Object drawPathObj = drawPathList.get(i);
					if (drawPathObj instanceof DrawPath) {
						DrawPath newDrawPath=((DrawPath)drawPathObj);
						mCanvas.drawPath(newDrawPath.path,newDrawPath.paint);
					}
				}
			}
		}
		invalidate();
		// Undo stays available only while entries remain.
		mActivity.setIsCanUndo(!this.drawPathList.isEmpty());
	}


	public void setPaintAble(boolean paintAble) {
		this.isPaintAble = paintAble;
	}

	@Override
	public void setBackgroundColor(int color) {
		// Also paints the color into the annotation layer, so mCanvas must exist, which happens
		// once onSizeChanged has run.
		mCanvas.drawColor(color);
		super.setBackgroundColor(color);
	}

	/**
	 * Scans newest to oldest and returns the first visible entry. A sign yields left, top plus
	 * 35dp on a pad or 25dp otherwise, width and height; a stroke yields its end point. Text
	 * entries and strokes ending at (0,0) are skipped. The list is empty if nothing qualifies.
	 */
	public List<Integer> getPosition() {
		List<Integer> list = new ArrayList<>();
		if (drawPathList.isEmpty()) {
			return list;
		} else {
			for (int i = drawPathList.size() - 1; i >= 0; i--) {
				Object obj = drawPathList.get(i);
				if (obj instanceof ImageViewSign) {
					ImageViewSign imaView = (ImageViewSign) obj;
					boolean isInLocation = ScreenUtils.isInLocation(mActivity.getImageMaxHeight(), imaView, DeviceUtil.isPad(), getContext());
					if (isInLocation) {
						list.add(imaView.getLeft());
						float height=DeviceUtil.isPad()?35.0f:25.0f;
                        list.add(imaView.getTop()+ViewUtil.dp2px(mContext,height));
						list.add(imaView.getWidth());
						list.add(imaView.getHeight());
						return list;
					}
				} else if (obj instanceof MyText) {

				} else if (obj instanceof DrawPath) {
					DrawPath newDrawPath=((DrawPath)obj);
					int offsetY = (int)mActivity.getYOffSet();
					if (newDrawPath.locationX == 0 && newDrawPath.locationY == 0)
						continue;
					// A positive offset returns the newest stroke unchecked. Otherwise y must lie
					// in [-offset, maxHeight - offset + 10]: offset -300 and maxHeight 1000 give
					// 300..1310.
					if (offsetY > 0) {
						list.add(newDrawPath.locationX);
						list.add(newDrawPath.locationY);
						return list;
					} else {
						int py = newDrawPath.locationY;
						// 以n个像素点为界限，提升体验，比较直观
						int min = -offsetY;
						int maxHeight = (int) (mActivity.getPointMaxHeight() / mActivity.getRatio());
						YXTLog.i(TAG, "  " + py + "   " + maxHeight + "  " + min);
						if (py >= min && py <= maxHeight - offsetY + 10) {
							list.add(newDrawPath.locationX);
							list.add(newDrawPath.locationY);
							return list;
						}
					}
				}
			}

		}
		return list;
	}

	public void setConvertType(int mConvertType) {
		this.mConvertType = mConvertType;
	}

	/**
	 * 统计笔画数，isErase为true时统计橡皮擦笔画，否则统计画笔笔画
	 */
	public int getDrawPathCounts(boolean isErase) {
		int count = 0;
		if(ObjectUtils.isEmpty(drawPathList)) return count;
		for (Object obj : drawPathList) {
			if (obj instanceof DrawPath) {
				DrawPath newDrawPath=((DrawPath)obj);
				if (isErase ? newDrawPath.paint.getXfermode() != null : newDrawPath.paint.getXfermode() == null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * One stroke: its path in bitmap coordinates, its paint, and its clamped end point.
	 */
	private static class DrawPath {
		public Path path;
		public Paint paint;
		public int locationX;
		public int locationY;
	}

}
