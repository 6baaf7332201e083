/*
 * Shows the student's questions as a swipeable deck and sends taps on a card to the answer player.
 * Data moves in a loop. onResume and several broadcasts call getNewData, which asks DataService
 * for the list. A later get_question broadcast copies DataService's dataNewQ in reverse order into
 * qaListEntityList, the field the deck callback reads, then refreshes the deck and the empty-state
 * views. The receiver is registered in onCreateView and unregistered in onDestroyView, so its
 * handlers only run while the views they touch exist. Card taps come back through the
 * DeckChildView listener methods.
 */
package com.briretix.student.lib.clazz.qa;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.appeaser.deckview.views.DeckChildView;
import com.appeaser.deckview.views.DeckView;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.view.state.StateLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionFragment extends BaseFragment implements View.OnClickListener, DeckChildView.Listenner {

    /**
     * Public broadcast action that makes this screen reload its list; the receiver listens for it
     * alongside the internal actions.
     */
    public static final String ACTION_REFRESH_QA = "refresh_teacher_qa";
    Context context;
    BroadcastReceiver recv;
    View view;
    DeckView<QAListEntity> deckViewNew;
    DeckView.Callback<QAListEntity> deckViewCbNew;
    /**
     * Backing list of the deck, replaced by a new list on each get_question broadcast rather than
     * edited in place.
     */
    ArrayList<QAListEntity> qaListEntityList;
    StateLayout mSlLayout;
    FrameLayout mFlLayout;
    QAListEntity qaListEntity;
    View no_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        qaListEntityList = new ArrayList<>();

    }

    /**
     * Builds the receiver and registers it for the six actions it handles; it runs from
     * onCreateView after the deck is set up, because the get_question branch refreshes the deck.
     */
    void initBroadcaset() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news tutor".equals(action)) {//通知新消息列表页面数据
                    getNewData();//重新获取题
                } else if ("get_question".equals(action)) {//获取问题列表
                    // Copying first means the reverse leaves DataService's own list untouched; a
                    // list a, b, c is shown as c, b, a.
                    qaListEntityList = new ArrayList<QAListEntity>(DataService.getService().dataNewQ);
                    Collections.reverse(qaListEntityList);
                    deckViewNew.notifyDataSetChanged();
                    showContent(qaListEntityList.size() != 0);
                } else if ("deal_qa_error_stu_list".equals(action)) {
                    ToastUtil.showShort(context, R.string.dialog_content_network_err);
                } else if (ACTION_REFRESH_QA.equals(action)) {
                    getNewData();
                } else if ("hide_qa".equals(action)) {//隐藏问题返回
                    // The extra holds the server's JSON reply to a hide request, and
                    // dealHideQaResp reloads the list when it reports success.
                    String hideQaJson = intent.getStringExtra("hideQa");
                    dealHideQaResp(hideQaJson);
                } else if ("hide_qa_fail".equals(action)) {
                    ToastUtil.showShort(context, "隐藏提问失败");
                }
            }
        };
        IntentFilter inf = new IntentFilter();
        inf.addAction("action show news tutor");
        inf.addAction("get_question");
        inf.addAction("deal_qa_error_stu_list");
        inf.addAction(ACTION_REFRESH_QA);
        inf.addAction("hide_qa");
        inf.addAction("hide_qa_fail");
        // Only senders holding the com.briretix.P_yxt permission can deliver these actions.
        context.registerReceiver(recv, inf, "com.briretix.P_yxt", null);
    }

    /**
     * 处理隐藏问题返回结果
     */
    private void dealHideQaResp(String hideQaJson) {
        try {
            JSONObject jsonObject = new JSONObject(hideQaJson);
            // A missing code reads as -1, so only an explicit 0 counts as success and triggers a
            // reload; any other code shows the network error toast. Malformed JSON is only printed
            // and shows nothing to the user.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                getNewData();
            } else {
                ToastUtil.showShort(context, R.string.dialog_content_network_err);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getNewData() {
        // Only sends the request; the list itself is applied later by the get_question branch of
        // the receiver.
        DataService.getService().getQaList(mainApplication.getToken(), 0, 999, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the deck current after the user returns from another
        // screen.
        getNewData();//重新获取题
    }

    @Override
    public void onDestroyView() {
        // recv is created in onCreateView, so each view lifetime gets one registration here and
        // one unregistration.
        if (recv != null) {
            context.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showContent(boolean hasContent) {
        // The plain text placeholder is always hidden; the StateLayout and the default frame carry
        // the empty state instead.
        no_content.setVisibility(View.GONE);
        // With items, the default frame is hidden and the StateLayout shows content. Without
        // items, the frame shows together with the StateLayout's empty view on a light background,
        // and the deck is hidden.
        if (hasContent) {
            mFlLayout.setVisibility(View.GONE);
            mSlLayout.showContent();
        } else {
            mFlLayout.setVisibility(View.VISIBLE);
            mSlLayout.showEmpty(R.string.empty_tutor_t);
            mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#F9FAFB"));
        }
        deckViewNew.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question, container, false);
        no_content = view.findViewById(R.id.tv_no_content);
        no_content.setVisibility(View.GONE);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_homework);
        mFlLayout = view.findViewById(R.id.fL_default);
        initDeckViewNew();
        initBroadcaset();
        return view;
    }

    public void initDeckViewNew() {
        deckViewNew = view.findViewById(R.id.dv_qa);
        deckViewCbNew = new DeckView.Callback<QAListEntity>() {

            @Override
            public ArrayList<QAListEntity> getData() {
                // Returns the field rather than a captured list, so the deck sees the newest list
                // after each get_question replacement.
                return qaListEntityList;
            }

            @Override
            public void onViewDismissed(QAListEntity data) {

            }

            @Override
            public void loadViewData(WeakReference<DeckChildView<QAListEntity>> view, QAListEntity data) {
                // Each bound card reports its quote, reply and play taps back to this fragment.
                view.get().setListenner(QuestionFragment.this);
                view.get().onDataLoadedNew(data);
            }

            @Override
            public void unloadViewData(QAListEntity data) {
            }

            @Override
            public void onItemClick(QAListEntity data) {
            }

            @Override
            public void onNoViewsToDeck() {
            }
        };
        deckViewNew.initialize(deckViewCbNew);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void clickedQuoteOrReply(final QAListEntity qaListEntity) {
        // Kept in a field as the last tapped entity; the Runnable uses the entity passed to this call.
        this.qaListEntity = qaListEntity;
        // Before opening the player, the server is asked whether the question's group still exists
        // and whether the student is still in it.
        DataService.getService().isStudentInGroupWhenGroupIsValid(MainApplication.getApplication().getToken(),
                qaListEntity.getThread().getStudentId(), qaListEntity.getThread().getGroupId(),
                new DataService.StudentInGroupWhenGroupIsValidCallback() {
                    @Override
                    public void inGroupOrGroupExits(final boolean isInGroup, final boolean isGroupExist) {
                        // A result that arrives after the fragment has detached finds no activity
                        // and is dropped; otherwise the dialog or player start is posted to the UI
                        // thread.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing group takes priority over membership. With isInGroup
                                // true and isGroupExist false, the expired-group dialog still
                                // shows. Only an existing group without the student shows the
                                // not-in-group dialog.
                                if (isGroupExist && isInGroup) {
                                    enterPlayer(qaListEntity);
                                } else if (!isGroupExist) {
                                    new SimplealertDialog(context, R.string.dialog_default_title,
                                            R.string.dialog_group_expire, R.string.commonui_ok).show();
                                } else {
                                    new SimplealertDialog(context, R.string.dialog_default_title,
                                            R.string.dialog_group_student_not_exists, R.string.commonui_ok).show();

                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void clickedPlay(QAListEntity qaListEntity) {
        // Play taps skip the group check and open the player directly.
        enterPlayer(qaListEntity);
    }

    private void enterPlayer(QAListEntity qaListEntity) {
        Intent intent = new Intent();
        // Both extras take the id of the first detail item, so the entity needs at least one
        // detail entry.
        intent.putExtra("p403url",
                qaListEntity.getDetail().get(0).get_id());
        intent.putExtra("P403_COMMON_FILE_ID",
                qaListEntity.getDetail().get(0).get_id());
        intent.putExtra("p403title", qaListEntity.getThread().getTopic());
        intent.putExtra("extra_qa", qaListEntity);

        String saveUpime = "";
        try{
            JSONObject jsonObject = new JSONObject();
            // The name joins the student name, "-", the topic and the four-digit update date;
            // student A, topic B and a date formatted as 0305 give "A-B0305".
            jsonObject.put("miniRootId", mainApplication.getUser_2().getMyMini());
            jsonObject.put("type", 2);
            jsonObject.put("name", qaListEntity.getThread().getSname()+"-"+qaListEntity.getThread().getTopic()+formatTime(qaListEntity.getThread().getUpdateTime()));
            saveUpime = jsonObject.toString();
        }catch (Exception e){
            Log.e("QuestionFragment", "building saveUpime failed", e);
        }
        intent.putExtra("saveUpime", saveUpime);

        WebWrapper.startP403Player(getActivity(), intent);
    }

    /**
     * Formats epoch milliseconds as a two-digit month followed by a two-digit day in the default
     * time zone, dropping the year.
     */
    private String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
        String times = sdf.format(date);
        Log.e("时间",times);
        return times;
    }

    @Override
    public String getName() {
        return "新问题";
    }
}
