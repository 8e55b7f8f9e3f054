/*
 * Shows the user agreement with the action bar hidden; pressing the accept button returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.neusoft.tianjin.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

/**
 * 用户协议
 *
 */
public class UserAgreementActivity extends SiPermissionActivity {

    private Button buttonAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();

        setContentView(R.layout.activity_user_agreement);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // The button is found by id after setContentView, which initEvent needs before it can
        // attach the listener.
        buttonAccept = (Button) findViewById(R.id.buttonAccept);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by back keeps the default RESULT_CANCELED, so only this button reports
                // acceptance.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
