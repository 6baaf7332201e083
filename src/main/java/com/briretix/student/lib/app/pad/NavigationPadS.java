/*
 * Student navigation bar for the pad layout, which swaps the content fragment in fl_main as tabs
 * are chosen. onCreateView hides tabs according to org settings, binds and themes the buttons,
 * shows the home fragment and loads the avatar with Glide. It also registers a receiver that
 * switches tabs, lights badges or reloads the avatar. Tab switches come from clicks or broadcasts,
 * and each one clears all selection, marks one tab and replaces fl_main under TAG_H. f_home tracks
 * the fragment placed last.
 */
package com.briretix.student.lib.app.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.MenuUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.list.view.AClassMasterFragmentPad;
import com.briretix.student.lib.clazz.qa.list.TutorFragmentPadS;
import com.briretix.student.lib.course.view.CourseFragmentPad;
import com.briretix.student.lib.exercise.ExceriseFragmentWeb;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.home.HomeFragment;
import com.briretix.student.lib.homework.pad.StudentZyFragmentPad;
import com.briretix.student.lib.liveclass.pad.ALiveClassHomeFragment;
import com.briretix.student.lib.liveclass.pad.LiveClassFragmentPadWeb;
import com.briretix.student.lib.market.pad.SShopMarketFragmentPadWeb;
import com.briretix.student.lib.mine.main.PadStudentPersonalCenterFragment;
import com.briretix.student.lib.msg.main.PadMsgMainFragment;
import com.briretix.student.lib.app.util.MallTabUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.web.SynClassFragmentPadPad;
import com.briretix.util.BriretixProp;

/**
 * pad 端学生导航栏，
 * 响应 定向跳转广播。
 */
public class NavigationPadS extends BaseFragment implements View.OnClickListener {

    /**
     * Every content fragment is added to fl_main under this tag. Each replace removes the previous
     * one, so only the current fragment carries it.
     */
    public static final String TAG_H = "tag_h";

    /**
     * Intent actions the receiver registered in onCreateView listens for. Each one jumps to a tab.
     */
    public static final String TO_HOMEWORK = "to_homework";
    public static final String TO_MY_ORDER = "to_my_order";
    public static final String TO_TUTOR = "to_tutor";//跳转到答疑
    public static final String TO_LIVECLASS = "to_liveclass";//跳转到直播页面
    public static final String TO_SHOPMARKET = "to_shopmarket";//跳转到商城
    public static final String TO_COURSE = "to_course";
    public static final String TO_MESSAGE = "to_message";
    public static final String CHANGE_HEAD = "change_head";//更换头像

    public static final String TO_GROUP = "to_group";

    private static final String TAG = NavigationPadS.class.getName();

    /**
     * The fragment most recently put in fl_main. Each tab switch reassigns it, and onCreateView
     * reuses it when it is already set.
     */
    Fragment f_home;

    NavigButton nb_home, nb_course, nb_liveclass, nb_shopmarket, nb_homework, nb_excerise;
    NavigButton nb_message, nb_class_group;
    CircleImage nb_user;
    RelativeLayout rlUser;

    View view;

    /**
     * Created and registered in onCreateView, and unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_navigation_pad, container, false);
        // The course tab is hidden only when micro-lessons are disabled and the mall is also not
        // enabled. Either feature being on keeps the tab.
        if (OrgSettingUtil.Companion.getInstance().isDisableWk()
                && !OrgSettingUtil.Companion.getInstance().isEnableMall()) {
            //隐藏课程
            view.findViewById(R.id.nb_less).setVisibility(View.GONE);
        }

        if (OrgSettingUtil.Companion.getInstance().isDisableLiveclass()) {
            //隐藏直播
            view.findViewById(R.id.nb_lc).setVisibility(View.GONE);
        }

        if (!MallTabUtil.shouldShowMall()) {
            //隐藏商城
            view.findViewById(R.id.nb_shop).setVisibility(View.GONE);
        }

        if (!OrgSettingUtil.Companion.getInstance().getShowZY()) {
            //隐藏作业
            view.findViewById(R.id.nb_zy).setVisibility(View.GONE);
        }

        // The exercise tab is only ever made visible here. When the test center is off, it keeps
        // whatever visibility the layout gives it.
        if (OrgSettingUtil.Companion.getInstance().enableTestCenter()) {
            //显示题库
            view.findViewById(R.id.nb_excerise).setVisibility(View.VISIBLE);
        }

        if (!OrgSettingUtil.Companion.getInstance().enableMessageCenter()) {
            //隐藏消息中心
            view.findViewById(R.id.nb_msg).setVisibility(View.GONE);
        }
        // Must run after view is assigned and before configThemeUI and nb_home.setChecked, because
        // those use the button fields that initViews fills from view.
        initViews(view);
        configThemeUI();
        // On a first creation this builds the home fragment. If the view is recreated while this
        // instance keeps f_home, the earlier fragment object is put back in fl_main instead.
        if (f_home == null)
            f_home = HomeFragment.Companion.getInstance(true);
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home, TAG_H).commit();
        nb_home.setChecked(true);

        // Placeholder image drawn from the user's name on the theme's avatar background. Glide
        // shows it while the avatar URL loads.
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(),
                ImageUtil.createTextImage(
                        mainApplication.getName(),
                        ThemeManager.ct.circleAvatarBg));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(drawable);
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(ImageUtil.getRealImgUrl(mainApplication.getAvatarUrl()))
                .into(nb_user);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions fall into groups: TO_* actions switch tabs, "show news" actions turn a
                // badge on, CHANGE_HEAD reloads the avatar, and the two shop actions open the mall
                // on a product or a teacher.
                String action = intent.getAction();
                if (TO_TUTOR.equals(action)) {
                    toTutor();
                } else if (TO_LIVECLASS.equals(action)) {
                    toLiveClass();
                } else if (TO_SHOPMARKET.equals(action)) {
                    toShop();
                } else if (TO_HOMEWORK.equals(action)) {
                    toHomework();
                } else if (TO_MESSAGE.equals(action)) {
                    toMessage();
                } else if (TO_COURSE.equals(action)) {
                    toCourse();
                } else if (TO_GROUP.equals(action)) {
                    toClassGroup();
                } else if (TO_MY_ORDER.equals(action)) {
                    // Opens the personal center with "page_order" as its sub-page. toUser passes
                    // that on as the extra_page argument.
                    toUser("page_order");
                } else if ("action show news less".equals(action)) {
                    nb_course.showNews(true);
                } else if ("action show news tutor".equals(action)) {

                } else if ("action show news ZY".equals(action)) {
                    nb_homework.showNews(true);
                } else if ("action show news liveclass".equals(action)) {
                    nb_liveclass.showNews(true);
                } else if ("action_show_news_msg".equals(action)) {
                    nb_message.showNews(true);
                } else if (CHANGE_HEAD.equals(action)) {
                    // Same placeholder as the first load, but Glide loads the URL taken from the
                    // newHead extra.
                    BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(),
                            ImageUtil.createTextImage(mainApplication.getName(),
                                    ThemeManager.ct.circleAvatarBg));
                    String newHead = intent.getStringExtra("newHead");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(drawable);
                    Glide.with(mContext)
                            .setDefaultRequestOptions(requestOptions)
                            .load(ImageUtil.getRealImgUrl(newHead))
                            .into(nb_user);
                } else if ("navigate_to_shop".equals(action)) {
                    String str_productId = intent.getStringExtra("params");//商品ID
                    // Passing an empty teacherId means only the product branch of
                    // checkShopWithGotoMarketProducts runs, and the mall fragment is built with no
                    // teacher.
                    checkShopWithGotoMarketProducts(str_productId, "");

                } else if ("jump_shop_detail".equals(action)) {
                    String str_teacherId = intent.getStringExtra("teacherId");//老师ID
                    checkShopWithGotoMarketProducts("", str_teacherId);
                } else if ("class_label_show_tip".equals(action)) {
                    nb_class_group.showNews(true);
                }
            }
        };
        // Only actions added to this filter reach onReceive, so a new branch there also needs an
        // addAction here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(TO_TUTOR);
        filter.addAction(TO_LIVECLASS);
        filter.addAction(TO_SHOPMARKET);
        filter.addAction(TO_HOMEWORK);
        filter.addAction(TO_MESSAGE);
        filter.addAction(TO_COURSE);
        filter.addAction(TO_GROUP);
        filter.addAction(TO_MY_ORDER);

        filter.addAction("action show news less");
        filter.addAction("action show news tutor");
        filter.addAction("action show news ZY");
        filter.addAction("action show news liveclass");
        filter.addAction("action_show_news_msg");
        filter.addAction(CHANGE_HEAD);
        filter.addAction("navigate_to_shop");
        filter.addAction("jump_shop_detail");
        filter.addAction("class_label_show_tip");

        // Only broadcasts from senders holding the "com.briretix.P_yxt" permission are delivered.
        // Each registration here is paired with the unregister in onDestroyView.
        getActivity().registerReceiver(receiver,
                filter, "com.briretix.P_yxt", null);
        return view;
    }

    /**
     * Looks up the children from the view field rather than the parameter, so this.view must
     * already be set.
     */
    @Override
    public void initViews(View view) {
        nb_home = (NavigButton) this.view.findViewById(R.id.nb_homepage);
        nb_course = (NavigButton) this.view.findViewById(R.id.nb_less);
        nb_class_group = (NavigButton) this.view.findViewById(R.id.nb_class_group);
        nb_liveclass = (NavigButton) this.view.findViewById(R.id.nb_lc);
        nb_shopmarket = (NavigButton) this.view.findViewById(R.id.nb_shop);
        nb_homework = (NavigButton) this.view.findViewById(R.id.nb_zy);
        nb_excerise = (NavigButton) this.view.findViewById(R.id.nb_excerise);
        nb_user = (CircleImage) this.view.findViewById(R.id.nb_user);
        rlUser = (RelativeLayout) this.view.findViewById(R.id.rlUser);
        nb_message = (NavigButton) this.view.findViewById(R.id.nb_msg);
        // For the "yangguan" OEM value the shop tab is relabeled syn_class. toShop and
        // checkShopWithGotoMarketProducts then open SynClassFragmentPadPad in its place.
        if (BriretixProp.getOem().equals("yangguan")) {
            nb_shopmarket.setText(getResources().getString(R.string.syn_class));
        }

        nb_home.setOnClickListener(this);
        nb_course.setOnClickListener(this);
        nb_class_group.setOnClickListener(this);
        nb_liveclass.setOnClickListener(this);
        nb_shopmarket.setOnClickListener(this);
        nb_homework.setOnClickListener(this);
        nb_excerise.setOnClickListener(this);
        nb_user.setOnClickListener(this);
        nb_message.setOnClickListener(this);

        //判断是否展示小红点 作业 直播
        nb_homework.showNews(SpUtil.INSTANCE.getShowNews("action show news ZY"));
        nb_liveclass.showNews(SpUtil.INSTANCE.getShowNews("action show news liveclass"));
    }

    /**
     * Does nothing for a null button. Otherwise it applies the theme's normal and selected tab
     * text colors.
     */
    private void changeNavigButton(NavigButton navigButton) {
        if (navigButton == null) {
            return;
        }
        navigButton.changeThemeColor(ThemeManager.ct.navTabTextColor,
                ThemeManager.ct.navTabTextColorSelected);
    }

    /**
     * Resets the selection to home, because unCheckAll runs before nb_home is checked again.
     * Labels come from MenuUtil for the current language, for seven tabs; the message tab keeps
     * its layout text.
     */
    @Override
    public void configThemeUI() {
        view.setBackgroundColor(ThemeManager.ct.navBgColor);
        changeNavigButton(nb_home);
        changeNavigButton(nb_course);
        changeNavigButton(nb_class_group);
        changeNavigButton(nb_liveclass);
        changeNavigButton(nb_shopmarket);
        changeNavigButton(nb_homework);
        changeNavigButton(nb_message);
        changeNavigButton(nb_excerise);
        unCheckAll();
        nb_home.setChecked(true);

        //配置菜单名称
        String lang = LanguageUtil.getCurrentLanguage(mContext);
        MenuUtil.INSTANCE.configNavMenuText(nb_home, "homepage", lang);
        MenuUtil.INSTANCE.configNavMenuText(nb_course, "course", lang);
        MenuUtil.INSTANCE.configNavMenuText(nb_class_group, "group", lang);
        MenuUtil.INSTANCE.configNavMenuText(nb_liveclass, "liveclass", lang);
        MenuUtil.INSTANCE.configNavMenuText(nb_shopmarket, "market", lang);
        MenuUtil.INSTANCE.configNavMenuText(nb_homework, "homework", lang);
        MenuUtil.INSTANCE.configNavMenuText(nb_excerise, "train", lang);
    }

    /**
     * 取消所有导航按钮的选中状态
     */
    private void unCheckAll() {
        nb_home.setChecked(false);
        nb_course.setChecked(false);
        nb_class_group.setChecked(false);
        nb_liveclass.setChecked(false);
        nb_shopmarket.setChecked(false);
        nb_homework.setChecked(false);
        nb_user.setSelected(false);
        rlUser.setBackgroundResource(R.drawable.bg_circle_ffffff_30);
        nb_message.setChecked(false);
        nb_excerise.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Every tab returns early when it is already checked, so tapping the current tab does not
        // rebuild its fragment. The class-group badge is cleared before that check, so it clears
        // even on a repeat tap.
        switch (v.getId()) {
            case R.id.nb_homepage:
                if (nb_home.getChecked()) {
                    return;
                }
                toHome();
                break;
            case R.id.nb_less:
                if (nb_course.getChecked()) {
                    return;
                }
                toCourse();
                break;
            case R.id.nb_class_group:
                nb_class_group.showNews(false);
                if (nb_class_group.getChecked()) {
                    return;
                }
                toClassGroup();
                break;
            case R.id.nb_lc:
                if (nb_liveclass.getChecked()) {
                    return;
                }
                toLiveClass();
                break;
            case R.id.nb_shop:
                if (nb_shopmarket.getChecked()) {
                    return;
                }
                toShop();
                break;
            case R.id.nb_zy:
                if (nb_homework.getChecked()) {
                    return;
                }
                toHomework();
                break;
            case R.id.nb_excerise:
                if (nb_excerise.getChecked()) {
                    return;
                }
                toExcerise();
                break;
            case R.id.nb_user:
                if (nb_user.isSelected()) {
                    return;
                }
                toUser("");
                break;
            case R.id.nb_msg:
                if (nb_message.getChecked()) {
                    return;
                }
                toMessage();
                break;

        }
    }

    /**
     * Reached from a click or the TO_GROUP broadcast. It always creates a new
     * AClassMasterFragmentPad.
     */
    private void toClassGroup(){
        unCheckAll();
        nb_class_group.setChecked(true);
        f_home = new AClassMasterFragmentPad();
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView while getActivity() still returns the host. The
        // null check covers an onCreateView that never reached the registration.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    /**
     * Uses commit(), which throws IllegalStateException if the activity state is already saved.
     * Broadcast-driven switches use commitAllowingStateLoss instead.
     */
    private void toHome() {
        unCheckAll();
        nb_home.setChecked(true);
        f_home = HomeFragment.Companion.getInstance(true);
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commit();
    }

    private void toCourse() {
        unCheckAll();
        nb_course.setChecked(true);
        nb_course.showNews(false);
        // Clears the persisted course flag under the same key as the "action show news less"
        // broadcast, in addition to hiding the badge on the button.
        MainApplication.getApplication().setShowNews("action show news less", false);
        f_home = new CourseFragmentPad();
        this.getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }


    /**
     * Reached only through the TO_TUTOR broadcast. No nav button is checked afterwards, so every
     * tab appears unselected while the tutor page shows.
     */
    private void toTutor() {
        unCheckAll();
        MainApplication.getApplication().setShowNews("action show news tutor", false);
        f_home = new TutorFragmentPadS();
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    private void toLiveClass() {
        unCheckAll();
        nb_liveclass.setChecked(true);
        nb_liveclass.showNews(false);
        MainApplication.getApplication().setShowNews("action show news liveclass", false);
        // The org setting chooses between the web-based live class page and the native one each
        // time this tab opens.
        if (OrgSettingUtil.Companion.getInstance().switchToWeb()) {
            f_home = new LiveClassFragmentPadWeb();
        } else {
            f_home = new ALiveClassHomeFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    /**
     * Opens the mall with an empty teacher id, meaning no teacher detail. It matches
     * checkShopWithGotoMarketProducts called with two empty ids, minus the navigation steps.
     */
    public void toShop() {
        unCheckAll();
        nb_shopmarket.setChecked(true);
        if (BriretixProp.getOem().equals("yangguan")) {
            f_home = new SynClassFragmentPadPad();
        } else {
            f_home = new SShopMarketFragmentPadWeb("");
        }

        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    private void toHomework() {
        unCheckAll();
        nb_homework.setChecked(true);
        nb_homework.showNews(false);
        MainApplication.getApplication().setShowNews("action show news ZY", false);
        f_home = new StudentZyFragmentPad();
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    /**
     * Like toHome, this commits with commit(), so it is meant for click paths while the activity
     * state is not yet saved.
     */
    private void toExcerise() {
        unCheckAll();
        nb_excerise.setChecked(true);
        nb_excerise.showNews(false);
        f_home = new ExceriseFragmentWeb();
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commit();
    }

    /**
     * 跳转到我的页面，extraPage 不为空时指定要打开的子页面
     */
    public void toUser(String extraPage) {
        unCheckAll();
        nb_user.setSelected(true);
        rlUser.setBackgroundResource(R.drawable.bg_avatar_circle_nav);
        f_home = new PadStudentPersonalCenterFragment();

        if (!TextUtils.isEmpty(extraPage)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_page", extraPage);
            f_home.setArguments(bundle);
        }

        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    private void toMessage() {
        unCheckAll();
        // Unlike course, homework and live class, this hides only the badge on the button and
        // leaves any persisted message flag unchanged.
        nb_message.showNews(false);
        nb_message.setChecked(true);
        f_home = new PadMsgMainFragment();

        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
    }

    /**
     * 切换到商城，并跳转到商品或老师详情
     */

    public void checkShopWithGotoMarketProducts(String str_productId, String teacherId) {
        unCheckAll();
        nb_shopmarket.setChecked(true);
        if (BriretixProp.getOem().equals("yangguan")) {
            f_home = new SynClassFragmentPadPad();
        } else {
            f_home = new SShopMarketFragmentPadWeb(teacherId);
        }
        // commitAllowingStateLoss() runs the transaction asynchronously, so the new fragment's webView is usually
        // still null right after this line. That case is covered by the delayed broadcasts below.
        getFragmentManager().beginTransaction().replace(R.id.fl_main, f_home,
                TAG_H).commitAllowingStateLoss();
        // An empty or null product id skips product navigation entirely.
        if (!TextUtils.isEmpty(str_productId)) {
            if (f_home instanceof SShopMarketFragmentPadWeb
                    && ((SShopMarketFragmentPadWeb)f_home).webView != null) {
                ((SShopMarketFragmentPadWeb)f_home).goToMarketProducts(str_productId);
            } else {
                // 页面尚未就绪时，延迟通过广播通知商城跳转
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent("go_to_market");
                    intent.putExtra("data", str_productId);
                    mContext.sendBroadcast(intent);
                }, 100);
            }
        }
        // The teacher path mirrors the product path, but calls goToTeacherDetail directly or falls
        // back to a delayed "go_to_market_detail" broadcast.
        if (!TextUtils.isEmpty(teacherId)) {
            if (f_home instanceof SShopMarketFragmentPadWeb
                    && ((SShopMarketFragmentPadWeb)f_home).webView != null) {
                ((SShopMarketFragmentPadWeb)f_home).goToTeacherDetail(teacherId);
            } else {
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent("go_to_market_detail");
                    intent.putExtra("data", teacherId);
                    mContext.sendBroadcast(intent);
                }, 100);
            }
        }
    }

}
