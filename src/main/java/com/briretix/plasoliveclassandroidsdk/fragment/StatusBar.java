/*
 * Builds the class side panel in code: a row of two text tabs over a member list and a message
 * view that share the remaining height, with only one of the two visible at a time. getStatusBar
 * returns the video subclass when Globals reports a video class. Once the view exists,
 * onViewCreated subscribes to SubjectManager's user stream on the main thread, and each emission
 * refills the list adapter from DataManager through onUsersChanged, which subclasses extend.
 * AutoDispose disposes the subscription when the view lifecycle reaches ON_DESTROY.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.adapter.ListenerAdapter;
import com.briretix.plasoliveclassandroidsdk.view.MessageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * The class panel beside the board: the members and the chat, one at a time.
 */
public class StatusBar extends Fragment {
    /**
     * Vertical container of the whole panel, kept as a field so a subclass can insert views into
     * it after onCreateView has returned.
     */
    protected LinearLayout root;
    /**
     * Created in onCreateView, so onUsersChanged must not run before the view exists.
     */
    protected ListenerAdapter listenerAdapter;

    public static StatusBar getStatusBar() {
        return Globals.INSTANCE.isVideo() ? new StatusBarVideo() : new StatusBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(inflater.getContext());
        TextView tabMembers = new TextView(inflater.getContext());
        tabMembers.setText(R.string.board_members);
        TextView tabMessages = new TextView(inflater.getContext());
        tabMessages.setText(R.string.board_messages);
        // Converts 8 dp to pixels; at a density of 2.0 every side gets 16 px of padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tabMembers.setPadding(pad, pad, pad, pad);
        tabMessages.setPadding(pad, pad, pad, pad);
        tabs.addView(tabMembers);
        tabs.addView(tabMessages);
        root.addView(tabs);

        ListView members = new ListView(inflater.getContext());
        listenerAdapter = new ListenerAdapter(requireActivity(), DataManager.getInstance().isVideoClass());
        members.setAdapter(listenerAdapter);
        // Starts hidden, so the members tab is the one shown first.
        MessageView messages = new MessageView(requireActivity(), null);
        messages.setVisibility(View.GONE);
        // A height of 0 with weight 1 gives the list all the height the tab row leaves. A GONE
        // view takes no space in layout, so whichever of the two views is visible fills that area.
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        root.addView(members, fill);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabMembers.setOnClickListener(v -> {
            members.setVisibility(View.VISIBLE);
            messages.setVisibility(View.GONE);
        });
        tabMessages.setOnClickListener(v -> {
            members.setVisibility(View.GONE);
            messages.setVisibility(View.VISIBLE);
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // observeOn moves each emission to the main thread before the adapter is touched. The
        // emitted users are ignored, and the rows are read again from DataManager.
        SubjectManager.getInstance().subjectUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(users -> onUsersChanged());
    }

    /**
     * Replaces all of the adapter's rows with DataManager's current listeners.
     */
    protected void onUsersChanged() {
        listenerAdapter.setData(DataManager.getInstance().getListeners());
    }
}
