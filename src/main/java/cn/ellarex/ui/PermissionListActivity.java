/*
 * Lists every permission declared in this app's manifest, with whether it is currently granted.
 */
package cn.ellarex.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import cn.ellarex.R;
import cn.ellarex.ui.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 清单中声明的权限及其授权状态
 */
public class PermissionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permission_list);
        tvTitle.setText(R.string.permission_list_title);
        List<String> rows = new ArrayList<>();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            for (String permission : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                // Keeps the text after the last dot, so android.permission.CAMERA becomes
                // CAMERA：已授权; a name without a dot stays whole, because lastIndexOf returns -1.
                rows.add(permission.substring(permission.lastIndexOf('.') + 1) + (granted ? "：已授权" : "：未授权"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it fails, the list is shown empty.
            e.printStackTrace();
        }
        ((ListView) findViewById(R.id.lv_permission)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
