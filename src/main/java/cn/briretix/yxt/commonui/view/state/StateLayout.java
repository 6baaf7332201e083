/*
 * A FrameLayout overlay that covers a screen with one of three placeholder panels (a loading
 * animation, an "empty" panel or an "error" panel) or hides itself so the content beneath shows.
 * init inflates all three panels once and adds them as children. Every state change goes through
 * show(), which first calls hideAll, so at most one panel is visible, then starts the loading
 * animation only for the loading panel. The retry buttons forward to caller-supplied listeners,
 * and the error retry checks connectivity first. mIsEmpty records whether the latest state came
 * from showEmpty(String).
 */
package cn.briretix.yxt.commonui.view.state;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.system.NetworkUtils;

public class StateLayout extends FrameLayout {
    private View mEmptyView;
    private View mErrorView;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private ImageView mIvError;
    private TextView mTvError;
    private Button mBtnError;
    private Button mBtnEmpty;
    private View mLoadingView;
    private AnimationDrawable mLoadingDrawable;

    private FrameLayout mFlCustomEmpty;
    private android.view.View.OnClickListener mEmptyListener;
    private android.view.View.OnClickListener mErrorListener;
    private ConstraintLayout mRlEmpty;
    /**
     * Set to true by showEmpty(String) and every method that delegates to it. Cleared by
     * showError(), showError(String) and showContent.
     */
    boolean mIsEmpty = false;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in the four-argument one, so init runs exactly once per instance.
     */
    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The panels are inflated with attachToRoot false and then added explicitly. The error
        // panel reuses the empty layout, so the same ids are looked up separately inside each
        // panel.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty,
                this, false);
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty,
                this, false);
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_loading, this, false);
        LayoutParams emptyParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyParams.gravity = Gravity.CENTER;
        LayoutParams errorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorParams.gravity = Gravity.CENTER;
        addView(mEmptyView, emptyParams);
        addView(mErrorView, errorParams);
        // Added without explicit params, so it keeps the layout params parsed from its XML, which
        // were set because it was inflated against this parent.
        addView(mLoadingView);

        mIvEmpty = mEmptyView.findViewById(R.id.iv_default);
        mRlEmpty = mEmptyView.findViewById(R.id.rl_default_empty);
        mTvEmpty = mEmptyView.findViewById(R.id.tv_default_dsc);
        mBtnEmpty = mEmptyView.findViewById(R.id.btn_retry);
        mFlCustomEmpty = mEmptyView.findViewById(R.id.fl_custom);

        mIvError = mErrorView.findViewById(R.id.iv_default);
        mTvError = mErrorView.findViewById(R.id.tv_default_dsc);
        mBtnError = mErrorView.findViewById(R.id.btn_retry);
        ImageView ivLoading = mLoadingView.findViewById(R.id.loading_icon);

        // The error panel is configured once here. Its retry button stays visible from now on,
        // because hideAll hides only the empty panel's button.
        mIvError.setBackgroundResource(R.drawable.bg_error_network);
        mTvError.setText(R.string.network_error_fails);
        mBtnError.setVisibility(VISIBLE);
        // The cast requires the loading icon's drawable to be an AnimationDrawable. It is kept so
        // that show and hideAll can start and stop it.
        mLoadingDrawable = (AnimationDrawable) ivLoading.getDrawable();
        hideAll();

        mBtnEmpty.setOnClickListener((elem)->{
            if(null != mEmptyListener) {
                mEmptyListener.onClick(elem);
            }
        });

        mBtnError.setOnClickListener((elem)->{
            // When offline, only a toast appears and the panel stays on error; the listener is not
            // called. When online, the loading panel replaces the error panel before the listener
            // runs.
            if(!NetworkUtils.isNetworkConnected(getContext())){
                ToastUtil.showNetErrorShort(getContext());
                return;
            }
            showLoading();

            if(null != mErrorListener) {
                mErrorListener.onClick(elem);
            }
        });
    }

    /**
     * 设置自定义的Empty View
     */
    public View setCustomEmptyView(int resId){
        // Resource id 0 is never valid, so it is rejected before inflation.
        if(resId == 0){
            throw new RuntimeException("resId 不能为0");
        }
        // Each call appends another child to the custom container. The container stays GONE until
        // showEmptyCustom makes it visible.
        View layout = LayoutInflater.from(getContext()).inflate(resId, mFlCustomEmpty, false);
        mFlCustomEmpty.addView(layout);

        return layout;
    }

    public boolean isEmpty(){
        return mIsEmpty;
    }

    /**
     * Also hides the empty retry button and the custom container, so any method that wants them
     * shown must do so after calling show.
     */
    private void hideAll() {
        mBtnEmpty.setVisibility(View.GONE);
        mFlCustomEmpty.setVisibility(View.GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mLoadingView.setVisibility(View.GONE);
        if(null != mLoadingDrawable) {
            mLoadingDrawable.stop();
        }
    }

    public StateLayout setEmptyImageSize(int width, int height){
        if(null == mIvEmpty){
            return this;
        }
        // The cast requires the empty image's parent to be a ConstraintLayout. Width and height go
        // straight into its layout params, so they are pixels or MATCH_PARENT/WRAP_CONTENT
        // constants.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvEmpty.getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = width;
            layoutParams.height = height;
        }
        mIvEmpty.setLayoutParams(layoutParams);
        return this;
    }

    public StateLayout setErrorImage(@DrawableRes int drawableRes){
        mIvError.setBackgroundResource(drawableRes);
        return this;
    }

    public StateLayout setEmptyImage(@DrawableRes int drawableRes){
        mIvEmpty.setBackgroundResource(drawableRes);
        return this;
    }

    public StateLayout setEmptyDrawable(Drawable drawable){
        // Clears the background because setEmptyImage draws through the background; without this,
        // both images would render.
        mIvEmpty.setBackground(null);
        mIvEmpty.setImageDrawable(drawable);
        return this;
    }

    public StateLayout setErrorTryDsc(@StringRes int resString){
        mBtnError.setText(resString);
        return this;
    }

    public StateLayout setEmptyTryDsc(@StringRes int resString){
        mBtnEmpty.setText(resString);
        return this;
    }

    public StateLayout setEmptyClickListener(android.view.View.OnClickListener listener){
        this.mEmptyListener = listener;
        return this;
    }

    public StateLayout setErrorClickListener(android.view.View.OnClickListener listener){
        this.mErrorListener = listener;
        return this;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showEmpty(@StringRes int res) {
        showEmpty(getResources().getString(res));
    }

    /**
     * The transparent background and the hidden image persist into later showEmpty calls. Only
     * showEmptyCustom makes the image visible again.
     */
    public void showEmptyText(@StringRes int res){
        showEmpty(getResources().getString(res));
        mRlEmpty.setBackgroundColor(Color.parseColor("#00000000"));
        mIvEmpty.setVisibility(GONE);
    }
    public void showEmpty(String content) {
        mIsEmpty = true;
        show(mEmptyView);
        setText(mTvEmpty, content);
    }

    public void showEmptyWithTry(String tryContent){
        // Changes only the button and does not switch panels. Call it after showEmpty, because
        // show hides this button again.
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(tryContent);
    }

    public void showEmptyCustom(String tryContent){
        showEmpty(tryContent);
        // Must come after showEmpty, whose hideAll sets the container to GONE.
        mFlCustomEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setVisibility(VISIBLE);
    }

    private void show(View view) {
        if(view == null){
            return;
        }
        // Order matters: hide everything, reveal the target panel, then make the whole layout
        // visible, since showContent may have hidden it.
        hideAll();
        view.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);

        if(view == mLoadingView) {
            if(null != mLoadingDrawable) {
                mLoadingDrawable.start();
            }
        }
    }

    public void showError() {
        mIsEmpty = false;
        show(mErrorView);
    }

    public void showError(@StringRes int res) {
        showError(getResources().getString(res));
    }

    public void showError(String content) {
        mIsEmpty = false;
        show(mErrorView);
        setText(mTvError, content);
    }

    public void showErrorWithTry(String content){
        // Leaves mIsEmpty unchanged, unlike the other showError variants.
        show(mErrorView);
        setText(mTvError, content);
        mBtnError.setVisibility(View.VISIBLE);
    }

    private void setText(TextView textView, String content) {
        if(null == textView){
            return;
        }
        textView.setText(content);
    }

    public void showContent() {
        mIsEmpty = false;
        //隐藏StateLayout
        this.setVisibility(GONE);
        hideAll();
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public void setBgColor(int color) {
        // Applies only to the empty panel's root container; the error panel keeps its own
        // background.
        if(mRlEmpty != null) mRlEmpty.setBackgroundColor(color);
    }

}
