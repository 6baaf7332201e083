/*
 * Lets the user tag a cropped image with knowledge points and upload it as a wrong-list entry. On
 * a tablet, AddToWrongListLayout holds the selection and asks for the knowledge-point menu. On a
 * phone, the menu (LayoutMenuLayout) opens at once and its confirm button uploads. Grades and
 * knowledge points are fetched in a chain (getOrgGrade, parseGradeInfo, getKnowledge, processData)
 * that ends by opening the menu. The results stay in static fields shared by every instance until
 * clearData resets them.
 */
package com.briretix.student.lib.exercise.wronglist;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.briretix.student.lib.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZyjWrongListActivity extends BaseWebViewActivity {
    /**
     * Set once in onCreate; it chooses between the tablet and phone branches in process and in
     * both menu callbacks.
     */
    private boolean isPad;
    private int studentId;
    private String token;

    private ProgressBar progressBar;
    private RelativeLayout rl_succeed;
    private AddToWrongListLayout addToWrongListLayout;
    private LayoutMenuLayout layoutMenuLayout;
    /**
     * Parallel caches: index i of gradeList, gradeIdList and knowledgeList all refer to the same
     * grade. Because they are static, a later launch skips the network fetch while knowledgeList
     * is non-empty.
     */
    public static List<String> gradeList;
    public static List<Integer> gradeIdList;
    public static List<List<KnowledgePointsResp>> knowledgeList;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isPad = DeviceUtil.isPad();
        setContentView(R.layout.activity_zyjwronglist);
        // The order matters: process reads token and the views, so setData and initView must run
        // first.
        setData();
        initView();
        process();
    }

    private void setData() {
        // Defaults to 0 when the extra is absent; the value goes into the upload's dir and
        // studentId fields.
        studentId = getIntent().getIntExtra("student_id", 0);
        token = LoginRespUtil.getToken();
    }

    private void initView() {
        addToWrongListLayout = findViewById(R.id.addToWrongList);
        layoutMenuLayout = findViewById(R.id.layoutMenu);
        progressBar = findViewById(R.id.progressBar);
        rl_succeed = findViewById(R.id.rl_succeed);
    }

    public void process() {
        if (isPad) {
            showPadDialog();
        } else {
            addToWrongListLayout.setVisibility(View.GONE);
            // On a phone the tablet layout is hidden. An empty cache triggers the fetch chain,
            // which opens the menu when it finishes.
            if (knowledgeList == null || knowledgeList.size() == 0) {
                getOrgGrade(token);
            } else {
                showKnowledgeDialog(null, -1);
            }
        }
    }

    private void showPadDialog() {
        addToWrongListLayout.setOnClickInterface(new AddToWrongListLayout.OnClickInterface() {
            @Override
            public void onOk(List<KnowledgePointsResp> knowledgeList) {
                // An empty selection only shows a toast, leaving the tablet layout open.
                if (knowledgeList == null || knowledgeList.size() == 0) {
                    ToastUtil.showShort(ZyjWrongListActivity.this, R.string.selectKnowledgePoints);
                    return;
                }
                addToWrongListLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                sendKnowledge(knowledgeList);
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void showKnowledgePoints(List<KnowledgePointsResp> list) {
                // Here knowledgeList is the static cache, not onOk's parameter. When the cache is
                // empty the fetch ends in showKnowledgeDialog(null, -1), so the passed selection
                // is not restored.
                if (knowledgeList == null || knowledgeList.size() == 0) {
                    getOrgGrade(token);
                } else {
                    if (list != null) {
                        // The grade of the first selected point picks the menu tab. For example,
                        // gradeIdList [7, 8, 9] and gradeId 8 give index 1; a grade that is not
                        // listed gives -1.
                        int gradeId = list.get(0).gradeId;
                        int index = gradeIdList.indexOf(gradeId);
                        showKnowledgeDialog(list, index);
                    } else {
                        showKnowledgeDialog(null, -1);
                    }
                }
            }

            @Override
            public void hideKnowledgePoints() {
                if (layoutMenuLayout != null) {
                    layoutMenuLayout.setVisibility(View.GONE);
                }
                // Resets the tablet layout to offset 0, undoing the 120dp lift applied by
                // showKnowledgeDialog.
                translationY(ViewUtil.dp2px(ZyjWrongListActivity.this, 0));
            }
        });
    }

    private void sendKnowledge(final List<KnowledgePointsResp> knowledgeList) {
        // Student id joined with current milliseconds, e.g. 42 and 1234567890 give
        // "42_1234567890".
        final String dir = studentId + "_" + System.currentTimeMillis();
        List<Integer> knowledgeIds = new ArrayList<>();
        for (KnowledgePointsResp bean : knowledgeList) {
            knowledgeIds.add(bean.id);
        }

        // Reads whatever crop.jpg exists in the app's external files directory at upload time.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), new File(getExternalFilesDir("") + "/crop.jpg"));
        List<MultipartBody.Part> requestPartList = new ArrayList<>();
        requestPartList.add(MultipartBody.Part.createFormData("file", "crop.jpg", fileBody));
        // Ids are sent as indexed fields, so [5, 9] become knowledgeIds[0]=5 and
        // knowledgeIds[1]=9.
        for (int i = 0; i < knowledgeIds.size(); i++) {
            requestPartList.add(MultipartBody.Part.createFormData("knowledgeIds[" + i + "]", String.valueOf(knowledgeIds.get(i))));
        }
        // teacherId is added only when a logged-in user is available.
        if (LoginRespUtil.getUser() != null) {
            requestPartList.add(MultipartBody.Part.createFormData("teacherId", String.valueOf(LoginRespUtil.getUser().getMyid())));
        }
        requestPartList.add(MultipartBody.Part.createFormData("dir", dir));
        requestPartList.add(MultipartBody.Part.createFormData("studentId", String.valueOf(studentId)));
        RetrofitHelper.getService().uploadKnowledge(requestPartList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> {
                            // After a success the confirmation view shows for 1000ms before the
                            // activity closes.
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                                rl_succeed.setVisibility(View.VISIBLE);
                                handler.postDelayed(() -> finish(), 1000);
                            });
                        }
                        , throwable -> {
                            // After a failure the activity closes at once, and the selection is
                            // lost.
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.showShort(ZyjWrongListActivity.this, R.string.network_failed);
                            finish();
                        }
                );

    }

    /**
     * The cached lists must already be filled, since they are handed to the menu together with the
     * preselected list and the grade index.
     */
    private void showKnowledgeDialog(List<KnowledgePointsResp> list, int index) {
        layoutMenuLayout.setVisibility(View.VISIBLE);
        layoutMenuLayout.setData(gradeList, knowledgeList, list, index);
        layoutMenuLayout.setClickInterface(new LayoutMenuLayout.ClickInterface() {
            @Override
            public void cancel() {
                layoutMenuLayout.setVisibility(View.GONE);
                // On a tablet, cancel clears the layout's result and returns to it. On a phone
                // nothing else is on screen, so the activity closes.
                if (isPad) {
                    translationY(ViewUtil.dp2px(ZyjWrongListActivity.this, 0));
                    addToWrongListLayout.setResult(null);
                } else {
                    ZyjWrongListActivity.this.finish();
                }
            }

            @Override
            public void ok(List<KnowledgePointsResp> list) {
                layoutMenuLayout.setVisibility(View.GONE);
                // On a tablet the selection goes back to the layout, which uploads from its own
                // onOk; on a phone it uploads directly.
                if (isPad) {
                    translationY(ViewUtil.dp2px(ZyjWrongListActivity.this, 0));
                    addToWrongListLayout.setResult(list);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    sendKnowledge(list);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutMenuLayout.getLayoutParams();
        // On a tablet the menu is 250dp tall and the tablet layout is lifted 120dp. The lift is
        // undone by translationY(0) on cancel, ok or hideKnowledgePoints. On a phone the menu is
        // 350dp tall.
        if (isPad) {
            layoutParams.height = ViewUtil.dp2px(ZyjWrongListActivity.this, 250);
            translationY(-ViewUtil.dp2px(ZyjWrongListActivity.this, 120));
        } else {
            layoutParams.height = ViewUtil.dp2px(ZyjWrongListActivity.this, 350);
        }
        layoutMenuLayout.setLayoutParams(layoutParams);
    }

    /**
     * 获取年级列表
     */
    private void getOrgGrade(String token) {
        RetrofitHelper.getService().getOrgGrade(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        result -> {
                            // The response's string form is parsed as a JSON array of grades.
                            parseGradeInfo(result.toString(), token);
                        },
                        throwable -> ToastUtil.showNetErrorShort(ZyjWrongListActivity.this));
    }

    private void parseGradeInfo(String result, String token) {
        // Both lists are replaced before parsing. On a JSONException they stay partly filled,
        // getKnowledge is never called and no menu opens.
        gradeList = new ArrayList<>();
        gradeIdList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                int type = jsonObject.optInt("type", -1);
                // Entries with type 0 are skipped. A missing type defaults to -1, so those entries
                // are kept.
                if (type == 0) continue;
                gradeList.add(jsonObject.getString("title"));
                gradeIdList.add(jsonObject.getInt("id"));
            }
            getKnowledge(token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取知识点列表
     */
    public void getKnowledge(String token) {
        RetrofitHelper.getService().getKnowledge(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        knowledgePointsResps -> {
                            // Groups the points using the static gradeIdList filled by
                            // parseGradeInfo before this request was sent.
                            ZyjWrongListActivity.this.processData(gradeIdList, knowledgePointsResps);
                        },
                        throwable -> ToastUtil.showNetErrorShort(ZyjWrongListActivity.this));
    }

    private void processData(List<Integer> gradeIdList, List<KnowledgePointsResp> knowledgePointList) {
        knowledgeList = new ArrayList<>();
        // A grade with no points still gets an empty list, which keeps indices aligned with
        // gradeList. Points whose grade is not listed are dropped.
        for (int gradeId : gradeIdList) {
            List<KnowledgePointsResp> gradeKnowledgeList = new ArrayList<>();
            for (KnowledgePointsResp knowledgePoints : knowledgePointList) {
                if (knowledgePoints.gradeId == gradeId) {
                    gradeKnowledgeList.add(knowledgePoints);
                }
            }
            knowledgeList.add(gradeKnowledgeList);
        }
        showKnowledgeDialog(null, -1);
    }

    /**
     * y轴平移
     */
    private void translationY(float y) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(addToWrongListLayout, "translationY", y);
        // The 10ms duration makes the move look immediate.
        objectAnimator.setDuration(10);
        objectAnimator.start();
    }

    /**
     * After this, the next process call fetches grades and knowledge points again.
     */
    public static void clearData() {
        gradeList = null;
        gradeIdList = null;
        knowledgeList = null;
    }
}
