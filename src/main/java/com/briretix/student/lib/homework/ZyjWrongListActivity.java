/*
 * Shows a picker of knowledge points grouped by grade and uploads the chosen points together with
 * a cropped image. Grade names, grade ids and knowledge points are fetched once through
 * getOrgGrade, parseGradeInfo, getKnowledge and processData. They are then kept in static lists
 * that later instances reuse until clearData resets them. On a pad, AddToWrongListLayout drives
 * the flow and the menu hands the picked points back to it; on a phone the menu opens directly and
 * its OK uploads at once. sendKnowledge posts a multipart form and closes the screen on success or
 * on failure.
 */
package com.briretix.student.lib.homework;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.exercise.wronglist.AddToWrongListLayout;
import com.briretix.student.lib.exercise.wronglist.LayoutMenuLayout;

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

/**
 *   功能描述：一个用于显示错题本控件的Activity。
 */

public class ZyjWrongListActivity extends BaseActivity {
    /**
     * Used only to delay finish by one second after a successful upload.
     */
    private Handler handler = new Handler();
    private AddToWrongListLayout addToWrongListLayout;
    private String token;
    private int studentId;
    private ProgressBar progressBar;
    /**
     * Read once in onCreate; it picks the pad or phone branch in process, in showKnowledgeDialog
     * and in their callbacks.
     */
    private boolean isPad;

    /**
     * Static, so the grade and knowledge data outlive this activity and process skips the fetch
     * while knowledgeList is filled; clearData sets all three back to null.
     */
    public static List<String> gradeList;
    /**
     * Parallel to gradeList: entry i is the id of the grade titled gradeList.get(i).
     */
    public static List<Integer> gradeIdList;
    /**
     * Entry i holds the knowledge points whose gradeId equals gradeIdList.get(i), as built by
     * processData.
     */
    public static List<List<KnowledgePointsResp>> knowledgeList;
    private RelativeLayout rl_succeed;
    private LayoutMenuLayout layoutMenuLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isPad = MainApplication.getApplication().isPad();
        setContentView(R.layout.activity_zyjwronglist);
        // Order matters: setData fills token and studentId, and initView finds the views, before
        // process uses both.
        setData();
        initView();
        process();
    }
    /* 功能描述：设置传递进来的字段 */
    private void setData() {
        // Defaults to 0 when the intent has no student_id extra; the value goes into the dir and
        // studentId form fields.
        studentId =getIntent().getIntExtra("student_id",0);
        token = MainApplication.getApplication().getToken();
    }

    /* 功能描述：初始化布局 */
    private void initView() {
        addToWrongListLayout = findViewById(R.id.addToWrongList);;
        layoutMenuLayout = findViewById(R.id.layoutMenu);
        progressBar = findViewById(R.id.progressBar);
        rl_succeed = findViewById(R.id.rl_succeed);
    }

    /* 功能描述：进行相应的回调处理，并显示知识点弹窗 */
    public void process() {
        // Pad和手机的处理略有不同，再次做区分。
        if(isPad){
            showPadDialog();
        }else {
            addToWrongListLayout.setVisibility(View.GONE);

            // An empty cache starts the fetch chain, which opens the menu itself when processData
            // finishes; otherwise the cached lists are shown at once with nothing preselected.
            if(knowledgeList==null||knowledgeList.size()==0){
                getOrgGrade(token);
            }else{
                showKnowledgeDialog(null,-1);
            }
        }
    }

    /* 功能描述：为PAD设备定义不一样的显示弹窗功能 */
    private void showPadDialog(){
        addToWrongListLayout.setOnClickInterface(new AddToWrongListLayout.OnClickInterface() {

            // 关闭弹窗
            @Override public void onCancel() {
                finish();
            }

            // 发送到服务器
            @Override public void onOk(List<KnowledgePointsResp> knowledgePoints) {
                // A null or empty selection only shows a toast and leaves the pad layout open.
                if(knowledgePoints==null||knowledgePoints.size()==0){
                    ToastUtil.showShort(ZyjWrongListActivity.this,R.string.selectKnowledgePoints);
                }else {
                    addToWrongListLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    sendKnowledge(knowledgePoints);
                }
            }

            // 加载知识点数据
            @Override public void showKnowledgePoints(List<KnowledgePointsResp> list) {
                if(knowledgeList==null||knowledgeList.size()==0){
                    getOrgGrade(token);
                }else{
                    if(list!=null){
                        // The grade of the first chosen point decides which grade the menu opens
                        // on. For example, gradeIdList [7, 8, 9] and a first point with gradeId 8
                        // give index 1; a grade id that is not in the list gives -1.
                        KnowledgePointsResp point = list.get(0);
                        int index = gradeIdList.indexOf(point.gradeId);
                        showKnowledgeDialog(list,index);
                    }else{
                        showKnowledgeDialog(null,-1);
                    }

                }

            }

            // 隐藏知识点
            @Override public void hideKnowledgePoints() {
                if(layoutMenuLayout!=null){
                    layoutMenuLayout.setVisibility(View.GONE);
                }
                // Moves the pad layout back to its resting position, undoing the upward shift
                // applied when the menu opened.
                translationY(ViewUnitConversionUtil.dp2px(ZyjWrongListActivity.this, 0));
            }
        });
    }

    /* 功能描述：上传相关的数据到服务器 */
    private void sendKnowledge(List<KnowledgePointsResp> knowledgePoints) {
        // 上传目录名
        String dir= studentId+"_"+System.currentTimeMillis();

        // Keeps only the ids of the chosen points, in selection order, for the indexed form
        // fields.
        List<Integer> ids = new ArrayList<>();

        for (KnowledgePointsResp knowledgePoint:knowledgePoints) {
            ids.add(knowledgePoint.id);
        }

        // The image part is whatever crop.jpg holds in the root of the app-specific external files
        // directory at the time of upload.
        RequestBody requestBody=RequestBody.create(MediaType.parse("image/jpg"),new File(this.getExternalFilesDir("")+"/crop.jpg"));

        List<MultipartBody.Part> body = new ArrayList<>();
        body.add(MultipartBody.Part.createFormData("file", "crop.jpg", requestBody));
        // Each id becomes its own field named by its position; for example, ids [12, 40] give
        // knowledgeIds[0]=12 and knowledgeIds[1]=40.
        for (int i=0;i<ids.size();i++){
            body.add(MultipartBody.Part.createFormData("knowledgeIds["+i+"]",String.valueOf(ids.get(i))));
        }
        body.add(MultipartBody.Part.createFormData("teacherId",String.valueOf( MainApplication.getApplication().getUser_2().getMyid())));
        // The folder name is the student id, an underscore and the current epoch milliseconds, so
        // studentId 305 gives 305_ followed by that number.
        body.add(MultipartBody.Part.createFormData("dir",dir));
        body.add(MultipartBody.Part.createFormData("studentId",String.valueOf(studentId)));

        // AutoDispose disposes at the lifecycle event that mirrors the one current at subscribe
        // time, such as onDestroy when subscribed during onCreate, and no callback runs after
        // that.
        RetrofitHelper.getService().uploadKnowledge(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // Shows the success view for one second before closing the activity.
                    runOnUiThread(()->{
                        progressBar.setVisibility(View.GONE);
                        rl_succeed.setVisibility(View.VISIBLE);
                        handler.postDelayed(() -> {
                            finish();
                        },1000);
                    });
                }, throwable -> {
                    // Any upload error hides the spinner, shows a toast and closes the activity
                    // without a retry.
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.showShort(this,R.string.network_failed);
                    finish();
                });
    }

    // 功能描述：显示知识点弹窗
    private void showKnowledgeDialog(List<KnowledgePointsResp>list, int index){
        // The menu gets the full cached lists, plus the points already chosen and the grade index
        // to open on, or null and -1 for a fresh pick.
        layoutMenuLayout.setVisibility(View.VISIBLE);
        layoutMenuLayout.setData(gradeList,knowledgeList,list,index);
        layoutMenuLayout.setClickInterface(new LayoutMenuLayout.ClickInterface() {

            // 取消当前界面，根据机型做相应的处理
            @Override public void cancel() {
                layoutMenuLayout.setVisibility(View.GONE);
                // On a pad, cancelling returns to the add layout and passes it null; on a phone,
                // process has already hidden that layout, so the activity closes instead.
                if(isPad){
                    // 重设Y轴
                    translationY(ViewUnitConversionUtil.dp2px(ZyjWrongListActivity.this, 0));
                    // 通知给其它控件
                    addToWrongListLayout.setResult(null);
                }else{
                    finish();
                }
            }


            @Override public void ok(List<KnowledgePointsResp> knowledgePointsList) {
                layoutMenuLayout.setVisibility(View.GONE);
                // On a pad the picked points go back to the add layout, and the upload waits for
                // its onOk callback; on a phone they are uploaded right away.
                if(isPad){
                    // 重设Y轴
                    translationY(ViewUnitConversionUtil.dp2px(ZyjWrongListActivity.this, 0));
                    // 通知给其它控件
                    addToWrongListLayout.setResult(knowledgePointsList);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    sendKnowledge(knowledgePointsList);
                }
            }
        });


        // The cast requires the menu's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) layoutMenuLayout.getLayoutParams();
        // A pad gets a 250 dp menu and the add layout shifted up by 120 dp; a phone gets a 350 dp
        // menu with no shift.
        if(isPad){
            layoutParam.height = ViewUnitConversionUtil.dp2px(this, 250);
            translationY(-ViewUnitConversionUtil.dp2px(this, 120));
        }else {
            layoutParam.height = ViewUnitConversionUtil.dp2px(this, 350);
        }
        layoutMenuLayout.setLayoutParams(layoutParam);
    }

    /* 功能描述：获取年级相应的信息 */
    private void getOrgGrade(String token) {
        BasicReq req = new BasicReq();
        RetrofitHelper.getService().getOrgGrade(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ms -> {
                            // The response is turned into text with toString and parsed again as a
                            // JSON array, so its toString must produce that JSON.
                            parseGradeInfo(ms.toString(),token);
                        },
                        throwable -> {
                            // On failure only a toast appears: the menu does not open and the
                            // cache stays empty, so the next process call fetches again.
                            ToastUtil.showNetErrorShort(this);
                        });
    }

    /* 功能描述：解析相关的年级信息，并进行转换 */
    private void parseGradeInfo(String data, String token) {
        // Both lists are replaced before parsing starts; on a JSON error they keep the entries
        // read so far, and getKnowledge is not called.
        gradeList = new ArrayList<>();
        gradeIdList = new ArrayList<>();
        JSONArray array=null;

        try {
            array = new JSONArray(data);
            for (int i=0;i<array.length();i++){
                JSONObject obj= (JSONObject) array.get(i);
                // Entries with type 0 are left out, and a missing type reads as -1 and is kept;
                // for example, types [0, 1, missing] keep the second and third entries.
                int type=obj.optInt("type", -1);
                if(type!=0){
                    // getString and getInt throw JSONException when title or id is absent, which
                    // ends parsing at that entry.
                    gradeList.add(obj.getString("title"));
                    gradeIdList.add(obj.getInt("id"));
                }
            }
            // Runs only after every entry has parsed, so gradeIdList is complete before
            // processData groups the points.
            getKnowledge(token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 功能描述：获取知识点的相关接口 */
    public void getKnowledge(String token) {
        RetrofitHelper.getService().getKnowledge(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ms -> {
                            // Passes the gradeIdList field that parseGradeInfo filled.
                            processData(gradeIdList,ms);
                        },
                        throwable -> {
                            ToastUtil.showNetErrorShort(this);
                        });
    }

    /* 功能描述：过滤一下相关的数据 */
    private void processData(List<Integer> gradeIdList, List<KnowledgePointsResp> allKnowledgePointsList) {
        knowledgeList = new ArrayList<>();
        // Groups follow gradeIdList order, and a grade with no points still gets an empty list, so
        // knowledgeList stays index-aligned with gradeList; points of unlisted grades are dropped.
        // For example, ids [7, 8] and points with gradeIds 8, 7 and 8 give [[the grade-7 point],
        // [both grade-8 points]].
        for(int id:gradeIdList){
            List<KnowledgePointsResp> knowledgePointsList = new ArrayList<>();
            for(KnowledgePointsResp resp:allKnowledgePointsList){
                if(resp.gradeId==id){
                    knowledgePointsList.add(resp);
                }
            }
            knowledgeList.add(knowledgePointsList);
        }
        showKnowledgeDialog(null,-1);
    }

    /**
     * Animates the add layout's translationY to an absolute pixel offset over 10 ms, so 0 restores
     * its laid-out position.
     */
    private void translationY(float distance){
        ObjectAnimator translationY = ObjectAnimator.ofFloat(addToWrongListLayout,"translationY", distance);
        translationY.setDuration(10);
        translationY.start();
    }

    /**
     * Resetting the static cache makes the next process call fetch grades and knowledge points
     * again.
     */
    public static void clearData() {
        gradeList=null;
        gradeIdList=null;
        knowledgeList=null;
    }
}
