/*
 * Lets the user edit a message and hands it back to whoever started the activity for a result.
 * Text passed in the "lytext" extra prefills the editor. Tapping the submit view returns the
 * trimmed text under "leaving" with RESULT_OK and closes the screen, or shows a toast when the
 * editor is empty.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.ToastUtil;

public class LeavingActivity extends BaseActivity {

    @Bind(R.id.leaving_edit)
    EditText leavingEdit;
    @Bind(R.id.leaving_fbly)
    TextView leavingFbly;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaving);
        // Binding must follow setContentView, since the binder's required lookups search the
        // layout just inflated.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("留言");

        Bundle bundle = getIntent().getExtras();
        // The submit listener is attached only inside this branch, so when the activity starts
        // without extras, tapping the submit view does nothing.
        if (bundle != null) {
            String lytext = bundle.getString("lytext");
            if (!lytext.equals("")) {
                leavingEdit.setText(lytext);
            }
            leavingFbly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emptiness check runs on the untrimmed text, so input of only spaces
                    // passes it and is returned after trimming as "".
                    if (!TextUtils.isEmpty(leavingEdit.getText())) {
                        Intent data = new Intent();
                        data.putExtra("leaving", leavingEdit.getText().toString().trim());
                        // The result is delivered to the caller's onActivityResult only if the
                        // caller started this activity for a result.
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        ToastUtil.TextToast("留言不能为空");
                    }

                }
            });


        }
    }
}
