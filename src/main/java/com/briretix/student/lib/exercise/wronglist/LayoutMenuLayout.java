/*
 * Shows a two-column picker. The left list holds group names, and the right list holds the
 * knowledge points of the group selected on the left. Picks are collected across groups in
 * listContent. setData must be called after inflation, since it stores the data and only then
 * wires the views and adapters; no list is filled before that. Tapping a left row swaps the right
 * adapter to that group's points, and tapping a right row toggles that point in listContent and
 * repaints the row at once. OK hands the collected picks to the ClickInterface, while both cancel
 * controls only call cancel.
 */
package com.briretix.student.lib.exercise.wronglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;

import java.util.ArrayList;
import java.util.List;

public class LayoutMenuLayout extends LinearLayout implements View.OnClickListener{
    private ListView lvLeft;
    private ListView lvRight;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private List<String> leftData;
    /**
     * Indexed in parallel with leftData: rightData.get(i) holds the points of the group named
     * leftData.get(i).
     */
    List<List<KnowledgePointsResp>> rightData;
    private ImageView imageCancel;
    private TextView tvCancel;
    private TextView tvOK;
    public ClickInterface clickInterface;
    /**
     * Position of the currently shown group in both leftData and rightData.
     */
    private int index;
    /**
     * Picks across all groups, also handed to RightAdapter as its content list, so the same list
     * object drives both the toggling here and the highlighting there.
     */
    private List<KnowledgePointsResp> listContent = new ArrayList<>();
    private List<String> listKey = new ArrayList<>();

    public LayoutMenuLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_menu,this);
    }

    public LayoutMenuLayout(Context context, AttributeSet attr) {
        super(context,attr);
        LayoutInflater.from(context).inflate(R.layout.layout_menu,this);
    }

    /**
     * An index of -1 means there is no previous selection: the first group is shown and the given
     * listContent is ignored, keeping the internal empty list. Any other index opens that group
     * and adopts the given list object itself as the selection, so toggles change the caller's
     * list.
     */
    public void setData(List<String> leftData,List<List<KnowledgePointsResp>> rightData,List<KnowledgePointsResp> listContent,int index){
        this.leftData = leftData;
        this.rightData = rightData;
        if(index != -1){
            this.index = index;
            this.listContent = listContent;
        }else {
            this.index = 0;
        }
        initView();
    }

    private void initView() {
        imageCancel = (ImageView) findViewById(R.id.imageCancel);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvOK = (TextView) findViewById(R.id.tvOK);
        tvCancel.setOnClickListener(this);
        tvOK.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
        // leftData and rightData must both hold an entry at index, or the lookups here and below
        // fail.
        listKey.add(leftData.get(index));
        lvLeft = (ListView) findViewById(R.id.lvLeft);
        lvRight = (ListView) findViewById(R.id.lvRight);
        leftAdapter = new LeftAdapter(getContext(),leftData);
        leftAdapter.setSelectedIndex(index);
        rightAdapter = new RightAdapter(getContext(),rightData.get(index));
        // Passes the shared listContent so points already picked in this group are drawn
        // highlighted.
        rightAdapter.setData(rightData.get(index), listContent);

        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = leftAdapter.getItem(position);
                // Tapping the group already shown does nothing. Otherwise the right list is
                // refilled with the new group's points, while listContent keeps the picks made in
                // other groups.
                if (position != leftAdapter.getSelectedIndex()) {
                    listKey.clear();
                    listKey.add(item);
                    rightAdapter.setData(rightData.get(position), listContent);
                    index = position;
                    leftAdapter.setSelectedIndex(index);
                }
            }
        });

        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Repaints the tapped row directly, without notifyDataSetChanged.
                // RightAdapter.getView draws the same look when the row is rebuilt because it
                // reads the same listContent.
                ImageView image = (ImageView) view.findViewById(R.id.image);
                RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                KnowledgePointsResp item = rightAdapter.getItem(i);

                // Checked before the list changes, so the row is painted for the state it is about
                // to enter: a contained item is drawn unselected and removed, and any other item
                // is drawn selected and added.
                boolean isContain = listContent.contains(item);

                rlBg.setBackgroundResource(isContain ? R.drawable.point_normal_bg :R.drawable.point_selected_bg);
                image.setVisibility(isContain ? View.GONE : View.VISIBLE);
                tv.setTextColor(getResources().getColor(isContain ? R.color.color_normal : R.color.color_selected));

                if(isContain){
                    listContent.remove(item);
                }else{
                    listContent.add(item);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon and the Cancel text behave the same way.
        if (id == R.id.imageCancel) {
            if(clickInterface != null){
                clickInterface.cancel();
            }
        } else if (id == R.id.tvCancel) {
            if(clickInterface != null){
                clickInterface.cancel();
            }
        } else if (id == R.id.tvOK) {
            // OK needs at least one pick; with none, or with no interface set, a short toast
            // asking for knowledge points is shown instead.
            if(clickInterface != null && listContent.size() != 0){
                clickInterface.ok(listContent);
            }else{
                ToastUtil.showShort(getContext(),R.string.selectKnowledgePoints);
            }
        }
    }

    public void setClickInterface(ClickInterface clickInterface){
        this.clickInterface = clickInterface;
    }

    public interface ClickInterface{
        void cancel();
        void ok(List<KnowledgePointsResp> listContent);
    }
}
