/*
 * Turns a cloud file chosen in a Fragment into an object on the current Upime board and reports
 * progress through DownloadPhoneData. solveFileCommon picks a path by file kind. Some entries are
 * built at once from the file's ID and locations. Documents, PDFs, images and GIFs are first
 * downloaded through OSSHelper and inserted by local path. AI video lessons first fetch their test
 * and vote data over Retrofit. The static saveLocalFile separately keeps a per-user JSON list of
 * collected files under the app's files directory.
 */
package com.briretix.student.lib.doccenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.briretix.upime.UpimeObject;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.AiLessonRequest;
import com.briretix.student.lib.api.response.AiLessonResponse;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.util.CmdsUtils;
import cn.briretix.yxt.http.model.CommonFileEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionFileProcess {

    /**
     * fragment is read only in download callbacks, to drop results once it is no longer visible.
     * context serves the file-kind checks, toasts and downloads, and downloadPhoneData receives
     * the start, success and fail notices.
     */
    private Fragment fragment;
    private Context context;
    private DownloadPhoneData downloadPhoneData;

    public CollectionFileProcess(Fragment fragment, Context context, DownloadPhoneData downloadPhoneData) {
        this.fragment = fragment;
        this.context = context;
        this.downloadPhoneData = downloadPhoneData;
    }

    /**
     * 查看云盘文件
     */
    public void solveFileCommon(final CommonFileEntity fc) {
        // Null entries, directories and nameless files return silently with no callback, so the
        // caller sees neither start nor fail.
        if (fc == null) {
            return;
        }
        if (fc.getType() == FileType.DIR) {
            return;
        }
        if (TextUtils.isEmpty(fc.getName())) {
            return;
        }

        // 课件
        if (fc.isVideoAiBook()) {
            // AI video lessons are tested before any extension check, so they take the network
            // path even if the name looks like a plain video. Type 7 matches the plain video
            // object type.
            insertAiBook(fc, 7);
            return;
        }

        // The lowercased name is used for the suffix tests and titles below, while the ConstDef
        // checks receive the original name.
        String name = fc.getName().toLowerCase();

        if (ConstDef.isPpt(context, fc.getName())) {
            // PPT objects default to type 1. A conversion type of 17 gives type 10 and 21 gives
            // type 11, for example pptConvertType 17 yields an object of type 10, and any other
            // value keeps type 1.
            int type = 1;
            if (fc.getPptConvertType() == 17) {
                type = 10;
            } else if (fc.getPptConvertType() == 21) {
                type = 11;
            }
            insetFileObject(fc, type);
        } else if (ConstDef.isAudio(context, fc.getName())
                || ConstDef.isVideo(context, fc.getName())) {
            // Audio and video are inserted without downloading. info holds, in order, the source
            // tag, the file ID, locationPath and location. isAudio is tested again to tell which
            // of the two checks matched. Audio gets type 6 with tag oss, and video gets type 7
            // with ossvideo for ALI_OSS files or polyvideo otherwise.
            UpimeObject object = new UpimeObject();
            List<Object> info = new ArrayList<Object>();
            if (ConstDef.isAudio(context, fc.getName())) {
                object.type = 6;
                info.add(0, "oss");
            } else {
                object.type = 7;
                if (fc.getType() == FileType.ALI_OSS) {
                    info.add(0, "ossvideo");
                } else {
                    info.add(0, "polyvideo");
                }
            }
            info.add(1, fc.getMyId());
            info.add(2, fc.getLocationPath());
            info.add(3, fc.getLocation());
            object.title = name;
            object.info = info;
            // With no current board the object is dropped, but success is still reported.
            if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
            }
            downloadPhoneData.success();
        } else if (ConstDef.isPdf(context, fc.getName())) {
            // Pdf文件分支
            if (MainApplication.getApplication().getFileShowTYpe() == 1) {
                // Show type 1 inserts a by-ID reference of type 3 with the converted page count.
                // Any other show type downloads the PDF and inserts the local file instead.
                insetFileObject(fc, 3);
            } else {
                previewPdfFile(fc);
            }
        } else if (name.endsWith(".jpg") || name.endsWith("png") || name.endsWith(".jpeg")) {
            // setLabel is called only in this branch, before the image download starts.
            downloadPhoneData.setLabel();
            previewImage(fc);
        } else if (name.endsWith(".gif")) {
            // GIFs are downloaded and inserted as type 2, the same object type as still images,
            // but without setLabel.
            previewGif(fc);
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) { // word文件
            if (MainApplication.getApplication().getFileShowTYpe() == 1) {
                // Word files become reference type 8 when show type is 1. Otherwise they are
                // downloaded and inserted as type 4 for conversion to PDF. Excel below follows the
                // same rule with types 9 and 5.
                insetFileObject(fc, 8);
            } else {
                previewDoc(fc, 4);
            }
        } else if (name.endsWith(".xls") || name.endsWith("xlsx")) { // excel
            if (MainApplication.getApplication().getFileShowTYpe() == 1) {
                insetFileObject(fc, 9);
            } else {
                previewDoc(fc, 5);
            }
        } else if (FileType.INSTANCE.isPb(fc.getType())) {
            // Files of a pb type are built like audio, with tag oss and the ID and locations, but
            // as type 12.
            UpimeObject object = new UpimeObject();
            List<Object> info = new ArrayList<Object>();
            object.type = 12;
            info.add(0, "oss");
            info.add(1, fc.getMyId());
            info.add(2, fc.getLocationPath());
            info.add(3, fc.getLocation());
            object.title = name;
            object.info = info;
            if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
            }
            downloadPhoneData.success();
        } else {
            // Any other name only shows a toast, and no DownloadPhoneData callback is made.
            ToastUtil.showShort(context, R.string.not_support);
        }
    }

    /**
     * Builds a reference to the server-side file: info is the cf tag and the file ID, plus a third
     * element 1 for word and excel types 8 and 9. Types 3, 8 and 9 also carry pdfConvertPages as
     * totalsPages, while PPT types 1, 10 and 11 do not. success is called at once without a prior
     * start.
     */
    private void insetFileObject(CommonFileEntity fc, int type) {
        String name = fc.getName().toLowerCase();
        UpimeObject object = new UpimeObject();
        List<Object> info = new ArrayList<Object>();
        info.add(0, "cf");
        info.add(1, fc.getMyId());
        if (type == 8 || type == 9) {
            info.add(2, 1);
        }
        object.info = info;
        object.title = name;
        object.type = type;
        if (type == 3 || type == 8 || type == 9) {
            object.totalsPages = fc.pdfConvertPages;
        }
        if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
            MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
        }
        downloadPhoneData.success();
    }

    /**
     * Downloads the document and inserts its local path with shouldConvertToPdf set. type is 4 for
     * word and 5 for excel, as chosen by solveFileCommon.
     */
    private void previewDoc(final CommonFileEntity fc, final int type) {
        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String path) {
                // When the fragment is no longer visible the result is dropped and no further
                // callback is made.
                if (!fragment.isVisible()) {
                    return;
                }
                UpimeObject object = new UpimeObject();
                object.shouldConvertToPdf = true;
                object.info = path;
                object.title = fc.getName();
                object.type = type;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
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
     * Unlike the type 3 reference built by insetFileObject, this path downloads the PDF and passes
     * the local path in info.
     */
    private void previewPdfFile(final CommonFileEntity fc) {
        if (fc == null) {
            return;
        }

        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String path) {
                if (!fragment.isVisible()) {
                    return;
                }

                UpimeObject object = new UpimeObject();
                object.info = path;
                object.title = fc.getName();
                object.type = 3;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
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
            public void onSuccess(String path) {
                // An empty path from the download counts as failure, and is checked before the
                // visibility test so fail is reported even if the fragment is hidden.
                if (TextUtils.isEmpty(path)) {
                    downloadPhoneData.fail();
                    return;
                }

                if (!fragment.isVisible()) {
                    return;
                }

                UpimeObject object = new UpimeObject();
                object.info = path;
                object.title = fc.getName();
                object.type = 2;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
                }
            }

            @Override
            public void onError() {
                downloadPhoneData.fail();
            }
        });
    }

    /**
     * Same download flow as the PDF path, but inserts the local GIF path as type 2.
     */
    private void previewGif(final CommonFileEntity fc) {
        if (fc == null) {
            return;
        }

        downloadPhoneData.start();
        OSSHelper.downloadFile2(context, fc, new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String path) {
                if (!fragment.isVisible()) {
                    return;
                }

                UpimeObject object = new UpimeObject();
                object.info = path;
                object.title = fc.getName();
                object.type = 2;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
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
     * Unlike the other paths, this one null-checks downloadPhoneData, so it tolerates a missing
     * callback.
     */
    private void insertAiBook(CommonFileEntity fc, int type) {
        if (fc == null) {
            return;
        }

        if (downloadPhoneData != null) {
            downloadPhoneData.start();
        }

        AiLessonRequest request = new AiLessonRequest(fc.getMyId());
        // The request runs on the io scheduler and is observed on the Android main thread, so
        // onNext and onError touch the board and callbacks on the UI thread.
        RetrofitHelper.getService()
                .getTestsForLesson(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AiLessonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AiLessonResponse aiLessonResponse) {
                        YXTLog.i(TAG, "Get AI lesson information success. " + JSON.toJSONString(aiLessonResponse));
                        List<AiLessonResponse.TestInfo> testInfoList = aiLessonResponse.getTests();
                        List<AiLessonResponse.VoteInfo> voteInfoList = aiLessonResponse.getVotes();
                        // Tests are added before votes and null entries are skipped. For example,
                        // two tests and one vote give three entries, the two tests first.
                        List<UpimeObject.AiTeachingInfo> upimeAiTeachingInfoList = new ArrayList<>();
                        if (!ObjectUtils.isEmpty(testInfoList)) {
                            for (AiLessonResponse.TestInfo testInfo : testInfoList) {
                                if (testInfo == null) {
                                    continue;
                                }
                                upimeAiTeachingInfoList.add(new UpimeObject.AiTeachingInfo(
                                        testInfo.getTime(),
                                        UpimeObject.AiTeachingInfo.TYPE_TEST,
                                        testInfo.getOptionCount(),
                                        testInfo.getAnswers()));
                            }
                        }
                        if (!ObjectUtils.isEmpty(voteInfoList)) {
                            for (AiLessonResponse.VoteInfo voteInfo : voteInfoList) {
                                if (voteInfo == null) {
                                    continue;
                                }
                                upimeAiTeachingInfoList.add(new UpimeObject.AiTeachingInfo(
                                        voteInfo.getTime(),
                                        UpimeObject.AiTeachingInfo.TYPE_VOTE,
                                        voteInfo.getTitle(),
                                        voteInfo.getOptions()
                                ));
                            }
                        }

                        // The video entry uses the same tag rule and info order as the plain video
                        // branch, plus the collected teaching list.
                        UpimeObject object = new UpimeObject();
                        List<Object> info = new ArrayList<Object>();
                        object.type = type;
                        if (fc.getType() == FileType.ALI_OSS) {
                            info.add(0, "ossvideo");
                        } else {
                            info.add(0, "polyvideo");
                        }
                        info.add(1, fc.getMyId());
                        info.add(2, fc.getLocationPath());
                        info.add(3, fc.getLocation());
                        object.title = fc.getName().toLowerCase();
                        object.info = info;
                        object.mAiTeachingList = upimeAiTeachingInfoList;
                        if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                            MainApplication.getApplication().getCurrentUpimeBoard().insertObject(object);
                        }
                        if (downloadPhoneData != null) {
                            downloadPhoneData.success();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports fail, and no board object is inserted.
                        YXTLog.e(TAG, "Get AI lesson information failed. " +e);
                        if (downloadPhoneData != null) {
                            downloadPhoneData.fail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paths that download or make a request call start first, then success or fail from their
     * callbacks. Paths that insert directly call only success, and setLabel is used only for
     * images.
     */
    public interface DownloadPhoneData {
        public void start();
        public void fail();
        public void success();
        public void setLabel();
    }

    private static final String TAG = "CollectionFileProcess";

    /**
     * Keeps the collection as a JSON array in files/collection/ under a file named by the user ID
     * plus .txt. The first save creates the file holding a one-element array. Later saves remove
     * earlier entries for the same file and append the new one at the end.
     */
    public static void saveLocalFile(Context context, CommonFileEntity fileEntity, MainApplication briretixApplication) {
        File appBaseFolder = context.getFilesDir();
        final String CollectionFilePath = appBaseFolder.getAbsolutePath() + "/collection/" + briretixApplication.getBriretixUserId() + ".txt";

        File CollectionFile = new File(CollectionFilePath);
        if (!CollectionFile.exists()) {
            // A failure from createNewFile is only printed, and the write below is still
            // attempted.
            CollectionFile.getParentFile().mkdirs();
            try {
                CollectionFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            String str = gson.toJson(fileEntity);
            FileUtils.writeFile(CollectionFile.getAbsolutePath(), "[" + str + "]", false);
        } else {
            String str = FileUtils.readFile(CollectionFile.getAbsolutePath(), "UTF-8");
            try {
                JSONArray jsonArray = new JSONArray(str);
                // Stored entries may carry their ID under myId, myid or _id, so all three keys are
                // compared. org.json optString returns an empty string for an absent key.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = new JSONObject(jsonArray.get(i).toString());
                    if (temp.optString("myId").equals(fileEntity.getMyId())) {
                        jsonArray = CmdsUtils.removeJson(i, jsonArray);
                    } else if (temp.optString("myid").equals(fileEntity.getMyId())) {
                        jsonArray = CmdsUtils.removeJson(i, jsonArray);
                    } else if (temp.optString("_id").equals(fileEntity.getMyId())) {
                        jsonArray = CmdsUtils.removeJson(i, jsonArray);
                    }
                }
                Gson gson = new Gson();
                String cache = gson.toJson(fileEntity);
                // Appending after the removals puts a re-saved file at the end of the list.
                jsonArray.put(cache);
                FileUtils.writeFile(CollectionFile.getAbsolutePath(), jsonArray.toString(), false);
            } catch (Exception je) {
                je.printStackTrace();
            }
        }
    }

}
