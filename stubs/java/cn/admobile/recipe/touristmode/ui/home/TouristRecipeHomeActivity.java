// Stand-in for the tourist-mode SDK's home screen: a short text and a button into the full app.
package cn.admobile.recipe.touristmode.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.admobile.recipe.touristmode.RecipeTouristModeSdk;

public class TouristRecipeHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("当前为游客模式，仅可浏览基础功能");
        Button enter = new Button(this);
        enter.setText("进入完整版");
        enter.setOnClickListener(v -> {
            RecipeTouristModeSdk.instance().getConfig().getOnTouristModeCallback().onExitTouristMode();
            finish();
        });
        root.addView(text);
        root.addView(enter);
        setContentView(root);
    }
}
