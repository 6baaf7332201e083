/*
 * Side navigation column for a pad layout: a row of NavigButton tabs, each tied by its position in
 * res to a fragment kind in type and, for the first nine, to a page address in url. Picking a tab,
 * by tap or by broadcast, checks only that tab, clears its news badge and replaces fl_main with a
 * new fragment that carries the address. A receiver registered in onCreate and removed in
 * onDestroyView lets other screens jump to a tab, flag a tab with news or refresh the avatar on
 * the user tab. Organisation settings decide which tabs are hidden when the view is built.
 */
package com.briretix.student.lib.app.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.util.system.LanguageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.MenuUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;

/**
 * 导航页
 *
 */

public class NavigationPadT extends BaseFragment implements View.OnClickListener {

    private static final String TAG = NavigationPadT.class.getCanonicalName();
    LinearLayout view;
    RelativeLayout rlUser;

    /**
     * Tab button ids. The position of each id here is the index used to pick its entry in type and
     * url, so the three arrays must keep the same order.
     */
    int[] res = new int[]{
            R.id.nb_homepage,
            R.id.nb_mini,
            R.id.nb_lc,
            R.id.nb_zy,
            R.id.nb_data,
            R.id.nb_ziliao,
            R.id.nb_zyj,
            R.id.nb_user,
            R.id.nb_msg,
            R.id.nb_class_group};

    /**
     * Fragment kind for each tab, in the same order as res.
     */
    FragmentFactory.TYPE[] type = new FragmentFactory.TYPE[]{
            FragmentFactory.TYPE.FRAGMENT_HOME,
            FragmentFactory.TYPE.FRAGMENT_WK,
            FragmentFactory.TYPE.FRAGMENT_LC,
            FragmentFactory.TYPE.FRAGMENT_ZY,
            FragmentFactory.TYPE.FRAGMENT_DATA,
            FragmentFactory.TYPE.FRAGMENT_ZILIAO,
            FragmentFactory.TYPE.FRAGMENT_ZYJ,
            FragmentFactory.TYPE.FRAGMENT_USER,
            FragmentFactory.TYPE.FRAGMENT_MSG,
            FragmentFactory.TYPE.FRAGMENT_CLASS,
    };

    /**
     * Page addresses in the same order as res, filled in onCreate. It holds nine entries for ten
     * tabs, so the class group tab at index 9 gets an empty address in onClickNb.
     */
    String[] url = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = new String[]{
                SingleUrlGetter.getHome(),
                SingleUrlGetter.getMini(false, null),
                SingleUrlGetter.getLiveclass(),
                SingleUrlGetter.getZy(),
                SingleUrlGetter.getData(false, null),
                SingleUrlGetter.getZiliao(false, null),
                SingleUrlGetter.getZyj(),
                SingleUrlGetter.getUser(),
                SingleUrlGetter.getMsg(),
        };

        // Dispatches app broadcasts. The cases that call onClickNb both move the selection and
        // swap the visible fragment.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {

                    case ACT_JUMP:
                        // When the extra key is present, onClickNb appends it to the tab's address
                        // as a flag.
                        onClickNb(intent.getIntExtra(ACT_JUMP_ID, 0), intent.getStringExtra(ACT_JUMP_URL));
                        break;

                    case "teacher_new_zy":
                        showNews(R.id.nb_zy);
                        onClickNb(R.id.nb_zy);
                        break;

                    case "change_head":
                        NavigButton navigButtonUser = view.findViewById(R.id.nb_user);
                        // The placeholder is a generated image of the user's name on the theme's
                        // avatar background. It shows until the new head image has loaded.
                        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(),
                                ImageUtil.createTextImage(mainApplication.getName(),
                                        ThemeManager.ct.circleAvatarBg));
                        String head = intent.getStringExtra("newHead");
                        //文字Drawable作为占位图
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(drawable);
                        Glide.with(context).setDefaultRequestOptions(requestOptions)
                                .load(ImageUtil.getRealImgUrl(head)).into(navigButtonUser.getImg());
                        break;

                    case "teacher_class":
                        onClickNb(R.id.nb_class_group);
                        break;

                    case "class_label_show_tip":
                        showNews(R.id.nb_class_group);
                        break;

                    case "teacher_msg":
                        showNews(R.id.nb_msg);
                        break;

                    case "action show activity":
                        showNews(R.id.nb_data);
                        onClickNb(R.id.nb_data);
                        break;

                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NavigationPadT.ACT_JUMP);
        intentFilter.addAction("action show news tutor");
        intentFilter.addAction("teacher_new_zy");
        intentFilter.addAction("change_head");
        intentFilter.addAction("teacher_class");
        intentFilter.addAction("class_label_show_tip");
        intentFilter.addAction("teacher_msg");
        intentFilter.addAction("action show activity");
        // Only senders that hold the com.briretix.P_yxt permission can deliver these broadcasts.
        mContext.registerReceiver(recv, intentFilter, "com.briretix.P_yxt", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.fragment_navigation_pad_t, container, false);
        // initViews runs first and selects the home tab. configThemeUI then recolours the tabs and
        // calls unCheckAll with the home id, which keeps that selection.
        initViews(view);
        configThemeUI();
        return view;
    }

    @Override
    public void initViews(View rootView) {
        rlUser = rootView.findViewById(R.id.rlUser);
        // Tabs turned off in the organisation's settings are only hidden. They still get click
        // listeners below and can still be selected through broadcasts.
        if (OrgSettingUtil.Companion.getInstance().isDisableWkT()) {
            rootView.findViewById(R.id.nb_mini).setVisibility(View.GONE);
        }

        if (OrgSettingUtil.Companion.getInstance().isDisableLiveclass()) {
            rootView.findViewById(R.id.nb_lc).setVisibility(View.GONE);
        }

        if (!OrgSettingUtil.Companion.getInstance().getShowZY()) {
            rootView.findViewById(R.id.nb_zy).setVisibility(View.GONE);
        }

        // The nb_zyj tab is also hidden for the yangguan OEM, whatever the setting says.
        if (!OrgSettingUtil.Companion.getInstance().getShowZYJ() || BriretixProp.getOem().equals("yangguan")) {
            rootView.findViewById(R.id.nb_zyj).setVisibility(View.GONE);
        }


        if (!OrgSettingUtil.Companion.getInstance().getTeaching()) {
            rootView.findViewById(R.id.nb_data).setVisibility(View.GONE);
        }

        if (!OrgSettingUtil.Companion.getInstance().enableMessageCenter()) {
            rootView.findViewById(R.id.nb_msg).setVisibility(View.GONE);
        }

        // Every tab, hidden or not, routes its clicks to onClick.
        for (int i = 0; i < res.length; i++) {
            NavigButton nb = rootView.findViewById(res[i]);
            nb.setOnClickListener(this);
        }
        NavigButton navigButtonUser = rootView.findViewById(R.id.nb_user);
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(),
                ImageUtil.createTextImage(mainApplication.getName(), ThemeManager.ct.circleAvatarBg));
        // Loads the user's avatar into the user tab, with the name image as the placeholder while
        // it loads.
        Glide.with(mContext).load(ImageUtil.getRealImgUrl(mainApplication.getAvatarUrl()))
                .placeholder(drawable)//文字Drawable作为占位图
                .into(navigButtonUser.getImg());
        // Selects the home tab and puts its fragment into fl_main when the view is first built.
        onClickNb(R.id.nb_homepage);
    }

    @Override
    public void configThemeUI() {
        view.setBackgroundColor(ThemeManager.ct.navBgColor);
        for (int i = 0; i < res.length; i++) {
            NavigButton nb = view.findViewById(res[i]);
            nb.changeThemeColor(ThemeManager.ct.navTabTextColor, ThemeManager.ct.navTabTextColorSelected);
        }
        unCheckAll(R.id.nb_homepage);

        String lang = LanguageUtil.getCurrentLanguage(mContext);

        // Tab captions come from MenuUtil, looked up by a menu key and the current language. The
        // nb_user and nb_msg captions are not set here.
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_homepage, "homepage", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_class_group, "group", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_mini, "mini", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_lc, "liveclass", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_zy, "homework", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_data, "teachergroup", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_ziliao, "filecenter", lang);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_zyj, "zyj", lang);
    }

    /**
     * Checks only the tab whose id equals not and unchecks all others. The avatar frame always
     * returns to its plain background, so onClickNb has to reapply the highlighted one afterwards
     * for nb_user.
     */
    private void unCheckAll(int not) {
        for (int i = 0; i < res.length; i++) {
            NavigButton nb = view.findViewById(res[i]);
            nb.setChecked(not == res[i]);
        }
        rlUser.setBackgroundResource(R.drawable.bg_circle_ffffff_30);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.nb_homepage:
            case R.id.nb_mini:
            case R.id.nb_lc:
            case R.id.nb_zy:
            case R.id.nb_data:
            case R.id.nb_ziliao:
            case R.id.nb_zyj:
            case R.id.nb_user:
            case R.id.nb_msg:
            case R.id.nb_class_group:
                onClickNb(view.getId());
                break;
        }
        switch (view.getId()) {

        }
    }

    /**
     * Selects a tab with no extra flag.
     */
    private void onClickNb(int id) {
        onClickNb(id, null);
    }

    private void showNews(int id) {
        NavigButton nb = view.findViewById(id);
        nb.showNews(true);
    }

    /**
     * The badge is cleared even when the tab is already selected. Selecting a checked tab again
     * does nothing else, so the current fragment is not rebuilt.
     */
    private void onClickNb(int id, String key) {
        NavigButton nb = view.findViewById(id);
        nb.showNews(false);
        if (nb.getChecked()) {
            return;
        }
        unCheckAll(id);
        if (id == R.id.nb_user) {
            rlUser.setBackgroundResource(R.drawable.bg_avatar_circle_nav);
        }
        // Ids not found in res map to index 0, the home tab.
        int index = getIndex(id);

        String url1 = "";
        if (index < url.length) {
            url1 = url[index];
        }
        if (!TextUtils.isEmpty(key)) {
            // A key becomes a query flag. For example, address X with key abc becomes X&abc=true.
            // The separator is always '&', never '?'.
            url1 = url1 + "&" + key + "=true";
        }
        Log.d("xx", url1);
        Fragment temp = new FragmentFactory(type[index]).putExtraString("url", url1).build();
        // commitAllowingStateLoss lets the swap go through after the host has saved its state, as
        // can happen when a broadcast arrives while in the background. A plain commit would throw
        // IllegalStateException in that case.
        getFragmentManager().beginTransaction().replace(R.id.fl_main, temp).commitAllowingStateLoss();
    }

    private int getIndex(int id) {
        for (int i = 0; i < res.length; i++) {
            if (id == res[i]) {
                return i;
            }
        }
        // Fallback for any id that is not in res.
        return 0;
    }

    BroadcastReceiver recv;

    @Override
    public void onDestroyView() {
        // recv is set to null after unregistering, so a later call skips it. Unregistering the
        // same receiver twice would throw IllegalArgumentException.
        if (recv != null && mContext != null) {
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();

    }

    /**
     * Broadcast action that selects the tab whose id is in ACT_JUMP_ID. It can optionally add a
     * flag named by ACT_JUMP_URL.
     */
    public static final String ACT_JUMP = "action jump";

    public static final String ACT_JUMP_ID = "action jump id";

    public static final String ACT_JUMP_URL = "action jump URL";
}
