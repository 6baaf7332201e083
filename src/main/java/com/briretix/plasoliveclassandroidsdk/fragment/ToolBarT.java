/*
 * Extends the whiteboard toolbar with a clear button, a file-insert button, a tool case, an exit
 * button and a recording indicator with a minutes:seconds clock. A file picked through the
 * local-file option returns in onActivityResult, is wrapped as an UpimeObject and inserted into
 * the current UpimeBoard. Recording state lives in isRecording, recordTotalTime and autoTime,
 * which setRecordStatus, setRecordTime and recordHandler share; the handler ticks the clock once a
 * second while recording. onCreateView must bind views before initRecorder touches them, and
 * onDestroy stops recording before unbinding so the animation and queued ticks are cleared while
 * views are still bound.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.briretix.Globals;
import cn.briretix.server.req.control.RecordRequest;
import cn.briretix.server.req.dealtool.ClearRequest;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.plasoliveclassandroidsdk.view.v2.ChooseFilePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ExitClassPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ShapePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;
import com.briretix.plogger.upime.UpimeLog;

public class ToolBarT extends ToolBar {

    @BindView(R2.id.iv_breathing_lamp)
    ImageView ivRecorderStatus;
    @BindView(R2.id.tv_time)
    TextView tvRecorderTime;
    View view;
    Unbinder unbinder;


    // tool
    @BindView(R2.id.tb_clear)
    ToolButton tb_clear;
    @BindView(R2.id.tb_cloud)
    ToolButton tb_cloud;
    @BindView(R2.id.tb_focus)
    ToolButton tb_focus;
    @BindView(R2.id.tb_out)
    ToolButton tb_out;
    @BindView(R2.id.tb_shape)
    ToolButton tb_shape;
    @BindView(R2.id.tb_tool)
    ToolButton tb_tool;

    /**
     * Created on the first tool-case click and reused afterwards, so its listener is set only
     * once.
     */
    ToolCaseFragment toolCaseFragment;
    /**
     * Dialog that dismiss() closes; only the tool case is ever stored here.
     */
    DialogFragment currentShowDialog;

    /**
     * recordHandler checks this on every tick, so clearing it stops the clock even if a tick is
     * still queued.
     */
    boolean isRecording;

    /**
     * Elapsed recording time in seconds, shown as minutes and seconds.
     */
    int recordTotalTime;

    /**
     * When true, setRecordStatus(true) starts the local one-second timer; otherwise the time
     * changes only through setRecordTime.
     */
    boolean autoTime;

    @BindView(R2.id.ll_recorder)
    View vRecorder;
    ShapePopupWindow shapePopupWindow;
    ChooseFilePopupWindow chooseFilePopupWindow;
    private static final String TAG = ToolBarT.class.getName();

    /**
     * Ties the picker started in onClickLocalFile to its result in onActivityResult.
     */
    private static final int REQ_OPEN_LOCAL_FILE = 10;

    private static final int WHAT_UPDATE_TIMER = 1;
    private static final int UPDATE_TIMER_INTERVAL = 1000;
    private Dialog loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both popups are built here once and reused on every click of their buttons.
        shapePopupWindow = new ShapePopupWindow(mContext);
        chooseFilePopupWindow = new ChooseFilePopupWindow();
        chooseFilePopupWindow.setListener(new ChooseFilePopupWindow.OnClickListener() {
            @Override
            public void onClickDateCenter() {
                // Does nothing when no resource provider is registered.
                if (Globals.INSTANCE.getResourceProvider() != null) {
                    Globals.INSTANCE.getResourceProvider().showResourceCenter(false);
                }
            }

            @Override
            public void onClickLocalFile() {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                String[] mimeTypes = UpimeObject.getSupportedTypeArray();

                // The wildcard type together with EXTRA_MIME_TYPES lets the picker offer every
                // supported type at once instead of a single one.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                startActivityForResult(intent, REQ_OPEN_LOCAL_FILE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UpimeLog.d(TAG, "onActivityResult " + requestCode + ", " + resultCode);

        // Cancelled or failed picks end here without any message to the user.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQ_OPEN_LOCAL_FILE) {
            if (data != null) {
                UpimeLog.d(TAG, "onActivityResult data:" + data);
                Uri uri = data.getData();
                // If either the path or the MIME type comes back null, the pick is dropped
                // silently by the check below.
                String filePath = CommUtil.getPath(getContext(), uri);
                String mimeType = data.resolveType(requireContext());
                UpimeLog.d(TAG, "onActivityResult filePath: " + filePath + ", mimeType: " + mimeType);

                if (mimeType != null && filePath != null) {
                    // Files over the length threshold are rejected with a toast before any object
                    // is built.
                    if (CommUtil.isLongFileLength(filePath)) {
                        Toast.makeText(mContext, R.string.exceed_file_length_threshold, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UpimeObject upimeObject = new UpimeObject();
                    upimeObject.title = CommUtil.getFileNameByPath(filePath);
                    upimeObject.info = filePath;
                    upimeObject.type = UpimeObject.getSupportedType(mimeType);
                    // Types 4 and 5 are marked for PDF conversion before insertion.
                    if (upimeObject.type == 4 || upimeObject.type == 5) {
                        upimeObject.shouldConvertToPdf = true;
                    }
                    // A type of -1 means getSupportedType found no match for the MIME type, which
                    // is reported with a toast.
                    if (upimeObject.type != -1) {
                        UpimeBoard upimeBoard = null;
                        // The board holder may be absent or may return null from get(); either way
                        // the insert is skipped with only an error log.
                        if (Globals.INSTANCE.getCurrentUpimeBoard() != null) {
                            upimeBoard = Globals.INSTANCE.getCurrentUpimeBoard().get();
                        }
                        if (upimeBoard != null) {
                            upimeBoard.insertObject(upimeObject);
                        } else {
                            UpimeLog.e(TAG, "onActivityResult " + "insert fail, " + "No UpimeBoard found");
                        }
                    } else {
                        UpimeLog.e(TAG, "onActivityResult unsupported file type: " + mimeType);
                        Toast.makeText(getContext(), R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Built once and reused; the user cannot cancel it, so only hideLoading closes it, and the
     * transparent window leaves just the spinner visible.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setView(new ProgressBar(getContext()))
                    .create();
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // Runs before unbind so setRecordStatus can still reach the bound views to clear the
        // animation and remove queued ticks.
        if(isRecording) {
            setRecordStatus(false);
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_toolbar_t, container, false);
        unbinder = ButterKnife.bind(this, view);
        // tb_pen is assigned by the parent binding, so this must follow ButterKnife.bind.
        tbCurrent = tb_pen;
        // Runs after bind, so the click listener it sets on the recorder replaces the one the
        // binding attached.
        initRecorder();
        // The tool case button, with its label, is shown only in live classes.
        if (!Globals.INSTANCE.isLiveClass()) {
            ((View) tb_tool.getParent()).setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick({R2.id.tb_clear, R2.id.tb_cloud, R2.id.tb_tool, R2.id.tb_out, R2.id.ll_recorder})
    public void onClickT(View view) {
        // The clear check stands apart from the chain below, so a clear click also runs through
        // that chain and matches nothing there. Recorder clicks do not reach this method because
        // initRecorder replaced that listener.
        int id = view.getId();
        if (id == R.id.tb_clear) {
            showClearDialog();
        }
        if (id == R.id.tb_tool) {
            if (toolCaseFragment == null) {
                toolCaseFragment = new ToolCaseFragment();
                toolCaseFragment.setOnClickListener(clickListener);
            }
            // Remembered so dismiss() can close it later.
            toolCaseFragment.show(getChildFragmentManager(), tb_tool);
            currentShowDialog = toolCaseFragment;
        } else if (id == R.id.tb_cloud) {
            chooseFilePopupWindow.show(getChildFragmentManager(), tb_cloud);
        } else {
            if (id == R.id.tb_out) {
                // The exit click is passed on unchanged to the shared click listener, if one is
                // set.
                if (clickListener != null) clickListener.onClick(view);
            }
        }
    }

    private void clearUpime() {
        // Sent only after the user confirms in the clear dialog.
        ClearRequest clearRequest = new ClearRequest();
        clearRequest.send();
    }

    public void resetRecord() {
        // Once modifyRecodTime has marked the session as recorded, the record dialog is no longer
        // offered and a toast is shown instead.
        if (!mRecoded) {
            showLiveRecordDialog();
        } else {
            Toast.makeText(mContext, R.string.be_recording, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the exit-class dialog layout, with only the second title changed to the record text.
     */
    public void showLiveRecordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialogNoBg);
        View contentView = View.inflate(mContext, R.layout.dialog_liveclass_out_layout, null);
        Button buttonComfirm = (Button) contentView.findViewById(R.id.button_confirm_liveclass);
        Button buttonCancel = (Button) contentView.findViewById(R.id.button_cancle_liveclass);
        builder.setView(contentView);
        TextView outLive = contentView.findViewById(R.id.second_title);
        outLive.setText(R.string.upime_record);
        // Back press closes the dialog but touches outside it do not; confirm sends a
        // RecordRequest, cancel only dismisses.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        buttonComfirm.setOnClickListener(view1 -> {
            RecordRequest recordRequest = new RecordRequest();
            recordRequest.send();
            dialog.dismiss();
        });
        buttonCancel.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Same layout and dismissal rules as the record dialog; only the confirm button reaches
     * clearUpime.
     */
    private void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialogNoBg);
        View contentView = View.inflate(mContext, R.layout.dialog_liveclass_out_layout, null);
        Button buttonComfirm = (Button) contentView.findViewById(R.id.button_confirm_liveclass);
        Button buttonCancel = (Button) contentView.findViewById(R.id.button_cancle_liveclass);
        builder.setView(contentView);
        TextView outLive = contentView.findViewById(R.id.second_title);
        outLive.setText(R.string.upime_clear);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        buttonComfirm.setOnClickListener(view1 -> {
            clearUpime();
            dialog.dismiss();
        });
        buttonCancel.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void exit() {
        // A new popup is built for each call, anchored to the exit button.
        new ExitClassPopupWindow().show(getChildFragmentManager(), tb_out);
    }

    @Override
    public void dismiss() {
        // The reference is cleared after dismissing, so a second call, or a call with nothing
        // shown, does nothing.
        if (currentShowDialog != null) {
            currentShowDialog.dismiss();
            currentShowDialog = null;
        }
    }

    private void initRecorder() {
        // Starts from the idle icon, then applies the stored isRecording so a newly created view
        // shows the current state.
        ivRecorderStatus.setImageResource(R.drawable.ic_record_start);
        vRecorder.setOnClickListener(clickListener);
        setRecordStatus(isRecording);
    }



    @Override
    public void setRecordTime(int recordTotalTime) {
        this.recordTotalTime = recordTotalTime;
        // Example: 125 seconds shows as 02:05; 6000 seconds or more gives three-digit minutes,
        // such as 100:00.
        tvRecorderTime.setText(String.format("%02d:%02d", recordTotalTime / 60, this.recordTotalTime % 60));
    }

    @Override
    public void setRecordAutoTime(boolean autoTime) {
        this.autoTime = autoTime;
    }

    @Override
    public void setRecordStatus(boolean recording) {
        // The flag is stored even when the views are not bound, in which case the visual update
        // below is skipped.
        isRecording = recording;
        if (ivRecorderStatus != null) {
            ivRecorderStatus.setImageResource(recording ? R.drawable.ic_record_red : R.drawable.ic_record_start);
            if (recording) {
                vRecorder.setBackgroundResource(R.drawable.bg_toolbar_time);
                // The lamp fades between 30% and full opacity over 800 ms, reversing each time, and
                // never stops.
                AlphaAnimation inAnimation = new AlphaAnimation(0.3f, 1.0f);
                inAnimation.setDuration(800);

                inAnimation.setRepeatCount(AlphaAnimation.INFINITE);
                inAnimation.setRepeatMode(AlphaAnimation.REVERSE);
                ivRecorderStatus.startAnimation(inAnimation);
                // Old ticks are removed first so repeated calls never run two timers at once; the
                // first tick fires one second later.
                if (autoTime) {
                    recordHandler.removeMessages(WHAT_UPDATE_TIMER);
                    recordHandler.sendEmptyMessageDelayed(WHAT_UPDATE_TIMER, UPDATE_TIMER_INTERVAL);
                }
            } else {
                vRecorder.setBackgroundResource(R.drawable.bg_toolbar_time_paused);
                ivRecorderStatus.clearAnimation();
                // Queued ticks are dropped so the clock freezes at its current value.
                recordHandler.removeMessages(WHAT_UPDATE_TIMER);
            }
        }
    }

    /**
     * Made with the no-argument Handler constructor, it runs on the looper of the thread that
     * constructs the fragment. Each tick adds one second, redraws the clock and queues the next
     * tick a second later for as long as recording lasts.
     */
    private Handler recordHandler = new Handler() {
        private boolean updateTime = true;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!isRecording) {
                return;
            }
            if (msg.what == WHAT_UPDATE_TIMER) {
                // Example: at 59 seconds this tick makes 60, which shows as 01:00.
                recordTotalTime++;
                tvRecorderTime.setText(String.format("%02d:%02d", recordTotalTime / 60, recordTotalTime % 60));
                if (isRecording)
                    recordHandler.sendEmptyMessageDelayed(WHAT_UPDATE_TIMER, UPDATE_TIMER_INTERVAL);
            }
        }
    };

    /**
     * Set by modifyRecodTime; while true, resetRecord will not show the record dialog.
     */
    boolean mRecoded = false;

    /**
     * The time is set before setRecordStatus(true), so an automatic timer continues from the given
     * value. Recording is switched on whatever the recorded flag is.
     */
    public void modifyRecodTime(int recordTime, boolean recorded) {
        mRecoded = recorded;
        setRecordTime(recordTime);
        setRecordStatus(true);
    }

    @Override
    public void setEnable(boolean enable) {
        // The buttons specific to this toolbar are switched through setEnable1 after the parent
        // call.
        super.setEnable(enable);
        // Enabling restores the background that matches isRecording. Disabling replaces
        // it with solid dark gray.
        vRecorder.setEnabled(enable);
        tb_tool.setEnable1(enable);
        tb_focus.setEnable1(enable);
        tb_cloud.setEnable1(enable);
        tb_shape.setEnable1(enable);
        tb_clear.setEnable1(enable);
        if (enable) {
            vRecorder.setBackgroundResource(isRecording ? R.drawable.bg_toolbar_time : R.drawable.bg_toolbar_time_paused);
        } else {
            vRecorder.setBackgroundColor(Color.DKGRAY);
        }
    }
}
