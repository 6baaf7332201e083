/*
 * Shows the five browse rows and opens a NavgationActivity screen for the chosen one, passing
 * along the flags DataCenterActivity supplied. A tapped position is stored through SpUtil with its
 * saved path cleared. onViewCreated replays the stored position, so reopening the browse tab goes
 * straight back to the last entry; the -1 stored by DataCenterActivity.onBackPressed matches no
 * case. Every launch uses request code 273, and an OK result for that code finishes the hosting
 * activity.
 */
package cn.briretix.yxt.doccenter.phone;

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

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.navigation.NavgationActivity;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;

public class FileBrowseFragment extends BaseWebViewFragment implements FileBrowseAdapter.Listener {


    Context mContext;
    private static final String TAG = FileBrowseFragment.class.getName();
    // 资料中心的类型：资料中心未传则默认并切进来的
    private boolean mIsSupportMultiSelect;
    // 资料中心的激活来源：上传文件
    private boolean mIsUploadFile;
    private boolean mIsShowAi;
    private String mScene;

    /**
     * Android uses this no-argument constructor when it recreates the fragment. The flags then
     * keep their defaults: false, and null for the scene.
     */
    public FileBrowseFragment() {
    }

    public FileBrowseFragment(boolean isSupportMultiSelect, boolean isUploadFile, boolean isShowAi, String scene) {
        mIsSupportMultiSelect = isSupportMultiSelect;
        mIsUploadFile = isUploadFile;
        mIsShowAi = isShowAi;
        mScene = scene;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity is kept as the context for the adapter and for the folder titles read
        // in jumpToActivity.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_file_browse, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new FileBrowseAdapter(mContext, this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last stored tab is replayed as soon as the view exists. For example, a stored 2
        // reopens "my files" without a tap.
        jumpToActivity(SpUtil.getDocCenterTab());
    }

    @Override
    public void itemClicked(int position) {
        SpUtil.setDocCenterTab(position);
        // The saved path for this tab is cleared so the new screen starts from an empty path
        // rather than a folder visited earlier.
        SpUtil.setDocCenterPath(position, "");
        jumpToActivity(position);
    }

    private void jumpToActivity(int position) {
        FragmentActivity activity = getActivity();
        // The fragment may already be detached, and every branch needs an activity to build its
        // intent.
        if (activity == null) {
            return;
        }
        Intent intent;
        switch (position) {
            case 0: {
                //我的收藏
                if (LoginRespUtil.getUser() == null) {
                    return;
                }
                // This matches the adapter, which greys out row 0 in mini-lesson mode. A replayed
                // tab 0 is skipped the same way.
                if (InsertMiniLessonUtil.isNewMini) {
                    return;
                }
                intent = new Intent(activity, NavgationActivity.class);
                intent.putExtra("NAV_ID", R.id.fragment_collection);
                intent.putExtra("folderId", LoginRespUtil.getUser().getMyFav());
                intent.putExtra("folderName", mContext.getString(R.string.my_collect));
                intent.putExtra("type", String.valueOf(0));
                intent.putExtra("fragment_content", "collection_folder");
                intent.putExtra("no_title_bar", true);
                intent.putExtra("multi_select", mIsSupportMultiSelect);
                intent.putExtra("data_center_show_ai", mIsShowAi);
                intent.putExtra("data_center_scene", mScene);
                startActivityForResult(intent, 273);
            }
            break;
            case 1: {
                //我的微课
                if (LoginRespUtil.getUser() == null) {
                    return;
                }
                // Same condition as row 1 in FileBrowseAdapter. If it fails, nothing opens and the
                // switch just ends.
                if (DocCenterQuote.getCanUseMyMinil() || DocCenterQuote.getQuote()) {
                    intent = new Intent(activity, NavgationActivity.class);
                    intent.putExtra("NAV_ID", R.id.fragment_collection);
                    intent.putExtra("folderId", LoginRespUtil.getUser().getMyMini());
                    intent.putExtra("folderName", mContext.getString(R.string.my_mini));
                    intent.putExtra("type", String.valueOf(0));
                    intent.putExtra("tab_id", position);
                    intent.putExtra("fragment_content", "my file");
                    intent.putExtra("no_title_bar", true);
                    intent.putExtra("multi_select", mIsSupportMultiSelect);
                    intent.putExtra("data_center_show_ai", mIsShowAi);
                    intent.putExtra("data_center_scene", mScene);
                    startActivityForResult(intent, 273);
                }
            }
            break;
            case 2: {
                //我的文档
                if (LoginRespUtil.getUser() == null) {
                    return;
                }
                if (DocCenterQuote.getLabel() || DocCenterQuote.getQuote() || InsertMiniLessonUtil.isNewMini) {
                    intent = new Intent(activity, NavgationActivity.class);
                    intent.putExtra("NAV_ID", R.id.fragment_collection);
                    intent.putExtra("folderId", LoginRespUtil.getUser().getMyFile());
                    intent.putExtra("folderName", mContext.getString(R.string.my_file));
                    intent.putExtra("type", String.valueOf(0));
                    intent.putExtra("tab_id", position);
                    intent.putExtra("fragment_content", "my file");
                    intent.putExtra("no_title_bar", true);
                    intent.putExtra("multi_select", mIsSupportMultiSelect);
                    // Only "my files" forwards the upload flag, so upload mode applies to that
                    // folder alone.
                    intent.putExtra("data_center_upload_file", mIsUploadFile);
                    intent.putExtra("data_center_show_ai", mIsShowAi);
                    intent.putExtra("data_center_scene", mScene);
                    startActivityForResult(intent, 273);
                }
            }
            break;
            case 3: {
                //教研组
                if (InsertMiniLessonUtil.isNewMini) {
                    intent = new Intent(activity, NavgationActivity.class);
                    intent.putExtra("NAV_ID", R.id.fragment_jiaoyanzu);
                    intent.putExtra("multi_select", mIsSupportMultiSelect);
                    intent.putExtra("data_center_show_ai", mIsShowAi);
                    intent.putExtra("tab_id", position);
                    intent.putExtra("data_center_scene", mScene);
                    startActivityForResult(intent, 273);
                }
            }
            break;
            case 4: {
                //机构文档
                if (LoginRespUtil.getUser() == null) {
                    YXTLog.d(TAG, "itemClicked LoginRespUtil.getUser() is null");
                    return;
                }
                intent = new Intent(activity, NavgationActivity.class);
                intent.putExtra("NAV_ID", R.id.fragment_collection);
                // This reuses the same favourites folder id as case 0, but type "1" and the
                // org_file title distinguish it.
                intent.putExtra("folderId", LoginRespUtil.getUser().getMyFav());
                intent.putExtra("folderName", mContext.getString(R.string.org_file));
                intent.putExtra("type", String.valueOf(1));
                intent.putExtra("tab_id", position);
                intent.putExtra("fragment_content", "collection_folder");
                intent.putExtra("no_title_bar", true);
                intent.putExtra("multi_select", mIsSupportMultiSelect);
                intent.putExtra("data_center_show_ai", mIsShowAi);
                intent.putExtra("data_center_scene", mScene);
                startActivityForResult(intent, 273);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code used for every launch above. An OK result from any child closes
        // the whole picker activity.
        if (resultCode == Activity.RESULT_OK && requestCode == 273) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
