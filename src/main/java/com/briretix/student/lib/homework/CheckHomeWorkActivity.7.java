package com.briretix.student.lib.homework;
import android.text.TextUtils;
import android.view.View;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AudioImageView;
import com.briretix.student.lib.homework.view.DeleteView;
import com.briretix.student.lib.homework.view.DragView;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.ImageViewSign;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.view.ZoomLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Places check marks, audio bubbles and video bubbles on imageLayer. Each item gets a drag
 * wrapper, a record in CmdsUtils and, for media, a paired delete icon.
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG;
	public String evaluate_label2;
	public ImageLayer imageLayer;
	private boolean isFirst;
	private String mAnnotationRootPath;
	private RecordVideo mRecordVideoTask;
	private View view;
	public ZoomLayout zoomDrawLayout;
	public ArrayList<DrawingView> drawViewList = new ArrayList<>();

	private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();

	/**
	 * Delete icon offsets in dp: index 0 is for phones, index 1 for pads.
	 */
	private int[] int_distance;

	public ArrayList<AudioImageView> audioImageList = new ArrayList<>();

	/**
	 * Index-aligned with audioImageList: entry i is the delete icon of bubble i.
	 */
	public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();

	private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();

	/**
	 * Index-aligned with videoImageList.
	 */
	private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();

	public ArrayList<Integer> pidList = new ArrayList<>();
	/**
	 * 1-based. The lists below that are indexed by page use currentPage - 1.
	 */
	public int currentPage = 1;
	private boolean isAllPassed;
	private int currentIndex;
	private int currentAudioIndex;


	/**
	 * Loaded once, on first use, from resources.
	 */
	private void initArray() {
		if (int_distance == null) {
			int_distance = getResources().getIntArray(R.array.detete_icon_distance);
		}
	}

	public void addSign(int x, int y, int id, boolean isRight) {
		// While evaluate_label2 is empty and isFirst is set, ids 2 to 6 are ignored entirely. ids
		// 0 and 1 are never blocked here.
		if (TextUtils.isEmpty(evaluate_label2) && Integer.valueOf(id) >= 2 && Integer.valueOf(id) <= 6 && isFirst) {
			return;
		}
		if(id!=0&&id!=1){
			checkHasSeal();
		}
		String myId = CmdsUtils.getRandomId();
		// The page is measured against a 500-unit reference width, so a 1000px page gives ratio 2.
		// The same ratio goes into the saved command.
		float ratio = getCurrentWidth() / 500f;
		final ImageViewSign signView = new ImageViewSign(this, ratio);

		// Only ids 0 and 1 placed with isRight join the current page's drawPathList. currentPage
		// is 1-based, so its entry is at currentPage - 1.
		if ((id == 0 || id == 1) && isRight) {
			dismissDeleteIcon();
			drawViewList.get(currentPage - 1).drawPathList.add(signView);
		}
		signView.setClickable(true);
		setFileInfo(signView, id);
		signView.setmyId(myId);

		if (!ObjectUtils.isOutOfBounds(pidList, currentPage - 1)) {
			signView.setPid(pidList.get(currentPage - 1));
		}

		int maxWidth = imageLayer.getWidth();
		int maxHeight = imageLayer.getHeight();
		int curWidth = (int) (x + signView.getImageWidth() / 2f);
		int curHeight = (int) (y + signView.getImageHeight() / 2f);
		YXTLog.i(TAG, "Size on addSign. x=" + x + ",y=" + y + ",curWidth=" + curWidth + ",curHeight=" + curHeight
				+ ",maxWidth=" + maxWidth + ",maxHeight=" + maxHeight);
		// Only the right and bottom edges are clamped. x and y are the icon centre, so the centre
		// is pulled back by half the image size; with maxWidth 800 and a 60px-wide image, x is
		// capped at 770.
		if (curWidth > maxWidth) {
			x = (int) (maxWidth - signView.getImageWidth() / 2f);
		}
		if (curHeight > maxHeight) {
			y = (int) (maxHeight - signView.getImageHeight() / 2f);
		}
		YXTLog.i(TAG, "Size after filtering on addSign. x=" + x + ",y=" + y);

		// Half of a 30-unit icon scaled by ratio. For ratio 2 the radius is 30, so a centre of
		// (400, 300) is stored as the top-left (370, 270).
		float radius = 30f * ratio / 2f;

		int resultX = (int) (x - radius);
		int resultY = (int) (y - radius);

		signView.setxPosition(resultX);
		signView.setyPosition(resultY);
		CmdsUtils.getInstance().saveCmds(signView, ratio);
		YXTLog.i(TAG, "Size of writing plist on addSign. resultX=" + resultX + ",resultY=" + resultY);

		// The drag wrapper starts 5dp left and 40dp above the icon's stored top-left.
		int dragX = resultX - ViewUnitConversionUtil.dp2px(this, 5);
		int dragY = resultY - ViewUnitConversionUtil.dp2px(this, 40);

		DragView dragView = new DragView.Builder().setActivity(this).
				setDefaultLeft(dragX)
				.setDefaultTop(dragY)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(signView, 10).build();
		signView.setDragView(dragView);
		imageSignList.add(signView);
		if (isRight){
			addAccuracy(signView);
		}
		if ((id == 0 || id == 1) && !isRight) {
			dismissDeleteIcon();
		}
		if (id == 0 || id == 1) {
			setIsCanUndo(true);
		}
		disableTextBoxOrTag();
	}

	/**
	 * Restores a sign from its saved id, ratio and top-left position, with no clamping. pidList
	 * must hold an entry for currentPage.
	 */
	public void addSignInit(int x, int y, int id, boolean isRight, String myId, float ratio) {
		if(id!=0&&id!=1){
			checkHasSeal();
		}
		final ImageViewSign signView = new ImageViewSign(this, ratio);

		if ((id == 0 || id == 1) && isRight) {
			dismissDeleteIcon();
			drawViewList.get(currentPage - 1).drawPathList.add(signView);
		}
		signView.setClickable(true);
		setFileInfo(signView, id);
		signView.setmyId(myId);
		signView.setPid(pidList.get(currentPage - 1));
		signView.setxPosition(x);
		signView.setyPosition(y);

		CmdsUtils.getInstance().saveCmds(signView, ratio);

		int dragX = x -ViewUnitConversionUtil.dp2px(this, 5);
		int dragY = y -ViewUnitConversionUtil.dp2px(this, 40);
		YXTLog.i(TAG, "Coordinate on addSignInit. x=" + x + ",y=" + y + ",resultX=" + dragX + ",resultY=" + dragY);
		DragView dragView = new DragView.Builder().setActivity(this)
				.setDefaultLeft(dragX)
				.setDefaultTop(dragY)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(signView, 10).build();
		signView.setDragView(dragView);
		imageSignList.add(signView);
		if (isRight){
			addAccuracy(signView);
		}
		if ((id == 0 || id == 1) && !isRight) {

			dismissDeleteIcon();
		}
	}


	/**
	 * This is the layout's zoom, not the width ratio used when placing items.
	 */
	public float getRatio() {
		float realZoom = zoomDrawLayout.getRealZoom();
		return realZoom;
	}

	/**
	 * Removes only the first sign with this id, but the command is deleted even when no view
	 * matched.
	 */
	public void deleteRightSign(String mid) {
		for (int i = 0; i < imageSignList.size(); i++) {
			ImageViewSign signView = imageSignList.get(i);
			if (signView.getmyId().equals(mid)) {
				imageLayer.removeView(signView);
				imageSignList.remove(i);
				minusAccuracy(signView);
				break;
			}
		}
		CmdsUtils.getInstance().deleteCmds(mid);

	}

	public void setFileInfo(ImageViewSign signView, int id) {
		// Only ids 0 and 1 get file info, both with type 206. Any other id leaves the view's file
		// fields unset.
		if (id == 0) {
			signView.setFileName("pigajieguo_0.png");
			signView.setIndex(0);
			signView.setImageSrc(0);
			signView.setType(206);
		} else if (id == 1) {
			signView.setFileName("pigajieguo_1.png");
			signView.setType(206);
			signView.setImageSrc(1);
			signView.setIndex(1);
		}
	}

	public List<Integer> getPositionList() {
		return drawViewList.get(currentPage - 1).getPosition();
	}

	public void addAuidoImage(int x, int y, int time, String mid, String fileName) {

		disableTextBoxOrTag();
		dismissDeleteIcon();
		final AudioImageView audioImageView = new AudioImageView(this);
		audioImageView.setSign(mid);
		audioImageView.setPageId(pidList.get(currentPage - 1));
		audioImageView.setxPosition(x);
		audioImageView.setyPosition(y);
		CmdsUtils.getInstance().saveAudioCmds(mid, pidList.get(currentPage - 1), fileName, x, y, getCurrentWidth() / 500f, time);
		DragView dragView = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setMaxWH(getCurrentWidth
				(), getCurrentHeight()).setView(audioImageView, 11).build();
		audioImageView.showDuration(time);
		audioImageView.setTime(time);
		audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + fileName));
		audioImageView.setDragView(dragView);
		audioImageList.add(audioImageView);
		YXTLog.i(TAG, "添加音频气泡（addAuidoImage），id：" + mid);

		initArray();
		// The delete icon sits to the right of the bubble at a dp offset from int_distance: index
		// 0 on a phone, index 1 on a pad.
		if(!mainApplication.isPad()){
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, mid);
		}else{
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, mid);
		}
	}

	public void addQuoteAudioImage(int x, int y, String location, String fileId, String localPath, final int duration, String myId, String fileName) {
		// Without an id, a new one is generated and the file name becomes that id plus ".mp3",
		// replacing any passed name.
		if (TextUtils.isEmpty(myId)) {
			myId = CmdsUtils.getRandomId();
			fileName = myId + ".mp3";
		}

		disableTextBoxOrTag();
		dismissDeleteIcon();
		final AudioImageView audioImageView = new AudioImageView(this);
		audioImageView.setSign(myId);
		audioImageView.setPageId(pidList.get(currentPage - 1));
		int addHeight = MainApplication.getApplication().isPad() ? 60 : 30;
		int pxHeight = ViewUnitConversionUtil.dp2px(this, addHeight);
		int params = MainApplication.getApplication().isPad() ? 140 : 70;
		ViewUnitConversionUtil.dp2px(this, params);
		YXTLog.i("距离和范围", y + "  " + pxHeight + "  " + getCurrentHeight());
		// Keeps the bubble's bottom on the page. Its height is 60dp on a pad and 30dp on a phone,
		// so y may move up.
		if (y + pxHeight > getCurrentHeight()) {
			y = getCurrentHeight() - pxHeight;
		}
		audioImageView.setxPosition(x);
		audioImageView.setyPosition(y);
		audioImageView.setLocation(location);
		audioImageView.setLocationPath(localPath);
		audioImageView.setFileId(fileId);
		// With a zero duration, no duration is shown or cached and no audio command is saved. Only
		// the view and its drag wrapper are created.
		if (duration != 0) {
			audioImageView.showDuration(duration);
			audioImageView.setTime(duration);
			SpUtil.INSTANCE.setMP3Duration(fileId, duration);
			CmdsUtils.getInstance().saveAudioCmdsFromData(myId, pidList.get(currentPage - 1), fileName, x, y, getCurrentWidth() / 500f, duration, location, fileId, localPath);
		}
		DragView dragView = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setMaxWH(getCurrentWidth
				(), getCurrentHeight()).setView(audioImageView, 11).build();
		audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + fileName));
		audioImageView.setDragView(dragView);
		audioImageList.add(audioImageView);
		YXTLog.i(TAG, "添加音频气泡（addQuoteAudioImage），id：" + myId);

		audioImageView.getMP3Path();
		initArray();
		if (!mainApplication.isPad()) {
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		} else {
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
	}

	public void addDeleteAudioImage(int x, int y, String mid) {
		final DeleteView deleteAudioIcon = new DeleteView(this);
		deleteAudioIcon.setSign(mid);
		deleteAudioIcon.setxPosition(x);
		deleteAudioIcon.setyPosition(y);
		deleteAudioIcon.setPageId(pidList.get(currentPage - 1));
		// Delete icons get no maximum size and do not snap to edges.
		DragView deleteViewDrag = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setNeedNearEdge(false).setView(deleteAudioIcon, 12).build();
		deleteAudioIcon.setDragView(deleteViewDrag);
		deleteAudioList.add(deleteAudioIcon);
	}

	public void addVideoImage(int x, int y, int time, String fileId, String location, String localPath, String myId, String videoPath) {
		dismissDeleteIcon();
		if (TextUtils.isEmpty(myId)) {
			myId = CmdsUtils.getRandomId();
		}
		float ratio = getCurrentWidth() / 500f;

		CmdsUtils.getInstance().saveVideoCmds(x, y, ratio, videoPath, myId, pidList.get(currentPage - 1), fileId, location, localPath, time);
		final VideoImageView videoImageView = new VideoImageView(this);
		videoImageView.setSign(myId);
		videoImageView.setxPosition(x);
		videoImageView.setyPosition(y);
		videoImageView.setPageId(pidList.get(currentPage - 1));
		videoImageView.setFileId(fileId);
		DragView dragView = new DragView.Builder().setActivity(this)
				.setDefaultLeft(x)
				.setDefaultTop(y)
				.setNeedNearEdge(false)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(videoImageView, 13)
				.build();
		videoImageView.setDragView(dragView);
		videoImageView.setTime(time);
		
		// time is in seconds. Seconds are not zero-padded, so 75 shows 1'15", 65 shows 1'5" and 45
		// shows 45".
		if ((time / 60) > 0) {
			int minute = time / 60;
			int seconds = time % 60;
			videoImageView.setVideoText(minute + "'" + seconds + "\"");
		} else {
			videoImageView.setVideoText(time + "\"");
		}
		videoImageList.add(videoImageView);
		YXTLog.i(TAG, "添加视频气泡（addVideoImage），id：" + myId);

		initArray();
		if(!mainApplication.isPad()){
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		}else{
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
		if (!isAllPassed){
			setVideoImageStatus(videoImageView);
		}
	}

	public VideoImageView addLocalVideo(String path){
		int duration = FunctionUtil.getVideoDuration(path);
		YXTLog.i(TAG,"addLocalVideo: duration = "+duration);
		List<Integer> list = getLeftTop(true, imageLayer.getWidth() / 3 * 2);
		if (!TextUtils.isEmpty(path)) {
			path.substring(path.lastIndexOf(File.separator) + 1, path.length());
		}
		 // The path is used as both location and localPath. The empty ids make addLocalVideoImage
		 // generate a new id.
		 return	addLocalVideoImage(list.get(0), list.get(1), path, path, duration, "", "", "");
	}

	public VideoImageView addLocalVideoImage(int x, int y, String location, String localPath, int time, String fileId, String myId, String videoPath) {
		dismissDeleteIcon();
		if (TextUtils.isEmpty(myId)) {
			myId = CmdsUtils.getRandomId();
		}
		float ratio = getCurrentWidth() / 500f;

		// The command always names the file after the id plus ".mp4", whatever location holds.
		CmdsUtils.getInstance().saveLocalVideoCmds(x, y, ratio, myId + ".mp4", myId, pidList.get(currentPage - 1), location, localPath, time, fileId);
		final VideoImageView videoImageView = new VideoImageView(this);
		videoImageView.setSign(myId);
		videoImageView.setxPosition(x);
		videoImageView.setyPosition(y);
		videoImageView.setPageId(pidList.get(currentPage - 1));
		videoImageView.setPath(localPath);
		videoImageView.setFileId(fileId);
		// A resolved local path replaces localPath only when it is non-empty.
		if (isAnswerPizhu()){
			String videoLocalPath =getVideoLocalPath(videoPath);
			if (!TextUtils.isEmpty(videoLocalPath)){
				videoImageView.setPath(videoLocalPath);
			}
		}
		DragView dragView = new DragView.Builder().setActivity(this).
				setDefaultLeft(x).setDefaultTop(y).setNeedNearEdge(false).setMaxWH(getCurrentWidth(), getCurrentHeight()).
				setView(videoImageView, 13).build();
		videoImageView.setDragView(dragView);
		videoImageView.setTime(time);

		if ((time / 60) > 0) {
			int minute = time / 60;
			int seconds = time % 60;
			videoImageView.setVideoText(minute + "'" + seconds + "\"");
		} else {
			videoImageView.setVideoText(time + "\"");
		}
		if (!isAllPassed){
			setVideoImageStatus(videoImageView);
		}
		videoImageList.add(videoImageView);
		YXTLog.i(TAG, "添加视频气泡（addLocalVideoImage），id：" + myId);

		initArray();
		if(!mainApplication.isPad()){
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		}else{
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
		return videoImageView;
	}

	public void addQuoteVideoImage(int x, int y, CommonFileEntity entity) {
		dismissDeleteIcon();
		// A quoted video always gets a fresh id, so quoting the same entity twice gives two
		// independent bubbles.
		String myId = CmdsUtils.getRandomId();
		float ratio = getCurrentWidth() / 500f;

		final VideoImageView videoImageView = new VideoImageView(this);
		videoImageView.setSign(myId);
		videoImageView.setxPosition(x);
		videoImageView.setyPosition(y);
		videoImageView.setPageId(pidList.get(currentPage - 1));
		String fileId = entity.getMyId();
		videoImageView.setFileId(fileId);

		// The duration is truncated to whole seconds.
		int duration = (int) entity.getDuration();
		CmdsUtils.getInstance().saveLocalVideoCmds(x, y, ratio, myId + ".mp4", myId, pidList.get(currentPage - 1),
				entity.getLocation(), entity.getLocationPath(), duration, fileId);
		DragView dragView = new DragView.Builder().setActivity(this)
				.setDefaultLeft(x)
				.setDefaultTop(y)
				.setNeedNearEdge(false)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(videoImageView, 13)
				.build();
		videoImageView.setDragView(dragView);
		videoImageView.setTime(duration);
		if ((duration / 60) > 0) {
			int minute = duration / 60;
			int seconds = duration % 60;
			videoImageView.setVideoText(minute + "'" + seconds + "\"");
		} else {
			videoImageView.setVideoText(duration + "\"");
		}
		videoImageList.add(videoImageView);
		YXTLog.i(TAG, "添加视频气泡（addQuoteVideoImage），id：" + myId);

		initArray();
		if (!mainApplication.isPad()) {
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		} else {
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
	}


	public void addDeleteVideoImage(int x, int y, String mid) {
		final DeleteView deleteVideoIcon = new DeleteView(this);
		deleteVideoIcon.setSign(mid);
		deleteVideoIcon.setxPosition(x);
		deleteVideoIcon.setyPosition(y);
		deleteVideoIcon.setPageId(pidList.get(currentPage - 1));
		DragView deleteViewDrag = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setNeedNearEdge(false).setView(deleteVideoIcon, 14).build();
		deleteVideoIcon.setDragView(deleteViewDrag);

		videoDeleteImageList.add(deleteVideoIcon);
	}

	public void deleteAudio(String mid) {
		if (ObjectUtils.isEmpty(audioImageList) || TextUtils.isEmpty(mid)) {
			return;
		}
		// Walks backwards so remove(i) does not shift unvisited entries, and every bubble with
		// this id is removed. It relies on deleteAudioList being index-aligned with
		// audioImageList, as the add methods keep it, so the delete icon at i belongs to the
		// bubble at i.
		for (int i = audioImageList.size() - 1; i >= 0; i--) {
			AudioImageView audioImageView = audioImageList.get(i);
			if (audioImageView != null) {
				if (mid.equals(audioImageView.sign)) {
					if (audioImageView.isPlaying) {
						stopPlayingAudio();
					}
					YXTLog.i(TAG, "删除音频气泡，id：" + mid);
					audioImageView.file.delete();
					imageLayer.removeView(audioImageView);
					imageLayer.removeView(deleteAudioList.get(i));
					audioImageList.remove(i);
					deleteAudioList.remove(i);
				}
			}
		}
		CmdsUtils.getInstance().deleteCmds(mid);

		// Floored at zero and decremented at most once per call, however many bubbles matched.
		if (currentAudioIndex > 0) {
			currentAudioIndex--;
		}
	}

	/**
	 * Returns the first icon whose sign matches, or null if there is none.
	 */
	public DeleteView getDeleteAudio(String mid) {
		List<DeleteView> allDeleteList = deleteAudioList;

		for (DeleteView temp : allDeleteList) {
			if (temp.getSign().equals(mid)) {
				return temp;
			}
		}
		return null;
	}

	public DeleteView getDeleteVideo(String mid) {
		List<DeleteView> allDeleteList = videoDeleteImageList;
		for (DeleteView temp : allDeleteList) {
			if (temp.getSign().equals(mid)) {
				return temp;
			}
		}
		return null;
	}

	public void deleteVideo(String mid) {
		if (ObjectUtils.isEmpty(videoImageList) || TextUtils.isEmpty(mid)) {
			return;
		}
		for (int i = 0; i < videoImageList.size(); i++) {
			VideoImageView videoImageView = videoImageList.get(i);
			// Videos and their delete icons are read at the same index, so videoDeleteImageList
			// must stay aligned with videoImageList.
			DeleteView deleteView = videoDeleteImageList.get(i);
			if (videoImageView.getSign().equals(mid)) {
				YXTLog.i(TAG, "删除视频气泡，id：" + mid);
				imageLayer.removeView(videoImageView);
				imageLayer.removeView(deleteView);
				videoImageList.remove(videoImageView);
				videoDeleteImageList.remove(deleteView);
				mRecordVideoTask.cancleCompress(videoImageView.getPath());
				deleteVideoIds(videoImageView.getFileId());
			}
		}
		CmdsUtils.getInstance().deleteCmds(mid);

		if (currentIndex > 0) {
			currentIndex--;
		}
	}

	/**
	 * Hides every visible delete icon across signs, audio and video. It runs before new items are
	 * added, so at most the new item shows one.
	 */
	public void dismissDeleteIcon() {
		for (ImageViewSign signView : imageSignList) {
			if (signView.deleteIconVisible) {
				signView.dismissDeleteIcon();
			}
		}

		for (DeleteView deleteAudioIcon : deleteAudioList) {
			if (deleteAudioIcon.deleteIsVisible) {
				deleteAudioIcon.dismissDeleteIcon();
			}
		}
		for (DeleteView deleteVideoIcon : videoDeleteImageList) {
			if (deleteVideoIcon.deleteIsVisible) {
				deleteVideoIcon.dismissDeleteIcon();
			}
		}
	}


}
