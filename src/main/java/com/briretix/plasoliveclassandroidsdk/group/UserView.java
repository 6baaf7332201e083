package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.briretix.data.User;

/**
 * A row of the member list bound to one user; subclasses give the layout and fill it.
 */
public abstract class UserView extends FrameLayout {
    protected User user;
    TextView tvName;
    ImageView ivDevice;

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(viewLayoutId(), this, true);
        ButterKnife.bind(this);
    }

    public void setUser(User user) {
        this.user = user;
        updateView();
    }

    public User getUser() {
        return user;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateView();
    }

    protected abstract int viewLayoutId();

    protected abstract void updateView();
}
