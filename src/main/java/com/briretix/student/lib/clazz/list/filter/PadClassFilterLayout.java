/*
 * Shows the same class-name filter as a single vertical list, using ClassFilterAdapter inside the
 * inflated layout_dialog_class_filter. Taps go to an optional FilterClassListener that receives
 * only the class name. setListData replaces the names and highlights a chosen one.
 */
package com.briretix.student.lib.clazz.list.filter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;

import java.util.ArrayList;
import java.util.List;

public class PadClassFilterLayout extends LinearLayout {

    private Context context;
    private RecyclerView recyclerView;
    private ClassFilterAdapter adapter;

    private List<String> listData = new ArrayList<>();

    private PadClassFilterLayout.FilterClassListener classListener;

    public PadClassFilterLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_class_filter, this);

        this.context = context;
        initView();
    }

    public PadClassFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_class_filter, this);

        this.context = context;
        initView();
    }

    private void initView() {

        recyclerView = findViewById(R.id.rv);

        // One item per row, unlike ClassFilterLayout's four-column grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        //设置recycleview布局管理器

        adapter = new ClassFilterAdapter(context);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter's position and view id are not passed on; only the name goes to the
        // listener, and nothing happens while no listener is set.
        adapter.setListener(new ClassFilterAdapter.ClickListener() {

            @Override
            public void click(int position, int viewId, String className) {

                if (classListener != null) {
                    classListener.filter(className);
                }
            }
        });
    }

    public void setListData(List<String> listData, String selectClassName) {
        this.listData = listData;
        adapter.setData(listData);
        // The first index that holds the name is highlighted; when the name is missing, the
        // adapter keeps whatever index it had before.
        if (listData.contains(selectClassName)) {
            adapter.setSelectedPositon(listData.indexOf(selectClassName));
        }
    }

    public void setClassListener(PadClassFilterLayout.FilterClassListener listener) {
        this.classListener = listener;
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int left, bottom;

        public SpacesItemDecoration(int left, int bottom) {
            this.left = left;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives every item the same left and bottom offsets, leaving the top and right sides
            // unchanged.
            outRect.left = left;
            outRect.bottom = bottom;
        }
    }

    public interface FilterClassListener {
        void filter(String className);
    }
}
