/*
 * A web fragment that inflates an empty layout once and calls the inherited init() to set up its
 * page. It asks the page to refresh each time the fragment resumes.
 */
package com.briretix.student.lib.liveclass.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briretix.student.lib.R;
import com.briretix.student.lib.web.WebFragmentPad;

public class LiveclassFragmentPad extends WebFragmentPad{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.evaluateJavascript("window.refreshPage()", null);//刷新实时课堂界面
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and initialises only on the first call; later calls return the cached view.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_empty,container, false);
            init();
        }
        return view;
    }
}
