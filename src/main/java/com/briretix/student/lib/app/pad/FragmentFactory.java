/*
 * Builds one pad content fragment for a TYPE value. The constructor picks and creates the fragment
 * class, and every branch attaches an arguments Bundle to it. putExtraString adds string entries
 * to that Bundle, and build returns the instance. Callers chain the constructor, any number of
 * putExtraString calls, and then build.
 */
package com.briretix.student.lib.app.pad;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briretix.student.lib.clazz.list.view.AClassMasterFragmentPad;
import com.briretix.student.lib.home.HomeFragment;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.liveclass.pad.ALiveClassHomeFragment;
import com.briretix.student.lib.liveclass.pad.LiveclassFragmentPad;
import com.briretix.student.lib.mine.main.PadTeacherPersonalCenterFragment;
import com.briretix.student.lib.msg.main.PadMsgMainFragment;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.web.WebFragmentPad;

public class FragmentFactory {

    public final static String EXTRA_URL = "url";

    /**
     * Created once in the constructor. build returns this same instance on every call, so one
     * factory yields exactly one fragment.
     */
    Fragment fragment;

    /**
     * Each of the ten TYPE values has its own branch, and each branch sets a Bundle as the
     * fragment's arguments. putExtraString depends on that Bundle existing.
     */
    public FragmentFactory(TYPE fragmentType) {
        switch (fragmentType) {
            case FRAGMENT_HOME:
                fragment = HomeFragment.Companion.getInstance(false);
                fragment.setArguments(new Bundle());
                break;
            // WK, DATA and ZILIAO all open WebFragmentPad, and only the title stored in its Bundle
            // tells them apart.
            case FRAGMENT_WK:
            case FRAGMENT_DATA:
            case FRAGMENT_ZILIAO:
                fragment = new WebFragmentPad();
                Bundle bundle = new Bundle();
                if (fragmentType == TYPE.FRAGMENT_WK) {
                    bundle.putString("title", "微课");
                } else if (fragmentType == TYPE.FRAGMENT_DATA) {
                    bundle.putString("title", "教研中心");
                } else if (fragmentType == TYPE.FRAGMENT_ZILIAO) {
                    bundle.putString("title", "资料中心");
                } else if (fragmentType == TYPE.FRAGMENT_USER) {
                    bundle.putString("title", "我的");
                } else if (fragmentType == TYPE.FRAGMENT_MSG) {
                    bundle.putString("title", "消息");
                }
                fragment.setArguments(bundle);
                break;
            case FRAGMENT_ZY:
                fragment = new ZyFragmentNew();
                fragment.setArguments(new Bundle());
                break;
            // Uses the same fragment class as FRAGMENT_ZY. The only difference is the supportZyj
            // flag, set to true in its arguments.
            case FRAGMENT_ZYJ:
                fragment = new ZyFragmentNew();
                Bundle zyjArg = new Bundle();
                zyjArg.putBoolean("supportZyj", true);
                fragment.setArguments(zyjArg);
                break;
            case FRAGMENT_USER:
                fragment = new PadTeacherPersonalCenterFragment();
                fragment.setArguments(new Bundle());
                break;
            case FRAGMENT_MSG:
                fragment = new PadMsgMainFragment();
                fragment.setArguments(new Bundle());
                break;
            case FRAGMENT_LC:
                // The org setting is read once, at construction time, to choose between
                // LiveclassFragmentPad and ALiveClassHomeFragment.
                if (OrgSettingUtil.Companion.getInstance().switchToWeb()) {
                    fragment = new LiveclassFragmentPad();
                } else {
                    fragment = new ALiveClassHomeFragment();
                }
                fragment.setArguments(new Bundle());
                break;
            case FRAGMENT_CLASS:
                fragment = new AClassMasterFragmentPad();
                fragment.setArguments(new Bundle());
                break;
        }
    }

    public Fragment build() {
        return fragment;
    }

    /**
     * Writes into the Bundle the constructor attached and returns this for chaining. Putting the
     * same key twice overwrites the earlier value.
     */
    public FragmentFactory putExtraString(String key, String value) {
        fragment.getArguments().putString(key, value);
        return this;
    }

    public enum TYPE {
        FRAGMENT_HOME,
        FRAGMENT_WK,
        FRAGMENT_ZY,
        FRAGMENT_DATA,
        FRAGMENT_ZILIAO,
        FRAGMENT_ZYJ,
        FRAGMENT_USER,
        FRAGMENT_MSG,
        FRAGMENT_LC,
        FRAGMENT_CLASS,//班级列表
    }
}
