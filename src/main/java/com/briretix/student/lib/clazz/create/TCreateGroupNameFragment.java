/*
 * Collects a new class's name and remarks, then passes them to TCreateGroupDateFragment in a
 * container screen started for a result. onCreateView wires the back and add buttons, installs two
 * input filters on the name field and adds a live character counter to the remarks field. Pressing
 * add checks the name, launches the next screen with request code 0, and registers a listener on
 * the host BaseActivity. That listener finishes the host when the next screen returns a true
 * "close" extra.
 */
package com.briretix.student.lib.clazz.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TCreateGroupNameFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TCreateGroupNameFragment.class.getName();
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        YXTLog.d(TAG,savedInstanceState);
    }
    View view;

    /**
     * Set twice: first in onAttach from the attached context, then overwritten in onCreate with
     * getActivity(). It is the starting context handed to fragmentContainer.build.
     */
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_create_group_name, container, false);
        final View backView = view.findViewById(R.id.rlBack);
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this);
        }
        final View viewById = view.findViewById(R.id.headerTitle);
        if(viewById != null){
            final TextView textView = (TextView) viewById;
            textView.setText(getText(R.string.create_class));
        }
        view.findViewById(R.id.group_add).setOnClickListener(this);
        groupName = view.findViewById(R.id.group_name);
        // Must run after groupName is looked up, because setInputFilter installs its filters on
        // that field and would hit a null field if called earlier.
        setInputFilter();
        groupRemarks = view.findViewById(R.id.group_remarks);
        final TextView group_remarks_number = view.findViewById(R.id.group_remarks_number);
        groupRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 25, so 7 typed characters display "7/25".
                // This listener only updates the label and does not limit what can be typed.
                final int length = s.length();
                group_remarks_number.setText(length + "/25");
            }
        });
        return view;
    }

    @Override
    public String getName() {
        return "新建班级";
    }

    EditText groupName, groupRemarks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlBack) {
            getActivity().finish();
        } else if (id == R.id.group_add) {
            // The check uses a trimmed copy with CR and LF removed, so a name made only of spaces
            // or line breaks is rejected with a toast and nothing is launched.
            String trim = groupName.getText().toString().trim();
            trim = trim.replaceAll("\n", "");
            trim = trim.replaceAll("\r", "");
            if(TextUtils.isEmpty(trim)){
                ToastUtil.showShort(getActivity(), R.string.group_err_no_name);
                return;
            }
            // The value passed on is read again without trimming. Line breaks are stripped but
            // outer spaces are kept, so "  A1 " is sent as "  A1 ".
            String groupNameS = groupName.getText().toString();
            groupNameS = groupNameS.replaceAll("\n", "");
            groupNameS = groupNameS.replaceAll("\r", "");
            String groupRemarksS = groupRemarks.getText().toString();
            // Request code 0 here must match the requestCode check in the result listener
            // registered just below.
            fragmentContainer.build(context)
                    .putExtra("no_title_bar", true)
                    .putExtra("fragment_content_class", TCreateGroupDateFragment.class)
                    .putExtra(TCreateGroupDateFragment.GroupName_Extra, groupNameS)
                    .putExtra(TCreateGroupDateFragment.GroupDescription_Extra, groupRemarksS)
                    .startForResult(0);
            ((BaseActivity) getActivity()).setListener(new BaseActivity.listener() {
                @Override
                public void onActivityResultIn(int requestCode, int resultCode, Intent data) {
                    if (data == null)
                        return;
                    if (requestCode == 0) {
                        Bundle extras = data.getExtras();
                        if (extras.getBoolean("close")) {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    // Rejects emoji and surrogate/symbol characters in the group name
    private void setInputFilter() {
        // Both filters run on every edit. Returning "" drops the whole inserted chunk, and
        // returning null keeps it unchanged.
        InputFilter[] inputFilters = new InputFilter[2];
        InputFilter inputFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern is matched against the whole source rather than only start to end.
                // Pasting "ab" plus one matching character therefore inserts none of the three.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        inputFilters[0] = inputFilter;
        InputFilter inputFilter2 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks inserted chars one at a time and rejects the chunk on the first one whose
                // Character type is 19 or 28. Each char of a surrogate pair is tested on its own.
                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    if (type == 19 || type == 28) {
                        return "";
                    }
                }
                return null;
            }
        };
        inputFilters[1] = inputFilter2;
        groupName.setFilters(inputFilters);
    }
}
