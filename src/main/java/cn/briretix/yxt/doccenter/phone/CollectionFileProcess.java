/*
 * Turns a tapped collection file into an UpimeObject for the whiteboard controller. It picks the
 * object type from the file's suffix, flags and window mode, and reports progress to the
 * DownloadPhoneData listener the caller supplies. solveFileCommon is the entry point. Audio,
 * video, pb and window-mode PDF, Word and Excel files are inserted straight away by id. PDF, Word
 * and Excel files outside window mode, and every image and GIF, are first downloaded through
 * OSSHelper and inserted by local path in the callback. AI-book videos first fetch test and vote
 * data over Retrofit. Every insert is skipped when the controller singleton is null.
 */
package cn.briretix.yxt.doccenter.phone;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.briretix.upime.UpimeObject;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.AiLessonRequest;
import cn.briretix.yxt.http.api.response.AiLessonResponse;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.util.oss.OSSHelper;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件处理类
 *
 */

public class CollectionFileProcess {
    /**
     * Used only as the log tag in insertAiBook.
     */
    private static final String TAG = CollectionFileProcess.class.getSimpleName();

    /**
     * Checked with isVisible() in each download callback; if the fragment is hidden when a
     * download finishes, the result is dropped and the listener gets no further call.
     */
    private Fragment fragment;

    /**
     * Used for toasts and passed to OSSHelper for downloads.
     */
    private Context context;

    /**
     * The listener must be non-null for every path except insertAiBook, since only that method
     * checks it for null before calling it.
     */
    public CollectionFileProcess(Fragment fragment, Context context, DownloadPhoneData downloadPhoneData) {
        this.fragment = fragment;
        this.context = context;
        this.downloadPhoneData = downloadPhoneData;

    }

    private DownloadPhoneData downloadPhoneData;

    //<editor-fold desc="处理CommonFileEntity">
    public void solveFileCommon(final CommonFileEntity fc, String from) {
        // A null entity is ignored; directories (FileType.DIR) fail the check below and likewise
        // produce no action and no listener call.
        if (fc == null) {
            return;
        }
        //文件
        if (fc.getType() != FileType.DIR) {
            // The name is needed later because each path lower-cases or copies it into the title.
            if (TextUtils.isEmpty(fc.getName())) { //名字为空时不处理
                return;
            }
            // AI-book videos are caught before any suffix test and take the same object type 7 as
            // a plain video, but only after the lesson data request in insertAiBook.
            if (fc.isVideoAiBook()) {
                insertAiBook(fc, 7);
                return;
            }
            // This suffix drives every branch below except pb, which tests fc.getType(); branches
            // are tried in order and the first match wins.
            String _temp = FileCommonUtil.getNameForSuffix(fc);

            String title = fc.getName().toLowerCase();
            // PPT defaults to object type 1 and is remapped by conversion type, e.g. a
            // pptConvertType of 21 gives type 11 and 17 gives 10; any other value keeps 1.
            if (FileSuffix.isPpt(_temp)) {
                int type = 1;
                if (fc.getPptConvertType() == 17) {
                    type = 10;
                } else if (fc.getPptConvertType() == 21) {
                    type = 11;
                }
                insetFileObject(fc, type);
            } else if (FileSuffix.isAudio(_temp) || FileSuffix.isVideo(_temp)) {
                // The info list holds [source tag, id, locationPath, location]; the pb branch and
                // insertAiBook build the same four-slot layout, and indexed adds on an empty list
                // in order 0..3 behave as appends.
                UpimeObject insertObject = new UpimeObject();
                List<Object> list = new ArrayList<>();
                // Audio is type 6 tagged "oss"; video is type 7 tagged "ossvideo" for ALI_OSS
                // entities and "polyvideo" otherwise.
                if (FileSuffix.isAudio(_temp)) {
                    insertObject.type = 6;
                    list.add(0, "oss");
                } else {
                    insertObject.type = 7;
                    if (fc.getType() == FileType.ALI_OSS) {
                        list.add(0, "ossvideo");
                    }else {
                        list.add(0, "polyvideo");
                    }

                }
                list.add(1, fc.getMyId());
                list.add(2, fc.getLocationPath());
                list.add(3, fc.getLocation());
                insertObject.title = title;
                insertObject.info = list;

                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    // The encryption check runs only when a controller exists: an encrypted file
                    // opened from "live_class" shows a toast and returns without success(). With
                    // no controller, success() is still reported below. from must be non-null
                    // here.
                    if (from.equals("live_class") && fc.isEncrypt()) {
                        ToastUtil.showShort(context, R.string.video_encrypt_tip);
                        return;
                    }
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);

                }
                downloadPhoneData.success();
            } else if (FileSuffix.isPdf(_temp)) {
                // In window mode the PDF is inserted by id with its page count and nothing is
                // downloaded; otherwise it is downloaded and inserted by local path.
                if (EnterClassManager.getInstance().isWindowMode()) {  //窗口模式直接插入文件
                    insetFileObject(fc, 3);
                } else {
                    previewPdfFile(fc);
                }
            } else if (FileSuffix.isImageExcludeGIF(_temp)) {
                // setLabel() is called only on this image path, before the download starts.
                downloadPhoneData.setLabel();
                previewImage(fc);
            } else if (FileSuffix.isGif(_temp)) {
                // GIF goes through its own download, without the setLabel() call or the empty-path
                // check of the image path.
                previewGif(fc);
            } else if (FileSuffix.isDoc(_temp)) {
                // Word becomes type 8 when inserted by id in window mode, and type 4 when
                // downloaded for conversion.
                if (EnterClassManager.getInstance().isWindowMode()) {  //窗口模式直接插入文件
                    insetFileObject(fc, 8);
                } else {
                    previewDoc(fc, 4);
                }
            } else if (FileSuffix.isExcel2(_temp)) {
                // Excel likewise becomes type 9 in window mode and type 5 when downloaded.
                if (EnterClassManager.getInstance().isWindowMode()) {  //窗口模式直接插入文件
                    insetFileObject(fc, 9);
                } else {
                    previewDoc(fc, 5);
                }
            } else if (FileType.INSTANCE.isPb(fc.getType())) {
                UpimeObject insertObject = new UpimeObject();
                List<Object> list1 = new ArrayList<>();
                insertObject.type = 12;
                list1.add(0, "oss");
                list1.add(1, fc.getMyId());
                list1.add(2, fc.getLocationPath());
                list1.add(3, fc.getLocation());
                insertObject.title = title;
                insertObject.info = list1;
                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
                }
                downloadPhoneData.success();
            } else {
                // Unsupported files only toast; the listener gets no call.
                ToastUtil.showShort(context, R.string.not_support);
            }


        }
    }

    /**
     * Builds an id-based insert with info ["cf", id], adding a flag 1 at index 2 for types 8 and
     * 9. Types 3, 8 and 9 also carry pdfConvertPages as the page total. For example, Excel in
     * window mode gives type 9, info ["cf", id, 1] and the converted page count. success() follows
     * at once since nothing is downloaded.
     */
    private void insetFileObject(CommonFileEntity fc, int type) {
        String title = fc.getName().toLowerCase();
        UpimeObject insertObject = new UpimeObject();
        List<Object> list = new ArrayList<>();
        list.add(0, "cf");
        list.add(1, fc.getMyId());
        if (type == 8 || type == 9) {
            list.add(2, 1);
        }
        insertObject.info = list;
        insertObject.title = title;
        insertObject.type = type;
        if (type == 3 || type == 8 || type == 9) {
            insertObject.totalsPages = fc.pdfConvertPages;
        }
        if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
            UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
        }
        downloadPhoneData.success();
    }

    /**
     * start() is sent before async work, and success() or fail() after it; setLabel() is sent only
     * before an image download.
     */
    public interface DownloadPhoneData {
        void start();

        void success();

        void fail();

        void setLabel();
    }

    /**
     * Downloads the file and inserts it by its local path, a plain string rather than the
     * four-slot list, with shouldConvertToPdf set. The title keeps the original case, unlike the
     * id-based inserts.
     */
    private void previewDoc(final CommonFileEntity fc, final int type) {
        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String str) {
                if (!fragment.isVisible()) {
                    return;
                }
                UpimeObject insertObject = new UpimeObject();
                insertObject.shouldConvertToPdf = true;
                // str is the local path returned by OSSHelper.downloadFile2.
                insertObject.info = str;
                insertObject.title = fc.getName();
                insertObject.type = type;
                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
                }
                downloadPhoneData.success();
            }

            @Override
            public void onError() {
                downloadPhoneData.fail();
            }
        });
    }

    /**
     * 预览pdf
     */
    private void previewPdfFile(final CommonFileEntity fc) {
        // Guard for direct calls; solveFileCommon has already rejected null.
        if (fc == null) {
            return;
        }
        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String str) {
                if (!fragment.isVisible()) {
                    return;
                }
                UpimeObject insertObject = new UpimeObject();
                insertObject.info = str;
                insertObject.title = fc.getName();
                // Same type 3 as the window-mode PDF insert, but info is the downloaded path
                // instead of the "cf" list.
                insertObject.type = 3;
                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
                }
                downloadPhoneData.success();
            }

            @Override
            public void onError() {
                downloadPhoneData.fail();
            }
        });
    }


    private void previewImage(final CommonFileEntity fc) {
        if (fc == null) {
            return;
        }
        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String str) {
                // An empty local path ends the callback with no insert and reports fail().
                if (TextUtils.isEmpty(str)) {
                    downloadPhoneData.fail();
                    return;
                }
                // The empty-path check comes first, so an empty result still reports fail() even
                // when the fragment is hidden.
                if (!fragment.isVisible()) {
                    return;
                }
                UpimeObject insertObject = new UpimeObject();
                insertObject.info = str;
                insertObject.title = fc.getName();
                // Still images and GIFs share object type 2 and differ only in how they reach
                // here.
                insertObject.type = 2;
                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
                }
            }

            @Override
            public void onError() {
                downloadPhoneData.fail();
            }
        });

    }

    /**
     * Downloads a GIF and inserts its local path as type 2, without the empty-path check that
     * previewImage makes.
     */
    private void previewGif(final CommonFileEntity fc) {
        if (fc == null) {
            return;
        }
        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String str) {
                if (!fragment.isVisible()) {
                    return;
                }
                UpimeObject insertObject = new UpimeObject();
                insertObject.info = str;
                insertObject.title = fc.getName();
                insertObject.type = 2;
                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
                }
                downloadPhoneData.success();
            }

            @Override
            public void onError() {
                downloadPhoneData.fail();
            }
        });
    }
    //</editor-fold>

    /**
     * 获取AI课的测验和投票信息后插入视频
     */
    private void insertAiBook(CommonFileEntity fc, final int type) {
        // The type is always 7 when called from solveFileCommon; unlike the plain video path, no
        // encryption check is made.
        if (null == fc) {
            return;
        }
        if (null != downloadPhoneData) {
            downloadPhoneData.start();
        }
        AiLessonRequest request = new AiLessonRequest(fc.getMyId());

        // The request runs on the io scheduler and delivers results on the main thread, so the
        // listener and controller are called from the main thread.
        RetrofitHelper.getService().getTestsForLesson(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AiLessonResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AiLessonResponse response) {
                // Logs the whole response as JSON for diagnosis.
                YXTLog.i(TAG, "Get AI lesson information success. " + new Gson().toJson(response));
                List<AiLessonResponse.TestInfo> tests = response.getTests();
                List<AiLessonResponse.VoteInfo> votes = response.getVotes();
                List<UpimeObject.AiTeachingInfo> aiTeachingInfos = new ArrayList<>();
                // Tests are added before votes in one list; null entries are skipped, and lists
                // that ObjectUtils.isEmpty reports as empty add nothing, so the video is still
                // inserted with an empty list.
                if (!ObjectUtils.isEmpty(tests)) {
                    for (AiLessonResponse.TestInfo test : tests) {
                        if (null == test) {
                            continue;
                        }
                        // A test entry carries its time, TYPE_TEST, option count, answers and the
                        // test's own type.
                        aiTeachingInfos.add(new UpimeObject.AiTeachingInfo(test.getTime(), UpimeObject.AiTeachingInfo.TYPE_TEST, test.getOptionCount(), test.getAnswers(), test.getType()));
                    }
                }

                if (!ObjectUtils.isEmpty(votes)) {
                    for (AiLessonResponse.VoteInfo vote : votes) {
                        if (null == vote) {
                            continue;
                        }
                        // A vote entry carries its time, TYPE_VOTE, title and options.
                        aiTeachingInfos.add(new UpimeObject.AiTeachingInfo(vote.getTime(), UpimeObject.AiTeachingInfo.TYPE_VOTE, vote.getTitle(), vote.getOptions()));
                    }
                }

                UpimeObject insertObject = new UpimeObject();
                List<Object> list = new ArrayList<>();
                insertObject.type = type;
                // The source tag follows the same ALI_OSS rule as the plain video branch in
                // solveFileCommon.
                if (fc.getType() == FileType.ALI_OSS) {
                    list.add(0, "ossvideo");
                }else {
                    list.add(0, "polyvideo");
                }
                list.add(1, fc.getMyId());
                list.add(2, fc.getLocationPath());
                list.add(3, fc.getLocation());
                insertObject.title = fc.getName().toLowerCase();
                insertObject.info = list;
                insertObject.mAiTeachingList = aiTeachingInfos;
                if (UpimeParamsUtil.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.getInstance().getUpimeController().insertObject(insertObject);
                }
                if(null != downloadPhoneData) {
                    downloadPhoneData.success();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request is logged and fail() is sent. Nothing is inserted.
                YXTLog.e(TAG, "Get AI lesson information failed. " + e);
                if (null != downloadPhoneData) {
                    downloadPhoneData.fail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
