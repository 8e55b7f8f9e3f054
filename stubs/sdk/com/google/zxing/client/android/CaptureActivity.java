package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the QR-code scanner screen the app starts (a zxing-based CaptureActivity that
 * answers RESULT_OK with the decoded text in extra "value", "无法识别" when nothing was read, as its
 * caller reads it). Scanning needs a camera, so the code is typed in.
 */
public class CaptureActivity extends Activity {

    /** What the scanner answers when it could not read a code. */
    static final String NOT_RECOGNISED = "无法识别";

    private EditText codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        codeText = new EditText(this);
        codeText.setHint("二维码内容");
        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = codeText.getText().toString();
                setResult(RESULT_OK, new Intent().putExtra("value", value.isEmpty() ? NOT_RECOGNISED : value));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(codeText);
        root.addView(okButton);
        setContentView(root);
    }
}
