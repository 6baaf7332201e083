/*
 * Hosts the document picker: a recent-items tab and a browse tab share one container, and the
 * confirm button acts on what was chosen. onCreate stores an optional Q&A entity in static fields.
 * initData then reads the intent flags, and initView uses them to build the first fragment. A
 * checked recent item is either quoted to a Q&A thread, downloaded for the new mini-lesson flow,
 * or broadcast as "checked_collection"; multi-select posts an EventBus event instead. onDestroy
 * clears the static Q&A state and the global mini-lesson and quote flags, and a FINISH_QUOTE
 * broadcast closes the screen.
 */
package cn.briretix.yxt.doccenter.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.model.event.DataCenterMultiSelectEvent;
import cn.briretix.yxt.base.qa.QaDetailLockViewModel;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.QAListEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.sp.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class DataCenterActivity extends BaseWebViewActivity implements View.OnClickListener {

    private FileBrowseFragment fileBrowseFragment;
    private TextView mConfirmBtn;
    private RecentCollectionFragment recentFragment;
    public static final String HOMEWORK_QUOTE = "homework_quote";
    public static final String FINISH_QUOTE = "finish_quote";
    /**
     * Public and static, so it outlives this instance. It is set from the "qa" extra in onCreate
     * and nulled in onDestroy, and while it is non-null, finish unlocks its thread.
     */
    public static QAListEntity qaEntity;
    public static boolean isQaQuote = false;
    private BroadcastReceiver receiver;
    private ImageView recentIv, browseIv;
    private TextView recentTv, browseTv;
    /**
     * These tags let unCheckAll find the fragments again through the fragment manager instead of
     * relying only on the fields.
     */
    private final String recentTag = "recentTag", fileBrowseTag = "fileBrowseTag";
    private StateLayout mSlLayout;
    // 资料中心的类型：资料中心未传则默认并切进来的
    private boolean mIsSupportMultiSelect = false;
    // 资料中心的激活来源：上传文件
    private boolean mIsUploadFile;
    private boolean mIsShowAi;
    private String mScene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or wrong-typed "qa" extra leaves this null, so isQaQuote stays at its current
        // value and confirm takes a non-Q&A path.
        qaEntity = IntentCompat.getSerializableExtra(this.getIntent(), "qa", QAListEntity.class);
        if (qaEntity != null) {
            isQaQuote = true;
        }
        // The layout must be set before initView looks up views. initData must run before
        // initView, because navigateFragment passes the intent flags into the fragment
        // constructors.
        setContentView(R.layout.data_center_activity);
        initData();
        initView();
        initBroadCast();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The default is the field's own initial value, false, so multi-select is off unless
            // the caller asks for it.
            mIsSupportMultiSelect = intent.getBooleanExtra("multi_select", mIsSupportMultiSelect);
            mIsUploadFile = intent.getBooleanExtra("data_center_upload_file", false);
            mIsShowAi = intent.getBooleanExtra("data_center_show_ai", false);
            mScene = getIntent().getStringExtra("data_center_scene");
        }
    }

    private void initView() {
        mSlLayout = findViewById(R.id.sl_error);
        mConfirmBtn = findViewById(R.id.quote_collection_confirm);
        recentIv = findViewById(R.id.recent_iv);
        recentTv = findViewById(R.id.recent_tv);
        browseIv = findViewById(R.id.browse_iv);
        browseTv = findViewById(R.id.browse_tv);
        findViewById(R.id.quote_collection_back).setOnClickListener(v -> onBackPressed());
        mConfirmBtn.setOnClickListener(this);

        findViewById(R.id.recent_layout).setOnClickListener(this);
        findViewById(R.id.browse_layout).setOnClickListener(this);

        // In the new mini-lesson mode with no stored items, the recent tab is hidden and browse
        // opens first. Otherwise the screen starts on recent.
        if (InsertMiniLessonUtil.isNewMini && !hasLocalData()) {
            findViewById(R.id.recent_layout).setVisibility(View.GONE);
            navigateFragment(R.id.browse_layout);
        } else {
            navigateFragment(R.id.recent_layout);
        }

    }

    /**
     * 答疑资料引用弹框逻辑
     */
    private QaDetailLockViewModel mQaDetailLockViewModel = new QaDetailLockViewModel();

    @Override
    public void finish() {
        // This runs on every way out, including the FINISH_QUOTE broadcast and gotoMini, so the
        // lock taken on the Q&A thread is always released.
        if (qaEntity != null) {
            mQaDetailLockViewModel.unlockQaDetailEntity(qaEntity.getThread().getId());
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Storing -1 means the next FileBrowseFragment.onViewCreated replays a tab that matches no
        // switch case, so no child screen opens automatically.
        SpUtil.setDocCenterTab(-1);
        super.onBackPressed();
    }

    private void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (FINISH_QUOTE.equals(intent.getAction())) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_QUOTE);
        // Only senders holding the permission token can deliver FINISH_QUOTE. The receiver is
        // unregistered in onDestroy.
        registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.quote_collection_confirm) {
            // Alpha doubles as the enabled state: setCanSend gives exactly 1 or 0.4, and any value
            // other than 1 ignores the tap.
            if (mConfirmBtn.getAlpha() != 1) {
                return;
            }
            // With multi-select on, the single-item path below is skipped completely, and the
            // screen closes after posting the selection.
            if (mIsSupportMultiSelect) {
                onSelectMulti();
                finish();
                return;
            }
            CommonFileEntity data = null;
            // Only the recent tab supplies a single item. On the browse tab, setChecked hides the
            // confirm button.
            if (recentFragment != null && recentFragment.isVisible()) { // 最近收藏的 Fragment
                int checkedPosition = recentFragment.quoteAdapter.checkedPosition;
                // A negative position means nothing is checked. For example, -1 leaves data null,
                // which leads to the choose_file toast.
                if (checkedPosition >= 0) {
                    data = recentFragment.localDataList.get(checkedPosition);
                }
            }

            // A Q&A quote takes priority over the mini-lesson and broadcast paths.
            if (qaEntity != null && data != null) {
                quoteQaFile(data);
                finish();
            } else if (null != data) {
                if (InsertMiniLessonUtil.isNewMini) { // 新版微课
                    // start shows loading, success and fail end it through gotoMini or
                    // downloadFail, and setLabel only raises isImage. That flag makes onResume
                    // call gotoMini once the user returns to this screen.
                    new CollectionFileProcess(recentFragment, mContext, new CollectionFileProcess.DownloadPhoneData() {
                        @Override
                        public void start() {
                            if (mSlLayout != null) {
                                mSlLayout.showLoading();
                            }
                        }

                        @Override
                        public void success() {
                            gotoMini();
                        }

                        @Override
                        public void fail() {
                            downloadFail();
                        }

                        @Override
                        public void setLabel() {
                            isImage = true;
                        }
                    }).solveFileCommon(data, mScene);
                } else {
                    sendData(data);
                    finish();
                }
            } else {
                ToastUtil.showShort(this, R.string.choose_file);
            }
        } else if (vid == R.id.recent_layout) {
            navigateFragment(v.getId());
        } else if (vid == R.id.browse_layout) {
            navigateFragment(v.getId());
        }
    }

    /**
     * The tab colours and confirm visibility are set first. unCheckAll then hides whichever
     * fragment is showing, and the chosen one is created on first use and shown.
     */
    private void navigateFragment(int id) {
        setChecked(id);
        unCheckAll();
        if (id == R.id.recent_layout) {
            // Each fragment is added once with its tag. Later visits only show it again, so its
            // state survives tab switches.
            if (recentFragment == null) {
                recentFragment = new RecentCollectionFragment(mIsSupportMultiSelect, mIsShowAi, mScene);
                getSupportFragmentManager().beginTransaction().add(R.id.collection_container, recentFragment, recentTag).commit();
            }
            getSupportFragmentManager().beginTransaction().show(recentFragment).commit();
        } else {
            if (fileBrowseFragment == null) {
                fileBrowseFragment = new FileBrowseFragment(mIsSupportMultiSelect, mIsUploadFile, mIsShowAi, mScene);
                getSupportFragmentManager().beginTransaction().add(R.id.collection_container, fileBrowseFragment, fileBrowseTag).commit();
            }
            getSupportFragmentManager().beginTransaction().show(fileBrowseFragment).commit();
        }
    }

    private void unCheckAll() {
        // Both fields are reloaded from the fragment manager, so after the activity is recreated
        // they point at the restored fragments. A tag that was never added yields null, which
        // navigateFragment then fills.
        recentFragment = (RecentCollectionFragment) getSupportFragmentManager().findFragmentByTag(recentTag);
        fileBrowseFragment = (FileBrowseFragment) getSupportFragmentManager().findFragmentByTag(fileBrowseTag);
        if (recentFragment != null && recentFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(recentFragment).commit();
        }
        if (fileBrowseFragment != null && fileBrowseFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(fileBrowseFragment).commit();
        }
    }

    public void setCanSend(boolean canSend) {
        mConfirmBtn.setAlpha(canSend ? 1 : 0.4f);
    }

    private void setChecked(int id) {
        if (id == R.id.recent_layout) {
            recentIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            recentTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            browseIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            browseTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            // The confirm button shows only on the recent tab. INVISIBLE, rather than GONE, keeps
            // its space in the layout.
            mConfirmBtn.setVisibility(View.VISIBLE);
        } else {
            recentIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            recentTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            browseIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            browseTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            mConfirmBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void sendData(CommonFileEntity data) {
        // setPackage keeps the intent inside this app, and the permission token limits which
        // receivers get it.
        mContext.sendBroadcast(new Intent("checked_collection").setPackage(mContext.getPackageName()).putExtra("collection", data), YxtBroadcast.getPermissionToken());
    }

    private void quoteQaFile(CommonFileEntity data) {
        if (qaEntity != null) {
            // The file is saved locally first. Then the server is asked to attach it to the
            // thread, using the login token, the thread id and the file's own id.
            BaseUtil.saveLocalFile(this, data);
            //引用答疑资料
            DataService.getService().replyQuoteFile(LoginRespUtil.getToken(), qaEntity.getThread().getId(), data.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }

    @Override
    protected void onDestroy() {
        // The static and global flags are cleared so the next opening of the picker starts without
        // the previous Q&A entity, quote mode or mini-lesson mode.
        isQaQuote = false;
        qaEntity = null;
        DocCenterQuote.setQuote(false);
        InsertMiniLessonUtil.isNewMini = false;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isImage is cleared before gotoMini so the hand-off fires once, even if onResume runs
        // again.
        if (InsertMiniLessonUtil.isNewMini && isImage) {
            isImage = false;
            gotoMini();
        }
    }

    private boolean isImage = false;

    /**
     * This reverses the showLoading from the download's start callback before the toast appears.
     */
    private void downloadFail() {
        if (mSlLayout != null) {
            mSlLayout.showContent();
        }
        ToastUtil.showShort(mContext, getString(R.string.download_resource_failure));
    }

    private void gotoMini() {
        // recentFragment is non-null here, because only a recent-tab item reaches
        // CollectionFileProcess. Its host activity is finished, then finish runs on this activity.
        recentFragment.getActivity().finish();
        finish();
    }

    /**
     * Reads filesDir/collection/<briretix user id>.txt as a JSON array. A missing file, a parse error
     * or "[]" all return false, for example "[]" gives length 0, hence false.
     */
    private boolean hasLocalData() {
        File filesDir = mContext.getFilesDir();
        String collectionPath = filesDir.getAbsolutePath() + "/" + "collection";
        String txtFileName = LoginRespUtil.getBriretixUserId() + ".txt";
        File file = new File(collectionPath + "/" + txtFileName);
        if (file.exists()) {
            String json = FileUtils.readFile(file.getAbsolutePath(), "UTF-8");
            try {
                JSONArray jsonArray = new JSONArray(json);
                // A file holding one item has length 1 and returns true. That keeps the recent tab
                // visible in mini-lesson mode.
                return jsonArray.length() != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void onSelectMulti() {
        // Only the recent tab's selection is posted, copied into a new list. The event's first
        // argument is null.
        if (recentFragment != null) {
            List<CommonFileEntity> list = new ArrayList<>();
            list.addAll(recentFragment.getSelectedList());
            DataCenterMultiSelectEvent msgEvent = new DataCenterMultiSelectEvent(null, list);
            EventBus.getDefault().post(msgEvent);
        }
    }

}
