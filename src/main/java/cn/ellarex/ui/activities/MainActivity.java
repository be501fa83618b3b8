/*
 * Hosts the four bottom tabs and swaps their fragments in one container. Each tab view's click
 * calls select with its index. select adds a tab's fragment the first time it is chosen and
 * afterwards only shows or hides it, so fragments keep their state while the user switches.
 * current records the shown tab, which lets a repeated tap on the home tab post a
 * HomeScrollToTopEvent instead of reselecting.
 */
package cn.ellarex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ellarex.R;
import cn.ellarex.event.HomeScrollToTopEvent;
import cn.ellarex.fragment.MoreFragment;
import cn.ellarex.fragment.NewLastRecipeFragmentV2;
import cn.ellarex.fragment.TabHomeFragment;
import cn.ellarex.fragment.yumi.NewRecipeListFragment;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {

    /**
     * A tab's position in this array is its index in select, in createFragment and in the
     * "tab"+index fragment tags.
     */
    private static final int[] TAB_IDS = {R.id.tvTabHome, R.id.tvTabClassify, R.id.tvTabLatest, R.id.tvTabMine};
    /**
     * Starts at -1 so that the first select(0) in onCreate counts as a change.
     */
    private int current = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> {
                if (index != current) {
                    select(index);
                } else if (index == 0) {
                    EventBus.getDefault().post(new HomeScrollToTopEvent());
                }
            });
        }
        select(0);
    }

    private void select(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
            // The tag lets the fragment be found again on later calls, and after the manager
            // restores its fragments, instead of a duplicate being added.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.flContent, createFragment(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        current = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new TabHomeFragment();
            case 1:
                return new NewRecipeListFragment();
            case 2:
                Fragment latest = new NewLastRecipeFragmentV2();
                Bundle args = new Bundle();
                args.putString("type", "latest");
                latest.setArguments(args);
                return latest;
            // Index 3, the last tab, lands here.
            default:
                return new MoreFragment();
        }
    }
}
