/*
 * Works out the gaps around each item of a RecyclerView grid. The left and right gaps come from
 * the item's column within the span. The top gap comes from its adapter position, so the first row
 * sits flush with the list's top. It writes nothing to the bottom gap.
 */
package cn.briretix.yxt.commonui.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于GridLayoutManager可以直接使用的分割线
 **/

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    /**
     * Holds the column count given as spanCount; the last column's index is this minus one.
     */
    private int mSpanIndex;
    //行间距
    private int mVerticalSpace;
    //是否添加两边间距:默认添加
    private boolean mHasLineSpace = true;

    /**
     * 行间距默认与列间距相同
     *
     * @param spanCount 列数
     * @param space     列间距
     */
    public SpacesItemDecoration(int spanCount, int space) {
        this.mSpanIndex = spanCount;
        this.mSpace = space;
    }

    public SpacesItemDecoration(int spanCount, int space, int verticalSpace, boolean hasLineSpace) {
        this.mSpanIndex = spanCount;
        this.mSpace = space;
        this.mVerticalSpace = verticalSpace;
        this.mHasLineSpace = hasLineSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The cast needs a GridLayoutManager; items laid out by any other manager throw
        // ClassCastException here.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int itemPosition = params.getSpanIndex();

        //最后一列的下标
        int line = mSpanIndex - 1;
        // Inner edges get half a gap each, so two neighbours add up to one full mSpace. Example
        // with 3 columns and space 20: column 0 gets left 20 and right 10, column 1 gets 10 and
        // 10, and column 2 gets 10 and 20.
        if (itemPosition % mSpanIndex == 0) {
            if (mHasLineSpace) {
                outRect.left = mSpace;
            }
            outRect.right = mSpace / 2;
        } else if (line == itemPosition % mSpanIndex) {
            outRect.left = mSpace / 2;
            if (mHasLineSpace) {
                outRect.right = mSpace;
            }
        } else {
            outRect.left = mSpace / 2;
            outRect.right = mSpace / 2;
        }
        //列表的第一行不需要头部间距
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition < mSpanIndex) {
            outRect.top = 0;
        } else {
            // The two-argument constructor leaves mVerticalSpace at 0, so rows then fall back to
            // mSpace.
            outRect.top = (mVerticalSpace <= 0 ? mSpace : mVerticalSpace);
        }
    }
}
