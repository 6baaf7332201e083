/*
 * Lets the user pick a collected file, either from a recent-collection tab or a file-browse tab,
 * and hand it back to the screen that opened this one. Intent extras set the mode: a question
 * entity, multi-select, upload and AI flags. On confirm, multi-select posts the selected list on
 * EventBus. A single pick is attached to the question as a reply, or processed for a mini lesson,
 * or sent as an in-package "checked_collection" broadcast. The static fields, and flags held by
 * other classes, are set on open and cleared in onDestroy. A FINISH_QUOTE broadcast or finish()
 * closes the screen, and finish() unlocks the question.
 */
package com.briretix.student.lib.doccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.clazz.qa.detail.QaDetailLockViewModel;
import com.briretix.student.lib.doccenter.phone.FileBrowseFragment;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.model.event.DataCenterMultiSelectEvent;
import com.briretix.student.lib.studycenter.phone.RecentCollectionFragment;
import com.briretix.student.lib.view.state.StateLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class QuoteCollectionAcvity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key for the question entity; when present, a confirmed single file is attached
     * to that question instead of being broadcast.
     */
    public final static String EXTRA_QA = "qa";
    public final static String HOMEWORK_QUOTE = "homework_quote";
    /**
     * Action of the broadcast that closes this screen; the receiver only accepts it from senders
     * holding the app's custom permission.
     */
    public final static String FINISH_QUOTE = "finish_quote";
    /**
     * Fragment tags; unCheckAll looks fragments up by these, so each tab fragment is added at most
     * once.
     */
    private final String recentTag = "recentTag";
    private final String fileBrowseTag = "fileBrowseTag";
    //判断采集是否提问时引用
    public static boolean isQaQuote = false;
    /**
     * Static, so it stays readable after this instance is gone until onDestroy clears it; set in
     * onCreate from EXTRA_QA.
     */
    public static QAListEntity qaEntity;
    private ImageView recentIv;
    private ImageView browseIv;
    private TextView recentTv;
    private TextView browseTv;
    private TextView mConfirmBtn;
    private StateLayout mSlLayout;
    private RecentCollectionFragment recentFragment;
    private FileBrowseFragment fileBrowseFragment;
    /**
     * Read from the "multi_select" extra; passed to both fragments and chooses the confirm path in
     * onClick.
     */
    private boolean mIsSupportMultiSelect = false;
    private boolean mIsUploadFile;
    private boolean mIsShowAi;
    /**
     * Used only in finish() to release the lock on the question thread.
     */
    private final QaDetailLockViewModel mQaDetailLockViewModel = new QaDetailLockViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
        if(qaEntity != null){
            isQaQuote = true;
        }
        setContentView(R.layout.quote_collection_activity);

        // initData must run before initView, because navigateFragment builds the fragments from
        // the flags read here.
        initData();
        initView();
        initBroadCast();
    }

    private void initData() {
        Intent data = getIntent();
        if (data != null) {
            mIsSupportMultiSelect = data.getBooleanExtra("multi_select", mIsSupportMultiSelect);
            mIsUploadFile = data.getBooleanExtra("data_center_upload_file", false);
            mIsShowAi = data.getBooleanExtra("data_center_show_ai", false);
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

        // In the new mini-lesson flow, the recent tab is hidden when the local collection cache is
        // empty, and the browse tab opens instead.
        if (InsertMiniLessonUtil.isNewMini) {
            if (!hasLocalData()) {
                findViewById(R.id.recent_layout).setVisibility(View.GONE);
                navigateFragment(R.id.browse_layout);
            } else {
                navigateFragment(R.id.recent_layout);
            }
        } else {
            navigateFragment(R.id.recent_layout);
        }
    }

    @Override
    public void finish() {
        // Runs on every exit path (back, confirm, FINISH_QUOTE broadcast), so the thread lock is
        // released however the screen closes.
        if (qaEntity != null) {
            mQaDetailLockViewModel.unlockQaDetailEntity(qaEntity.getThread().getId());
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Resets the stored doc-center tab to -1 only on back, not on the other exit paths.
        SpUtil.setDocCenterTab(-1);
        super.onBackPressed();
    }

    private BroadcastReceiver receiver;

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
        // Only senders holding the "com.briretix.P_yxt" permission can close this screen. The
        // receiver is unregistered in onDestroy.
        registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recent_layout || id == R.id.browse_layout) {
            navigateFragment(v.getId());
        } else if (id == R.id.quote_collection_confirm) {
            // Alpha doubles as the enabled state: setCanSend sets 1 or 0.4, and any value other
            // than exactly 1 makes the click do nothing.
            if (mConfirmBtn.getAlpha() != 1f) {
                return;
            }
            // Multi-select posts the selection and closes without choosing among the single-file
            // paths below.
            if (mIsSupportMultiSelect) {
                onSelectMulti();
                finish();
                return;
            }
            CommonFileEntity commonFile = null;
            // A single file comes only from the recent tab, while it is visible; a checkedPosition
            // of -1 leaves commonFile null, so the "choose file" toast shows.
            if (recentFragment != null && recentFragment.isVisible() && recentFragment.quoteAdapter.checkedPosition >= 0)
                commonFile = recentFragment.localDataList.get(recentFragment.quoteAdapter.checkedPosition);

            //直接提问才提问文件
            if (qaEntity != null && commonFile != null) {
                // Question path: cache the file and attach it to the thread, then close.
                quoteQaFile(commonFile);
                finish();
            } else if (commonFile != null) {
                // Mini-lesson path: start() shows loading, success() closes, fail() restores
                // content and shows a toast, and setLabel() defers closing to onResume via
                // isImage.
                if (InsertMiniLessonUtil.isNewMini) {
                    new CollectionFileProcess(
                            recentFragment,
                            mContext,
                            new CollectionFileProcess.DownloadPhoneData() {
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
                                    // Consumed in onResume, which resets the flag and closes the
                                    // screen when the user comes back.
                                    isImage = true;
                                }
                            }).solveFileCommon(commonFile);
                } else {
                    // Non-mini path: broadcast the file, then close at once.
                    sendData(commonFile);
                    finish();
                }
            } else {
                ToastUtil.showShort(QuoteCollectionAcvity.this, R.string.choose_file);
            }
        }
    }

    /**
     * Highlights the tab, hides every visible fragment, then shows the target. Each fragment is
     * added with its tag only on first use; later visits just show it.
     */
    private void navigateFragment(int id) {
        setChecked(id);
        unCheckAll();
        if (id == R.id.recent_layout) {
            if (recentFragment == null) {
                recentFragment = new RecentCollectionFragment(mIsSupportMultiSelect, mIsShowAi);
                getSupportFragmentManager().beginTransaction().add(R.id.collection_container, recentFragment, recentTag).commit();
            }
            getSupportFragmentManager().beginTransaction().show(recentFragment).commit();
        } else {
            if (fileBrowseFragment == null) {
                fileBrowseFragment = new FileBrowseFragment(mIsSupportMultiSelect, mIsUploadFile, mIsShowAi);
                getSupportFragmentManager().beginTransaction().add(R.id.collection_container, fileBrowseFragment, fileBrowseTag).commit();
            }
            getSupportFragmentManager().beginTransaction().show(fileBrowseFragment).commit();
        }
    }

    private void unCheckAll() {
        // Refreshed from the fragment manager before navigateFragment's null checks, so a fragment
        // the manager already holds under a tag is reused rather than added a second time.
        recentFragment = (RecentCollectionFragment) getSupportFragmentManager().findFragmentByTag(recentTag);
        fileBrowseFragment = (FileBrowseFragment) getSupportFragmentManager().findFragmentByTag(fileBrowseTag);
        if (recentFragment != null && recentFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(recentFragment).commit();
        }
        if (fileBrowseFragment != null && fileBrowseFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(fileBrowseFragment).commit();
        }
    }

    /**
     * 1f enables the confirm button and 0.4f disables it; onClick checks the alpha, not a separate
     * flag.
     */
    public void setCanSend(boolean can) {
        if (can) {
            mConfirmBtn.setAlpha(1f);
        } else {
            mConfirmBtn.setAlpha(0.4f);
        }
    }

    private void setChecked(int id) {
        if (id == R.id.recent_layout) {
            recentIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            recentTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            browseIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            browseTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            // The confirm button is visible only on the recent tab; INVISIBLE on the browse tab
            // keeps its layout space.
            mConfirmBtn.setVisibility(View.VISIBLE);
        } else {
            recentIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            recentTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
            browseIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            browseTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
            mConfirmBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void sendData(CommonFileEntity fileEntity) {
        // setPackage limits delivery to receivers in this app; the entity goes in the "collection"
        // extra.
        mContext.sendBroadcast(new Intent("checked_collection").setPackage(mContext.getPackageName()).putExtra("collection", fileEntity));
    }

    /**
     * 获取附件，保存本地
     */
    private void quoteQaFile(CommonFileEntity collectionEntity) {
        if (qaEntity != null) {
            //缓存一份到本地
            CollectionFileProcess.saveLocalFile(QuoteCollectionAcvity.this, collectionEntity, MainApplication.getApplication());
            //绑定文件并提问
            DataService.getService().replyQuoteFile(mainApplication.getToken(), qaEntity.getThread().getId(), collectionEntity.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static state and other classes' flags so the next open starts without
        // leftover question or mini-lesson mode.
        isQaQuote = false;
        qaEntity = null;
        ZyFragmentNew.quote = false;
        InsertMiniLessonUtil.isNewMini = false;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only in the mini-lesson flow, and only after setLabel ran: returning to this screen
        // closes it.
        if (InsertMiniLessonUtil.isNewMini) {
            if (isImage) {
                isImage = false;
                gotoMini();
            }
        }
    }

    private boolean isImage = false;

    private void downloadFail() {
        if (mSlLayout != null) {
            mSlLayout.showContent();
        }
        ToastUtil.showShort(mContext, getString(R.string.download_resource_failure));
    }

    private void gotoMini() {
        // Needs recentFragment set; both callers are reached only through the recent-tab confirm
        // path.
        recentFragment.getActivity().finish();
        finish();
    }

    private boolean hasLocalData() {
        // Cache file is files/collection/<userId>.txt. It returns true only if the file parses as
        // a JSON array with at least one element. A missing file, "[]", or unparsable text gives
        // false.
        File file = new File(mContext.getFilesDir().getAbsolutePath() + "/collection/" + mainApplication.getBriretixUserId() + ".txt");
        if (file.exists()) {
            String content = FileUtils.readFile(file.getAbsolutePath(), "UTF-8");
            try {
                JSONArray obj = new JSONArray(content);
                if (obj.length() == 0) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private void onSelectMulti() {
        if (recentFragment != null) {
            List<CommonFileEntity> list = new ArrayList<>();
            // Copies the selection into a new list; nothing is posted if the recent fragment was
            // never created.
            list.addAll(recentFragment.getSelectedList());
            EventBus.getDefault().post(new DataCenterMultiSelectEvent(null, list));
        }
    }
}
