/*
 * Shows the quiz results of the class's listeners as one text row each, in a view built in code
 * with a title bar holding hide and close buttons. The buttons call back into the AnswerPageEvent
 * set by the host and do nothing while none is set. Each time the users subject emits, the list is
 * rebuilt on the main thread from the listeners held by DataManager. The subscription ends when
 * the fragment's view is destroyed.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Quiz;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the class quiz: every listener with score, answer time and accuracy.
 */
public class AnswerAndStatisticsFragment extends Fragment {

    /**
     * The screen hosting the page: hide keeps the quiz, exit closes it.
     */
    public interface AnswerPageEvent {
        void hide();

        void exit();
    }

    /**
     * May be null; each button checks it at click time.
     */
    private AnswerPageEvent answerPageEvent;
    /**
     * Created in onCreateView, before the subscription in onViewCreated can first call refresh.
     */
    private ArrayAdapter<String> adapter;

    public void setAnswerPageEvent(AnswerPageEvent event) {
        answerPageEvent = event;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.board_quiz_statistics);
        // Zero width with weight 1 lets the title take whatever space the two buttons leave.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button hide = new Button(inflater.getContext());
        hide.setText(R.string.board_hide);
        hide.setOnClickListener(v -> {
            if (answerPageEvent != null) answerPageEvent.hide();
        });
        Button close = new Button(inflater.getContext());
        close.setText(R.string.board_close);
        close.setOnClickListener(v -> {
            if (answerPageEvent != null) answerPageEvent.exit();
        });
        bar.addView(hide);
        bar.addView(close);
        root.addView(bar);
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // Zero height with weight 1 lets the list fill the height below the bar.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view's lifecycle rather than the fragment's, so each recreated view gets
        // its own subscription and the old one is disposed at its ON_DESTROY. The emitted users
        // are ignored, since refresh reads the listeners itself.
        SubjectManager.getInstance().subjectUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(users -> refresh());
    }

    private void refresh() {
        List<String> rows = new ArrayList<>();
        for (User user : DataManager.getInstance().getListeners()) {
            // A listener with no quiz result gets a speed of 0 before it is turned into text.
            int speed = user.quizIsNull() ? 0 : user.quizResult.answerSpeed;
            // Columns are separated by two spaces: name, score, speed text, then the formatted
            // accuracy string.
            rows.add(user.getName() + "  " + user.getQuizScore() + "  " + Quiz.toSpeedText(speed) + "  "
                    + getString(R.string.board_accuracy, user.getAccuracy()));
        }
        // Clearing before adding replaces every row, so listeners missing from the new data vanish
        // from the list.
        adapter.clear();
        adapter.addAll(rows);
    }
}
