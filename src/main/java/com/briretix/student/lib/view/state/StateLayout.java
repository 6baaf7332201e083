/*
 * Overlays a content area with one of three states (empty, error or loading) by toggling three
 * child views that init inflates once. show hides every state, makes one visible, makes the layout
 * itself visible, and starts the frame animation only for loading. showContent hides the whole
 * layout. The empty and error views come from the same layout resource, so each holds its own copy
 * of the same child ids. The error retry button checks connectivity, switches to loading and then
 * calls the error listener, while mIsEmpty reports whether a described empty state was last shown.
 */
package com.briretix.student.lib.view.state;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.system.NetworkUtil;

public class StateLayout extends FrameLayout {
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private ImageView mIvEmpty;
    private ImageView mIvError;
    private ImageView mLoadingIcon;

    private TextView mTvEmpty;
    private TextView mTvError;
    private Button mBtnError;
    private Button mBtnEmpty;
    private FrameLayout mFlCustomEmpty;
    private View.OnClickListener mEmtptyListener;
    private View.OnClickListener mErrorListener;
    private AnimationDrawable mLoadingDrawable;
    /**
     * Set by showEmpty(String) and by every method that routes through it. Cleared by showError(),
     * showError(String) and showContent, but left as is by showLoading and showErrorWithTry.
     */
    boolean mIsEmpty = false;

    private ArrayMap<Integer, View> mContentViews = new ArrayMap<>();
    private ConstraintLayout mRlEmpty;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so init runs once per instance whichever constructor
     * is used.
     */
    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void init() {
        // 载入View
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this, false);
        // The error view reuses layout_empty, so the lookups on mErrorView below find that copy's
        // iv_default, tv_default_dsc and btn_retry, separate from the empty view's.
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this, false);
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_loading, this, false);
        // 添加到View到指定位置
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyParams.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams errorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorParams.gravity = Gravity.CENTER;
        // 添加
        addView(mEmptyView, emptyParams);
        addView(mErrorView, errorParams);
        // The loading view keeps the layout params produced by inflate, unlike the two centred
        // MATCH_PARENT states.
        addView(mLoadingView);
        // 空图 控件
        mIvEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_default);
        mRlEmpty = (ConstraintLayout) mEmptyView.findViewById(R.id.rl_default_empty);
        mTvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_default_dsc);
        mBtnEmpty = (Button) mEmptyView.findViewById(R.id.btn_retry);
        // rl_default_empty and fl_custom are looked up only on the empty copy, so custom content
        // and background colour apply to the empty state alone.
        mFlCustomEmpty = (FrameLayout) mEmptyView.findViewById(R.id.fl_custom);
        // 错误 控件
        mIvError = (ImageView) mErrorView.findViewById(R.id.iv_default);
        mTvError = (TextView) mErrorView.findViewById(R.id.tv_default_dsc);
        mBtnError = (Button) mErrorView.findViewById(R.id.btn_retry);

        mLoadingIcon = (ImageView) mLoadingView.findViewById(R.id.loading_icon);
        // 初始化状态
        mIvError.setBackgroundResource(R.drawable.bg_error_network);
        mTvError.setText(R.string.network_error_fails);
        mBtnError.setVisibility(VISIBLE);
        // The loading icon's drawable must be an AnimationDrawable or this cast throws. hideAll
        // and show check it for null before stopping or starting it.
        mLoadingDrawable = (AnimationDrawable) mLoadingIcon.getDrawable();
        //默认隐藏
        hideAll();
        //点击回调
        mBtnEmpty.setOnClickListener(v -> {
            if (mEmtptyListener != null) {
                mEmtptyListener.onClick(v);
            }
        });
        // With no connection, the retry only shows a toast and stays in the error state. Otherwise
        // it switches to loading before the listener runs, so the listener need not call
        // showLoading itself.
        mBtnError.setOnClickListener(v -> {
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtil.showNetErrorShort(getContext());
                return;
            }
            showLoading();
            if (mErrorListener != null) {
                mErrorListener.onClick(v);
            }
        });

    }

    /**
     * 设置自定义空状态。
     *
     * @param resId 自定义View资源Id
     * @return View
     */
    public View setCustomEmptyView(int resId) {
        // A zero id is rejected with a RuntimeException. Each call adds another child to fl_custom
        // without removing earlier ones, and the container stays hidden until showEmptyCustom
        // makes it visible.
        if (resId == 0) {
            throw new RuntimeException("resId 不能为0");
        }
        View view = LayoutInflater.from(getContext()).inflate(resId, mFlCustomEmpty, false);
        mFlCustomEmpty.addView(view);
        return view;
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    private void hideAll() {
        // The empty retry button and the custom container are reset on every switch.
        // showEmptyWithTry and showEmptyCustom therefore have to run after the empty state is
        // shown to bring them back.
        mBtnEmpty.setVisibility(GONE);
        mFlCustomEmpty.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        if (mLoadingDrawable != null) {
            mLoadingDrawable.stop();
        }
    }

    /**
     * 设置空状态图片大小
     *
     * @param width  宽
     * @param height 高
     * @return StateLayout
     */
    public StateLayout setEmptyImageSize(int width, int height) {
        if (mIvEmpty == null) {
            return this;
        }
        // The image must sit directly in a ConstraintLayout or this cast throws. The new size
        // takes effect through setLayoutParams, which requests a fresh layout pass.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvEmpty.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        mIvEmpty.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置错误状态图片
     *
     * @param resId 图片资源
     * @return StateLayout
     */
    public StateLayout setErrorImage(int resId) {
        mIvError.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置空状态图片
     *
     * @param resId 图片资源
     * @return StateLayout
     */
    public StateLayout setEmptyImage(int resId) {
        mIvEmpty.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置空状态图片
     *
     * @param drawable 图片对象
     * @return StateLayout
     */
    public StateLayout setEmptyDrawable(Drawable drawable) {
        // The background is cleared first because setEmptyImage draws through the background, and
        // the two images would otherwise stack.
        mIvEmpty.setBackground(null);
        mIvEmpty.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置错误状态描述
     *
     * @param resId 字符串资源 R.string.
     * @return StateLayout
     */
    public StateLayout setErrorTryDsc(int resId) {
        // This sets the retry button's label, not the description text.
        mBtnError.setText(resId);
        return this;
    }

    /**
     * 设置空状态描述
     *
     * @param resId 字符串资源 R.string.
     * @return StateLayout
     */
    public StateLayout setEmptyTryDsc(int resId) {
        mBtnEmpty.setText(resId);
        return this;
    }

    /**
     * 设置空状态点击回调
     *
     * @param listener View.OnClickListener
     * @return StateLayout
     */
    public StateLayout setEmptyClickListener(View.OnClickListener listener) {
        mEmtptyListener = listener;
        return this;
    }

    /**
     * 设置错误状态 点击回调，点击后自动切换到加载状态。
     *
     * @param listener View.OnClickListener
     * @return StateLayout
     */
    public StateLayout setErrorClickListener(View.OnClickListener listener) {
        mErrorListener = listener;
        return this;
    }

    /**
     * 显示 加载状态。
     */
    public void showLoading() {
        show(mLoadingView);
    }

    /**
     * 显示 空状态。
     */
    public void showEmpty() {
        show(mEmptyView);
    }

    public void showEmpty(int resId) {
        try {
            // A missing string resource is caught and printed before show runs, so the current
            // state stays unchanged.
            showEmpty(getResources().getString(resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showEmptyText(int resId) {
        try {
            showEmpty(getResources().getString(resId));
            // A fully transparent background and a hidden image leave only the text. Later show
            // calls restore neither; only showEmptyCustom makes the image visible again, and
            // setBgColor replaces the background.
            mRlEmpty.setBackgroundColor(Color.parseColor("#00000000"));
            mIvEmpty.setVisibility(GONE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示 空状态。
     *
     * @param desc 空状态描述
     */
    public void showEmpty(String desc) {
        // mIsEmpty becomes true only here. showEmpty() leaves it unchanged.
        mIsEmpty = true;
        show(mEmptyView);
        setText(mTvEmpty, desc);

    }


    /**
     * 显示带按钮的空状态
     */
    public void showEmptyWithTry(String desc) {
        // Does not call show, so it only has an effect once the empty state is visible. If it is
        // called before that, the next showEmpty hides the button again through hideAll.
        mBtnEmpty.setVisibility(VISIBLE);
        mBtnEmpty.setText(desc);

    }

    /**
     * 显示自定义的空状态
     */
    public void showEmptyCustom(String desc) {
        showEmpty(desc);
        mFlCustomEmpty.setVisibility(VISIBLE);
        mIvEmpty.setVisibility(VISIBLE);

    }

    private void show(View view) {
        if (view == null) {
            return;
        }
        hideAll();
        view.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // The animation runs only while the loading view is on screen; hideAll stops it on every
        // state switch.
        if (view == mLoadingView && mLoadingDrawable != null){
            mLoadingDrawable.start();
        }

    }

    /**
     * 显示错误状态。
     */
    public void showError() {
        mIsEmpty = false;
        show(mErrorView);
    }

    public void showError(int resId) {
        try {
            showError(getResources().getString(resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示错误状态。
     *
     * @param desc 错误状态描述
     */
    public void showError(String desc) {
        mIsEmpty = false;
        show(mErrorView);
        setText(mTvError, desc);
    }

    /**
     * Unlike showError(String), this leaves mIsEmpty untouched. hideAll never hides mBtnError, so
     * the button is already visible from init and the last line keeps it shown.
     */
    public void showErrorWithTry(String desc) {
        show(mErrorView);
        setText(mTvError, desc);
        mBtnError.setVisibility(VISIBLE);
    }

    private void setText(TextView textView, String string) {
        if (textView == null) {
            return;
        }
        textView.setText(string);
    }

    /**
     * 显示内容 ，隐藏空、错误状态。
     */
    public void showContent() {
        mIsEmpty = false;
        // The whole layout goes GONE, so it takes no space and no touches, and hideAll resets the
        // children for the next show.
        setVisibility(GONE);
        hideAll();
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public void setBgColor(int color) {
        // Only the empty state's background changes; if rl_default_empty was not found, the call
        // does nothing.
        if (mRlEmpty != null) {
            mRlEmpty.setBackgroundColor(color);
        }
    }
}
