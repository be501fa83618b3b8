/*
 * A centered confirmation dialog for account deletion, 60 dip narrower than the screen. For
 * example, a 1080 px screen at density 3 gives 1080 − 180 = 900 px.
 */
package cn.ellarex.view;

import android.app.Activity;
import android.view.Gravity;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

/**
 * 注销账号确认
 */
public class DeleteAccountDialog extends BaseDialog {

    private OnResultCallback mOnResultCallback;

    public DeleteAccountDialog(Activity activity) {
        super(activity);
        setView(R.layout.dialog_delete_account)
                .gravity(Gravity.CENTER)
                .width(mDisplayTool.getwScreen() - mDisplayTool.dip2px(60));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mOnResultCallback = callback;
    }

    @Override
    protected void initView() {
        // Each button closes the dialog before calling its callback. A callback must be set before
        // the dialog is shown, because it is called without a null check.
        getView(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            mOnResultCallback.onConfirm();
        });
        getView(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            mOnResultCallback.onCancel();
        });
    }

    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }
}
