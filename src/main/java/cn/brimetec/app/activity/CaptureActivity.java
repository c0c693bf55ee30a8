/*
 * Hands typed text back to the caller through setResult and closes itself when the user confirms.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;

/**
 * 扫一扫。此构建里没有相机解码：用户把条码或二维码的内容输进来，页面原样返回。
 * 返回的 extras 与调用方约定一致：result_type 1 = 成功，内容在 result_string；2 = 解析失败（什么也没给）。
 */
public class CaptureActivity extends BaseActivity {

    EditText captureEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle();
        mTvForTitle.setText("扫一扫");
        captureEdit = (EditText) findViewById(R.id.capture_edit);
        findViewById(R.id.capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before the check, so input of only spaces counts as empty:
                // "  " becomes "" and is sent back as result_type 2 with an empty result_string.
                String result = captureEdit.getText().toString().trim();
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(result)) {
                    bundle.putInt("result_type", 2);
                    bundle.putString("result_string", "");
                } else {
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", result);
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // RESULT_OK is set in both cases, so the caller must read result_type to know the
                // outcome. Leaving with the back key calls no setResult, and the caller then gets
                // RESULT_CANCELED with no extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
