// Stand-in for the tourist-mode SDK's home screen: a button into the full app.
package cn.admobile.recipe.touristmode.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import cn.admobile.recipe.touristmode.RecipeTouristModeSdk;

public class TouristRecipeHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button enter = new Button(this);
        enter.setText("游客模式：进入完整版");
        enter.setOnClickListener(v -> {
            RecipeTouristModeSdk.instance().getConfig().getOnTouristModeCallback().onExitTouristMode();
            finish();
        });
        setContentView(enter, new ViewGroup.LayoutParams(-1, -2));
    }
}
