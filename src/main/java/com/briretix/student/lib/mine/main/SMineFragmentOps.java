/*
 * Builds the student "mine" menu of tappable rows and routes each tap to its destination screen.
 * onCreateView inflates the rows and sends all their clicks to onClick. It then hides rows based
 * on OrgSettingUtil flags and the OEM value. The report row is decided later by an asynchronous
 * server request. Most rows open fragmentContainer with a "fragment_content" key naming the page,
 * and the rest start their own activity or launcher.
 */
package com.briretix.student.lib.mine.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.app.SSActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.list.view.SMyClassFragment;
import com.briretix.student.lib.download.my.MyDownloadFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.mine.order.SMyOrderActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.web.CommonWebFragment;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SMineFragmentOps extends BaseFragment implements View.OnClickListener {

    View view;
    private RelativeLayout mPersonalInfoRoot;
    /**
     * Holds the same string as SMineFragmentHS.ACTION_SHOW_NEWS_MSG.
     */
    public static String ACTION_SHOW_NEWS_MSG = "action_show_news_msg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_s, container, false);
        mPersonalInfoRoot = view.findViewById(R.id.personal_info_root);

        view.findViewById(R.id.rl_order).setOnClickListener(this);
        view.findViewById(R.id.rl_collection).setOnClickListener(this);
        view.findViewById(R.id.rl_focus).setOnClickListener(this);
        view.findViewById(R.id.rl_weekpaper).setOnClickListener(this);
        view.findViewById(R.id.rl_recent_browse).setOnClickListener(this);
        view.findViewById(R.id.rl_my_class).setOnClickListener(this);
        view.findViewById(R.id.rl_coupon).setOnClickListener(this);
        view.findViewById(R.id.rl_acount).setOnClickListener(this);
        view.findViewById(R.id.rl_set).setOnClickListener(this);
        view.findViewById(R.id.rl_teacher_share).setOnClickListener(this);
        view.findViewById(R.id.rl_my_wrong_quesetion).setOnClickListener(this);
        view.findViewById(R.id.rl_my_download).setOnClickListener(this);
        view.findViewById(R.id.rl_report).setOnClickListener(this);
        view.findViewById(R.id.rl_grow_space).setOnClickListener(this);

        mPersonalInfoRoot.setOnClickListener(this);
        // The account row is shown only when the organisation enables SS.
        if (!OrgSettingUtil.Companion.getInstance().isShowSS()) {
            view.findViewById(R.id.rl_acount).setVisibility(View.GONE);
        }

        // With the mall disabled or on one OEM build, the order, coupon and focus rows are all
        // hidden.
        if (!OrgSettingUtil.Companion.getInstance().isEnableMall() || BriretixProp.getOem().equals("yangguan")) {
            view.findViewById(R.id.rl_order).setVisibility(View.GONE);
            view.findViewById(R.id.rl_coupon).setVisibility(View.GONE);
            view.findViewById(R.id.rl_focus).setVisibility(View.GONE);
        }

        // The wrong-question row depends on the test-centre setting.
        if (!OrgSettingUtil.Companion.getInstance().enableTestCenter()) {
            view.findViewById(R.id.rl_my_wrong_quesetion).setVisibility(View.GONE);
        }

        // The report row keeps its layout visibility until the server answers; the grow-space row
        // is set at once from settings.
        isShowReport();
        isShowAiLearnAssess();

        return view;
    }

    private void isShowReport() {
        // The request runs on the io scheduler and updates the row on the main thread. AutoDispose
        // ties the subscription to this fragment's lifecycle, so the callback is disposed when
        // that lifecycle ends.
        RetrofitHelper.getService().isShowReport(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(isShow -> view.findViewById(R.id.rl_report).setVisibility(isShow.isShowMenu ? View.VISIBLE : View.GONE));
    }

    /**
     * Visibility follows OrgSettingUtil's AI learn-assess flag both ways, so the row can be hidden
     * or shown.
     */
    private void isShowAiLearnAssess() {
        boolean isShow = OrgSettingUtil.Companion.getInstance().getAILearnAssess();
        if (isShow) {
            view.findViewById(R.id.rl_grow_space).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.rl_grow_space).setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A single intent for fragmentContainer is prepared up front. Rows that omit
        // "no_title_bar" pass a "title" for the container's title bar.
        Intent intent = new Intent(getActivity(), fragmentContainer.class);
        switch (v.getId()) {

            case R.id.personal_info_root:
                intent.putExtra("title", getString(R.string.user_info));
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "user_info");
                startActivity(intent);
                break;
            case R.id.rl_order:
                Intent myOrder = new Intent(getActivity(), SMyOrderActivity.class);
                // Order history opens SMyOrderActivity with FLAG_ACTIVITY_NEW_TASK.
                myOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myOrder);
                break;
            case R.id.rl_collection:
                intent.putExtra("title", getString(R.string.collection));
                intent.putExtra("fragment_content", "my_collection");
                startActivity(intent);
                break;
            case R.id.rl_focus:
                intent.putExtra("title", getString(R.string.my_focus));
                intent.putExtra("fragment_content", "my_focus");
                startActivity(intent);
                break;
            case R.id.rl_weekpaper:
                intent.putExtra("fragment_content", "my_week_paper");
                intent.putExtra("no_title_bar", true);
                startActivity(intent);
                break;
            case R.id.rl_recent_browse:
                intent.putExtra("title", getString(R.string.recent_browse));
                intent.putExtra("fragment_content", "recent_browse");
                startActivity(intent);
                break;
            case R.id.rl_my_class:
                // My Class uses fragmentContainer's builder, passing the fragment class itself
                // instead of a "fragment_content" key.
                fragmentContainer
                        .build(getActivity())
                        .putExtra("fragment_content_class", SMyClassFragment.class)
                        .putExtra("no_title_bar", Boolean.valueOf(true))
                        .start();
                break;
            case R.id.rl_coupon:
                intent.putExtra("title", getString(R.string.coupon));
                intent.putExtra("fragment_content", "coupon");
                startActivity(intent);
                break;

            case R.id.rl_acount:
                Intent ssIntent = new Intent(getActivity(), SSActivity.class);
                startActivity(ssIntent);

                break;
            case R.id.rl_set:
                intent.putExtra("title", getString(R.string.setting));
                intent.putExtra("fragment_content", "setting_student");
                startActivity(intent);
                break;
            case R.id.rl_teacher_share:
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "teacher_share");
                startActivity(intent);
                break;
            // 错题
            case R.id.rl_my_wrong_quesetion:
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "my_wrong_question");
                startActivity(intent);
                break;
            // 我的下载
            case R.id.rl_my_download:
                // Downloads are launched through MyDownloadFragment's own launcher with a true
                // flag.
                MyDownloadFragment.Companion.launchActivityFrom(requireActivity(), true);
                break;

            // 报告
            case R.id.rl_report:
                // Report explicitly sets "no_title_bar" to false and passes the report title.
                intent.putExtra("no_title_bar", false);
                intent.putExtra("fragment_content", "fragment_report");
                intent.putExtra("title", getString(R.string.report));
                startActivity(intent);
                break;

            case R.id.rl_grow_space:
                // Grow space opens a web page whose URL comes from
                // SingleUrlGetter.getGrowSpace(true).
                CommonWebFragment.Companion.launchActivityFrom(requireActivity(), SingleUrlGetter.getGrowSpace(true));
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
}
