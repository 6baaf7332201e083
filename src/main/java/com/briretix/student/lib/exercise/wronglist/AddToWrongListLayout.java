/*
 * Builds a bar that shows the currently chosen knowledge points and forwards its three taps to an
 * OnClickInterface. The caller passes the current picks in through setResult. That method prints
 * them as one joined, shortened line and puts the expand toggle back in its closed state. Taps on
 * OK and Cancel go straight to the listener. Taps on the knowledge-point row alternate between
 * asking the listener to show the picker, with the current picks, and asking it to hide the
 * picker, swapping the row's background and arrow each time.
 */
package com.briretix.student.lib.exercise.wronglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;

import java.util.List;

public class AddToWrongListLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Receives every tap and is used without a null check, so it must be set through
     * setOnClickInterface before the bar can be tapped.
     */
    OnClickInterface listener;
    Context context;
    /**
     * True means the picker is closed, so the next row tap opens it.
     */
    boolean flag = true;//判断布局是隐藏还是显示

    TextView tvOK;
    TextView tvCancel;
    ViewGroup rlKnowledgePoints;
    TextView tvKnowledgePoints;
    ImageView imageKnowledgePoints;

    /**
     * Null until setResult receives a non-empty list; a later null or empty call keeps the
     * previous picks.
     */
    private List<KnowledgePointsResp> listSelected;

    public AddToWrongListLayout(Context context) {
        super(context);
        this.context = context;
        // Inflates the layout into this view itself, so initView can find the child views by id.
        LayoutInflater.from(context).inflate(R.layout.dialog_add_to_wrong_list,this);
        initView();
    }

    public AddToWrongListLayout(Context context , AttributeSet attr){
        super(context,attr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.dialog_add_to_wrong_list,this);
        initView();
    }

    public void setOnClickInterface(OnClickInterface listener){
        this.listener = listener;
    }

    /**
     * Looks up the inflated children and routes all three tappable ones to this object's onClick,
     * which tells them apart by view id.
     */
    private void initView(){
        tvKnowledgePoints = (TextView) findViewById(R.id.tvKnowledgePoints);
        imageKnowledgePoints = (ImageView) findViewById(R.id.imageKnowledgePoints);
        rlKnowledgePoints = (ViewGroup) findViewById(R.id.rlKnowledgePoints);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvOK = (TextView) findViewById(R.id.tvOK);

        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlKnowledgePoints.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOK) {
            // listSelected may still be null here if setResult has never received a non-empty
            // list.
            listener.onOk(listSelected);
        } else if (id == R.id.tvCancel) {
            listener.onCancel();
        } else if (id == R.id.rlKnowledgePoints) {
            // This tap shows the picker with the current picks, and the next tap hides it, so the
            // background and arrow always match the flag.
            if(flag) {
                rlKnowledgePoints.setBackgroundResource(R.drawable.bg_rl_click);
                imageKnowledgePoints.setImageResource(R.drawable.image_up);
                listener.showKnowledgePoints(listSelected);
                flag = false;
            }else{
                rlKnowledgePoints.setBackgroundResource(R.drawable.bg_rl_normal);
                imageKnowledgePoints.setImageResource(R.drawable.image_down);
                listener.hideKnowledgePoints();
                flag = true;
            }
        }
    }

    //设置显示结果
    public void setResult(List<KnowledgePointsResp> listSelected){
        // Null or empty input leaves the shown text and the stored picks unchanged, yet the toggle
        // below is still reset to closed.
        if(listSelected != null && listSelected.size() != 0) {
            this.listSelected = listSelected;
            StringBuilder result = new StringBuilder();
            // Puts the ideographic comma between items but not after the last one, e.g. descs A, B
            // and C give A、B、C.
            for (int i = 0; i < listSelected.size(); i++) {
                if (i < listSelected.size() - 1) {
                    result.append(listSelected.get(i).desc + "、");
                } else {
                    result.append(listSelected.get(i).desc);
                }
            }

            // A joined text longer than 20 characters is cut to its first 20 and followed by an
            // ellipsis, e.g. a 26-character join shows 20 characters plus "...".
            if(result.toString().length() <= 20){
                tvKnowledgePoints.setText(result.toString());
            }else{
                String content = result.toString().substring(0,20);
                tvKnowledgePoints.setText(content + "...");
            }
        }
        // Resets the row to its closed look and flag, so the next tap on it opens the picker
        // again.
        rlKnowledgePoints.setBackgroundResource(R.drawable.bg_rl_normal);
        imageKnowledgePoints.setImageResource(R.drawable.image_down);
        flag = true;
    }

    /**
     * showKnowledgePoints receives the current picks, which may be null, and onOk receives the
     * same list.
     */
    public interface OnClickInterface{
        void onOk(List<KnowledgePointsResp> listSelected);
        void onCancel();
        void showKnowledgePoints(List<KnowledgePointsResp> listSelected);
        void hideKnowledgePoints();
    }
}
