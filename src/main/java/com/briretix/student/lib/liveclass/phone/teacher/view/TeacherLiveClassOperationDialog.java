/*
 * A bottom-anchored dialog of operations for a live class, with rows for link, invite code, delete
 * and cancel plus a share switch. Row visibility is decided once in init from the LiveInfoEntity,
 * using speaker, time, link-power, live-state and invite-power checks. loadInvite then fetches the
 * invite data and fills the code, link and sfId that callers read through the getters. Every click
 * on a row or the switch goes to the single registered ListenerInterface, which decides what to
 * do, including dismissing. setLocationAndHeight sizes and positions the window, then shows it.
 */
package com.briretix.student.lib.liveclass.phone.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil;
import cn.briretix.yxt.http.api.request.IdReq;
import com.briretix.student.lib.api.response.InviteCodeResp;
import com.briretix.student.lib.flutter.UpimeUtils;
import cn.briretix.yxt.http.model.LiveInfoEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * init reads the entity, so only the entity constructor, which assigns it before init, gets the
 * permission-based row visibility.
 */
public class TeacherLiveClassOperationDialog extends Dialog implements View.OnClickListener {
    private LinearLayout ll_link, ll_code, ll_delete;
    private RelativeLayout rl_cancel;
    private LinearLayout mSwitchShareRoot;
    private ImageView mShareIcon;
    private ImageView mSwitchShare;
    private View mDivideLine;
    private ListenerInterface listener;
    Context mContext;
    /**
     * Stays null until loadInvite succeeds.
     */
    private String mSfId = null;
    private LiveInfoEntity entity;
    private boolean isTeacher;

    /**
     * Both start empty, so the getters return "" until loadInvite delivers a non-null response.
     */
    String inviteLink = "";
    String inviteCode = "";


    public TeacherLiveClassOperationDialog(Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public TeacherLiveClassOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * This is the only constructor that sets entity, and therefore the only one that can run
     * loadInvite, which dereferences entity. It is also the only one that closes on an outside
     * touch.
     */
    public TeacherLiveClassOperationDialog(Context context, LiveInfoEntity entity) {
        super(context);
        this.entity = entity;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }

    protected TeacherLiveClassOperationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public interface ListenerInterface {

        public void onDialogClick(View v);
    }

    public void setOnListener(ListenerInterface listener) {
        this.listener = listener;
    }

    /**
     * requestWindowFeature has to run before setContentView, because the platform rejects feature
     * requests once content has been added.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        setContentView(R.layout.dialog_liveclass_operation);
        ll_link = (LinearLayout) findViewById(R.id.ll_link);
        ll_code = (LinearLayout) findViewById(R.id.ll_invitecode);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);

        mSwitchShareRoot = (LinearLayout) findViewById(R.id.switch_share_root);
        mShareIcon = (ImageView) findViewById(R.id.share_icon);
        mSwitchShare = (ImageView) findViewById(R.id.switch_share);
        mDivideLine = findViewById(R.id.divide_line);

        ll_link.setOnClickListener(this);
        ll_code.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        mSwitchShare.setOnClickListener(this);

        ImageView imgv_link = (ImageView) findViewById(R.id.imgv_link);
        ImageView imgv_code = (ImageView) findViewById(R.id.imgv_invitecode);
        ImageView imgv_delete = (ImageView) findViewById(R.id.imgv_delete);

        mShareIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.neutral_colortext_primary));
        imgv_link.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        imgv_code.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        imgv_delete.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Without an entity, every row keeps the visibility from the layout file.
        if (entity == null) {
            return;
        }
        //如果是助教就不显示删除直播课按钮
        if (!LiveInfoEntityUtil.INSTANCE.isSpeaker(entity.teacher)) {
            ll_delete.setVisibility(View.GONE);
        }
        // A non-speaker's delete row is already gone, so this only changes how it looks and
        // behaves for speakers: it is dimmed to 0.4 alpha and made unclickable outside the
        // removable time.
        if (LiveInfoEntityUtil.INSTANCE.canRemoveByTime(entity)) {
            ll_delete.setEnabled(true);
            imgv_delete.setAlpha(1.0f);
        } else {
            ll_delete.setEnabled(false);
            imgv_delete.setAlpha(0.4f);
        }
        if (!LiveInfoEntityUtil.INSTANCE.hasLinkPower(entity)) {
            mSwitchShareRoot.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
            ll_link.setVisibility(View.GONE);
        } else {
            // While the class is live, the link row is left as it is, and setShareUrlVisible is
            // expected to drive it from the share switch state. When the class is not live, the
            // switch is hidden and the link row is shown outright.
            if (LiveInfoEntityUtil.INSTANCE.isLive(entity)) {
                mSwitchShareRoot.setVisibility(View.VISIBLE);
                mDivideLine.setVisibility(View.VISIBLE);
            } else {
                mSwitchShareRoot.setVisibility(View.GONE);
                mDivideLine.setVisibility(View.GONE);
                ll_link.setVisibility(View.VISIBLE);
            }
        }

        if (!LiveInfoEntityUtil.INSTANCE.hasInvitePower(entity)) {
            ll_code.setVisibility(View.GONE);
        } else {
            ll_code.setVisibility(View.VISIBLE);
        }
    }


    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteLink() {
        return inviteLink;

    }

    /**
     * Needs a non-null entity. The request runs on the IO scheduler and the result arrives on the
     * main thread, so the view updates in onError are allowed.
     */
    public void loadInvite() {
        RetrofitHelper.getService().getInviteCode(new IdReq().setId(entity.getId())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InviteCodeResp.InviteCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InviteCodeResp.InviteCode inviteCode) {
                // A null result keeps any values from an earlier load.
                if (inviteCode == null) {
                    return;
                }
                TeacherLiveClassOperationDialog.this.inviteCode = inviteCode.getInviteCode();
                TeacherLiveClassOperationDialog.this.mSfId = inviteCode.getSfId();
                // While live, the link is the server's live URL. Otherwise it is built from the
                // invite code, and it stays unchanged when the code is empty.
                if(LiveInfoEntityUtil.INSTANCE.isLive(entity)){
                    TeacherLiveClassOperationDialog.this.inviteLink = inviteCode.getLiveUrl();
                }else if (!TextUtils.isEmpty(inviteCode.getInviteCode())) {
                    TeacherLiveClassOperationDialog.this.inviteLink = UpimeUtils.getInviteCodeLink(inviteCode.getInviteCode());

                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the code and link rows are hidden, so the user cannot copy empty
                // values.
                ll_code.setVisibility(View.GONE);
                ll_link.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are only forwarded. The dialog does not dismiss itself, and with no listener set,
        // a click does nothing.
        if (listener != null) {
            listener.onDialogClick(v);
        }
    }

    /**
     * height is in dp, and 0 keeps the window's current height. Width is the screen width minus 30
     * dp, for example 1080 px at density 3 gives 990 px. y lifts the window 16 dp, which is 48 px
     * at that density, above the bottom edge. The dialog is shown at the end.
     */
    public void setLocationAndHeight(int height) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (height != 0) {
            lp.height = ViewUnitConversionUtil.dp2px(mContext, height);
        }
        lp.width = ScreenUtils.getScreenWidthPixels(mContext) - ViewUnitConversionUtil.dp2px(mContext, 30);
        lp.y = ViewUnitConversionUtil.dp2px(mContext, 16);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        show();
    }

    /**
     * The selected state is what the switch drawable shows as on or off.
     */
    public void setSwitchShare(boolean isSelected) {
        if (mSwitchShare != null) {
            mSwitchShare.setSelected(isSelected);
        }
    }

    public void setShareUrlVisible(boolean visible) {
        if (ll_link != null) {
            ll_link.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public String getSfId() {
        return mSfId;
    }
}
