// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): pull-to-refresh around a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list takes the layout's list attributes (divider, selector...); its id is android:id/list.
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        // as in the library, the pull-down area is the list's first row, so items start at position 1
        lv.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return lv;
    }
}
