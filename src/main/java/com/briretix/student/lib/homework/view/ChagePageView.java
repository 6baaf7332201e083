/*
 * Page thumbnail with a page-number label: the image comes from a Bitmap or is decoded from a
 * local file, and page holds the page index set by the caller.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;

public class ChagePageView extends RelativeLayout
{
	private RelativeLayout rl_mini;
	private RelativeLayout rl_page;
	private ImageView image_page;
	private ImageView image_delete;
	private int page=0;
	private CheckHomeWorkActivity mActivity;
	private TextView tvPage;
	
	public ChagePageView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layout_changepage,this);
		initView();
	}

	
	private void initView()
	{
		rl_mini = (RelativeLayout) findViewById(R.id.rl_mini);
		rl_page = (RelativeLayout) findViewById(R.id.rl_changepage);
		image_page = (ImageView) findViewById(R.id.image_changepage);
		image_delete = (ImageView) findViewById(R.id.image_delete);
		tvPage = findViewById(R.id.tvPage);

		// The label background is a selector drawable, so its look follows the view's state.
		tvPage.setBackgroundResource(R.drawable.check_homework_page_selector);
	}
	/**
	 * @param mActivity the mActivity to set
	 */
	public void setmActivity(CheckHomeWorkActivity mActivity)
	{
		this.mActivity = mActivity;
	}
	public void setBitmap(Bitmap bm)
	{
		image_page.setImageBitmap(bm);
	}

	public int getPage()
	{
		return page;
	}

	public void setPage(int page)
	{
		this.page = page;
	}
	/**
	 * BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the image
	 * empty.
	 */
	public void setBitmap(String localUrl){
		Bitmap bitmap = BitmapFactory.decodeFile(localUrl);
		image_page.setImageBitmap(bitmap);
	}
	public void setPageVisible(){
		tvPage.setVisibility(VISIBLE);
	}
	public void setPageCount(int count){
		// Shows a one-based number: count+1 is added before the string concatenation, so 0 shows
		// "1" and 2 shows "3".
		tvPage.setText(count+1+"");
	}
}
