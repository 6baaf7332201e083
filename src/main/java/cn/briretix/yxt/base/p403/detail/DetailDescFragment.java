/*
 * Shows a text description inside a WebViewWrapper. onCreateView reads the text from its arguments
 * and turns line breaks into <br/>. When the wrapper reports onCompleted, its view is added to the
 * layout, JavaScript is enabled and a bundled HTML asset is loaded. On both page start and page
 * finish the text is pushed into the page through JsUtil.exeWinShowContent, so the desc field is
 * shared between onCreateView and these callbacks.
 */
package cn.briretix.yxt.base.p403.detail;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

public class DetailDescFragment extends BaseFragment {
    /**
     * DetailFragment stores the description under this key.
     */
    public static final String ARGS_DESC = "desc";
    private RelativeLayout view;
    private String desc;
    private WebViewWrapper webViewWrapper;

    public DetailDescFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_detail_desc, container, false);
        // Arguments must be set before this runs, because getArguments() is dereferenced without a
        // check.
        desc = getArguments().getString(ARGS_DESC);
        YXTLog.d("zh", "getDesc: " + desc);
        if (!TextUtils.isEmpty(desc)) {
            //desc先进行一次转化，换行替换为<br/>
            desc = desc.replaceAll("\n\t", "<br/>");
            desc = desc.replaceAll("\n", "<br/>");
        }

        webViewWrapper = new WebViewWrapper(getActivity());
        webViewWrapper.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onPageFinished() {
                super.onPageFinished();

                // The same text is injected on both start and finish; if the arguments held no
                // description, null is passed.
                JsUtil.exeWinShowContent(webViewWrapper, desc);
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
                JsUtil.exeWinShowContent(webViewWrapper, desc);

            }

            @Override
            public void onCompleted() {
                // The WebView joins the layout only here, so nothing is shown until the wrapper
                // signals completion.
                view.addView(webViewWrapper.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Remote WebView debugging follows the app's FLAG_DEBUGGABLE bit.
                webViewWrapper.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webViewWrapper.setJavaScriptEnabled(true);
                webViewWrapper.setProperty();
                webViewWrapper.loadUrl("file:///android_asset/productDescription.html");
            }
        });
        return view;
    }


}
