package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;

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

    /**
     * Shows the user's avatar in the row's head image, when the layout has one.
     */
    protected void updateUserAvatar() {
        ImageView head = findViewById(R.id.iv_head);
        if (head != null && user != null && user.avatar != null) {
            Glide.with(head).load(Globals.INSTANCE.getEnvFactory().acquireImageHead(user.avatar)).into(head);
        }
    }

    protected abstract int viewLayoutId();

    protected abstract void updateView();
}
