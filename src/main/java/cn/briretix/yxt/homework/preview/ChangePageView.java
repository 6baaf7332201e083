/*
 * Draws one page thumbnail with a page-number label, a delete icon and, on tablets, an extra frame
 * for the mini-book mode. The constructor inflates a phone or tablet layout and looks up the child
 * views; callers then set the image, the label and the selected state. setSelected restyles the
 * label, frames and image margin differently for mini-book and normal pages.
 */
package cn.briretix.yxt.homework.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.system.DeviceUtil;

public class ChangePageView extends RelativeLayout {

    private ImageView mImagePage;
    private ImageView mImageDelete;
    private RelativeLayout mPageLayout;
    private RelativeLayout mMiniLayout;
    private TextView mTvPage;

    /**
     * Page index stored for callers; nothing in this view reads it.
     */
    private int page=0;


    public ChangePageView(Context context) {
        super(context);
        int resLayoutId = R.layout.layout_changepage;
        if (DeviceUtil.isPad()) {
            resLayoutId = R.layout.layout_changepage_pad;
        }
        LayoutInflater.from(context).inflate(resLayoutId, this);
        initView();
    }

    private void initView() {
        mMiniLayout = findViewById(R.id.rl_mini);
        mPageLayout = findViewById(R.id.rl_changepage);
        mImagePage = findViewById(R.id.image_changepage);
        mImageDelete = findViewById(R.id.image_delete);
        mTvPage = findViewById(R.id.tvPage);
        // Tablets start with the mini-book frame hidden until syncPadMiniLayout is told otherwise.
        if (DeviceUtil.isPad()) {
            syncPadMiniLayout(false);
        }
    }

    /**
     * Shows the mini-book frame only in mini-book mode; on phones it returns at once, leaving the
     * frame as the layout set it.
     */
    public void syncPadMiniLayout(boolean isMiniBook) {
        if (!DeviceUtil.isPad()) {
            return;
        }
        mMiniLayout.setVisibility(isMiniBook ? VISIBLE : GONE);
    }

    public void setBitmap(Bitmap mbitmap) {
        mImagePage.setImageBitmap(mbitmap);
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Decodes the image file at full size; if decoding fails, the null bitmap clears the image.
     */
    public void setBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mImagePage.setImageBitmap(bitmap);
    }

    public void setPageVisible() {
        mTvPage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a 0-based position as a 1-based number, e.g. 0 is shown as "1".
     */
    public void setPageCount(int count) {
        mTvPage.setText(String.valueOf(count + 1));
    }

    public void setSelected(boolean isMiniBook, boolean blSelected) {
        // Sets the View's own selected state, which also reaches its children.
        setSelected(blSelected);
        if (blSelected) {
            mTvPage.setTextColor(Color.parseColor("#ffffff"));
            mTvPage.setBackgroundResource(R.drawable.bg_radius_2dp_primary);
            // In mini-book mode selection is marked by the delete icon and the outer frame;
            // otherwise it is marked by the page frame and a 2 dp image margin, which goes back to
            // 1 dp when unselected.
            if (isMiniBook) {
                mImageDelete.setVisibility(View.VISIBLE);
                mMiniLayout.setBackgroundResource(R.drawable.bg_radius_4dp_primary30);
                mPageLayout.setBackgroundResource(R.drawable.bg_minibook_null);
            }else {
                mPageLayout.setBackgroundResource(R.drawable.image_selected);
                setMargin(2);
            }
        } else {
            mTvPage.setTextColor(Color.parseColor("#606266"));
            mTvPage.setBackgroundResource(R.drawable.bg_null);
            mPageLayout.setBackgroundResource(R.drawable.image_normal);
            if (isMiniBook) {
                mImageDelete.setVisibility(View.GONE);
                mMiniLayout.setBackgroundResource(R.drawable.bg_null);
            }else {
                setMargin(1);
            }
        }
    }

    /**
     * Applies the same dp margin on all four sides of the image; the cast needs the image to sit
     * in a RelativeLayout.
     */
    private void setMargin(float margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImagePage.getLayoutParams();
        layoutParams.leftMargin = ViewUtil.dp2px(getContext(), margin);
        layoutParams.topMargin = ViewUtil.dp2px(getContext(), margin);
        layoutParams.rightMargin = ViewUtil.dp2px(getContext(), margin);
        layoutParams.bottomMargin = ViewUtil.dp2px(getContext(), margin);
        mImagePage.setLayoutParams(layoutParams);
    }

}
