/*
 * Lets a student type a class invitation code, checks it with the server once it has 8 or more
 * characters, and turns the OK button on only for a code the server accepts. validCode and
 * invalidCode set the message line and switch the OK button's listener and background together.
 * Tapping OK sends the cleaned code through DataService.joinGroup, and the result comes back as a
 * broadcast to the receiver registered in onCreate: a "join group" reply with code 0 finishes the
 * activity, while any other code or a failure action shows an error and turns OK off. The receiver
 * is unregistered in onDestroyView.
 */
package com.briretix.student.lib.clazz.join;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import cn.briretix.yxt.http.api.request.GroupCodeReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.GroupCodeResp;
import com.briretix.student.lib.base.BaseFragment;
import cn.briretix.yxt.http.service.HttpResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 加入班级
 */
public class JoinGroupFragmentS extends BaseFragment implements View.OnClickListener {
    private static final String TAG = JoinGroupFragmentS.class.getName();
    View view;
    Context context;
    EditText groupCode;
    TextView invalid;

    // 通知
    BroadcastReceiver recv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // 注册通知
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The join reply is an HttpResp in the "data" extra; a nonzero code is shown
                // through the same message mapping as a failed code lookup.
                if ("join group".equals(action)) {
                    HttpResp httpResp = (HttpResp) intent.getSerializableExtra("data");
                    if (httpResp.getCode() != 0) {
                        int code = httpResp.getCode();
                        invalidCode(code);
                    } else {
                        getActivity().finish();
                    }
                } else if ("get group by code fail".equals(action) || "join group fail".equals(action)) {
                    invalid.setText(R.string.my_class_join_key_invalid);
                    view.findViewById(R.id.ok).setOnClickListener(null);
                    view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info_d);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get group by code");
        filter.addAction("join group");
        filter.addAction("get group by code fail");
        filter.addAction("join group fail");
        // Only senders holding the "com.briretix.P_yxt" permission are delivered here.
        getActivity().registerReceiver(recv, filter, "com.briretix.P_yxt", null);
    }

    /**
     * Called with a server-accepted code: shows the teacher and class names and turns OK on with
     * this fragment as its listener.
     */
    private void validCode(GroupCodeResp groupCodeResp) {
        invalid.setTextColor(getContext().getColor(R.color.tagColorSimilar));
        // A blank or missing name becomes "", so the formatted message never shows null; other
        // names are trimmed.
        String groupName = !TextUtils.isEmpty(groupCodeResp.getGroupName()) ? groupCodeResp.getGroupName()
                .trim() : "";
        String teacherName = !TextUtils.isEmpty(groupCodeResp.getTeacherName())
                ? groupCodeResp.getTeacherName()
                .trim() : "";

        invalid.setText(getString(R.string.group_code_succ, teacherName, groupName));
        invalid.setVisibility(View.VISIBLE);
        view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bg_radius_4dp_primary);
        view.findViewById(R.id.ok).setOnClickListener(JoinGroupFragmentS.this);
    }

    /**
     * Shows an error message and turns OK off; the three known codes get their own messages, and
     * every other code gets the generic invalid-code text.
     */
    private void invalidCode(int errorCode) {
        invalid.setTextColor(Color.rgb(245, 51, 51));
        invalid.setVisibility(View.VISIBLE);
        switch (errorCode) {
            case ErrorHandler.CLASS_LIMIT_ADD_STUDENT:
                invalid.setText(R.string.class_not_support);
                break;
            case ErrorHandler.CLASS_INVALID_INVITATION_CODE:
                invalid.setText(R.string.other_school_code);
                break;
            case ErrorHandler.CLASS_SIZE_LIMIT:
                invalid.setText(R.string.error_tip_class_size_limit);
                break;
            default:
                invalid.setText(R.string.my_class_join_key_invalid);
                break;
        }
        view.findViewById(R.id.ok).setOnClickListener(null);
        view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info_d);
    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_join_group, container, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        invalid = view.findViewById(R.id.invalid);

        groupCode = (EditText) view.findViewById(R.id.group_code);
        // Filters run in array order: letters are upper-cased, input is cut to 11 characters, then
        // anything other than ASCII letters and digits is dropped. Example: typing "ab-1" leaves
        // "AB1".
        groupCode.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(11),
                DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
        });
        groupCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String code = groupCode.getText().toString().trim();
                // Each change that leaves 8 or more characters starts a new lookup, so typing up
                // to the 11-character limit can send four requests; shorter input hides the
                // message and turns OK off.
                if (code.length() >= 8) {
                    loadGroupCodeInfo(code);
                } else {
                    invalid.setVisibility(View.GONE);
                    view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info_d);
                    view.findViewById(R.id.ok).setOnClickListener(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        return view;
    }

    private void loadGroupCodeInfo(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        GroupCodeReq req = new GroupCodeReq(code);
        // AutoDispose ties the lookup to the fragment's lifecycle, so it is disposed when the
        // lifecycle reaches the matching end event and the views are not touched afterwards.
        RetrofitHelper.getService().acquireGroupCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GroupCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupCodeResp groupCodeResp) {
                        validCode(groupCodeResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // errorCode stays -1 when the throwable is not an ErrorResp, since there
                        // is no server code to show.
                        int errorCode = -1;
                        if (e instanceof ErrorResp) {
                            errorCode = ((ErrorResp) e).getCode();
                        }
                        invalidCode(errorCode);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.ok) {
            // The code is cleaned again before sending, keeping only upper-case letters and
            // digits.
            String code = handleString(groupCode.getText().toString());
            DataService.getService().joinGroup(mainApplication.getToken(), code);
        }
    }

    /**
     * Keeps only the characters A to Z and 0 to 9. For example, " AB12CD34" becomes
     * "AB12CD34".
     */
    private String handleString(String code) {
        StringBuilder stringBuilder = new StringBuilder();

        // These inputs return "" at once, so a literal "null" or "NULL" is never sent as a code.
        if (code.equals("") || code.equals(" ") || code.equals("null") || code.equals("NULL")) {
            return "";
        }

        char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];

            // Lower-case letters are dropped here rather than upper-cased; the AllCaps input
            // filter has already upper-cased typed letters.
            if ((ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) {
                stringBuilder.append(ch);
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public String getName() {
        return "加入班级";
    }
}
