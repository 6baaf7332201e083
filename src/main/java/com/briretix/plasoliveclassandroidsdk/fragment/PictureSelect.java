/*
 * Dialog offering gallery and take-photo choices. It is placed next to an anchor view and sized in
 * onStart. Either choice dismisses the dialog and forwards the clicked view to the listener set
 * through setOnClickListener, so the host tells the two choices apart by view id.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;

public class PictureSelect extends BaseDialogFragment {


    @BindView(R.id.ll_gallery)
    View ll_gallery;
    @BindView(R.id.ll_takephoto)
    View ll_takephoto;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_picture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The window size is applied in onStart, once the dialog exists: 240 by 98, each converted
     * through Res.dp2px.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.getWindow().setLayout(Res.dp2px(getContext(),240.0F),Res.dp2px(getContext(),98.0F));
        }
    }

    @OnClick({R.id.ll_takephoto,R.id.ll_gallery})
    public void onClick(View v) {
        // Dismisses even when no listener is set.
        dismiss();
        if(listener == null){
            return;
        }
        listener.onClick(v);
    }

    View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Computes the top-left corner from screen positions, then shows the dialog. TO_RIGHT puts the
     * left edge past the anchor's parent (the parent's x plus its measured width plus the
     * converted margin), with the top half an anchor height above the anchor's top. TO_TOP aligns
     * the left edge with the anchor's grandparent and moves the dialog up by the 98 dialog height
     * plus the margin: if Res.dp2px gave 294 and 30, an anchor at y 500 gives a top of 176. Other
     * directions set no position.
     */
    @Override
    public void show(FragmentManager fragmentManager,View parentView,int marginPixel, BasePopupWindow.POPUP_DIRECTION popup_direction,Context mContext){
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        ViewParent parentNodeViewParent = parentView.getParent();
        ViewParent parenteasyteachViewParent = parentNodeViewParent.getParent();
        ViewGroup parenteasyteachView = (ViewGroup) parenteasyteachViewParent;
        int[] parentLocation = new int[2];
        parenteasyteachView.getLocationOnScreen(parentLocation);
        if (popup_direction == BasePopupWindow.POPUP_DIRECTION.TO_RIGHT) {
            int left = location[0] + parentView.getWidth();
            int top = location[1] - parentView.getHeight() / 2;
            ViewGroup parentViewClassmate = (ViewGroup) parentView.getParent();
            int[] parentPosition = new int[2];
            parentViewClassmate.getLocationOnScreen(parentPosition);
            left = parentPosition[0] + parentViewClassmate.getMeasuredWidth() + Res.dp2px(mContext,marginPixel);
            setPosition(left,top);
        }else if (popup_direction == BasePopupWindow.POPUP_DIRECTION.TO_TOP) {
            int left = parentLocation[0];
            int top = location[1] - Res.dp2px(mContext,98.0F);
            setPosition(left, top - Res.dp2px(mContext,marginPixel));
        }

        show(fragmentManager,getClass().getName());
    }
}
