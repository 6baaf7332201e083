/*
 * Lets a student type a question title, pick one of their groups and open the recording screen for
 * that question. onCreate wires up the views and asks DataService for the student's groups, and
 * the results return as broadcasts in two steps. First, get_group_by_teacher is parsed into
 * groupList, and teacherIdSet is handed to the parser and read afterwards. Then, when any ids
 * exist, teacher names are requested, and get_teacher_name fills mapTeacherInfo. Both paths end in
 * setData, which sorts the groups, fills the adapter and restores a preselected group. Quota and
 * start-date checks control which group can be selected, and the two quota checks run again on
 * submit.
 */
package com.briretix.student.lib.clazz.qa.ask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.clazz.util.DataParse;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.util.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SAskActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = SAskActivity.class.getName();
    /**
     * Sorted group list behind the adapter; it stays null until setData runs, and while it is null
     * the ask button stays disabled.
     */
    List<TeacherGroupEntity> data;
    EditText title;
    ListView lv_class;
    Button next;
    Context context;
    BroadcastReceiver receiver;
    List<TeacherGroupEntity> groupList;
    /**
     * Teacher ids whose names are requested; passed to the group parser and then read by
     * getTeacherName.
     */
    HashSet<Integer> teacherIdSet = new HashSet<>();
    /**
     * Maps teacher id to name; created on the first name reply, and a later entry with the same id
     * overwrites the name.
     */
    public HashMap<Integer, String> mapTeacherInfo;
    /**
     * Group passed in through CLASS_MESSAGE; when it is set, setData preselects the row with the
     * same id.
     */
    private TeacherGroupEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        context=this;
        entity = (TeacherGroupEntity) getIntent().getSerializableExtra(CLASS_MESSAGE);
        next = (Button) findViewById(R.id.next); // 提问
        next.setOnClickListener(this);
        // The button stays disabled until there is both a title and at least one group.
        // afterTextChanged and setData apply the same test because either the typing or the data
        // may come last.
        next.setEnabled(false);

        title = (EditText) findViewById(R.id.et_title); // 输入框
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(title.getText()) || data == null || data.size() == 0) {
                    next.setEnabled(false);
                } else {
                    next.setEnabled(true);
                }
            }
        });

        findViewById(R.id.bt_back).setOnClickListener(this);

        lv_class = (ListView) findViewById(R.id.lv_class); // 班级view
        adapter = new askClassAdapter(context);
        lv_class.setAdapter(adapter);

        lv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing; any other row is checked
                // against its limits before it becomes the selection.
                if (currentPostion == -1 || currentPostion != position) {
                    TeacherGroupEntity groupEntity = data.get(position);
                    // The checks run in order, and the first one that fails shows its dialog. With
                    // 10 of 10 total questions asked, the class-quota dialog appears even if
                    // today's count is under its limit. A row is selected only when it is under
                    // both quotas and its start time is not in the future.
                    if (groupEntity.getQuestionAskedTotal() >= groupEntity.getQuestionTotal()) {
                        new SimplealertDialog(context, R.string.dialog_default_title,
                                R.string.dialog_content_exceed_quota_class,
                                R.string.commonui_ok).show();
                    } else if (groupEntity.getQuestionAskedToday() >= groupEntity.getQuestionPerDay()) {
                        new SimplealertDialog(context, R.string.dialog_default_title,
                                R.string.dialog_content_exceed_quota_today,
                                R.string.commonui_ok).show();
                    } else if (new Date(groupEntity.getActiveStartMs()).after(new Date())) {
                        new SimplealertDialog(context, R.string.dialog_default_title,
                                getString(R.string.dialog_content_class_not_start,
                                        TimeUtil.format(groupEntity.getActiveStartMs(), TimeUtil.formatStringYMD)),
                                R.string.commonui_ok).show();
                    } else {
                        currentPostion = position;
                        adapter.setChecked(position);
                    }
                }
            }
        });

        initBroadcast();
        getData();

    }

    askClassAdapter adapter;
    /**
     * Intent extra key for a TeacherGroupEntity to preselect.
     */
    public static final String CLASS_MESSAGE = "class_message";
    /**
     * Index of the selected row in data, or -1 when no row is selected.
     */
    private int currentPostion = -1;

    public void getData() {
        // Only sends the request; the groups arrive through the get_group_by_teacher broadcast
        // handled below.
        DataService.getService().getMyGroupsById(mainApplication.getToken(), mainApplication.getBriretixUserId());
    }

    public void initBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_group_by_teacher".equals(action)) {//获取学生所在组对应老师
                    String getGroupByTeacherJson = intent.getStringExtra("groupByTeacher");
                    // groupList is replaced on each reply, and the teacher-name step that follows
                    // decides when setData is called.
                    groupList = DataParse.parseTeacherGroupEntityJson(getGroupByTeacherJson, null, teacherIdSet, SAskActivity.this);
                    getTeacherName();
                } else if ("get_teacher_name".equals(action)) {
                    String getTeacherNameJson = intent.getStringExtra("getTeacherName");
                    if (getTeacherNameJson != null) {
                        parseTeacherInfo(getTeacherNameJson);
                    }
                }
            }
        };
        IntentFilter inf = new IntentFilter();
        inf.addAction("get_group_by_teacher");
        inf.addAction("get_teacher_name");
        // Only senders holding the com.briretix.P_yxt permission can deliver these actions.
        mContext.registerReceiver(receiver, inf, "com.briretix.P_yxt", null);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // initBroadcast always runs in onCreate, so the receiver registered there is released
            // here.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 解析老师信息，格式 {"obj":[{"id":...,"name":...}]}
     */
    private void parseTeacherInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Entries without an id read as 0 and entries without a name read as an empty string;
            // a reply without an obj array leaves the map unchanged.
            JSONArray objArray = jsonObject.optJSONArray("obj");
            if (objArray != null) {
                if (mapTeacherInfo == null) {
                    mapTeacherInfo = new HashMap<>();
                }
                for (int i = 0; i < objArray.length(); i++) {
                    JSONObject oTemp = objArray.getJSONObject(i);
                    int id = oTemp.optInt("id");
                    String name = oTemp.optString("name");
                    mapTeacherInfo.put(id, name);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setData sits outside the try, so the groups are still shown when the name reply is
        // malformed.
        setData(groupList);
    }

    private void setData(List<TeacherGroupEntity> data) {
        if (data == null) {
            return;
        }
        // Newest first: the comparator swaps its operands, so the group with the larger createAt
        // sorts ahead.
        Collections.sort(data, new Comparator<TeacherGroupEntity>() {
            @Override
            public int compare(TeacherGroupEntity lhs, TeacherGroupEntity rhs) {
                return rhs.getCreateAt().compareTo(lhs.getCreateAt());
            }
        });
        this.data = data;
        adapter.setData(data);
        if (TextUtils.isEmpty(title.getText()) || data == null || data.size() == 0) {
            next.setEnabled(false);
        } else {
            next.setEnabled(true);
        }
        // Ids are compared as strings, which works whatever type getId returns. If several rows
        // match, the last one's index wins. The index is taken after sorting, so it matches the
        // adapter's rows.
        if (entity != null) {
            for (TeacherGroupEntity entity1 : data) {
                if (TextUtils.equals(entity1.getId() + "", entity.getId() + "")) {
                    currentPostion = data.indexOf(entity1);
                }
            }
        }
        if (currentPostion != -1) {
            adapter.setChecked(currentPostion);
        }
    }

    private void getTeacherName() {
        JSONArray jsonArray = new JSONArray();
        // Building the array from a set means each teacher id is requested once.
        for (int temp : teacherIdSet) {
            jsonArray.put(temp);
        }
        // With no teacher ids, no name request is sent and no get_teacher_name broadcast will
        // come, so setData is called here directly.
        if (jsonArray.length() > 0) {
            DataService.getService().getTeacherName(mainApplication.getToken(), jsonArray);
        } else {
            setData(groupList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_back) {
            finish();
        } else if (id == R.id.next) {
            // Submit reads the adapter's checked group and does nothing when no group is checked.
            TeacherGroupEntity groupEntity = adapter.getChecked();
            if (groupEntity == null) {
                return;
            } else if (groupEntity.getQuestionAskedTotal() >= groupEntity.getQuestionTotal()) {
                new SimplealertDialog(context, R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_class,
                        R.string.commonui_ok).show();
            } else if (groupEntity.getQuestionAskedToday() >= groupEntity.getQuestionPerDay()) {
                new SimplealertDialog(context, R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_today,
                        R.string.commonui_ok).show();
            } else {
                // The recording screen receives the teacher, the group, the current user and the
                // typed title, and this screen then closes.
                Intent intent = new Intent();
                intent.putExtra("extra_teacher_id", groupEntity.getTeacherId());
                intent.putExtra("extra_group_id", groupEntity.getId() );
                intent.putExtra("extra_myid", mainApplication.getBriretixUserId());
                intent.putExtra("extra_topic", title.getText().toString());
                WebWrapper.startP403Record(context, intent);
                finish();
            }
        }
    }

    @Override
    public String getName() {
        return "提问";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press starts the keyboard check, using whichever view currently has focus; the
        // event then goes through the normal activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that the window's views leave unhandled fall back to the activity's own
        // onTouchEvent, as in Activity's default dispatch.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its box in
     * the window.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // The box comes from the view's window position and size. A view at (20, 100) sized
            // 300 by 50 spans x 20 to 320 and y 100 to 150, so a touch at (50, 200) is outside and
            // hides the keyboard. Because the comparisons are strict, a touch exactly on an edge
            // also counts as outside.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
