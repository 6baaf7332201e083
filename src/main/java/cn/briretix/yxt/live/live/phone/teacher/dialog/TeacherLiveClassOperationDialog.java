/*
 * Bottom action sheet for a live class: it inflates the operation rows, then shows, hides or dims
 * each one from permission and timing checks on the LiveInfoEntity passed to the constructor. Row
 * clicks are not handled here but handed to the ListenerInterface set with setOnListener.
 * loadInvite fetches the invite code on an IO thread and stores the code, sfId and link on the
 * main thread, where the getters read them; until that answer arrives they return "", "" and null.
 * setLocationAndHeight sizes the window, pins it to the bottom and shows it.
 */
package cn.briretix.yxt.live.live.phone.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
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

import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil;
import cn.briretix.yxt.base.liveclass.util.enterclass.UpimeUtils;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.IdReq;
import cn.briretix.yxt.http.api.response.InviteCodeResp;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.live.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TeacherLiveClassOperationDialog extends Dialog implements View.OnClickListener {

    private LinearLayout ll_link;
    private LinearLayout ll_code;
    Context mContext;
    private LinearLayout ll_delete;
    private RelativeLayout rl_cancel;
    private ListenerInterface listener;

    private LinearLayout mSwitchShareRoot;
    private ImageView mShareIcon;
    private ImageView mSwitchShare;
    private View mDivideLine;

    /**
     * Set only by a successful loadInvite response and null before that.
     */
    private String mSfId = null;


    private boolean isTeacher;

    private LiveInfoEntity entity;
    /**
     * Both start empty and are overwritten by loadInvite; inviteLink keeps its old value when a
     * non-live class gets back an empty code.
     */
    String inviteLink = "";
    String inviteCode = "";

    public TeacherLiveClassOperationDialog(Context context, LiveInfoEntity e) {
        super(context);
        // The entity has to be stored before init, which reads it for every visibility decision.
        this.entity = e;
        init(context);

        if (getWindow() == null) {
            return;
        }

        // A transparent window background keeps the default dialog frame from being drawn behind
        // the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }


    public void setOnListener(ListenerInterface listener) {
        this.listener = listener;
    }


    private void init(Context context) {
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        setContentView(R.layout.dialog_liveclass_operation);

        ll_link = (LinearLayout) findViewById(R.id.ll_link);
        ll_code = (LinearLayout) findViewById(R.id.ll_invitecode);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);

        mSwitchShareRoot = findViewById(R.id.switch_share_root);
        mShareIcon = findViewById(R.id.share_icon);
        mSwitchShare = findViewById(R.id.switch_share);
        mDivideLine = findViewById(R.id.divide_line);


        ll_link.setOnClickListener(this);
        ll_code.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        // Every row and the share switch report to onClick, which passes the clicked view itself
        // on to the listener.
        mSwitchShare.setOnClickListener(this);


        ImageView iconInvite = findViewById(R.id.imgv_link);
        ImageView iconCode = findViewById(R.id.imgv_invitecode);
        ImageView iconDelete = findViewById(R.id.imgv_delete);

        mShareIcon.setColorFilter(ContextCompat.getColor(context, R.color.neutral_colortext_primary));

        iconInvite.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        iconCode.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        iconDelete.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));

        // Hidden for non-speakers; the enable check below still runs, so the row's enabled state
        // is set even while it is gone.
        if (!LiveInfoEntityUtil.INSTANCE.isSpeaker(entity.teacher)) {
            ll_delete.setVisibility(View.GONE);
        }

        // Outside the allowed removal time the row stays visible but disabled, with its icon faded
        // to 40% opacity.
        boolean canDelete = LiveInfoEntityUtil.INSTANCE.canRemoveByTime(entity);
        if (canDelete) {
            ll_delete.setEnabled(true);
            iconDelete.setAlpha(1f);
        } else {
            ll_delete.setEnabled(false);
            iconDelete.setAlpha(0.4f);
        }

        // There are three cases. Without link power the switch, divider and link row are hidden. A
        // live class shows the switch and divider and leaves the link row as the layout or
        // setShareUrlVisible sets it. Any other class hides the switch and shows the link row.
        if (!LiveInfoEntityUtil.INSTANCE.hasLinkPower(entity)) {
            mSwitchShareRoot.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
            ll_link.setVisibility(View.GONE);
        } else if (LiveInfoEntityUtil.INSTANCE.isLive(entity)) {
            //未过期课堂
            mSwitchShareRoot.setVisibility(View.VISIBLE);
            mDivideLine.setVisibility(View.VISIBLE);
        } else {
            //过期课堂
            mSwitchShareRoot.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
            ll_link.setVisibility(View.VISIBLE);
        }

        if (!LiveInfoEntityUtil.INSTANCE.hasInvitePower(entity)){
            ll_code.setVisibility(View.GONE);
        }else {
            ll_code.setVisibility(View.VISIBLE);
        }
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void loadInvite() {

        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // and onError may touch the fields and views directly.
        RetrofitHelper.getService().getInviteCode(new IdReq().setId(entity.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InviteCodeResp.InviteCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InviteCodeResp.InviteCode inviteCode) {

                        // A null payload leaves all three fields as they were.
                        if (inviteCode == null) {
                            return;
                        }
                        // The parameter shadows the field of the same name, hence the qualified
                        // outer reference.
                        TeacherLiveClassOperationDialog.this.inviteCode = inviteCode.getInviteCode();
                        mSfId = inviteCode.getSfId();
                        // A live class uses the server's live URL. Otherwise UpimeUtils builds the
                        // link from the code, and only when the code is non-empty.
                        if (LiveInfoEntityUtil.INSTANCE.isLive(entity)) {
                            inviteLink = inviteCode.getLiveUrl();
                        } else {
                            if (!TextUtils.isEmpty(inviteCode.getInviteCode())) {
                                inviteLink = UpimeUtils.getInviteCodeLink(inviteCode.getInviteCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure neither a code nor a link is available, so both rows are
                        // hidden.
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
        // Without a listener a click does nothing, and the dialog never dismisses itself here.
        if (null != listener) {
            listener.onDialogClick(v);
        }
    }

    public interface ListenerInterface {
        void onDialogClick(View v);
    }

    /**
     * 设置弹窗出现位置
     */
    public void setLocationAndHeight(int dialogHeight) {
        Window win = getWindow();
        // Zeroing the decor padding makes the width set below the full width of the sheet.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // A value of 0 keeps the current height; any other value is read as dp.
        if (dialogHeight != 0) {
            lp.height = ViewUtil.dp2px(mContext, dialogHeight);
        }
        // Example: a 1080 px wide screen at density 3 gives 1080 - 90 = 990 px, which is 30 dp
        // less than the screen width.
        lp.width = ScreenUtils.getScreenWidthPixels(mContext) - ViewUtil.dp2px(mContext, 30f);
        // With bottom gravity, y lifts the sheet 16 dp above the bottom edge.
        lp.y = ViewUtil.dp2px(mContext, 16f);
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        // Sizing and showing happen together, so this call is what displays the dialog.
        show();
    }

    public void setSwitchShare(boolean shareOpen) {
        if (mSwitchShare != null) {
            // The selected state stands for sharing being open. The dialog only shows that state,
            // and clicks go to the listener.
            mSwitchShare.setSelected(shareOpen);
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
