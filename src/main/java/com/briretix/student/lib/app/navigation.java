/*
 * Runs the student app's bottom navigation, with a shop button, a user button and a centre button
 * (imageAdd) that opens a popup menu. Page fragments are added into R.id.fl_main on first use and
 * then switched by hiding whichever pages are marked checked and showing the chosen one. Checked
 * state lives in the two NavigButtons plus four Boolean flags for the popup pages. Red-dot flags
 * are read from SpUtil when the view is built and are raised by broadcasts to recv; opening a page
 * clears its flag through mainApplication. The static route lets a broadcast request the lesson
 * page, which is switched to at the next onResume.
 */
package com.briretix.student.lib.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.app.phone.ConsultingPhoneActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.qa.list.TutorFragment;
import com.briretix.student.lib.course.view.LessFragmentNew;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.liveclass.phone.student.LiveAndRecordFragment;
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb;
import com.briretix.student.lib.mine.main.SMineFragmentHS;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.view.PopupMenuUtil;
import com.briretix.util.BriretixProp;

public class navigation extends BaseFragment implements View.OnClickListener {
	/**
	 * The centre button has no page of its own: its checked look is derived from the four
	 * popup-page flags, and its red dot stands for any of the lesson, Q&A, homework or live-class
	 * flags.
	 */
	NavigButton imageAdd;
	NavigButton nb_user;
	NavigButton nb_shop;
	View view;
	/**
	 * These action strings are used both as broadcast actions and as the keys of the red-dot flags
	 * in SpUtil and mainApplication.setShowNews.
	 */
	public static final String ACTION_SHOW_NEWS_LESS = "action show news less";
	public static final String ACTION_SHOW_NEWS_TUTOR = "action show news tutor";
	public static final String ACTION_SHOW_NEWS_USER = "action show news user";
	public static final String ACTION_SHOW_NEWS_LIVECLASS = "action show news liveclass";
	public static final String ACTION_SHOW_NEWS_ZY = "action show news ZY";
	public static final String ACTION_SHOW_NEWS_ZYJ = "action show news zyj";
	public static final String ACTION_ROUTE_LESS = "action route less";
	public static final String ACTION_ROUTE_SHOP = "action route shop";
	public static final String ACTION_REFRESH = "refresh less";
	public static final String ACTION_TEACHING_ACTIVITY = "action show activity";
	public static final String ACTION_SHOW_NOTICE = "action show notice";
	public static final String ACTION_SHOW_SCORE = "action show score";
	public static final String TAG_LESS = "tag_less";
	public static final String TAG_TUTOR = "tag_tutor";
	public static final String TAG_USER = "tag_user";
	public static final String TAG_SHOP = "tag_shop";
	public static final String TAG_ZY = "tag_zy";
	/**
	 * Static, so it outlives a single fragment instance; recv writes it and onResume reads it once
	 * and then resets it to "".
	 */
	public static String route = "";

	/**
	 * Each page fragment stays null until its page is first opened; after that the same instance
	 * is reused and only hidden or shown.
	 */
	Fragment f_less;
	Fragment f_tutor;
	Fragment f_user;
	Fragment f_shop;
	Fragment f_nowClassroom;
	Fragment f_zy;
	/**
	 * Pages opened from the popup menu have no NavigButton, so these flags tell unCheckAll which
	 * of their fragments is visible and must be hidden.
	 */
	private Boolean lessChecked = false;
	private Boolean toturChecked = false;
	private Boolean homeworkChecked = false;
	private Boolean nowClassroomChecked = false;
	public View consumerPhoneView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Paired with the registerReceiver call in onCreateView, so recv is registered once per
		// view lifetime.
		if (recv != null) {
			getActivity().unregisterReceiver(recv);
		}
		super.onDestroyView();
	}


	/**
	 * Red-dot actions for lessons, Q&A, homework and live class all light the centre button; the
	 * user action lights nb_user. ACTION_ROUTE_LESS only records the route, and the switch happens
	 * in the next onResume. The two navigate actions switch pages at once, and the shop one
	 * forwards the "params" extra as the URL for goToMarketProducts.
	 */
	BroadcastReceiver recv = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_SHOW_NEWS_LESS.equals(action)) {
				imageAdd.showNews(true);
			} else if (ACTION_SHOW_NEWS_TUTOR.equals(action)) {
				imageAdd.showNews(true);
			} else if (ACTION_SHOW_NEWS_USER.equals(action)) {
				nb_user.showNews(true);
			} else if (ACTION_SHOW_NEWS_ZY.equals(action)) {
				imageAdd.showNews(true);
			} else if (ACTION_SHOW_NEWS_LIVECLASS.equals(action)) {
				imageAdd.showNews(true);
			} else if (ACTION_ROUTE_LESS.equals(action)) {
				route = ACTION_ROUTE_LESS;
			} else if ("navigate_to_user_fragment".equals(action)) {
				checkUser();
			} else if ("navigate_to_shop".equals(action)) {
				String productId = intent.getStringExtra("params");
				checkShopWithGotoMarketProducts(productId);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_navigation_popwindow, container, false);

		nb_shop = (NavigButton) view.findViewById(R.id.nb_shop_pop);
		imageAdd = (NavigButton) view.findViewById(R.id.image_add);
		nb_user = (NavigButton) view.findViewById(R.id.nb_user_pop);

		nb_shop.setOnClickListener(this);
		nb_user.setOnClickListener(this);
		imageAdd.setOnClickListener(this);
		// For the "yangguan" OEM, only the labels of the shop and centre buttons change; page
		// switching is the same.
		String flavor = BriretixProp.getOem();
		if (flavor.equals("yangguan")) {
			nb_shop.setText(getResources().getString(R.string.syn_class));
			imageAdd.setText(getResources().getString(R.string.cloud_class));
		}

		// Same four-flag test as imageAddShow, run once to restore the centre red dot when the
		// view is built.
		if (SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_LESS) || SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_TUTOR) || SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_ZY) || SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_LIVECLASS)) {
			imageAdd.showNews(true);
		}
		nb_user.showNews(SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_USER));

		// Picks the first page in this order: mall enabled gives shop; else lessons unless
		// disabled; else Q&A unless disabled; else the user page. Example: mall off, lessons
		// disabled, Q&A enabled gives TutorFragment with toturChecked true.
		Fragment currentFragment = null;
		if (OrgSettingUtil.Companion.getInstance().isEnableMall()) {
			f_shop = new SShopFragmentNewWeb("");
			currentFragment = f_shop;
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commit();
			nb_shop.setChecked(true);
		} else if (!OrgSettingUtil.Companion.getInstance().isDisableWk()) {
			f_less = new LessFragmentNew();
			currentFragment = f_less;
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_less, TAG_LESS).commit();
			lessChecked = true;
		} else if (!OrgSettingUtil.Companion.getInstance().isDisableQa()) {
			f_tutor = new TutorFragment();
			currentFragment = f_tutor;
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_tutor, TAG_TUTOR).commit();
			toturChecked = true;
		} else {
			f_user = new SMineFragmentHS();
			currentFragment = f_user;
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commit();
			nb_user.setChecked(true);
		}

		// The hotline button is added only when the user object exists and has a non-empty service
		// phone, and it is placed over the first page's view.
		if (mainApplication.getUser_2() != null && !TextUtils.isEmpty(mainApplication.getUser_2().getMyServicePhone())) {
			showConsumerPhoneView(currentFragment, mainApplication.getUser_2().getMyServicePhone());
		}

		// Lists exactly the actions that recv handles.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SHOW_NEWS_LESS);
		filter.addAction(ACTION_SHOW_NEWS_TUTOR);
		filter.addAction(ACTION_SHOW_NEWS_USER);
		filter.addAction(ACTION_SHOW_NEWS_ZY);
		filter.addAction(ACTION_ROUTE_LESS);
		filter.addAction(ACTION_SHOW_NEWS_LIVECLASS);
		filter.addAction("navigate_to_user_fragment");
		filter.addAction("navigate_to_shop");
		// Only senders holding the "com.briretix.P_yxt" permission can deliver these actions to recv.
		getActivity().registerReceiver(recv, filter, "com.briretix.P_yxt", null);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("route:" + route);
		// route is cleared right after use, so coming back to this fragment later does not switch
		// pages again.
		if (ACTION_ROUTE_LESS.equals(route)) {
			checkLess();
		} else if (ACTION_ROUTE_SHOP.equals(route)) {
			checkShop("");
		}
		route = "";

	}


	/**
	 * Hides every page currently marked checked, then marks only the page for withoutId. This
	 * relies on a checked flag implying its fragment is non-null; callers keep that by creating
	 * the fragment right after this call. Example: going from lessons to shop hides f_less, clears
	 * lessChecked, checks nb_shop and unchecks imageAdd because all four flags are now false.
	 */
	private void unCheckAll(int withoutId) {
		if (nb_shop.getChecked()) {
			getFragmentManager().beginTransaction().hide(f_shop).commitAllowingStateLoss();
		}
		if (nb_user.getChecked()) {
			getFragmentManager().beginTransaction().hide(f_user).commitAllowingStateLoss();
		}

		if (lessChecked) {
			getFragmentManager().beginTransaction().hide(f_less).commitAllowingStateLoss();
		}
		if (homeworkChecked) {
			getFragmentManager().beginTransaction().hide(f_zy).commitAllowingStateLoss();
		}
		if (toturChecked) {
			getFragmentManager().beginTransaction().hide(f_tutor).commitAllowingStateLoss();
		}
		if (nowClassroomChecked) {
			getFragmentManager().beginTransaction().hide(f_nowClassroom).commitAllowingStateLoss();
		}


		// These keys must match the strings in setCheckedSign exactly, or the flag is left
		// unchanged.
		setCheckedSign("lessChecked", withoutId == R.id.nb_less_menu);
		setCheckedSign("homeworkChecked", withoutId == R.id.nb_homework_menu);
		setCheckedSign("tutorChecked", withoutId == R.id.nb_tutor_menu);
		setCheckedSign("nowClassroomChecked", withoutId == R.id.nb_nowclass_mune);

		nb_shop.setChecked(withoutId == R.id.nb_shop_pop);
		nb_user.setChecked(withoutId == R.id.nb_user_pop);
		// The centre button looks checked whenever any popup-menu page is the visible one.
		imageAdd.setChecked((lessChecked || homeworkChecked || toturChecked || nowClassroomChecked));
	}

	/**
	 * Maps a string key onto one of the four flags; note that "tutorChecked" sets toturChecked,
	 * and an unknown key does nothing.
	 */
	public void setCheckedSign(String tag, Boolean isChecked) {
		if (tag.equals("lessChecked")) {
			lessChecked = isChecked;
		} else if (tag.equals("homeworkChecked")) {
			homeworkChecked = isChecked;
		} else if (tag.equals("tutorChecked")) {
			toturChecked = isChecked;
		} else if (tag.equals("nowClassroomChecked")) {
			nowClassroomChecked = isChecked;
		}
	}

	/**
	 * 显示课堂页面
	 */
	public void checkLess() {
		// Clears the lesson red-dot flag and broadcasts ACTION_REFRESH, then recomputes the centre
		// dot from the three remaining flags.
		mainApplication.setShowNews(ACTION_SHOW_NEWS_LESS, false);
		mainApplication.sendBroadcast(new Intent(ACTION_REFRESH));
		imageAdd.showNews(imageAddShow());
		this.unCheckAll(R.id.nb_less_menu);
		if (f_less == null) {
			f_less = new LessFragmentNew();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_less, TAG_LESS).commit();
		}
		getFragmentManager().beginTransaction().show(f_less).commit();
	}

	public void checkShop(String productId) {
		// An early return when the shop is already shown skips the hide/show transactions; a
		// non-empty productId then opens that product after the shop is shown.
		if (nb_shop.getChecked())
			return;
		this.unCheckAll(R.id.nb_shop_pop);
		if (f_shop == null) {
			f_shop = new SShopFragmentNewWeb("");
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commit();
		}
		getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
		if (! TextUtils.isEmpty(productId)){
			((SShopFragmentNewWeb) f_shop).loadProductDetail(productId);
		}
	}

	/**
	 * Unlike checkShop, this skips only the page switch when the shop is already shown and still
	 * forwards url to goToMarketProducts every time.
	 */
	public void checkShopWithGotoMarketProducts(String url) {
		if (!nb_shop.getChecked()) {
			this.unCheckAll(R.id.nb_shop_pop);
			if (f_shop == null) {
				f_shop = new SShopFragmentNewWeb("");
				getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commit();
			}
			getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
		}

		((SShopFragmentNewWeb) f_shop).goToMarketProducts(url);
	}

	/**
	 * 显示作业页面
	 */
	public void checkHomework() {
		mainApplication.setShowNews(ACTION_SHOW_NEWS_ZY, false);
		// The homework timestamp is stored per user, under "zyStamp" joined with the login name.
		SpUtil.INSTANCE.setZyStamp("zyStamp" + SpUtil.INSTANCE.getLoginName(), System.currentTimeMillis());
		imageAdd.showNews(imageAddShow());
		this.unCheckAll(R.id.nb_homework_menu);
		if (f_zy == null) {
			f_zy = new ZyFragmentNew();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_zy, TAG_ZY).commit();
		}
		getFragmentManager().beginTransaction().show(f_zy).commit();
	}

	/**
	 * 显示答疑页面
	 */
	public void checkTutor() {
		mainApplication.setShowNews(ACTION_SHOW_NEWS_TUTOR, false);
		this.unCheckAll(R.id.nb_tutor_menu);
		imageAdd.showNews(imageAddShow());
		if (f_tutor == null) {
			f_tutor = new TutorFragment();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_tutor, TAG_TUTOR).commit();
		}
		getFragmentManager().beginTransaction().show(f_tutor).commit();
	}

	/**
	 * 显示直播课堂页面
	 */
	public void checkNowClassroom() {
		mainApplication.setShowNews(ACTION_SHOW_NEWS_LIVECLASS, false);
		imageAdd.showNews(imageAddShow());
		this.unCheckAll(R.id.nb_nowclass_mune);
		if (f_nowClassroom == null) {
			f_nowClassroom = new LiveAndRecordFragment();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_nowClassroom).commit();
		}
		getFragmentManager().beginTransaction().show(f_nowClassroom).commit();
	}

	/**
	 * 显示用户页面
	 */
	public void checkUser() {
		// The red dot is cleared before the early return, so tapping the user button again clears
		// it even when the page is already shown.
		nb_user.showNews(false);
		if (nb_user.getChecked())
			return;
		// Each real switch to the user page also fetches the user info again through requestData.
		this.unCheckAll(R.id.nb_user_pop);
		mainApplication.setShowNews(ACTION_SHOW_NEWS_USER, false);
		if (f_user == null) {
			f_user = new SMineFragmentHS();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commitAllowingStateLoss();
		}
		getFragmentManager().beginTransaction().show(f_user).commitAllowingStateLoss();

		requestData();
	}

	// 查询数据
	public void requestData() {
		// Requires mainApplication.getUser_2() to be non-null for the user id; the call's return
		// value is not used here.
		DataService.getService().getUserInfo(
				MainApplication.getApplication().getToken(),
				mainApplication.getUser_2().getMyid(), "student");
	}

	void showConsumerPhoneView(final Fragment finalCurrentFragment, final String phone) {
		// A background thread waits 300 ms and then posts to the UI thread, giving the
		// just-committed first page time to create its view. It stops if the fragment is no longer
		// attached to an activity.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (getActivity() == null) return;
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Nothing is added when the page's view is null or is not a ViewGroup.
						if (finalCurrentFragment.getView() instanceof ViewGroup) {
							ViewGroup rootView = (ViewGroup) finalCurrentFragment.getView();
							// Inflating with rootView as parent but attachToRoot false makes
							// rootView generate the layout params; the cast below assumes the page
							// root is a RelativeLayout.
							consumerPhoneView = LayoutInflater.from(getActivity()).inflate(R.layout.view_consumer_hotline, rootView, false);
							// Tapping the hotline button opens ConsultingPhoneActivity with the
							// number in the "phone_number" extra.
							consumerPhoneView.setOnClickListener(view -> {
								Intent intent = new Intent(getActivity(), ConsultingPhoneActivity.class);
								intent.putExtra("phone_number", phone);
								getActivity().startActivity(intent);
							});
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) consumerPhoneView.getLayoutParams();
							// Pins the button to the bottom-end corner of the page.
							params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
							params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
							consumerPhoneView.setLayoutParams(params);
							rootView.addView(consumerPhoneView);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Only the homework, Q&A, lesson and live-class flags are checked here.
	 */
	public boolean imageAddShow() {
		return SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_ZY) || SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_TUTOR) || SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_LESS) || SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_LIVECLASS);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The centre button only opens the popup menu, passing this fragment; shop and user go
		// straight to their switch methods.
		if (id == R.id.image_add) {
			PopupMenuUtil.getInstance().show(getActivity(), imageAdd, this);
		} else if (id == R.id.nb_shop_pop) {
			checkShop("");
		} else if (id == R.id.nb_user_pop) {
			checkUser();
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

}
