/*
 * Makes a view on the activity's image layer draggable and tappable. The constructor adds the view
 * at a given margin and registers this object as its touch listener. On each move, onTouch shifts
 * the view through dragImage, and dealBorderEdge makes the paired delete icon follow by the same
 * amount. On release, the final bounds become layout margins. A release more than 8 raw pixels
 * from the press writes the new position into the CmdsUtils command list through commitPosition; a
 * shorter release that is not a long press runs viewClick.
 */
package cn.briretix.yxt.homework.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * @Description: 拖拽控件
 */
public class DragView implements View.OnTouchListener {
	private static final String TAG = "DragView";

	private final CheckHomeWorkActivity activity;
	private final View view;
	/**
	 * Result of the long-press check made at release; when true, a tap does not trigger viewClick.
	 */
	private boolean isLongClick;

	/**
	 * Raw screen coordinates of the previous event; each move measures its delta from these and
	 * then replaces them.
	 */
	private int mLastX;
	private int mLastY;
	/**
	 * Raw press coordinates, compared at release to tell a drag from a tap.
	 */
	private int mStartX, mStartY;
	/**
	 * View-relative press position passed to ViewUtil.isLongPress.
	 */
	private float xDown, yDown;
	/**
	 * Returned from onTouch; reset on press and set true only after a drag has been committed.
	 */
	private boolean mTouchResult = false;

	/**
	 * Delete icon paired with the audio or video view, looked up in dragImage and read again at
	 * release to fix its margins.
	 */
	private DeleteView deleteView;

	/**
	 * Insets for the delete icon in pixels, computed from dp on first use in dealBorderEdge.
	 */
	int leftMargin = 0, bottomMargin = 0;

	/**
	 * View ids that select behaviour in every branch below; the id passed to the constructor must
	 * be one of these for drag or click handling to apply.
	 */
	public static final int RIGHT_DELETE = 9;
	public static final int RIGHT_MOVE = 10;
	public static final int AUDIO_DELETE = 12;
	public static final int AUDIO_MOVE = 11;
	public static final int VIDEO_DELETE = 14;
	public static final int VIDEO_MOVE = 13;

	/**
	 * Drag area bounds in layout pixels, kept until setMaxWH replaces them.
	 */
	private int moveMaxWidth = 1000;
	private int moveMaxHeight = 2000;

	/**
	 * @param activity 上下文
	 * @param view     可以拖拽的view
	 * @param id       view的类型id
	 * @param point    点坐标
	 */
	public DragView(CheckHomeWorkActivity activity, View view, int id, IntPoint point) {
		super();
		this.activity = activity;
		this.view = view;
		// The id is assigned before the destroyed check, so even a view that is never placed keeps
		// it.
		view.setId(id);
		// 当activity为销毁状态时，不放置view
		if (activity.isDestroyed()) {
			return;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only top and left margins are set; for example, point (120, 300) places the view 120
		// from the layer's left edge and 300 from its top.
		layoutParams.setMargins(point.getX(), point.getY(), 0, 0);
		activity.imageLayer.addView(getDragView(), layoutParams);
		getDragView().setOnTouchListener(this);
	}

	/**
	 * @return View
	 */
	public View getDragView() {
		return view;
	}

	/**
	 * @return Activity
	 */
	public Activity getActivity() {
		return activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchResult = false;
				xDown = event.getX();
				yDown = event.getY();
				mLastX = (int) event.getRawX();
				mLastY = (int) event.getRawY();
				mStartX = mLastX;
				mStartY = mLastY;
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen movement is divided by the activity ratio to get layer units; for
				// example, 30 raw pixels at ratio 1.5 gives dx 20.
				int dx = (int) ((event.getRawX() - mLastX) / activity.getRatio());
				int dy = (int) ((event.getRawY() - mLastY) / activity.getRatio());

				int left = view.getLeft() + dx;
				int top = view.getTop() + dy;

				int right = view.getWidth() + left;
				int bottom = view.getHeight() + top;

				// Each clamp moves the opposite edge too, so the width is kept; for example, width
				// 100 and left 950 give right 1050, which becomes right 1000 and left 900.
				if (left < 0) {
					left = 0;
					right = left + view.getWidth();
				}
				if (right > moveMaxWidth) {
					right = moveMaxWidth;
					left = right - view.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + view.getHeight();
				}
				if (bottom > moveMaxHeight) {
					bottom = moveMaxHeight;
					top = bottom - view.getHeight();
				}

				// Each type moves only while its delete icon is shown. For audio and video,
				// dealLongClick shows that icon.
				if (view.getId() == RIGHT_MOVE) {
					if (((ImageViewSign) view).deleteIconVisible) {
						dragImage(view, left, top, right, bottom, dx, dy);
					}
				} else if (view.getId() == AUDIO_MOVE) {
					DeleteView delete = activity.getDeleteAudio(((AudioImageView) view).sign);
					if (delete != null && delete.isDeleteVisible()) {
						dragImage(view, left, top, right, bottom, dx, dy);
					}
				} else if (view.getId() == VIDEO_MOVE) {
					DeleteView delete = activity.getDeleteVideo(((VideoImageView) view).getSign());
					if (delete != null && delete.isDeleteVisible()) {
						dragImage(view, left, top, right, bottom, dx, dy);
					}
				}
				// The last position is updated even when nothing moved, so a blocked drag does not
				// build up a jump for later events.
				mLastX = (int) event.getRawX();
				mLastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				isLongClick = dealLongClick(view, event);
				YXTLog.i(TAG, "Coordinate of view on onTouch：" + view.getLeft() + "," + view.getTop());

				// Positions set by layout() while dragging are temporary; turning the bounds into
				// margins keeps them after the next layout pass. The delete icon is fixed the same
				// way.
				if (view.getId() == AUDIO_MOVE || view.getId() == VIDEO_MOVE) {
					RelativeLayout.LayoutParams layoutParams1 = createLayoutParams(view.getLeft(), view.getTop(), 0, 0);
					view.setLayoutParams(layoutParams1);
					if (deleteView != null) {
						layoutParams1 = createLayoutParams(deleteView.getLeft(), deleteView.getTop(), 0, 0);
						deleteView.setLayoutParams(layoutParams1);
					}
				} else if (view.getId() == RIGHT_MOVE) {
					RelativeLayout.LayoutParams layoutParams1 = createLayoutParams(view.getLeft(), view.getTop(), 0, 0);
					view.setLayoutParams(layoutParams1);
				} else {
					RelativeLayout.LayoutParams layoutParams1 = createLayoutParams(view.getLeft(), view.getTop(), 0, 0);
					view.setLayoutParams(layoutParams1);
				}

				float xUp = event.getRawX();
				float yUp = event.getRawY();

				// The threshold is in raw screen pixels measured from the press point, not in
				// ratio-scaled layer units.
				boolean xResult = Math.abs(xUp - mStartX) > 8;
				boolean yReuslt = Math.abs(yUp - mStartY) > 8;

				if (xResult || yReuslt) {
					int x = (int) view.getX();
					int y = (int) view.getY();
					commitPosition(view, x, y);
					// Shared flag on the CmdsUtils singleton recording that an element was moved.
					CmdsUtils.getInstance().mIsMoveElement = true;
					mTouchResult = true;
				} else {
					if (!isLongClick) {
						viewClick(view);
					}
				}
				break;
		}

		return mTouchResult;
	}

	private boolean dealLongClick(View view, MotionEvent event) {
		// A long press on audio or video tags the view as draggable and shows its delete icon,
		// which is what lets later moves in onTouch take effect.
		boolean isResult = ViewUtil.isLongPress(xDown, yDown, event);
		if (isResult) {
			if (view.getId() == AUDIO_MOVE) {
				// 长按时把音频设置为可移动
				AudioImageView mImg = (AudioImageView) view;
				mImg.setTag(R.id.tag_isCanDrag, true);
				activity.showDeleteAudioIcon(mImg.sign);
			} else if (view.getId() == VIDEO_MOVE) {
				VideoImageView mImg = (VideoImageView) view;
				mImg.setTag(R.id.tag_isCanDrag, true);
				activity.showDeleteVideoIcon(mImg.getSign());
			}
		}
		return isResult;
	}

	/**
	 * 记录当前图片的位置
	 */
	public void commitPosition(View view, int left, int top) {
		// Looks up the command list by the view's id, writes the scaled position into index 5, and
		// updates the view's stored position. An empty command returns early; any exception is
		// logged and the rest is skipped.
		CmdsUtils cmdsUtils = CmdsUtils.getInstance();
		try {
			if (view.getId() == RIGHT_MOVE) {
				ImageViewSign sign = (ImageViewSign) view;
				sign.setMove(true);
				ArrayList<Object> cmd = cmdsUtils.getCmdsById(sign.getmyId());
				if (ObjectUtils.isEmpty(cmd)) {
					return;
				}
				// Only sign type 206 is written. The point is offset by 5 dp and 40 dp before
				// dividing by ratioPoint, and the same offset position is stored on the view.
				// Other types are only marked as moved.
				if (sign.getType() == 206) {
					if (ObjectUtils.isOutOfBounds(cmd, 6)) {
						return;
					}
					cmd.set(5, "[" + (ViewUtil.dp2px(getActivity(), 5.0F) + left) / CmdsUtils.ratioPoint + "," + (ViewUtil.dp2px(getActivity(), 40.0F) + top) / CmdsUtils.ratioPoint + "]");
					cmdsUtils.setCmdsById(sign.getmyId(), cmd);
					left += ViewUtil.dp2px(getActivity(), 5.0F);
					top += ViewUtil.dp2px(getActivity(), 40.0F);
					((ImageViewSign) view).setPosition(left, top);
				}
			} else if (view.getId() == AUDIO_MOVE) {
				AudioImageView audioImageView = (AudioImageView) view;
				ArrayList<Object> cmd = cmdsUtils.getCmdsById(audioImageView.sign);
				if (ObjectUtils.isEmpty(cmd)) {
					return;
				}
				// ArrayList.contains compares elements with equals, so only a command with an
				// element equal to "oss" stores a JSONArray point; others get a bracketed string.
				if (cmd.contains("oss")) {
					JSONArray point = new JSONArray();
					point.put(left / CmdsUtils.ratioPoint);
					point.put(top / CmdsUtils.ratioPoint);
					if (!ObjectUtils.isOutOfBounds(cmd, 6)) {
						cmd.set(5, point);
						cmdsUtils.setCmdsById(audioImageView.sign, cmd);
					}
				} else {
					if (!ObjectUtils.isOutOfBounds(cmd, 6)) {
						cmd.set(5, "[" + left / CmdsUtils.ratioPoint + "," + top / CmdsUtils.ratioPoint + "]");
						cmdsUtils.setCmdsById(audioImageView.sign, cmd);
					}
				}
				// The view and its delete icon take the unscaled layer position, even when the
				// command is too short to update.
				audioImageView.setPosition(left, top);
				activity.getDeleteAudio(audioImageView.sign).setPosition(left, top);
			} else if (view.getId() == VIDEO_MOVE) {
				VideoImageView videoImageView = (VideoImageView) view;
				ArrayList<Object> cmd = cmdsUtils.getCmdsById(videoImageView.getSign());
				if (ObjectUtils.isEmpty(cmd)) {
					return;
				}
				if (!ObjectUtils.isOutOfBounds(cmd, 5)) {
					// Coordinates are stored as "[x,y]" after dividing by ratioPoint, the same
					// form used for audio.
					cmd.set(5, "[" + left / CmdsUtils.ratioPoint + "," + top / CmdsUtils.ratioPoint + "]");
					cmdsUtils.setCmdsById(videoImageView.getSign(), cmd);
				}
				IntPoint position1 = new IntPoint(left, top);
				videoImageView.setPosition(position1);
				activity.getDeleteVideo(videoImageView.getSign()).setPosition(left, top);
			}
		} catch (Exception e) {
			YXTLog.e(TAG, e);
		}
	}

	/**
	 * 移动图片
	 */
	public void dragImage(View view, int left, int top, int right, int bottom, int x, int y) {

		if (view.getId() == AUDIO_MOVE) {
			// Audio and video views move first; their delete icon then follows by the same delta
			// (x, y) through dealBorderEdge.
			view.layout(left, top, right, bottom);
			AudioImageView imageView = (AudioImageView) view;
			deleteView = activity.getDeleteAudio(imageView.sign);
			if (deleteView != null) {
				dealBorderEdge(view, x, y);
			}
		} else if (view.getId() == VIDEO_MOVE) {
			view.layout(left, top, right, bottom);
			VideoImageView imageView = (VideoImageView) view;
			deleteView = activity.getDeleteVideo(imageView.getSign());
			if (deleteView != null) {
				dealBorderEdge(view, x, y);
			}
		} else if (view.getId() == RIGHT_MOVE) {
			ImageViewSign sign = (ImageViewSign) view;
			// Sign type 300 never moves when dragged.
			if (sign.getType() != 300) {
				view.layout(left, top, right, bottom);
			}
		} else if (view.getId() == AUDIO_DELETE || view.getId() == RIGHT_DELETE) {
		} else {
			// Ids not listed above move freely; the delete ids are left out so they move only with
			// their media view.
			view.layout(left, top, right, bottom);
		}
	}

	public void dealBorderEdge(View view, int x, int y) {
		// Both insets become nonzero after the first call, so the dp conversion runs only once.
		if (leftMargin == 0 || bottomMargin == 0) {
			leftMargin = ViewUtil.dp2px(activity, 7.0F);
			bottomMargin = ViewUtil.dp2px(activity, 8.0F);
		}

		// The delete icon is shifted by the drag delta, then clamped. Its top stays between 0 and
		// the max height minus the media view's height. Its left stays between the view width
		// minus leftMargin and the max width minus leftMargin; for example, width 80 and
		// leftMargin 14 give a minimum left of 66.
		int newLeft = deleteView.getLeft() + x;
		int newTop = deleteView.getTop() + y;
		// 判断边界
		if (newTop < 0) {
			newTop = 0;
		}
		if (newLeft < view.getWidth() - leftMargin) {
			newLeft = view.getWidth() - leftMargin;
		}
		if (newLeft > moveMaxWidth - leftMargin) {
			newLeft = moveMaxWidth - leftMargin;
		}
		if (newTop > moveMaxHeight - view.getHeight()) {
			newTop = moveMaxHeight - view.getHeight();
		}

		deleteView.layout(newLeft, newTop, newLeft + deleteView.getWidth(), newTop + deleteView.getHeight());
	}

	/**
	 * 点击时触发的事件
	 *
	 * @param view 被点击的view
	 */
	public void viewClick(View view) {
		CheckHomeWorkActivity hwActivity = activity;
		// Stays empty unless the audio has a local file, in which case the file name is used.
		String sign = "";

		//点击播放音频 http,本地
		if (view.getId() == AUDIO_MOVE) {
			AudioImageView imageView = (AudioImageView) view;
			// Taps are ignored while the audio is still loading.
			if (imageView.isLoading) {
				return;
			}
			//本地音频播放
			if (imageView.file != null) {
				sign = imageView.file.getName();
			}
			hwActivity.playMp3Process(imageView.onLinePath, sign, imageView);
		} else if (view.getId() == AUDIO_DELETE) {
			// The audio is deleted only when OK is pressed; the cancel callback does nothing and
			// returns null.
			DialogUtil.INSTANCE.showSimpleDialog(view.getContext(), R.string.tip, R.string.delete_sure, R.string.commonui_cancel, () -> {
						return null;
					},
					R.string.commonui_ok, () -> {
						DeleteView imageView = (DeleteView) view;
						String deleteSign = imageView.getSign();
						hwActivity.deleteAudio(deleteSign);
						return null;
					});
		} else if (view.getId() == VIDEO_MOVE) {
			//播放视频
			VideoImageView imageView = (VideoImageView) view;
			String fileId = imageView.getFileId();
			// An empty fileId or the literal "null" marks a local file, which is played directly.
			// A remote video only requests its file info once hasExaminedPassed is true.
			boolean localVideo = fileId.isEmpty() || fileId.equals("null");
			if (localVideo) {
				//本地视频直接播放
				WebWrapperUtil.playLocalVideo(hwActivity, imageView.getPath());
			} else if (imageView.hasExaminedPassed()) {
				DataService.getService().getFileInfo(LoginRespUtil.getToken(), fileId);
			}
		} else if (view.getId() == VIDEO_DELETE) {
			// Same confirmation flow as audio deletion; the sign is read from the tapped delete
			// icon.
			DialogUtil.INSTANCE.showSimpleDialog(view.getContext(), R.string.tip, R.string.delete_sure, R.string.commonui_cancel, () -> {
						return null;
					},
					R.string.commonui_ok, () -> {
						DeleteView imageView = (DeleteView) view;
						String deleteSign = imageView.getSign();
						hwActivity.deleteVideo(deleteSign);
						return null;
					});
		}
	}

	/**
	 * 创建布局参数
	 */
	private RelativeLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
		// Wrap-content size with margins giving the position, matching how the constructor places
		// views.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, right, bottom);
		return layoutParams;
	}


	/**
	 * Replaces the clamp bounds used both by onTouch and by dealBorderEdge for the delete icon.
	 */
	public void setMaxWH(int width, int height) {
		moveMaxWidth = width;
		moveMaxHeight = height;
	}
}
