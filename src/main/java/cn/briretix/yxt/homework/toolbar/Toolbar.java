/*
 * Builds the homework drawing toolbar from a pad or phone layout and wires every button to report
 * a CLICK_TYPE constant through one Listener. Pad layouts add a "more" button; phone layouts add
 * three record buttons and clear the bottom shadow's background. The fields for the buttons a
 * device lacks stay null. The check-state helpers work on view ids, not click types, so a caller
 * usually converts a click type with getViewId first. It then asks recheck… whether the button was
 * already checked and calls toggleChecked to flip that button and clear the others.
 */
package cn.briretix.yxt.homework.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.popup.PaintPopupWindow;
import cn.briretix.yxt.homework.popup.TextPopupWindow;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.lihang.ShadowLayout;

public class Toolbar extends RelativeLayout {

    public static final int CLICK_TYPE_UNDO = 0;        // 撤销
    public static final int CLICK_TYPE_PAINT = 1;       // 画笔
    public static final int CLICK_TYPE_TEXT = 2;        // 文本
    public static final int CLICK_TYPE_ERASER = 3;      // 橡皮擦
    public static final int CLICK_TYPE_RIGHT = 4;       // 正确
    public static final int CLICK_TYPE_ERROR = 5;       // 错误
    public static final int CLICK_TYPE_LABEL = 6;       // 标签
    public static final int CLICK_TYPE_ROTATE = 7;      // 旋转
    public static final int CLICK_TYPE_QUOTE = 8;       // 引用
    /**
     * This -1 is also what getViewId returns for types it does not map, but it is a click type,
     * not a view id.
     */
    public static final int CLICK_TYPE_MORE = -1;       // 更多

    /**
     * These three click types come only from the phone layout's record buttons.
     */
    public static final int CLICK_TYPE_RECORD_AUDIO = 9;
    public static final int CLICK_TYPE_RECORD_CLASS = 10;
    public static final int CLICK_TYPE_RECORD_VIDEO = 11;

    /**
     * A single listener; while it is null, every button click is ignored.
     */
    private Listener mListener;

    public ToolbarItem mMoreButton;     // pad端才有此按钮

    public ToolbarItem mUndoButton;
    public ToolbarItem mRotateButton;
    public ToolbarItem mRightButton;
    public ToolbarItem mErrorButton;
    public ToolbarItem mTagButton;
    /**
     * Private, unlike the other buttons, so outside code reaches it only through the id- and
     * type-based helpers below.
     */
    private ToolbarItem mQuoteButton;

    public ToolbarItemWithDot mTextButton;
    public ToolbarItemWithDot mPaintButton;
    public ToolbarItem mEraserButton;

    // 仅手机端有以下按钮
    public ToolbarItem mRecordAudioButton;
    public ToolbarItem mRecordClassButton;
    public ToolbarItem mRecordVideoButton;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * The shorter constructors chain here with null attrs and -1 for any style argument not given.
     */
    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        int layoutResId;
        // The same DeviceUtil.isPad check later decides which optional buttons get initialised, so
        // it must agree with the layout chosen here.
        if (DeviceUtil.isPad()) {
            layoutResId = R.layout.homework_widget_toolbar_pad;
        } else {
            layoutResId = R.layout.homework_widget_toolbar_phone;
        }

        LayoutInflater.from(context).inflate(layoutResId, this);

        // Each init looks up its id in the layout just inflated, so these calls must follow the
        // inflate. Both layouts must contain every one of these ids, or the setOnClickListener on
        // the looked-up view fails.
        initUndoButton();
        initRotateButton();
        initPaintButton();
        initTextButton();
        initEraserButton();
        initRightButton();
        initErrorButton();
        initTagButton();
        initQuoteButton();

        if (DeviceUtil.isPad()) {
            initMoreButton();
        } else {
            initRecordAudioButton();
            initRecordClassButton();
            initRecordVideoButton();

            // Checked for null, so a phone layout without this shadow view is tolerated.
            ShadowLayout bottomLayout = findViewById(R.id.bottom_toolbar_shadow);
            if (bottomLayout != null) {
                bottomLayout.setLayoutBackground(Color.TRANSPARENT);
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void initUndoButton() {
        mUndoButton = findViewById(R.id.homework_toolbar_item_undo);
        mUndoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_UNDO);
                }
            }
        });
    }

    private void initTextButton() {
        mTextButton = findViewById(R.id.homework_toolbar_item_with_dot_text);
        // The dot starts with the text colour read through TextPopupWindow, so the button reflects
        // the last chosen colour from the start.
        mTextButton.setDotColor(TextPopupWindow.Companion.getTextColorFromSp());
        mTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_TEXT);
                }
            }
        });
    }

    private void initPaintButton() {
        mPaintButton = findViewById(R.id.homework_toolbar_item_with_dot_paint);
        // The dot starts with the paint colour read through PaintPopupWindow.
        mPaintButton.setDotColor(PaintPopupWindow.Companion.getPaintColorFromSp());
        mPaintButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_PAINT);
                }
            }
        });
    }

    private void initRotateButton() {
        mRotateButton = findViewById(R.id.homework_toolbar_item_rotate);
        mRotateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_ROTATE);
                }
            }
        });
    }

    private void initEraserButton() {
        mEraserButton = findViewById(R.id.homework_toolbar_item_eraser);
        mEraserButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_ERASER);
                }
            }
        });
    }

    private void initRightButton() {
        mRightButton = findViewById(R.id.homework_toolbar_item_right_sign);
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_RIGHT);
                }
            }
        });
    }

    private void initErrorButton() {
        mErrorButton = findViewById(R.id.homework_toolbar_item_error_sign);
        mErrorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_ERROR);
                }
            }
        });
    }

    private void initTagButton() {
        mTagButton = findViewById(R.id.homework_toolbar_item_tag);
        mTagButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_LABEL);
                }
            }
        });
    }

    private void initQuoteButton() {
        mQuoteButton = findViewById(R.id.homework_toolbar_item_quote);
        mQuoteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_QUOTE);
                }
            }
        });
    }

    private void initMoreButton() {
        mMoreButton = findViewById(R.id.homework_toolbar_item_more);
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_MORE);
                }
            }
        });
    }

    private void initRecordAudioButton() {
        mRecordAudioButton = findViewById(R.id.homework_toolbar_item_record_audio);
        mRecordAudioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_RECORD_AUDIO);
                }
            }
        });
    }

    private void initRecordClassButton() {
        mRecordClassButton = findViewById(R.id.homework_toolbar_item_record_class);
        mRecordClassButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_RECORD_CLASS);
                }
            }
        });
    }

    private void initRecordVideoButton() {
        mRecordVideoButton = findViewById(R.id.homework_toolbar_item_record_video);
        mRecordVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(CLICK_TYPE_RECORD_VIDEO);
                }
            }
        });
    }

    /**
     * True only when clickId belongs to the paint or eraser button and that button is already
     * checked, for example a second tap on an already checked paint button.
     */
    public boolean recheckPaintOrEraser(int clickId) {
        return mPaintButton.rechecked(clickId) || mEraserButton.rechecked(clickId);
    }

    /**
     * The same already-checked test as above, for the right, error, text and tag buttons.
     */
    public boolean recheckNormalButton(int clickId) {
        return mRightButton.rechecked(clickId) || mErrorButton.rechecked(clickId)
                || mTextButton.rechecked(clickId) || mTagButton.rechecked(clickId);
    }

    /**
     * Matches the ids of the six mutually exclusive tools; rotate, quote, undo and the record
     * buttons are not part of this set. Checked state is not looked at.
     */
    public boolean isSelectedCommonButton(int clickId) {
        return clickId == mPaintButton.getId() ||
                clickId == mErrorButton.getId() ||
                clickId == mRightButton.getId() ||
                clickId == mTextButton.getId() ||
                clickId == mTagButton.getId() ||
                clickId == mEraserButton.getId();
    }

    /**
     * Clears only the six common tools; rotate, quote and the record buttons keep their state.
     */
    public void unselectCommonButton() {
        mPaintButton.setChecked(false);
        mTextButton.setChecked(false);
        mEraserButton.setChecked(false);
        mRightButton.setChecked(false);
        mErrorButton.setChecked(false);
        mTagButton.setChecked(false);
    }

    /**
     * Each item flips itself if clickId is its own id and unchecks itself otherwise. Example: with
     * paint checked, a paint id unchecks paint and clears every other listed button. The more
     * button is left out here and handled by toggleMoreButton.
     */
    public void toggleChecked(int clickId) {
        mRotateButton.toggleChecked(clickId);
        mPaintButton.toggleChecked(clickId);
        mTextButton.toggleChecked(clickId);
        mEraserButton.toggleChecked(clickId);
        mRightButton.toggleChecked(clickId);
        mErrorButton.toggleChecked(clickId);
        mTagButton.toggleChecked(clickId);
        mQuoteButton.toggleChecked(clickId);

        // The record buttons are touched only on phones, because on a pad those fields are never
        // assigned.
        if (!DeviceUtil.isPad()) {
            mRecordAudioButton.toggleChecked(clickId);
            mRecordClassButton.toggleChecked(clickId);
            mRecordVideoButton.toggleChecked(clickId);
        }
    }

    /**
     * Maps a click type to its button's view id for use with the id-based helpers. UNDO, MORE and
     * the three record types have no case here and return -1.
     */
    public int getViewId(int clickType) {
        switch (clickType) {
            case CLICK_TYPE_PAINT:
                return mPaintButton.getId();
            case CLICK_TYPE_ERASER:
                return mEraserButton.getId();
            case CLICK_TYPE_RIGHT:
                return mRightButton.getId();
            case CLICK_TYPE_ERROR:
                return mErrorButton.getId();
            case CLICK_TYPE_TEXT:
                return mTextButton.getId();
            case CLICK_TYPE_LABEL:
                return mTagButton.getId();
            case CLICK_TYPE_ROTATE:
                return mRotateButton.getId();
            case CLICK_TYPE_QUOTE:
                return mQuoteButton.getId();
        }

        return -1;
    }

    /**
     * RIGHT, ERROR, UNDO, MORE and the record types have no case here, so they report false
     * whatever their button shows.
     */
    public boolean isChecked(int clickType) {
        switch (clickType) {
            case CLICK_TYPE_PAINT:
                return mPaintButton.getChecked();
            case CLICK_TYPE_ERASER:
                return mEraserButton.getChecked();
            case CLICK_TYPE_ROTATE:
                return mRotateButton.getChecked();
            case CLICK_TYPE_TEXT:
                return mTextButton.getChecked();
            case CLICK_TYPE_LABEL:
                return mTagButton.getChecked();
            case CLICK_TYPE_QUOTE:
                return mQuoteButton.getChecked();
        }

        return false;
    }

    /**
     * The null check covers pads, where this button does not exist. It only unchecks the button
     * and does not notify the listener.
     */
    public void micSet() {
        if (null != mRecordAudioButton) {
            mRecordAudioButton.setChecked(false);
        }
    }

    /**
     * Does nothing on phones. On a pad it flips the more button without touching any other button.
     */
    public void toggleMoreButton() {
        if (DeviceUtil.isPad()) {
            mMoreButton.toggleChecked();
        }
    }

    /**
     * Receives one of the CLICK_TYPE constants for each button tap.
     */
    public interface Listener {
        void onClick(int clickType);
    }

}
