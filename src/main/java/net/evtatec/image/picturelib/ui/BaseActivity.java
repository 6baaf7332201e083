/*
 * Gives screens a title bar above their own layout. setContentView(int) wraps the layout in a
 * vertical container under an inflated title bar and wires the bar's two buttons to onLeftClick
 * and onRightClick, which subclasses can override. The title and button setters work only after
 * that call, because they go through the binding it creates.
 */
package net.evtatec.image.picturelib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import net.evtatec.image.picturelib.databinding.PlTitleBarLayoutBinding;

/**
 * Activity with the library's title bar above its content: a left button (album), a title and a
 * right button that calls onRightClick.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set only by setContentView(int); until then it is null, and the text setters below would
     * fail.
     */
    protected PlTitleBarLayoutBinding titleBar;
    protected View mActionLeft;
    protected View mActionRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework action bar is hidden, since the inflated title bar takes its place.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        titleBar = PlTitleBarLayoutBinding.inflate(inflater, root, false);
        root.addView(titleBar.getRoot());
        View content = inflater.inflate(layoutResID, root, false);
        // Height 0 with weight 1 makes the content take all the height left under the title bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        mActionLeft = titleBar.piTitleBarLeft;
        mActionRight = titleBar.piTitleBarRight;
        // Method references dispatch to the subclass overrides, so a screen changes the buttons'
        // actions by overriding them, without setting new listeners.
        mActionLeft.setOnClickListener(this::onLeftClick);
        mActionRight.setOnClickListener(this::onRightClick);
    }

    protected void setTitleText(int resId) {
        titleBar.piTitleBarTitle.setText(resId);
    }

    protected void setTitleText(String text) {
        titleBar.piTitleBarTitle.setText(text);
    }

    protected void setLeftText(int resId) {
        titleBar.piTitleBarLeft.setText(resId);
    }

    protected void setRightText(int resId) {
        titleBar.piTitleBarRight.setText(resId);
    }

    /** The left button closes the screen. */
    protected void onLeftClick(View v) {
        // The caller receives RESULT_CANCELED for this screen.
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The right button; subclasses add their action. */
    protected void onRightClick(View v) {
    }
}
