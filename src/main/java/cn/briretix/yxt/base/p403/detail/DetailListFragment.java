/*
 * Shows a course list in a ListView, built from the item list, a semicolon-separated id string and
 * a disable flag passed in the fragment arguments. When ids are given and the first item is not
 * from the shop, it requests playback progress through DataService. Progress reaches the fragment
 * through broadcasts handled by a receiver that onCreateView registers and onDestroyView
 * unregisters, under the same condition. Progress is kept in progressArray and pushed to the
 * adapter, and a click on a preview item opens the player, resuming type 2 items at their last
 * progress.
 */
package cn.briretix.yxt.base.p403.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程列表的fragment
 */
public class DetailListFragment extends BaseFragment{
    public static final String TAG = "DetailListFragment";
    public static final String ARGS_LIST_DISABLE = "list_sisable";
    public static final String ARGS_GROUPID_LIST = "list_group_id";
    public static final String ARGS_DATALIST = "datalist";
    Context context;
    ListView list;
    View view;
    public List<DetailItem> data;

    String url;
    public DetailListAdapter adapter;

    public static final String REFRESH_PROGRESS = "refresh_progr";
    /**
     * Static, so the last "get_progress" string is shared by every instance of this fragment.
     */
    public static String progress;

    /**
     * Starts empty, is replaced as a whole on "get_progress" and is appended to on
     * REFRESH_PROGRESS; getLastProgress reads it by the same index as adapter.progressPosition.
     */
    JSONArray progressArray = new JSONArray();
    String [] idList;

    BroadcastReceiver receiver;
    JSONArray jsonArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_list, container, false);

        list = (ListView) view.findViewById(R.id.list);
        adapter = new DetailListAdapter(context);
        list.setAdapter(adapter);

        data = (List<DetailItem>) getArguments().getSerializable(ARGS_DATALIST);
        String groupIdList = getArguments().getString(ARGS_GROUPID_LIST);

        adapter.setData(data);

        //设置进度条
        if (groupIdList != null){
            // For example "a;b;c" gives three ids, each put as a string into jsonArray for the
            // progress request.
            idList = groupIdList.split(";");

            jsonArray = new JSONArray();

            for (String id : idList){
                jsonArray.put(id);
            }

            // The data null check below comes after this line, so data must be non-null whenever a
            // group id string is passed.
            if (!data.isEmpty() && !data.get(0).isFromShop())
            getProgress(jsonArray);
        }

        //播放非预览时，防止点击
        if (getArguments().getBoolean(ARGS_LIST_DISABLE, false)){
            // A transparent selector hides the click highlight, and the play icon is hidden, so
            // the list no longer looks clickable.
            list.setSelector(android.R.color.transparent);
            adapter.setShowPlayImg(false);
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果有一个是预览状态，都可以点击进行查看
                url = data.get(position).getUrl();
                // Items whose preview flag is false, or whose url is empty, ignore the click.
                if (data.get(position).getPreview() == false)
                    return;
                if (TextUtils.isEmpty(url)){
                    return;
                }
                if (data.get(position).getType() == 2){
                    String fileId = data.get(position).getDirId();
                    String title = data.get(position).getTitle();

                    // Only type 2 items pass a file id and resume point; the other branch opens
                    // the player with the url and title alone.
                    int lastProgress = getLastProgress(position);

                    WebWrapperUtil.startP403Player(context, url, fileId, title, lastProgress);

                }else{
                    WebWrapperUtil.startP403Player(context, url, data.get(position).getTitle());
                }
            }
        });

        if (data != null && !data.isEmpty() && !data.get(0).isFromShop()) {
            initReceiver();
        }

        return view;
    }

    /**
     * Finds the last index of position in adapter.progressPosition and reads "lastProgress" from
     * progressArray at that same index, so both lists must stay aligned; for example
     * progressPosition [3, 5] and position 5 read progressArray[1]. Gives 0 when the position is
     * absent, the key is missing or the entry is not a JSON object.
     */
    private int getLastProgress(int position) {
        int lastProgress = 0;
        //找上一次播放到哪里
        if (adapter.progressPosition.contains(position)) {
            int p = adapter.progressPosition.lastIndexOf(position);
            try {
                lastProgress = progressArray.getJSONObject(p).optInt("lastProgress",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lastProgress;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    private void initReceiver(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action=intent.getAction();
                if (action.equals("get_progress")) {
                    progress = intent.getStringExtra("progress");
                    // The adapter's array is cleared before parsing, so on a parse failure the
                    // adapter keeps null while progressArray keeps its old value.
                    adapter.progressArray=null;
                    try {
                        progressArray = new JSONArray(progress);
                        adapter.setProgress(progressArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(action.equals("get_progress_fail")){
                    ToastUtil.showShort(context, R.string.get_progress_fail);
                }else if (action.equals(REFRESH_PROGRESS)){
                    String currpro = intent.getStringExtra("progress");
                    upDataProgress(currpro);
                }
            }
        };

        IntentFilter filter=new IntentFilter();
        filter.addAction("get_progress");
        filter.addAction("get_progress_fail");
        filter.addAction(REFRESH_PROGRESS);
        // The permission token limits which senders can reach this receiver; every registration
        // must be matched by the unregister in onDestroyView.
        context.registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);
    }

    /**
     * 更新进度
     */
    public void upDataProgress(String currpro){
        try {
            JSONObject jsonObject = new JSONObject(currpro);

            if (progressArray.length() > 0){
                boolean isRefresh = checkProgress(progressArray, jsonObject);

                YXTLog.i(TAG, "isRefresh__"+isRefresh);

                if (isRefresh){
                    progressArray.put(jsonObject);
                    adapter.setProgress(progressArray);
                }

            }else {
                progressArray.put(jsonObject);
                adapter.setProgress(progressArray);
            }



        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 校准进度
     */
    public boolean checkProgress(JSONArray array , JSONObject object){
        boolean isRefresh = false;
        HashMap<String, Integer> map = new HashMap<>();
        try {
            for (int i = 0 ; i < array.length() ; i++){
                String fileId = ((JSONObject)array.get(i)).optString("fileId");
                int  progress = ((JSONObject)array.get(i)).optInt("progress");
                map.put(fileId, progress);
            }

            String  fileId =  object.optString("fileId");
            if (map.containsKey(fileId)){
                int currProgress = map.get(fileId);
                int getProgress = object.getInt("lastProgress");

                YXTLog.i(TAG, "currProgress:"+currProgress+"   getProgress:"+getProgress);

                //只接受不小于已记录进度的新进度
                if (currProgress <= getProgress)
                    isRefresh = true;
                else
                    isRefresh = false;
            }else {
                isRefresh = true;
            }

        }catch (Exception e){
            isRefresh = false;
        }
        return isRefresh;
    }

    @Override
    public void onDestroyView() {
        // Uses the same test as registration in onCreateView, so the fragment unregisters only a
        // receiver it registered.
        if (data != null && !data.isEmpty() && !data.get(0).isFromShop()) {
            context.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }


    public void getProgress(JSONArray fileIdList){
        // Nothing is returned here; progress reaches this fragment only through the broadcasts
        // handled in initReceiver.
        DataService.getService().getVedioProgress(LoginRespUtil.getToken(), fileIdList, "");
    }
}
