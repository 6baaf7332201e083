/*
 * Bottom toolbar of the homework marking screen. It inflates a pad or a phone layout and wires
 * each item's click to Listener.onClick with one of the CLICK_TYPE constants. Checked state lives
 * in each item, not here. The host drives that state by view id through toggleChecked, the
 * rechecked helpers, unselectCommonButton and isChecked. The more button is set only on pad, and
 * the three record buttons only on phone. The fields for the other device stay null, so methods
 * that touch them branch on isPad or check for null.
 */
package com.briretix.student.lib.homework.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.popup.PaintPopupWindow;
import com.briretix.student.lib.homework.popup.TextPopupWindow;

/*
* 底部操作栏
* 包含撤销、旋转、画笔、文本、橡皮擦、对勾、叉、标签等工具
* */
public class Toolbar extends RelativeLayout {

    //点击后的回调类型
    public static final int CLICK_TYPE_UNDO = 0;
    public static final int CLICK_TYPE_PAINT = 1;
    public static final int CLICK_TYPE_TEXT = 2;
    public static final int CLICK_TYPE_ERASER = 3;
    public static final int CLICK_TYPE_RIGHT = 4;
    public static final int CLICK_TYPE_ERROR = 5;
    public static final int CLICK_TYPE_LABEL = 6;
    public static final int CLICK_TYPE_ROTATE = 7;
    public static final int CLICK_TYPE_QUOTE = 8; //作业圈画器
    public static final int CLICK_TYPE_RECORD_AUDIO = 9;
    public static final int CLICK_TYPE_RECORD_CLASS = 10;
    public static final int CLICK_TYPE_RECORD_VIDEO = 11;
    /**
     * -1 is also what getViewId returns for a type it has no case for, and getViewId has no case
     * for this one.
     */
    public static final int CLICK_TYPE_MORE = -1; //更多的点击类型

    public ToolbarItem mUndoButton;
    public ToolbarItem mRotateButton;
    public ToolbarItemWithDot mPaintButton;
    public ToolbarItemWithDot mTextButton;
    public ToolbarItem mEraserButton;
    public ToolbarItem mRightButton;
    private ToolbarItem mErrorButton;
    public ToolbarItem mTagButton;
    /**
     * Null on phone; only initMoreButton sets it, and that runs on pad alone.
     */
    public ToolbarItem mMoreButton;//pad上替代了录制按钮
    /**
     * This field and the next two are null on pad, because their init methods run only on phone.
     */
    public ToolbarItem mRecordAudioButton;
    public ToolbarItem mRecordClassButton;
    public ToolbarItem mRecordVideoButton;
    private ToolbarItem mQuoteButton;

    /**
     * Null until setListener is called; every click handler checks it, so clicks before then do
     * nothing.
     */
    private Listener mListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Each init method uses what findViewById returns without a check, so the chosen layout
        // must contain every id they look up. The shadow view is the exception, since it is
        // null-checked.
        LayoutInflater.from(context).inflate(MainApplication.getApplication().isPad() ? R.layout.homework_toolbar_pad : R.layout.check_homework_bottom_layout, this);
        initUndoButton();
        initRotateButton();
        initPaintButton();
        initTextButton();
        initEraserButton();
        initRightButton();
        initErrorButton();
        initTagButton();
        initQuoteButton();
        if (MainApplication.getApplication().isPad()) {
            initMoreButton();
        }else {//phone 录音、录全班、录屏工具
            initRecordAudioButton();
            initRecordClassButton();
            initRecordVideoButton();
            // The shadow may be absent from the layout, hence the null check before clearing its
            // background.
            ShadowLayout shadowLayout = findViewById(R.id.bottom_toolbar_shadow);
            if (shadowLayout != null) {
                shadowLayout.setLayoutBackground(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Returns 0 when the right mark is checked, 1 when the error mark is checked and -1 when
     * neither is. If both were checked, right wins.
     */
    public int getSignType() {
        if (mRightButton.getChecked()) {
            return 0;
        } else if (mErrorButton.getChecked()) {
            return 1;
        }
        return -1;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private void initUndoButton() {
        mUndoButton = findViewById(R.id.homework_toolbar_item_undo);
        mUndoButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_UNDO);
            }
        });
    }

    private void initTextButton() {
        mTextButton = findViewById(R.id.homework_toolbar_item_with_dot_text);
        // The dot starts with the text color read from storage; later changes must call
        // setDotColor again.
        mTextButton.setDotColor(TextPopupWindow.Companion.getTextColorFromSp());

        mTextButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_TEXT);
            }
        });
    }

    private void initPaintButton() {
        mPaintButton = findViewById(R.id.homework_toolbar_item_with_dot_paint);
        // Same as the text button, but with the stored paint color.
        mPaintButton.setDotColor(PaintPopupWindow.Companion.getPaintColorFromSp());
        mPaintButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_PAINT);
            }
        });
    }

    private void initRotateButton() {
        mRotateButton = findViewById(R.id.homework_toolbar_item_rotate);
        mRotateButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_ROTATE);
            }
        });
    }

    private void initEraserButton() {
        mEraserButton = findViewById(R.id.homework_toolbar_item_eraser);
        mEraserButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_ERASER);
            }
        });
    }

    private void initRightButton() {
        mRightButton = findViewById(R.id.homework_toolbar_item_right_sign);
        mRightButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_RIGHT);
            }
        });
    }

    private void initErrorButton() {
        mErrorButton = findViewById(R.id.homework_toolbar_item_error_sign);
        mErrorButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_ERROR);
            }
        });
    }

    private void initTagButton() {
        mTagButton = findViewById(R.id.homework_toolbar_item_tag);
        mTagButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_LABEL);
            }
        });
    }

    private void initQuoteButton() {
        mQuoteButton = findViewById(R.id.homework_toolbar_item_quote);
        mQuoteButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_QUOTE);
            }
        });
    }

    private void initMoreButton() {
        mMoreButton = findViewById(R.id.homework_toolbar_item_more);
        mMoreButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_MORE);
            }
        });
    }

    private void initRecordAudioButton() {
        mRecordAudioButton = findViewById(R.id.homework_toolbar_item_record_audio);
        mRecordAudioButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_RECORD_AUDIO);
            }
        });
    }
    private void initRecordClassButton() {
        mRecordClassButton = findViewById(R.id.homework_toolbar_item_record_class);
        mRecordClassButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_RECORD_CLASS);
            }
        });
    }
    private void initRecordVideoButton() {
        mRecordVideoButton = findViewById(R.id.homework_toolbar_item_record_video);
        mRecordVideoButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(CLICK_TYPE_RECORD_VIDEO);
            }
        });
    }

    //判断是笔/橡皮 重复/切换 点击
    public boolean recheckPaintOrEraser(int id) {
        // True only when id belongs to paint or eraser and that item is checked right now. The
        // result therefore depends on whether toggleChecked(id) already ran for this click.
        return mPaintButton.rechecked(id) || mEraserButton.rechecked(id);
    }

    //判断是常规按钮(对 错 批注 标签) 重复/切换 点击
    public boolean recheckNormalButton(int id) {
        // Covers right, error, text and tag; paint, eraser, rotate and quote are left out.
        return mRightButton.rechecked(id) || mErrorButton.rechecked(id) || mTextButton.rechecked(id) || mTagButton.rechecked(id);
    }

    //判断是不是常规按钮
    public boolean isSelectedCommonButton(int id) {
        // Compares plain view ids. Undo, rotate, quote, more and the record buttons are not in
        // this set.
        return id == mPaintButton.getId() || id == mErrorButton.getId() || id == mRightButton.getId() || id == mTextButton.getId() || id == mTagButton.getId() || id == mEraserButton.getId();
    }

    /**
     * Clears the same six items isSelectedCommonButton matches; rotate, quote and the record
     * buttons keep their state.
     */
    public void unselectCommonButton() {
        mPaintButton.setChecked(false);
        mTextButton.setChecked(false);
        mEraserButton.setChecked(false);

        mRightButton.setChecked(false);
        mErrorButton.setChecked(false);
        mTagButton.setChecked(false);
    }


    //对toolBar上所有选项 根据checked的id 做切换/选中
    public void toggleChecked(int id) {
        // Each listed item flips if id is its own and is cleared otherwise. For example,
        // toggleChecked(paint id) while paint is checked leaves paint and all the others
        // unchecked. Undo and more are not in this list.
        mRotateButton.toggleChecked(id);
        mPaintButton.toggleChecked(id);
        mTextButton.toggleChecked(id);
        mEraserButton.toggleChecked(id);
        mRightButton.toggleChecked(id);
        mErrorButton.toggleChecked(id);
        mTagButton.toggleChecked(id);
        mQuoteButton.toggleChecked(id);

        // The record buttons are null on pad, so they are only touched on phone.
        if (!MainApplication.getApplication().isPad()) {
            mRecordAudioButton.toggleChecked(id);
            mRecordClassButton.toggleChecked(id);
            mRecordVideoButton.toggleChecked(id);
        }
    }

    /**
     * Undo, more and the three record types have no case and return -1.
     */
    public int getViewId(int checkType) {
        switch (checkType) {
            case CLICK_TYPE_PAINT:
                return mPaintButton.getId();
            case CLICK_TYPE_TEXT:
                return mTextButton.getId();
            case CLICK_TYPE_ERASER:
                return mEraserButton.getId();
            case CLICK_TYPE_ROTATE:
                return mRotateButton.getId();
            case CLICK_TYPE_RIGHT:
                return mRightButton.getId();
            case CLICK_TYPE_ERROR:
                return mErrorButton.getId();
            case CLICK_TYPE_LABEL:
                return mTagButton.getId();
            case CLICK_TYPE_QUOTE:
                return mQuoteButton.getId();
        }
        return -1;
    }

    /**
     * Right, error, undo, more and the record types have no case and return false; the sign marks
     * are read through getSignType.
     */
    public boolean isChecked(int checkType) {
        switch (checkType) {
            case CLICK_TYPE_PAINT:
                return mPaintButton.getChecked();
            case CLICK_TYPE_TEXT:
                return mTextButton.getChecked();
            case CLICK_TYPE_ERASER:
                return mEraserButton.getChecked();
            case CLICK_TYPE_ROTATE:
                return mRotateButton.getChecked();
            case CLICK_TYPE_LABEL:
                return mTagButton.getChecked();
            case CLICK_TYPE_QUOTE:
                return mQuoteButton.getChecked();
        }
        return false;
    }

    //将录音按钮置为未选中状态
    public void micSet() {
        // The null check covers pad, where this button is never set.
        if (mRecordAudioButton != null) {
            mRecordAudioButton.setChecked(false);
        }
    }

    //Pad上切换更多按钮的选中状态
    public void toggleMoreButton() {
        // mMoreButton exists only on pad, so the call is limited to pad.
        if (MainApplication.getApplication().isPad()) {
            mMoreButton.toggleChecked();
        }
    }

    //点击回调
    public interface Listener {
        /**
         * type is one of the CLICK_TYPE constants above.
         */
        void onClick(int type);
    }


}
