package com.briretix.student.lib.homework;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.czt.mp3recorder.MP3Recorder;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.response.GetTemplateResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.evaluate.EvaluateDialog;
import com.briretix.student.lib.homework.popup.FlipPopupWindow;
import com.briretix.student.lib.homework.popup.HomeWorkPopWindow;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.AudioImageView;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.ImageViewSign;
import com.briretix.student.lib.mini.minibook.FileProcess;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.mini.minibook.MiniBookCommandUtil;
import com.briretix.student.lib.mini.minibook.UploadMiniBook;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.picture.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批阅作业界面
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = CheckHomeWorkActivity.class.getSimpleName();
	/**
	 * Static, so the value outlives this activity instance and must be set again on every launch.
	 */
	public static boolean mIsMiniBook = false;//是否是迷你书

	private Toolbar mToolbar;
	int currentSelectId;
	public MediaPlayer mediaPlayer;
	private boolean jump = false;
	public ArrayList<DrawingView> drawViewList = new ArrayList<>();
	private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();
    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
	public ArrayList<Integer> pidList = new ArrayList<>();
	public ImageLayer imageLayer;
	private AccuracyWidget mAccuracyWidget;
	private final ArrayList<String> imagePathName = new ArrayList<>();//获取的是rcmds后面的字符串
	private final JSONArray changePic = new JSONArray();
    private final ArrayList<String> imagePathList = new ArrayList<>();//获取的是生成的图片的绝对目录
	public int wrongNum;
	public int rightNum;
	public int gradeScore;
	public String grade;
    public String evaluate_label2;
	public String evaluate_score;
	public String evaluate_comment;
	public int currentPage = 1;
	private long pgDuration = 0;
	public String ss_something="";
	String score;
	String coverPath;
	int time;
	long aPgDuration;

	private View view;

	private final boolean supportVideo;

	private JSONArray rcmdsInfoPlist;

	private EvaluateDialog mCommentDialog;

	private String mAnnotationRootPath;
	private String mHomeworkRootPath;
	private String mEvaluationContent;
	private int mNextEditorCount;

	private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;

	/**
	 * 迷你书相关
	 */
	private String miniBookGroupId;
	private String miniBookName;
	private boolean mIsCreated;
	private boolean mIsUploadingAnnotation;
	private List<String> mEvaluateImages;
	private boolean mIsCoursewareAnnotation;
	private FlipPopupWindow mFlipPopupWindow;
	private List<String> listVideoIds;

	private final List<Integer> list_width;
	private final List<Integer> list_height;

	/**
	 * Type 206 is the right/wrong mark: index 0 counts as right and index 1 as wrong. Other types
	 * leave the counts alone but still refresh the widget. minusAccuracy must mirror this mapping
	 * or the counts drift.
	 */
	private void addAccuracy(ImageViewSign imageSign) {
		if (imageSign.getIndex() == 1 && imageSign.getType() == 206) {
			wrongNum++;
		} else if (imageSign.getIndex() == 0 && imageSign.getType() == 206) {
			rightNum++;
		}
		mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
	}

	private void minusAccuracy(ImageViewSign imageSign) {
		if (imageSign.getType() == 206 && imageSign.getIndex() == 0) {
			rightNum--;
		} else if (imageSign.getType() == 206 && imageSign.getIndex() == 1) {
			wrongNum--;
		}

		mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
	}

	private HomeWorkPopWindow sealPopWindow;
	private HomeWorkPopWindow recordPopWindow;

	private LinearLayout mRecordMp3;
	private MP3Recorder mp3Recorder;

	private void checkSeal() {
		if (sealPopWindow != null) {
			dismissPopWindow();
		} else {
			sealPopWindow = HomeWorkPopWindow.getInstance();
			sealPopWindow.showPopWindwo(this, mToolbar, 1); // 盖章为1
			// Clearing the field on dismiss makes the next checkSeal call open the window again
			// instead of closing it.
			sealPopWindow.popupWindow.setOnDismissListener(() -> sealPopWindow = null);
		}
	}

	/**
	 * 删除所有非对错标记的印章，属于本页的同时从图层中移除
	 */
	public void checkHasSeal() {
		// Walks backwards so that removing by index never skips the element that slides into the
		// freed slot. Right/wrong marks (type 206) are kept.
		for (int j = imageSignList.size() - 1; j >= 0; j--) {
			ImageViewSign imageViewSign = imageSignList.get(j);
			if (imageViewSign.getType() != 206) {
				// Only signs on the current page are attached to imageLayer. Signs on other pages
				// are just dropped from the list; their commands are deleted either way.
				if (imageViewSign.getPid() == pidList.get(currentPage - 1)) {
					imageLayer.removeView(imageViewSign);
					imageSignList.remove(j);
				} else {
					imageSignList.remove(j);
				}
				CmdsUtils.getInstance().deleteCmds(imageViewSign.getmyId());
			}
		}
	}

	private void setChecked(int currentButtonId) {
		// Popups and the delete icon are cleared before the toolbar state changes, so no stale
		// popup acts on the new tool.
		dismissDeleteIcon();
		dismissPopWindow();
		currentSelectId = currentButtonId;
		mToolbar.toggleChecked(currentButtonId);
		disableTextBoxOrTag();
		imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentButtonId));
		setPaintable(mToolbar.recheckPaintOrEraser(currentButtonId));
	}

	private void setPaintable(boolean paintable) {
		// Guards against pages whose drawing view has not been created yet.
		if (drawViewList.size() > (currentPage - 1)) {
			drawViewList.get(currentPage - 1).setPaintAble(paintable);
		}
	}

	public void showRecordPop() {
        if (recordPopWindow != null) {
			dismissPopWindow();
		} else {
			recordPopWindow = HomeWorkPopWindow.getInstance();

			if (mainApplication.isPad()) {
				recordPopWindow.showPopWindwo(this, mToolbar.mRightButton, 0);
			} else {
				mRecordMp3.setVisibility(View.VISIBLE);
				recordPopWindow.showPopWindwo(this, mToolbar, 0);
			}

			DrawingView dv = drawViewList.get(currentPage - 1);
			// The undo button starts checked only when the current page already has drawn paths.
			recordPopWindow.mUndoButton.setChecked(!dv.drawPathList.isEmpty());

			// On dismiss, a recording still in progress is stopped and kept as an audio item so it
			// is not lost. The countdown is then cancelled.
			recordPopWindow.popupWindow.setOnDismissListener(() -> {
				mRecordMp3.setVisibility(View.GONE);

                if (mp3Recorder != null && mp3Recorder.isRecording()) {
					mp3Recorder.stop();
					recordPopWindow.addDismissAudio();
				}

				recordPopWindow = null;
                if (HomeWorkPopWindow.timeCount != null)
					HomeWorkPopWindow.timeCount.cancel();
			});
		}
	}

    public void dismissPopWindow() {
		if (sealPopWindow != null) {
			sealPopWindow.popupWindow.dismiss();
			sealPopWindow = null;
		}

		if (recordPopWindow != null) {
			recordPopWindow.popupWindow.dismiss();
            recordPopWindow = null;
		}

			if (mFlipPopupWindow != null) {
				mFlipPopupWindow.dismiss();
			}
	}


	public void startRecordMp3(String audioId) {
		// Recording starts only when every requested permission is granted. A denial leaves
		// mp3Recorder untouched and nothing is recorded.
		XXPermissions.with(this)
				.permission("android.permission.RECORD_AUDIO")
				.request((permissions, all) -> {
					if (all) {
						startRecordMp3Again(audioId);
					}
				});
	}

	private void startRecordMp3Again(String audioId) {
		// Saved as <annotation root>/rcmds/<audioId>.mp3, the same folder playMp3 reads from when
		// no path is given.
		mp3Recorder = new MP3Recorder(new File(mAnnotationRootPath + "/rcmds/" + audioId + ".mp3"));
		try {
			mp3Recorder.start();
		} catch (IOException e) {
			YXTLog.e(TAG, "error: " + e);
		}
	}

	public void stopRecordMp3() {
		if (mp3Recorder.isRecording()) {
			mp3Recorder.stop();
		}
	}

	/**
	 * @description : Play mp3 file.
	 */
	public void playMp3(String filePath, String audioId, AudioImageView aiv) {
		YXTLog.i(TAG, "Mp3 file on playing. name: " + audioId);
		if (mediaPlayer != null) {
			// Resets the animation of every playing icon. The passed icon is reset separately
			// because its playing state is not cleared here.
			stopAllAudio(); // 播放新的音频前先停所有的音频
			aiv.stopAnim(); // 在停止所有音频的时候，没法设置该音频的ISPLAYAING状态，所在这里重置一下

			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = new MediaPlayer();
		try {
			String filePathName;
			if (TextUtils.isEmpty(filePath)) {
				// Without an explicit path, the file is looked up by audioId under rcmds. If it is
				// missing, the method returns without playing.
				filePathName = mAnnotationRootPath + "/rcmds" + File.separator + audioId;
				if (FileUtils.isExist(filePathName) == false) {
					return;
				}
				mediaPlayer.setDataSource(filePathName);
			} else {
				mediaPlayer.setDataSource(filePath);
			}

			aiv.startAnim();
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
					aiv.startAnim();
				}
			});
			// After completion the player is released and the field set to null, so the next
			// playMp3Process call starts a fresh playback instead of resuming.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					aiv.stopAnim();
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
			});

		} catch (IOException e) {
			YXTLog.e(TAG, "Play mp3 file exception. " + e);
		}
	}

	private String currentplayingName;

	/**
	 * @description : Play or pause mp3 file.
	 */
	public void playMp3Process( String filePath, String name, AudioImageView aiv) {
		// The same name with a live player toggles pause and resume. Anything else starts a new
		// playback and remembers the name.
		if (currentplayingName.equals(name) && mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				aiv.stopAnim();
			} else {
				mediaPlayer.start();
				aiv.startAnim();
			}

		} else {
			playMp3(filePath, name, aiv);
			currentplayingName=name;
		}
	}

	/**
	 * @description : 停止所有正在播放的音频
	 */
	private void stopAllAudio() {
		for (int i = 0; i < audioImageList.size(); i++) {
			AudioImageView aiv = audioImageList.get(i);
			if (aiv.isPlaying) {
				audioImageList.get(i).stopAnim();
			}
		}
	}

	/**
	 * @description : Send the data of annotation, which includes the images(background)
	 *                of the drawing views, and the info.plist.
	 */
	private void sendAnnotationData() {
		// The flag is false while the plist is built and sent, and true again once the send has
		// been started.
		mIsUploadingAnnotation = false;
		// Images are written before the plist so that the paths it references already exist.
		saveAnnotationImage();
		String plistPath = mAnnotationRootPath + File.separator + "info.plist";
		if (mIsMiniBook) {
			FileProcess.createFile(mAnnotationRootPath, plistPath);
			FileUtils.writeFile(plistPath, FunctionUtil.getGZIP(getMiniBookCmds(plistPath)));
			sendMiniBook();
		} else {
			String cmds = getHomeworkCmds(plistPath);
			FileUtils.writeFile(plistPath, cmds, false);

			// In this mode nothing is uploaded. The rcmds folder is copied locally, the plist is
			// deleted, and the commands go back to the caller as the activity result.
			if (isAnswerPizhu()) {
				dismissLoadingDialog();
				String localInsertedPath = FileUtil.getLocalInsertedPath(mContext,
						"/homework" + File.separator + mHomeworkRootPath + "/rcmds");
				FileProcess.copyDirectory(mAnnotationRootPath + "/rcmds", localInsertedPath);
				FileUtils.deleteFile(mAnnotationRootPath + File.separator + "info.plist");
				Intent intent = new Intent();
				intent.putExtra("answer_pizhu_label", cmds);
				intent.putExtra("answer_pizhu_videopath", getAllLocalVideoPath());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				sendHomework();
			}
			YXTLog.printLongLog(1, TAG, "Plist on sendCheckHomeWork. " + cmds);
		}
		mIsUploadingAnnotation = true;
	}

	private void saveAnnotationImage() {
		if (ObjectUtils.isEmpty(drawViewList)) {
			return;
		}
		for (int i = 0; i < drawViewList.size(); i++) {
			DrawingView view = drawViewList.get(i);
			if (view == null) {
				continue ;
			}
			// imagePathList is indexed in parallel with drawViewList. Empty paths and views with
			// zero size (not laid out) are skipped because there is nothing to render.
			String path = imagePathList.get(i);
			if (TextUtils.isEmpty(path)) {
				continue;
			}
			YXTLog.i(TAG, "Path of image on saveAnnotationImage: " + path);
			if (view.getWidth() <= 0 || view.getHeight() <= 0) {
				continue;
			}
			view.loadBackground();
			ImageUtil.getInsatnce().viewSaveToImage(view, path);
		}
	}

	/**
	 * @description : Get commands of mini book assembly.
	 * @return Mini book assembly.
	 */
	private String getMiniBookCmds(String plistPath) {
		String plist = "";
		try {
			JSONObject rootJSONObject = new JSONObject();// plist
			// The version key is written only when video is supported.
			if (supportVideo) {
				rootJSONObject.put("version", "8.1");
			}
			rootJSONObject.put("cmds", MiniBookCommandUtil.getImageCommand(pidList, imagePathList));
			rootJSONObject.put("module", "rcmds");
			rootJSONObject.put("rcmds", new JSONArray());

			JSONArray rcmds = rootJSONObject.optJSONArray("rcmds");

			// 根据所有的标签位置信息和获取的图片路径信息，生成对应的cmds
			JSONArray cmdArray = MiniBookCommandUtil.getImageCommand201(pidList, imagePathList, list_width, list_height);
			if (cmdArray.length() > 0) {
				for (int i = 0; i < cmdArray.length(); i++) {
					JSONArray cmd = (JSONArray) cmdArray.get(i);
					if (cmd != null) {
						rcmds.put(cmd);
					}
				}
			}

			// loop and add all action.
			CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);
			ArrayList<Object> cmdsList = CmdsUtils.getInstance().cmdsList;
			for (int j = 0; j < cmdsList.size(); j++) {
				// Entries containing "oss" are held as JSON text. All others are
				// ArrayList<String>, whose toString is parsed as a JSON array.
				if (cmdsList.get(j).toString().contains("oss")) {
					rcmds.put(new JSONArray(cmdsList.get(j).toString()));
				} else {
					ArrayList<String> cmdWithoutGZIP = (ArrayList<String>) cmdsList.get(j);
					rcmds.put(new JSONArray(cmdWithoutGZIP.toString()));
				}
			}

			get302Command(rcmds);
			get220Command(rcmds);
			get303Command(rcmds);

			// 补充changePic中尚未出现在rcmds里的207命令
			List<Integer> pictureIds = new ArrayList<>();
			for (int i = 0; i < rcmds.length(); i++) {
				JSONArray cmd = new JSONArray(rcmds.get(i).toString());
				// Element 1 is the command number and element 2 its picture id. A changePic entry
				// is appended only when no 207 for that picture is present yet, so the same change
				// is never written twice.
				if (cmd.length() >= 2 && cmd.getInt(1) == 207) {
					pictureIds.add(cmd.getInt(2));
				}
			}
			for (int i = 0; i < changePic.length(); i++) {
				JSONArray cmd = new JSONArray(changePic.get(i).toString());
				if (cmd.optInt(1) == 207 && !pictureIds.contains(cmd.optInt(2))) {
					rcmds.put(cmd);
				}
			}

			deleteRepetitionCmds(rcmds);
			getWorkAnnotation(rcmds);
			mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmds);

			plist = rootJSONObject.toString();
			YXTLog.printLongLog(1, TAG, "Result cmds on getMiniBookCmds. " + plist);
		} catch (Exception e) {
			dialogDismiss();
			YXTLog.e(TAG, "Upload mini book exception. " + e);
		}
		return plist;
	}

	/**
	 * @description : Send mini book to sever.
	 */
	private void sendMiniBook() {
		List<String> refFile = ArrayUtil.getNonNullList(listVideoIds);

		DataService.UploadMiniBookResult uploadMiniBookResult = new DataService.UploadMiniBookResult() {
			@Override
			public void succeed(final int nextEditorType, final String addUsersToComment_id) {
                // With referenced videos, success is reported only after the videos are linked.
                // The link uses the returned id for a newly created book and the existing group id
                // otherwise.
                if (!refFile.isEmpty()) {
					DataService.RelativeVideoFileResult relativeVideoFileResult = new DataService.RelativeVideoFileResult() {

						@Override
						public void succeed() {
							YXTLog.i(TAG, "send Mini Book succeed.");
							// 保存课件批阅信息
							saveCoursewareAnnotation(addUsersToComment_id);
							sendMiniBookSucceed();
						}

						@Override
						public void fail() {
							YXTLog.e(TAG, "send Mini Book fail.");
							sendMiniBookFail();
						}
					};
					DataService.getService()
							.relativeVideoFile(
									mIsCreated ? addUsersToComment_id : miniBookGroupId,
									nextEditorType, refFile, relativeVideoFileResult);
				} else {
					// 保存课件批阅信息
					saveCoursewareAnnotation(addUsersToComment_id);
					sendMiniBookSucceed();
				}
			}

			@Override
			public void fail() {
				sendMiniBookFail();
			}
		};

		// The first image serves as the cover, or an empty string when there are no images.
		UploadMiniBook.uploadMiniBook(this, ArrayUtil.getElement(imagePathList, 0, ""),
				mAnnotationRootPath, miniBookName, miniBookGroupId, refFile,
				mIsCreated, mIsCoursewareAnnotation, uploadMiniBookResult);
	}

	// 根据API中获取的模版，解析评分和模版单项的信息
	public void parseTemplateInfos(String plist) {
		try {
			JSONObject rootJSONObject = new JSONObject(plist);// plist
			JSONObject commentInfo = rootJSONObject.getJSONObject("commentInfo");
			JSONArray jsonArray = commentInfo.getJSONArray("templateInfos");
			ArrayList<GetTemplateResp.PlistTemplateDimensions> models = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject templateInfos = jsonArray.getJSONObject(i);
				String comment = "";
				// comment is optional. name, ratingName and score are required, and a missing one
				// aborts the whole parse, leaving mPlistTemplateDimensions as it was.
				if (templateInfos.has("comment")) {
                    comment = templateInfos.getString("comment");
                }
                String name = templateInfos.getString("name");
				String ratingName = templateInfos.getString("ratingName");
				int score = templateInfos.getInt("score");
				models.add(new GetTemplateResp.PlistTemplateDimensions(name, comment, ratingName, score));
			}
			mPlistTemplateDimensions = models;
			YXTLog.i(TAG, "parseTemplateInfos success, plistTemplateDimensions:" + mPlistTemplateDimensions);
		} catch (JSONException e) {
			YXTLog.e(TAG, "parseTemplateInfos error. Perhaps there is no templateInfos.Exception: " + e.getMessage());
		}
	}

	private String getHomeworkCmds(String plistPath) {
		if (TextUtils.isEmpty(plistPath)) {
			return "";
		}
		String str = FunctionUtil.readInfoPlist(plistPath);
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		String result = "";
		try {
			JSONObject rootJSONObject = new JSONObject(str);// plist
			// Raises version to at least 8.0. Video support then overrides it with the string
			// "8.1".
			if (Float.parseFloat(rootJSONObject.opt("version").toString()) < 8.0) {
				rootJSONObject.put("version", 8.0);
			}
			if (supportVideo) {
				rootJSONObject.put("version", "8.1");
			}

			// Only parse once
			if (mPlistTemplateDimensions == null) {
				parseTemplateInfos(str);
			}

			// When jump is set, score and comment come from the evaluation fields instead of the
			// local grading.
			if (jump) {
				score = evaluate_score;
				mEvaluationContent = evaluate_comment;
			} else {
				score = getMyScore();
				mEvaluationContent = ss_something;
			}
            String currentGrade = jump ? evaluate_label2 : grade;
			CmdsUtils.getInstance().saveEvaluateCmds(currentGrade);
			JSONObject commentInfo = new JSONObject();
			commentInfo.put("currentGrade", currentGrade);
			// An empty score is stored as "-1".
			commentInfo.put("currentScore", TextUtils.isEmpty(score) ? "-1" : score);
			commentInfo.put("currentComment", mEvaluationContent);
			if (mCommentDialog != null) {
				// Template details and gradeScore are written only after the comment dialog has
				// been created.
				commentInfo.put("templateInfos", mCommentDialog.getEvaluateTemplateList());
				commentInfo.put("gradeScore", gradeScore);
			}
			List<Object> evaluateImages = CmdsUtils.getInstance().getEvaluateImages(mEvaluateImages);
			// With no evaluation images, currentImage is an empty string rather than an empty
			// array.
			String jsonString = ObjectUtils.isEmpty(evaluateImages) ? "" : JSON.toJSONString(evaluateImages);
			commentInfo.put("currentImage", jsonString);
			rootJSONObject.put("commentInfo", commentInfo);

			rootJSONObject.put("module", "rcmds");
			rootJSONObject.put("rcmds", new JSONArray());

			JSONArray rcmds = rootJSONObject.optJSONArray("rcmds");
			// loop and add all action.
			CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);
			ArrayList<Object> cmdsList = CmdsUtils.getInstance().cmdsList;
			for (int j = 0; j < cmdsList.size(); j++) {
				if (cmdsList.get(j).toString().contains("oss")) {
					rcmds.put(new JSONArray(cmdsList.get(j).toString()));
				} else {
					ArrayList<String> cmdWithoutGZIP = (ArrayList<String>) cmdsList.get(j);
					rcmds.put(new JSONArray(cmdWithoutGZIP.toString()));
				}
			}
			// Original plist commands follow the local actions in order. Copying stops at the
			// first 300 or 301 command, so that command and everything after it are dropped.
			for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
				JSONArray cmd = new JSONArray(rcmdsInfoPlist.get(i).toString());
				if (!ObjectUtils.isOutOfBounds(cmd, 2)) {
					int cmdNumber = cmd.getInt(1);
					if (300 == cmdNumber || 301 == cmdNumber) { // 遇到300或301命令时停止添加
						break;
					}
				}
				rcmds.put(cmd);
			}

			get302Command(rcmds);
			get220Command(rcmds);
			get303Command(rcmds);

			// 补充changePic中尚未出现在rcmds里的207命令
			List<Integer> pictureIds = new ArrayList<>();
			for (int i = 0; i < rcmds.length(); i++) {
				JSONArray cmd = new JSONArray(rcmds.get(i).toString());
				if (cmd.length() >= 2 && cmd.getInt(1) == 207) {
					pictureIds.add(cmd.getInt(2));
				}
			}
			for (int i = 0; i < changePic.length(); i++) {
				JSONArray cmd = new JSONArray(changePic.get(i).toString());
				if (cmd.optInt(1) == 207 && !pictureIds.contains(cmd.optInt(2))) {
					rcmds.put(cmd);
				}
			}

            deleteRepetitionCmds(rcmds);
			if (!imagePathName.isEmpty()) {
                coverPath = "rcmds/" + imagePathName.get(0);
            }
            if (pgDuration > 0) {
				// Elapsed seconds since pgDuration, for example a start at 1,000,000 ms and now at
				// 1,090,500 ms gives 90.
				aPgDuration = (new Date().getTime() - pgDuration) / 1000;
			}
			// The duration is computed after de-duplication, so repeated commands are not counted
			// twice.
			time = FunctionUtil.getDuration(rcmds.toString());
			getWorkAnnotation(rcmds);
			mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmds);

			result = rootJSONObject.toString();
			YXTLog.printLongLog(1, TAG, "Result cmds on saveHomewordCmds. " + result);
		} catch (JSONException e) {
			YXTLog.e(TAG, "Parse data excepton on saveHomewordCmds. " + e);
		}
		return result;
	}
}
