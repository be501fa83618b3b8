/*
 * Wraps each screen's layout in a shared title bar: the bar layout becomes the content, the
 * screen's own layout is inflated into its flBaseContent frame, and tvBack finishes the activity.
 */
package cn.ellarex.ui.activities;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.ellarex.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set only inside setContentView(int), so it is null until a subclass has called it.
     */
    protected TextView tvTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base_title);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.flBaseContent), true);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
    }
}
