/*
 * Connects the thirteen skin tiles in a SettingPopupWindow layout to its onSkinClick method, and
 * later disconnects them. The constructor looks up each tile by id in the source view, keeps a
 * reference to it and installs a debouncing click listener that forwards the tapped view. unbind
 * removes those listeners, drops the references and can succeed only once per binding.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class SettingPopupWindow_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already released.
     */
    private SettingPopupWindow target;

    /**
     * One field per tile, seven for the ll_white ids and six for the ll_black ids, so unbind can
     * detach each listener it installed.
     */
    private View viewWhiteBlank;
    private View viewWhiteLineH;
    private View viewWhiteLineF;
    private View viewWhiteLinePoint;
    private View viewWhiteEnglish;
    private View viewWhiteBlack;
    private View viewWhiteBlackboard;
    private View viewBlackEmpty;
    private View viewBlackLineH;
    private View viewBlackLineF;
    private View viewBlackPoint;
    private View viewBlackEnglish;
    private View viewBlackBlackboard;

    /**
     * findRequiredView throws when an id is absent from source, so the layout must contain all
     * thirteen tiles. The quoted text names the target method in that error.
     */
    public SettingPopupWindow_ViewBinding(SettingPopupWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_white_blank, "method 'onSkinClick'");
        viewWhiteBlank = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released, so a quick double tap reaches onSkinClick once. The tile itself is passed on,
        // because onSkinClick reads its tag to choose the skin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_white_line_h, "method 'onSkinClick'");
        viewWhiteLineH = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_white_line_f, "method 'onSkinClick'");
        viewWhiteLineF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_white_line_point, "method 'onSkinClick'");
        viewWhiteLinePoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_white_english, "method 'onSkinClick'");
        viewWhiteEnglish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_white_black, "method 'onSkinClick'");
        viewWhiteBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_white_blackboard, "method 'onSkinClick'");
        viewWhiteBlackboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        // Same wiring for the six ll_black tiles. The popup gives them tags 201–206 after binding,
        // so taps read those values.
        view = Utils.findRequiredView(source, R.id.ll_black_empty, "method 'onSkinClick'");
        viewBlackEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_line_h, "method 'onSkinClick'");
        viewBlackLineH = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_line_f, "method 'onSkinClick'");
        viewBlackLineF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_point, "method 'onSkinClick'");
        viewBlackPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_english, "method 'onSkinClick'");
        viewBlackEnglish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_blackboard, "method 'onSkinClick'");
        viewBlackBlackboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkinClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second call throws IllegalStateException
        // before touching the views.
        SettingPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching each listener means later taps on the tiles no longer reach the popup. Nulling
        // the fields drops the binding's hold on the views.
        viewWhiteBlank.setOnClickListener(null);
        viewWhiteBlank = null;
        viewWhiteLineH.setOnClickListener(null);
        viewWhiteLineH = null;
        viewWhiteLineF.setOnClickListener(null);
        viewWhiteLineF = null;
        viewWhiteLinePoint.setOnClickListener(null);
        viewWhiteLinePoint = null;
        viewWhiteEnglish.setOnClickListener(null);
        viewWhiteEnglish = null;
        viewWhiteBlack.setOnClickListener(null);
        viewWhiteBlack = null;
        viewWhiteBlackboard.setOnClickListener(null);
        viewWhiteBlackboard = null;
        viewBlackEmpty.setOnClickListener(null);
        viewBlackEmpty = null;
        viewBlackLineH.setOnClickListener(null);
        viewBlackLineH = null;
        viewBlackLineF.setOnClickListener(null);
        viewBlackLineF = null;
        viewBlackPoint.setOnClickListener(null);
        viewBlackPoint = null;
        viewBlackEnglish.setOnClickListener(null);
        viewBlackEnglish = null;
        viewBlackBlackboard.setOnClickListener(null);
        viewBlackBlackboard = null;
    }
}
