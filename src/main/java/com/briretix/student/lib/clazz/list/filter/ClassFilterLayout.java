/*
 * Shows class names as a four-column vertical staggered grid, using ClassFilterAdapter inside the
 * inflated layout_dialog_class_filter. Taps from the adapter go to an optional FilterClassListener
 * with the position and the name. setListData replaces the names and moves the highlight to a
 * chosen one.
 */
package com.briretix.student.lib.clazz.list.filter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;

import java.util.ArrayList;
import java.util.List;

public class ClassFilterLayout extends RelativeLayout {

    private Context context;
    private RecyclerView recyclerView;
    private ClassFilterAdapter adapter;

    private String content;
    /**
     * Empty until setListData is called; the adapter starts out sharing this same list instance.
     */
    private List<String> listData = new ArrayList<>();

    private FilterClassListener classListener;

    public ClassFilterLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_class_filter, this);

        this.context = context;
        initView();
    }

    public ClassFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_class_filter, this);

        this.context = context;
        initView();
    }

    private void initView() {

        recyclerView = findViewById(R.id.rv);

        // Four spans, so cells flow left to right in rows of four before wrapping downward.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        //设置recycleview布局管理器

        adapter = new ClassFilterAdapter(context);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Puts a 16dp gap on the left and bottom of every cell, converted to pixels for the
        // screen's density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(ViewUnitConversionUtil.dp2px(context, 16.0F), ViewUnitConversionUtil.dp2px(context, 16.0F)));
        adapter.setListener(new ClassFilterAdapter.ClickListener() {

            @Override
            public void click(int position, int viewId, String className) {

                // Taps that arrive before a listener is set are dropped without error.
                if (classListener != null) {
                    classListener.filter(position, className);
                }
            }
        });
    }

    public void setListData(List<String> listData, String selectClassName) {
        this.listData = listData;
        adapter.setData(listData);
        // indexOf gives the first match, so ["A","B","B"] with "B" selects 1; if the name is
        // absent, the adapter keeps its previous index.
        if (listData.contains(selectClassName)) {
            adapter.setSelectedPositon(listData.indexOf(selectClassName));
        }
    }

    public void setClassListener(FilterClassListener listener) {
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
            // Only the left and bottom sides are set, so every item gets the same offsets.
            outRect.left = left;
            outRect.bottom = bottom;
        }
    }

    public interface FilterClassListener {
        void filter(int postion, String className);
    }
}
