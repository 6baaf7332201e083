/*
 * Dialog of extra classroom tools that passes every tool click to one listener supplied by its
 * owner. Once its view is created it hides the tools whose features are switched off in Globals,
 * and it releases its view bindings when that view is destroyed.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.BubbleLayout;

public class ToolCaseFragment extends BaseDialogFragment  {

    BubbleLayout view;
    /**
     * Set by the owner before showing; while null, clicks are ignored.
     */
    View.OnClickListener listener;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (BubbleLayout) inflater.inflate(R.layout.fragment_toolcase, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The red packet icon is hidden if either the star flag or red packet support is off.
        if (!Globals.INSTANCE.getEnvFactory().isShowStar()) {
            view.findViewById(R.id.ivRedpacket).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportRedPacket()) {
            view.findViewById(R.id.ivRedpacket).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportSmallBoard()) {
            view.findViewById(R.id.iv_open_small_board).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportQiangDaQi()) {
            view.findViewById(R.id.ivQiangdaqi).setVisibility(View.GONE);
        }
        if (!Globals.INSTANCE.supportTouzi()) {
            view.findViewById(R.id.ivTouzi).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clicks on the views with these ids are passed unchanged to the listener, which tells them
     * apart by view id.
     */
    @OnClick({4344, 4311, 4343, 4327, 4283, 4282, 4285})
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }


    @Override
    public void onDestroyView() {
        // The owner reuses this fragment across shows, so each new view is bound afresh in
        // onCreateView and unbound here before it is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}
