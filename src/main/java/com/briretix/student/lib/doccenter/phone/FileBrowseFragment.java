/*
 * Shows the document center's entry list in a RecyclerView and opens NavgationActivity for the
 * chosen entry. The extras for each launch come from the entry's position and from static mode
 * flags read in other classes. The adapter reports clicks back through the Listener interface to
 * itemClicked, which saves the position in SpUtil before launching. onViewCreated reads that saved
 * position and launches the same entry again, so coming back to the screen reopens the last entry.
 * Every launch uses FILE_REQUEST, and a RESULT_OK for it closes the host activity.
 */
package com.briretix.student.lib.doccenter.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import com.briretix.student.lib.navigation.NavgationActivity;

public class FileBrowseFragment extends BaseFragment implements FileBrowseAdapter.Listener{
    private static final String TAG = FileBrowseFragment.class.getName();
    /**
     * Request code shared by every launch in jumpToActivity; onActivityResult acts only when a
     * result comes back with this value.
     */
    final int FILE_REQUEST = 0x111;
    /**
     * Set in onCreateView and read by jumpToActivity for string resources, so jumpToActivity must
     * not run before the view is created.
     */
    Context mContext;
    /**
     * These three flags are copied unchanged into the launch intents as extras; the no-argument
     * constructor leaves them false, which is also what a fragment re-created by the system
     * through that constructor gets.
     */
    private boolean mIsSupportMultiSelect;
    private boolean mIsUploadFile;//是否使用上传文件

    private boolean mIsShowAi;//是否显示ai教师

    public  FileBrowseFragment(){}

    public  FileBrowseFragment(boolean is,boolean is_upload,boolean is_show_ai) {
        this.mIsSupportMultiSelect = is;
        this.mIsUploadFile = is_upload;
        this.mIsShowAi = is_show_ai;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_file_browse,container,false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing this as the adapter's listener is what routes row clicks to itemClicked.
        recyclerView.setAdapter(new FileBrowseAdapter(mContext,this));
        return view;
    }

    /**
     * Runs after onCreateView, so mContext is already set when the saved entry is relaunched;
     * because it runs on every view creation, the stored entry opens again each time the view is
     * rebuilt.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //进入上次退出时的位置
        jumpToActivity(SpUtil.getDocCenterTab());
    }

    /**
     * The position is stored before jumpToActivity, whether or not that entry's guard lets it
     * launch, so a blocked entry is still the one onViewCreated tries next time; the path stored
     * for that position is overwritten with an empty string.
     */
    @Override
    public void itemClicked(int position) {
        //进入后记录当前位置
        SpUtil.setDocCenterTab(position);
        SpUtil.setDocCenterPath(position, "");
        jumpToActivity(position);
    }


    /**
     * Does nothing when the fragment has no activity, for positions outside 0 to 4, or when the
     * static flag a case checks is off; for example, position 3 launches only while
     * InsertMiniLessonUtil.isNewMini is true.
     */
    private void jumpToActivity(int position){
        FragmentActivity activity = getActivity();
        if(null == activity){
            return;
        }
        switch (position){
            case 0:
                // Row 0 is disabled in new mini lesson mode, as in the adapter.
                if (InsertMiniLessonUtil.isNewMini) {
                    break;
                }
                Intent intent_0 = new Intent(activity, NavgationActivity.class);
                intent_0.putExtra("NAV_ID", R.id.fragment_collection);
                // Entry 0 opens the folder id from getMyFav as a common file list without a tab_id
                // extra.
                intent_0.putExtra("folderId", mainApplication.getUser_2().getMyFav());
                intent_0.putExtra("folderName", mContext.getString(R.string.my_collect));
                intent_0.putExtra("type", String.valueOf(CollectionFolerFragment.commonFileListType));
                intent_0.putExtra("fragment_content", "collection_folder");
                intent_0.putExtra("no_title_bar", true);
                intent_0.putExtra("multi_select",mIsSupportMultiSelect);
                intent_0.putExtra("data_center_show_ai",mIsShowAi);
                startActivityForResult(intent_0,FILE_REQUEST);
                break;
            // Entry 1 opens the getMyMini folder and, unlike entry 0, also passes tab_id.
            case 1:
                if (CheckHomeWorkActivity.canUseMyMini || ZyFragmentNew.quote) {
                    Intent intent_1 = new Intent(activity, NavgationActivity.class);
                    intent_1.putExtra("NAV_ID", R.id.fragment_collection);
                    intent_1.putExtra("folderId", mainApplication.getUser_2().getMyMini());
                    intent_1.putExtra("folderName", mContext.getString(R.string.my_mini));
                    intent_1.putExtra("type", String.valueOf(CollectionFolerFragment.commonFileListType));
                    intent_1.putExtra("tab_id", position);
                    intent_1.putExtra("fragment_content", "my file");
                    intent_1.putExtra("no_title_bar", true);
                    intent_1.putExtra("multi_select",mIsSupportMultiSelect);
                    intent_1.putExtra("data_center_show_ai",mIsShowAi);
                    startActivityForResult(intent_1,FILE_REQUEST);
                }
                break;
            case 2:
                // Entry 2 is the only case that forwards mIsUploadFile, under the extra
                // data_center_upload_file.
                if (CheckHomeWorkActivity.label || ZyFragmentNew.quote || InsertMiniLessonUtil.isNewMini) {
                    Intent intent_2 = new Intent(activity, NavgationActivity.class);
                    intent_2.putExtra("NAV_ID", R.id.fragment_collection);
                    intent_2.putExtra("folderId", mainApplication.getUser_2().getMyFile());
                    intent_2.putExtra("folderName", mContext.getString(R.string.my_file));
                    intent_2.putExtra("type", String.valueOf(CollectionFolerFragment.commonFileListType));
                    intent_2.putExtra("tab_id", position);
                    intent_2.putExtra("fragment_content", "my file");
                    intent_2.putExtra("no_title_bar", true);
                    intent_2.putExtra("multi_select",mIsSupportMultiSelect);
                    intent_2.putExtra("data_center_upload_file",mIsUploadFile);
                    intent_2.putExtra("data_center_show_ai",mIsShowAi);
                    startActivityForResult(intent_2,FILE_REQUEST);
                }
                break;
            case 3:
                // Entry 3 goes to a different navigation target and sends no folder id, folder
                // name or type.
                if(InsertMiniLessonUtil.isNewMini){
                    Intent intent_3 = new Intent(activity, NavgationActivity.class);
                    intent_3.putExtra("NAV_ID", R.id.fragment_jiaoyanzu);
                    intent_3.putExtra("multi_select",mIsSupportMultiSelect);
                    intent_3.putExtra("data_center_show_ai",mIsShowAi);
                    intent_3.putExtra("tab_id", position);
                    startActivityForResult(intent_3,FILE_REQUEST);
                }
                break;
            case 4:
                // Entry 4 reuses the getMyFav folder id but asks for the xFileGroupListType list;
                // only this case checks getUser_2 for null, and then it just logs and launches
                // nothing.
                if(mainApplication.getUser_2() == null){
                    YXTLog.d(TAG, "itemClicked appLike.getUser_2() is null");
                }else {
                    Intent intent = new Intent(activity, NavgationActivity.class);
                    intent.putExtra("NAV_ID",
                            R.id.fragment_collection);
                    intent.putExtra("folderId", mainApplication.getUser_2().getMyFav());
                    intent.putExtra("folderName", mContext.getString(R.string.org_file));
                    intent.putExtra("type", String.valueOf(CollectionFolerFragment.xFileGroupListType));
                    intent.putExtra("tab_id", position);
                    intent.putExtra("fragment_content", "collection_folder");
                    intent.putExtra("no_title_bar", true);
                    intent.putExtra("multi_select",mIsSupportMultiSelect);
                    intent.putExtra("data_center_show_ai",mIsShowAi);
                    startActivityForResult(intent,FILE_REQUEST);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for FILE_REQUEST finishes the host activity; a cancelled or any other
        // result leaves the list open.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == FILE_REQUEST){//关闭数据中心树状结构
                if(null != getActivity()) {
                    getActivity().finish();
                }
            }
        }
    }
}
