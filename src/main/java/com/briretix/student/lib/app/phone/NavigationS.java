/*
 * Runs a bottom navigation bar that switches four tab fragments (study center, shop, user, class)
 * inside the R.id.fl_main container, keeping each one in a field and under a tag so the fragment
 * manager can find it again. Tab changes come from button clicks, from broadcasts registered in
 * onCreate, and from the static route read in onResume. Each switch path calls unCheckAll to hide
 * the checked tab, then finds the target fragment by tag or creates it, and shows it.
 * initSelectView picks the first tab from org settings and mall availability. A delayed background
 * thread adds a hotline button to a tab when the user has a service phone number.
 */
package com.briretix.student.lib.app.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.bak.MenuUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.list.view.AClassMasterFragmentPad;
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb;
import com.briretix.student.lib.mine.main.SMineFragmentHS;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.studycenter.phone.StudyCenterFragment;
import com.briretix.student.lib.app.util.MallTabUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.web.SynClassFragmentPad;
import com.briretix.util.BriretixProp;

import java.util.Arrays;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * mainApplication and mContext used below are not declared here, so they come from BaseFragment.
 */
public class NavigationS extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "com.briretix.student.lib.app.phone.NavigationS";

    NavigButton nb_shop, nb_user, nb_class;
    NavigButton imageAdd;
    /**
     * Each fragment field stays null until its tab is first opened or found by tag; unCheckAll
     * hides the fragment of whichever button is checked, so a checked button must already have its
     * fragment set.
     */
    Fragment f_shop, f_studycenter, f_user, f_class;
    View view;
    /**
     * Static, so it is shared by every instance; the "action route less" broadcast sets it and
     * onResume acts on it once and then resets it to "".
     */
    public static String route = "";
    /**
     * These tags are used both to add fragments and to look them up later, so each must stay
     * unique within the fragment manager.
     */
    public static final String TAG_SHOP = "tag_shop";
    public static final String TAG_STUDYCENTER = "tag_studycenter";
    public static final String TAG_USER = "tag_user";
    public static final String TAG_CLASS = "tag_class";

    /**
     * Holds the most recently inflated hotline view and is replaced each time
     * showConsumerPhoneView runs.
     */
    public View consumerPhoneView;

    /**
     * Overlay that the "show_cover" and "hide_cover" broadcasts show or remove.
     */
    private View viewHide;

    /**
     * Maps each broadcast action to a tab switch, a badge, or the cover overlay; actions with no
     * matching branch do nothing.
     */
    BroadcastReceiver recv = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action route less".equals(action)) {
                // Only records the route; the study center switch happens in the next onResume.
                route = "action route less";
            } else if ("navigate_to_user_fragment".equals(action)) {
                checkUser();
            } else if ("navigate_to_shop".equals(action)) {
                // The "params" extra is a market path; the teacher id is empty, so only the path
                // navigation runs.
                String path = intent.getStringExtra("params");
                checkShopWithGotoMarketProducts(path, "");
            } else if ("action_show_news_msg".equals(action)) {
                nb_user.showNews(true);
            } else if ("jump_shop_detail".equals(action)) {
                // Reads the "teacherId" extra and passes it as the teacher id with an empty path,
                // so only the teacher detail navigation runs.
                String topicId = intent.getStringExtra("teacherId");
                checkShopWithGotoMarketProducts("", topicId);
            } else if ("class_label_show_tip".equals(action)) {
                nb_class.showNews(true);
            } else if ("show_cover".equals(action)) {
                viewHide.setVisibility(View.VISIBLE);
            } else if ("hide_cover".equals(action)) {
                viewHide.setVisibility(View.GONE);
            } else if ("to_group".equals(action)) {
                checkMyClass();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action show news tutor");
        intentFilter.addAction("action show news user");
        intentFilter.addAction("action show news ZY");
        intentFilter.addAction("action route less");
        intentFilter.addAction("action show news liveclass");
        intentFilter.addAction("navigate_to_user_fragment");
        intentFilter.addAction("navigate_to_shop");
        intentFilter.addAction("action_show_news_msg");
        intentFilter.addAction("jump_shop_detail");
        intentFilter.addAction("class_label_show_tip");
        intentFilter.addAction("show_cover");
        intentFilter.addAction("hide_cover");
        intentFilter.addAction("to_group");
        // Only senders holding the "com.briretix.P_yxt" permission reach this receiver. Actions with
        // no branch in onReceive, such as "action show news tutor", are received and ignored.
        getActivity().registerReceiver(recv, intentFilter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate through getActivity(), which must still return
        // the activity at this point.
        if (recv != null) getActivity().unregisterReceiver(recv);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_navigation_popwindow, container, false);
        // initViews must run first because configThemeUI and initSelectView use the button fields
        // it assigns.
        initViews(view);
        configThemeUI();
        initSelectView();
        return view;
    }

    @Override
    public void initViews(View view) {
        nb_shop = (NavigButton) view.findViewById(R.id.nb_shop_pop);
        imageAdd = (NavigButton) view.findViewById(R.id.image_add);
        nb_user = (NavigButton) view.findViewById(R.id.nb_user_pop);
        nb_class = (NavigButton) view.findViewById(R.id.nb_class_pop);

        nb_class.setOnClickListener(this);

        nb_shop.setOnClickListener(this);
        nb_user.setOnClickListener(this);
        imageAdd.setOnClickListener(this);

        viewHide = view.findViewById(R.id.viewHide);
    }

    public void initSelectView() {
        // getOem() is dereferenced directly, so it must not return null; the "yangguan" value
        // relabels the shop and learn buttons.
        if (BriretixProp.getOem().equals("yangguan")) {
            nb_shop.setText(getResources().getString(R.string.syn_class));
            imageAdd.setText(getResources().getString(R.string.cloud_class));
        }
        // If any one of the four stored study center flags is set, showNews(false) is called on
        // the learn button.
        if (SpUtil.INSTANCE.getShowNews("action show news less") || SpUtil.INSTANCE.getShowNews("action show news tutor") ||
                SpUtil.INSTANCE.getShowNews("action show news ZY") || SpUtil.INSTANCE.getShowNews("action show news liveclass")) {
            imageAdd.showNews(false);
        }

        nb_user.showNews(SpUtil.INSTANCE.getShowNews("action show news user"));

        // the fragment shown first, which gets the consumer hotline button
        Fragment currentFragment;
        // When micro lessons, QA and live class are all disabled and ZY is hidden, there is no
        // study center tab, so the first tab falls back to shop if the mall is shown, otherwise to
        // user. Example: true, true, true, and getShowZY false leads here.
        if (OrgSettingUtil.Companion.getInstance().isDisableWk() && OrgSettingUtil.Companion.getInstance().isDisableQa() && OrgSettingUtil.Companion.getInstance().isDisableLiveclass() && !OrgSettingUtil.Companion.getInstance().getShowZY()) {
            if (MallTabUtil.shouldShowMall()) {
                f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
                // A tagged fragment left from an earlier instance, for example after state
                // restore, causes all four tags to be cleared before a fresh fragment is added, so
                // copies do not stack in fl_main.
                if (f_shop != null) {
                    removeAllFragment();
                }
                if (BriretixProp.getOem().equals("yangguan")) {
                    f_shop = new SynClassFragmentPad();
                } else {
                    // Outside "yangguan" the learn button is hidden here because this branch has
                    // no study center.
                    imageAdd.setVisibility(View.GONE);
                    f_shop = new SShopFragmentNewWeb("");
                }
                getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commit();
                currentFragment = f_shop;
                // The shop gets the hotline below, so isFirst is cleared to stop checkShop from
                // adding a second one.
                isFirst = false;
                nb_shop.setChecked(true);
            } else {
                nb_shop.setVisibility(View.GONE);
                imageAdd.setVisibility(View.GONE);
                f_user = getFragmentManager().findFragmentByTag(TAG_USER);
                if (f_user != null) {
                    removeAllFragment();
                }
                f_user = new SMineFragmentHS();
                getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commit();
                currentFragment = f_user;
                nb_user.setChecked(true);
            }
        } else {
            f_studycenter = getFragmentManager().findFragmentByTag(TAG_STUDYCENTER);
            if (f_studycenter != null) {
                removeAllFragment();
            }
            f_studycenter = new StudyCenterFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_studycenter, TAG_STUDYCENTER).commit();
            currentFragment = f_studycenter;
            imageAdd.setChecked(true);
            // The shop button is hidden whenever the mall is off, even when the study center is
            // the first tab.
            if (!MallTabUtil.shouldShowMall()) {
                nb_shop.setVisibility(View.GONE);
            }
        }
        if (mainApplication.getUser_2() != null && !TextUtils.isEmpty(mainApplication.getUser_2().getMyServicePhone())) {
            showConsumerPhoneView(currentFragment, mainApplication.getUser_2().getMyServicePhone());
        }
    }

    /**
     * Each tagged fragment found is removed in its own commit; committed transactions run in
     * order, so these removals take effect before the add queued afterward by initSelectView.
     */
    private void removeAllFragment() {
        Iterator<String> iterator = Arrays.asList(TAG_STUDYCENTER, TAG_SHOP, TAG_USER, TAG_CLASS).iterator();
        while (iterator.hasNext()) {
            Fragment fragment = getFragmentManager().findFragmentByTag(iterator.next());
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

    }

    @Override
    public void configThemeUI() {
        // Shop, class and learn labels follow the current language; the user button's label is not
        // set here.
        String language = LanguageUtil.getCurrentLanguage(mContext);
        MenuUtil.INSTANCE.configNavMenuText(nb_shop, "market", language);
        MenuUtil.INSTANCE.configNavMenuText(nb_class, "group", language);
        MenuUtil.INSTANCE.configNavMenuText(imageAdd, "learn", language);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("route:" + route);
        // Only "action route less" and "action route shop" switch tabs; any other value is
        // ignored, and the reset stops a later resume from repeating the switch.
        if ("action route less".equals(route)) {
            checkStudyCenter();
        } else if ("action route shop".equals(route)) {
            checkShop();
        }
        route = "";
    }

    /**
     * 取消所有选中的菜单
     */
    private void unCheckAll(int checkedId) {
        // Hides the fragment of every button that is currently checked, before the check states
        // change. Example: unCheckAll(R.id.nb_user_pop) while shop is checked hides f_shop and
        // then leaves only nb_user checked.
        if (nb_shop.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_shop).commit();
        }
        if (nb_user.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_user).commitAllowingStateLoss();
        }
        if (imageAdd.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_studycenter).commitAllowingStateLoss();
        }

        if (nb_class.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_class).commitAllowingStateLoss();
        }

        nb_shop.setChecked(checkedId == R.id.nb_shop_pop);
        nb_user.setChecked(checkedId == R.id.nb_user_pop);
        imageAdd.setChecked(checkedId == R.id.image_add);
        nb_class.setChecked(checkedId == R.id.nb_class_pop);
    }

    public void checkStudyCenter() {
        // The badge is cleared even when the tab is already showing; the early return skips the
        // hide and show work.
        imageAdd.showNews(false);
        if (imageAdd.getChecked()) {
            return;
        }
        unCheckAll(R.id.image_add);
        // Reuses the fragment under this tag if there is one; otherwise it adds a new one, and the
        // show transaction then makes it visible.
        f_studycenter = getFragmentManager().findFragmentByTag(TAG_STUDYCENTER);
        if (f_studycenter == null) {
            f_studycenter = new StudyCenterFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_studycenter, TAG_STUDYCENTER).commit();
        }
        getFragmentManager().beginTransaction().show(f_studycenter).commit();

    }

    /**
     * Stays true until the shop tab has received the hotline view, either as the first tab or on
     * the first shop switch.
     */
    private boolean isFirst = true;

    public void checkShop() {
        if (nb_shop.getChecked()) {
            return;
        }

        unCheckAll(R.id.nb_shop_pop);
        f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
        if (f_shop == null) {
            if (BriretixProp.getOem().equals("yangguan")) {
                f_shop = new SynClassFragmentPad();
            } else {
                f_shop = new SShopFragmentNewWeb("");
            }
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commitAllowingStateLoss();
        }
        getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
        if (isFirst) {
            if (mainApplication.getUser_2() != null && !TextUtils.isEmpty(mainApplication.getUser_2().getMyServicePhone())) {
                showConsumerPhoneView(f_shop, mainApplication.getUser_2().getMyServicePhone());
            }
            isFirst = false;
        }

    }

    /**
     * Switches to the shop only if it is not already checked, but runs the path or teacher
     * navigation either way.
     */
    public void checkShopWithGotoMarketProducts(final String path, final String teacherId) {
        if (!nb_shop.getChecked()) {
            unCheckAll(R.id.nb_shop_pop);
            f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
            if (f_shop == null) {
                if (BriretixProp.getOem().equals("yangguan")) {
                    f_shop = new SynClassFragmentPad();
                } else {
                    f_shop = new SShopFragmentNewWeb(teacherId);
                }

                getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commitAllowingStateLoss();
            }
            getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
            if (isFirst) {
                if (mainApplication.getUser_2() != null && !TextUtils.isEmpty(mainApplication.getUser_2().getMyServicePhone())) {
                    showConsumerPhoneView(f_shop, mainApplication.getUser_2().getMyServicePhone());
                }
                isFirst = false;
            }
        }
        // Only the web shop handles paths. If its webView does not exist yet, for example because
        // the fragment was just added, the path is sent after 100 ms as a "go_to_market" broadcast
        // with the path under "data".
        if (!TextUtils.isEmpty(path) && f_shop instanceof SShopFragmentNewWeb) {
            if (((SShopFragmentNewWeb) f_shop).webView != null) {
                ((SShopFragmentNewWeb) f_shop).goToMarketProducts(path);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("go_to_market");
                        intent.putExtra("data", path);
                        mContext.sendBroadcast(intent);
                    }
                }, 100);
            }
        }
        // Same fallback as for the path, using the "go_to_market_detail" action with the teacher
        // id under "data".
        if (!TextUtils.isEmpty(teacherId) && f_shop instanceof SShopFragmentNewWeb) {
            if (((SShopFragmentNewWeb) f_shop).webView != null) {
                ((SShopFragmentNewWeb) f_shop).goToTeacherDetail(teacherId);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("go_to_market_detail");
                        intent.putExtra("data", teacherId);
                        mContext.sendBroadcast(intent);
                    }
                }, 100);
            }
        }
    }

    public void checkUser() {
        nb_user.showNews(false);
        if (nb_user.getChecked()) {
            return;
        }
        unCheckAll(R.id.nb_user_pop);
        // Clears the stored user news flag so the badge stays off on the next initSelectView.
        mainApplication.setShowNews("action show news user", false);
        f_user = getFragmentManager().findFragmentByTag(TAG_USER);
        if (f_user == null) {
            f_user = new SMineFragmentHS();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commitAllowingStateLoss();
        }
        getFragmentManager().beginTransaction().show(f_user).commitAllowingStateLoss();
        // User info is requested again each time the user tab is opened.
        requestData();

    }

    public void checkMyClass() {
        nb_class.showNews(false);
        if (nb_class.getChecked()) {
            return;
        }
        unCheckAll(R.id.nb_class_pop);
        // Clears the same user news flag that checkUser clears, not a class flag.
        mainApplication.setShowNews("action show news user", false);
        f_class = getFragmentManager().findFragmentByTag(TAG_CLASS);
        if (f_class == null) {
            f_class = new AClassMasterFragmentPad();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_class, TAG_CLASS).commitAllowingStateLoss();
        }
        getFragmentManager().beginTransaction().show(f_class).commitAllowingStateLoss();
        requestData();
    }

    /**
     * The fragment's view may not exist yet because its add was just committed, so a background
     * thread waits 300 ms before the button is added on the UI thread. If the view is still not a
     * ViewGroup, including null, nothing is added.
     */
    void showConsumerPhoneView(Fragment finalCurrentFragment, String phone) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Skips the work if the fragment has been detached during the wait.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCurrentFragment.getView() instanceof ViewGroup) {
                            ViewGroup view = (ViewGroup) finalCurrentFragment.getView();
                            // Inflating with the parent but without attaching gives RelativeLayout
                            // params, so the fragment's root must be a RelativeLayout or the cast
                            // below throws.
                            consumerPhoneView = LayoutInflater.from(mContext).inflate(R.layout.view_consumer_hotline, view, false);
                            consumerPhoneView.setOnClickListener(v -> {
                                Intent intent = new Intent(getActivity(), ConsultingPhoneActivity.class);
                                intent.putExtra("phone_number", phone);
                                getActivity().startActivity(intent);
                            });
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) consumerPhoneView.getLayoutParams();
                            // Pins the button to the bottom end corner of the fragment's root.
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            consumerPhoneView.setLayoutParams(layoutParams);
                            view.addView(consumerPhoneView);
                        }

                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // The close event is posted on every click before the switch, including clicks with an
        // unknown id.
        EventBus.getDefault().post(SyncEvent.CLOSE_CLASS_SEARCH_PAGE);
        switch (view.getId()) {
            case R.id.image_add:
                checkStudyCenter();
                break;
            case R.id.nb_shop_pop:
                checkShop();
                break;
            case R.id.nb_user_pop:
                checkUser();
                break;
            case R.id.nb_class_pop:
                checkMyClass();
                break;
            default:
                break;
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

    public void requestData() {

        // Without a logged-in user no request is sent; otherwise the token, user id and "student"
        // role are passed to the service.
        if (mainApplication.getUser_2() == null)
            return;
        DataService.getService().getUserInfo(MainApplication.getApplication().getToken(), mainApplication.getUser_2().getMyid(),
                "student");
    }

}
