/*
 * Shows the classroom chat: a message list fed from DataManager, an input box with a send button,
 * and, for the speaker, a toggle that mutes or unmutes messaging for everyone. The constructor
 * binds views, builds the list adapter and paints the starting state. Once attached, four
 * SubjectManager streams re-run the same update helpers on the main thread when the current user,
 * the messages, the global mute flag or the user list change, and AutoDispose ends them with the
 * view. Tapping a listener's message lets a non-listener open a popup that mutes or unmutes that
 * one user.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.android.ViewScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.NoParametersMessageRequest;
import cn.briretix.server.req.control.SendMessageRequest;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.UpimeConfig;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.adapter.MessageAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MessageView extends LinearLayout {

    boolean isPad = true;

    @BindView(R2.id.rvMessage)
    RecyclerView rvMessage;

    @BindView(R2.id.tv_send)
    TextView tvSend;

    @BindView(R2.id.et_message)
    EditText etMessage;

    @BindView(R2.id.tv_message)
    TextView tvSendMessage;

    @BindView(R2.id.image_message)
    ImageView ivSendMessage;

    @BindView(R2.id.rl_message)
    RelativeLayout rlSendMessage;

    @BindView(R2.id.sendMsgLayout)
    View sendMsgLayout;

    View view;

    private Context context;

    /**
     * Built with false in the constructor and fed whole lists by updateMessageList; the stream
     * callbacks also call notifyDataSetChanged on it so existing rows redraw after mute or
     * user-list changes.
     */
    private MessageAdapter messageAdapter;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_message_detail, this);
        // Binding must come before anything below, because rvMessage, etMessage and the other
        // bound fields stay null until then.
        ButterKnife.bind(this, this.view);

        this.messageAdapter = new MessageAdapter(false);
        this.messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MessageInfo msg) {
                // The popup opens only when the sender resolves to a known listener and the local
                // user is the speaker or is not a listener; a listener tapping another listener's
                // message gets nothing.
                User user = DataManager.getInstance().getUserByLoginName(msg.id);
                User me = DataManager.getInstance().getMe();
                boolean noForbidden = false;
                if (me != null && (me.isSpeaker() || !me.isListener())) {
                    noForbidden = true;
                }
                if (user != null && user.isListener() && noForbidden) {
                    showPopup(view, user);
                }
            }
        });
        this.rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvMessage.setAdapter(this.messageAdapter);

        // These run once here so the view shows the current state before any stream has been
        // subscribed in onAttachedToWindow.
        updateSendBtnUI();
        updateMessageTextUI();
        updateMessageList();

        // initView hides the input row when the class config disables sending, and hides the
        // mute-all toggle for anyone who is not the speaker.
        initView();
    }

    /**
     * Inflated on the first popup and then reused by every later PopupWindow; tvForbidden points
     * into this shared layout.
     */
    private View forbiddenMsgLayout;
    private TextView tvForbidden;
    private PopupWindow popupWindow;

    /**
     * Dismisses any open popup first so at most one exists, then wraps the shared layout in a
     * fresh PopupWindow labelled from the user's current permission. The y offset moves it up by
     * half the row height, so for an 80px row it opens 40px above the row's bottom edge.
     */
    private void showPopup(View view, User user) {
        if (popupWindow != null)
            popupWindow.dismiss();

        popupWindow = new PopupWindow(getContext());
        popupWindow.setOutsideTouchable(true);
        // Clearing the field on dismiss stops the next showPopup from dismissing a popup that is
        // already closed.
        popupWindow.setOnDismissListener(() -> {
            popupWindow = null;
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        if (forbiddenMsgLayout == null) {
            forbiddenMsgLayout = LayoutInflater.from(getContext()).inflate(R.layout.popup_enable_disable_message, null);
            tvForbidden = forbiddenMsgLayout.findViewById(R.id.tvForbidden);
        }
        popupWindow.setContentView(forbiddenMsgLayout);

        if (user.isMessageEnable()) {
            tvForbidden.setText(R.string.forbidden_words);
        } else {
            tvForbidden.setText(R.string.cancel_forbidden_words);
        }
        tvForbidden.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // The action is read from the user's flag at click time, not when the popup was
                // built, so it always inverts the current state.
                boolean enable = !user.isMessageEnable();
                enableMessage(user.getLoginName(), enable);
            }
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, -view.getHeight() / 2);
        }
    }

    /**
     * Sends one server request and leaves local user state untouched; the popup label and list
     * change only when later data reports the new permission.
     */
    private void enableMessage(String loginName, boolean enable) {
        if (enable) {
            new EnableRequest(loginName, 1).setMessageEnable().send();
        } else {
            new DisableRequest(loginName, 1).setMessageDisable().send();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each stream is subscribed on io and observed on the main thread because every handler
        // touches views; ViewScopeProvider disposes them on detach, so a later re-attach
        // subscribes again without stacking old handlers.
        SubjectManager.getInstance().subjectMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(user -> {
                    updateMessageTextUI();
                });

        SubjectManager.getInstance().subjectMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this))).subscribe(messageInfos -> {
            updateMessageList();
        });

        // The global mute flag affects the send button, the input box, the speaker's toggle and
        // row rendering, so all four are refreshed together.
        SubjectManager.getInstance().subjectMsgSendForbidden()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this))).subscribe(b -> {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            updateSendBtnUI();
            updateMessageTextUI();
            upateMessageLimitsStatus();
        });

        SubjectManager.getInstance().subjectUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this))).subscribe(users -> {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The visibility argument belongs to changedView, which may be an ancestor of this view,
        // so the flag follows whichever view in the chain last changed.
        super.onVisibilityChanged(changedView, visibility);
        DataManager.getInstance().setMessageViewVisible(visibility == VISIBLE);
        if (visibility == VISIBLE) {
            DataManager.getInstance().setAllMessagesRead();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching does not call onVisibilityChanged, so the flag is cleared here to keep
        // DataManager from treating a removed view as visible.
        DataManager.getInstance().setMessageViewVisible(false);
    }

    private void initView(){
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        // Only a ClassConfig whose enableSendMessage is false hides the row; any other config type
        // keeps it visible.
        if (upimeConfig instanceof ClassConfig && !((ClassConfig) upimeConfig).enableSendMessage){
            sendMsgLayout.setVisibility(GONE);
        } else {
            sendMsgLayout.setVisibility(VISIBLE);
        }
        User user = DataManager.getInstance().getMe();
        if(null != user && user.isSpeaker()){
            // True means messaging is already muted for everyone, so the toggle offers to cancel
            // the mute and shows the disabled icon.
            boolean isCounter = DataManager.getInstance().isForbiddenSendMessage();
            tvSendMessage.setText(isCounter?R.string.cancel_forbidden_words:R.string.forbidden_words_all);
            ivSendMessage.setImageResource(isCounter?R.drawable.disable_send_message:R.drawable.enable_send_message);
        } else {
            rlSendMessage.setVisibility(GONE);
        }
    }

    /**
     * Assistants and the speaker may send any non-blank text, even under a global mute; everyone
     * else also needs the mute off and hasMessagePower. A text of only spaces trims to empty and
     * disables the button. With no current user, the button keeps its previous state.
     */
    private void updateSendBtnUI() {
        User user = DataManager.getInstance().getMe();
        if (null != user) {
            if (user.isAssistant() || user.isSpeaker()) {
                String msg = etMessage.getText().toString().trim();
                tvSend.setEnabled(!TextUtils.isEmpty(msg));
            } else {
                if (DataManager.getInstance().isForbiddenSendMessage()) {
                    tvSend.setEnabled(false);
                } else {
                    if (user.hasMessagePower()) {
                        String msg = etMessage.getText().toString().trim();
                        tvSend.setEnabled(!TextUtils.isEmpty(msg));
                    } else {
                        tvSend.setEnabled(false);
                    }
                }
            }
        }
    }

    @OnTextChanged(R2.id.et_message)
    void onTextChanged() {
        updateSendBtnUI();
    }

    @OnEditorAction(R2.id.et_message)
    void onEditorAction(int actionId) {
        // Android passes IME_NULL when the action comes from a hardware Enter key, so only IME
        // action buttons send.
        if (actionId != EditorInfo.IME_NULL) {
            onSend();
        }
    }

    @OnClick(R2.id.tv_send)
    void onSend() {
        // Blank or whitespace-only input sends nothing, but the box is still cleared below.
        String msg = etMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(msg)) {
            SendMessageRequest sendMessageRequest = new SendMessageRequest();
            sendMessageRequest.msg = MessageInfo.createSendMessage(msg, "", "ALL");
            sendMessageRequest.send();

            // 自己发的消息放到早已收到的消息列表里
            DataManager.getInstance().onReceiveMessage(sendMessageRequest.msg);
        }

        // Clearing fires the text watcher, which re-runs updateSendBtnUI and disables the button
        // for the now-empty box.
        etMessage.getText().clear();
    }

    @OnClick(R2.id.rl_message)
    void setPermission() {
        // Chooses one of two request codes from the current flag, then flips the flag in
        // DataManager and redraws the toggle at once instead of waiting for a server reply.
        boolean isForbidden = DataManager.getInstance().isForbiddenSendMessage();
        NoParametersMessageRequest request = isForbidden ? new NoParametersMessageRequest(11) : new NoParametersMessageRequest(12);
        request.send();
        isForbidden = !isForbidden;
        DataManager.getInstance().setForbiddenSendMessage(isForbidden);
        tvSendMessage.setText(context.getResources().getString(isForbidden?R.string.cancel_forbidden_words:R.string.forbidden_words_all));
        ivSendMessage.setImageResource(isForbidden?R.drawable.disable_send_message:R.drawable.enable_send_message);
    }

    private void updateMessageList() {
        // Replaces the adapter's contents with whatever DataManager holds now; this runs at
        // construction and on every messages emission.
        List<MessageInfo> messages = DataManager.getInstance().getMessages();
        messageAdapter.submitList(messages);
    }

    private void upateMessageLimitsStatus() {
        User user = DataManager.getInstance().getMe();
        // The toggle is refreshed here for any non-listener, while initView shows it only to the
        // speaker, so for other roles these updates land on a hidden view.
        if (null != user && !user.isListener()) {
            boolean isForbidden = DataManager.getInstance().isForbiddenSendMessage();
            tvSendMessage.setText(isForbidden?R.string.cancel_forbidden_words:R.string.forbidden_words_all);
            ivSendMessage.setImageResource(isForbidden?R.drawable.disable_send_message:R.drawable.enable_send_message);
        }
    }

    private void updateMessageTextUI() {
        // Applies the same role rules as updateSendBtnUI to the input box. When a non-staff user
        // loses the right to send, pending text is cleared and the box disabled; that clear also
        // fires the watcher, which disables the send button.
        User user = DataManager.getInstance().getMe();

        if (null != user) {
            if (user.isAssistant() || user.isSpeaker()) {
                etMessage.setEnabled(true);
                etMessage.setHint(R.string.msg_hint_teacher);
            } else {
                if (DataManager.getInstance().isForbiddenSendMessage()) {
                    etMessage.getText().clear();
                    etMessage.setEnabled(false);
                    etMessage.setHint(R.string.msg_hint_forbidden);
                } else {
                    if (user.hasMessagePower()) {
                        etMessage.setEnabled(true);
                        etMessage.setHint(R.string.msg_hint_student);
                    } else {
                        etMessage.getText().clear();
                        etMessage.setEnabled(false);
                        etMessage.setHint(R.string.msg_hint_forbidden);
                    }
                }
            }
        }
    }
}
