// Stand-in for the feedback SDK's screen: a text box whose text 提交 posts to the feedback server.
package cn.ecook.xcsufeedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ecook.xcsufeedback.support.XCUSConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(this);
        content.setHint("请输入您的意见或建议");
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit(content.getText().toString().trim()));
        root.addView(content);
        root.addView(submit);
        setContentView(root);
    }

    private void submit(String content) {
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        XCUSConfig config = XCSUFeedbackSDK.instance().getConfig();
        FormBody body = new FormBody.Builder().add("appId", config.appId).add("userId", getIntent().getStringExtra("userId"))
                .add("machine", config.machine).add("version", config.version).add("content", content).build();
        new OkHttpClient().newCall(new Request.Builder().url("https://api.recipes.example/pub/feedback/submit").post(body).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        done(false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
                        done(response.isSuccessful());
                    }
                });
    }

    private void done(boolean ok) {
        runOnUiThread(() -> {
            Toast.makeText(this, ok ? "提交成功，感谢您的反馈" : "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            if (ok) {
                finish();
            }
        });
    }
}
