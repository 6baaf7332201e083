/*
 * Lets the user pick groups and sends the picks back by broadcast. onCreateView builds a
 * two-column grid, reads preselected ids from the classId argument, registers a receiver for
 * get_group_by_teacher and then asks DataService for groups; the receiver parses them into
 * classInfo, preselects and refreshes. The title count follows each toggle. Confirming sorts the
 * chosen positions, maps them to groups, broadcasts them within the app and finishes.
 */
package com.briretix.student.lib.msg.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.decoration.SpacesItemDecoration;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.util.DataParse;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class TChooseClassFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "com.briretix.student.lib.msg.send.TChooseClassFragment";
    ArrayList<TeacherGroupEntity> classInfo = new ArrayList<>();
    ChooseClassAdapter adapter;
    Context mContext;
    /**
     * JSON array text of group ids to preselect.
     */
    String chooseClassId;
    BroadcastReceiver receiver;
    private TextView mChooseTitle;
    private int mChosenNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment_choose_class, container, false);
        mContext = getActivity();
        initView(view);
        // The fragment must be created with arguments holding classId.
        chooseClassId = getArguments().getString("classId");
        // The receiver is registered before the request is made so its reply broadcast is not
        // missed.
        initBroadCast();
        getClassInfo();
        return view;
    }

    public void initView(View view) {
        view.findViewById(R.id.finish).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.class_recycler);
        mChooseTitle = view.findViewById(R.id.choose_title);
        mChooseTitle.setText(String.format(getContext().getString(R.string.choose_class), mChosenNum));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, ViewUnitConversionUtil.dp2px(getContext(), 8)));

        adapter = new ChooseClassAdapter(mContext);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new ChooseClassAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // Recounted from the adapter's selection list after each toggle, so the title
                // shows the current number chosen.
                mChosenNum = adapter.checkPosition == null? 0 : adapter.checkPosition.size();
                mChooseTitle.setText(String.format(getContext().getString(R.string.choose_class), mChosenNum));
            }
        });
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("get_group_by_teacher".equals(intent.getAction())) {
                    //DataParse指Json解析
                    String json = intent.getStringExtra("groupByTeacher");
                    if (!TextUtils.isEmpty(json)) {
                        // Parsed groups are appended to classInfo; setChooseId then hands
                        // classInfo to the adapter as its data and marks preselected ones, so the
                        // refresh after shows both.
                        List<TeacherGroupEntity> dataList = DataParse.parseTeacherGroupEntityJson(json, null, null, getActivity());
                        if (dataList != null && dataList.size() > 0) {
                            classInfo.addAll(dataList);
                            setChooseId();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("get_group_by_teacher");
        // Only broadcasters holding the com.briretix.P_yxt permission can deliver to this
        // receiver.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish) {
            getActivity().finish();
        } else if (id == R.id.sure) {
            //点排序后得到的是点击的先后顺序
            ArrayList<Integer> array = new ArrayList<>(adapter.checkPosition);

            //从小到大
            Collections.sort(array, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // Orders positions ascending so sent groups follow list order, e.g. clicks on
                    // 2 then 0 give [0, 2]; sorting a copy keeps the adapter's click order.
                    return o1 < o2 ? -1 : 1;
                }
            });

            ArrayList<TeacherGroupEntity> lists = new ArrayList<>();

            // Each sorted position indexes classInfo, the same list the adapter shows after
            // setChooseId.
            for (int o = 0; o < array.size(); o++) {
                lists.add(classInfo.get(array.get(o)));
            }
            // setPackage keeps the broadcast inside this app; the groups travel as a Serializable
            // ArrayList under classInfo.
            mContext.sendBroadcast(new Intent("action_selected_receivers").setPackage(mContext.getPackageName()).putExtra("classInfo", lists));
            getActivity().finish();
        }
    }

    public void getClassInfo() {
        // Only issues the request; classInfo is filled solely by the get_group_by_teacher
        // receiver.
        int userId = mainApplication.getBriretixUserId();
        String token = mainApplication.getToken();
        DataService.getService().getMyGroupsById(token, userId);
    }

    public void setChooseId() {
        try {
            // Parses text such as [3,7] into ids 3 and 7; each element goes through toString and
            // parseInt, so numbers written as strings also work.
            JSONArray array = new JSONArray(chooseClassId);
            ArrayList<Integer> arr = new ArrayList<>();
            for (int a = 0; a < array.length(); a++) {
                arr.add(Integer.parseInt(array.get(a).toString()));
            }
            adapter.setChooseClassId(arr, classInfo);

        } catch (Exception e) {
            // Missing or malformed id text is logged and setChooseClassId is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Pairs with the registration in initBroadCast so the receiver does not outlive the
            // view.
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }
}
