/*
 * Lets the user pick one exam status filter and returns it to the caller. The starting status
 * arrives in the INIT_STATUS extra and is highlighted. Choosing a different option puts it under
 * the same key in the result with RESULT_OK and closes the screen, while choosing the current one
 * does nothing. Back closes without setting a result. The statuses are 0 for all, 10 not
 * submitted, 20 waiting for check and 30 checked.
 */
package com.briretix.student.lib.clazz.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class TFilterStatusActivity extends Activity implements View.OnClickListener {

    /**
     * Key used both for the incoming status and for the returned one.
     */
    public static final String INIT_STATUS = "init_staus";
    public static final int TEST_STATUS = 0x111;

    private RelativeLayout rlBack;
    private TextView tvAll, tvNotSubmited, tvWaitingCheck, tvHasChecked;

    private int selectedStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_filter_test_status);
        // Defaults to 0, the all option, when the caller passes nothing.
        selectedStatus = getIntent().getIntExtra(INIT_STATUS, 0);
        initView();
        initStatus(selectedStatus);
    }

    private void initStatus(int status) {

        selectedStatus = status;
        unSelectedAll();

        switch (selectedStatus) {
            // Any value other than 10, 20 or 30 highlights All while selectedStatus keeps that
            // value; e.g. 5 shows All, and tapping All then differs from 5 and returns 0.
            default:
                tvAll.setSelected(true);
                break;
            case 10:
                tvNotSubmited.setSelected(true);
                break;
            case 20:
                tvWaitingCheck.setSelected(true);
                break;
            case 30:
                tvHasChecked.setSelected(true);
                break;
        }

    }

    private void initView() {

        rlBack = (RelativeLayout) findViewById(R.id.rlBack);

        tvAll = (TextView) findViewById(R.id.tvAll);

        tvNotSubmited = (TextView) findViewById(R.id.tvNotSubmited);

        tvWaitingCheck = (TextView) findViewById(R.id.tvWaitingCheck);

        tvHasChecked = (TextView) findViewById(R.id.tvHasChecked);

        rlBack.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvNotSubmited.setOnClickListener(this);
        tvWaitingCheck.setOnClickListener(this);
        tvHasChecked.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAll:
                selectedChecked(tvAll, 0);
                break;
            case R.id.tvNotSubmited:
                selectedChecked(tvNotSubmited, 10);
                break;
            case R.id.tvWaitingCheck:
                selectedChecked(tvWaitingCheck, 20);
                break;
            case R.id.tvHasChecked:
                selectedChecked(tvHasChecked, 30);
                break;
        }
    }

    private void selectedChecked(TextView view, int status) {

        // Tapping the highlighted option again neither returns a result nor closes the screen.
        if (status == selectedStatus) {
            return;
        }

        selectedStatus = status;

        unSelectedAll();
        view.setSelected(true);

        // The result carries only the new status; setResult comes before finish so the caller
        // receives it.
        Intent data = new Intent();
        data.putExtra(INIT_STATUS, selectedStatus);
        setResult(RESULT_OK, data);
        finish();
    }

    private void unSelectedAll() {
        tvAll.setSelected(false);
        tvNotSubmited.setSelected(false);
        tvWaitingCheck.setSelected(false);
        tvHasChecked.setSelected(false);
    }


}
