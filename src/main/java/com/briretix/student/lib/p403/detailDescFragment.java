/*
 * Shows the "desc" argument text inside a WebView that loads the productDescription.html asset and
 * hands the text to the page's window.showContent. WebViewWrapper.init triggers onCompleted, which
 * attaches the web view to the inflated layout, enables JavaScript and loads the page. Both the
 * page-start and page-finish callbacks then inject the same content call.
 */
package com.briretix.student.lib.p403;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.WebViewWrapper;

public class detailDescFragment extends BaseFragment {

	static public final String ARGS_DESC = "desc";

	RelativeLayout view;
	WebViewWrapper webViewWrapper;

	String desc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = (RelativeLayout) inflater.inflate(R.layout.fragment_detail_desc, container,
				false);

		// Requires the fragment to have been created with arguments, since getArguments() is used
		// directly.
		desc = getArguments().getString(ARGS_DESC);
		Log.d("zh", "getDesc_" + desc);

		if( desc!= null && desc.length() > 0){
			// 转义后嵌入到单引号包裹的js字符串中
			desc = desc.replace("\\", "\\\\").replace("'", "\\'").replace("\r\n", "\n").replace("\r", "\n");
			// The newline-plus-tab pair must be replaced before a bare newline, otherwise the tab
			// would be left behind. This step turns "a\n\tb" into "a<br/>b".
			desc = desc.replaceAll("\n\t","<br/>");
			desc = desc.replaceAll("\n","<br/>");

		}



		webViewWrapper = new WebViewWrapper();
		webViewWrapper.setListener(new WebViewWrapper.Listener(){
			@Override
			public void onPageFinished() {
				super.onPageFinished();
				webViewWrapper.evaluateJavascript("javascript:window.showContent('"+desc+"')", null);
			}

			@Override
			public void onPageStart() {
				super.onPageStart();
				// Runs the same call as onPageFinished, so the content can be set twice in a
				// single page load.
				webViewWrapper.evaluateJavascript("javascript:window.showContent('"+desc+"')", null);
			}

			@Override
			public void onCompleted() {
				// Runs once the wrapper has finished init. The web view is added full size, and
				// the asset page is loaded only after setup.
				view.addView(webViewWrapper.getWebView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				webViewWrapper.setWebContentsDebuggingEnabled(true);
				webViewWrapper.setJavaScriptEnabled(true);
				webViewWrapper.setProperty();

				webViewWrapper.loadUrl("file:///android_asset/productDescription.html");
			}
		});
		webViewWrapper.init(getActivity());

		return view;
	}
}
