/*
 * Activity base that sets the layout from contentView, then calls initView, initListener and
 * initData in that order, and manages a single loading dialog.
 */
package cn.ellarex.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.ellarex.util.ToastUtil;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    private DefaultLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that views can be looked up there.
        setContentView(contentView());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showLoadingDialog() {
        // Defaults: the back key cancels the dialog, and touching outside it does not.
        showLoadingDialog(true, false);
    }

    public void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        // Any open dialog is closed first, so at most one is tracked at a time.
        dismissLoadingDialog();
        loadingDialog = new DefaultLoadingDialog(this);
        loadingDialog.setCanceled(cancelable).setCanceledOnTouchOutsideSelf(canceledOnTouchOutside);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissLoadingDialog(String message) {
        dismissLoadingDialog();
        ToastUtil.show(message);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, which avoids a leaked-window error.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
