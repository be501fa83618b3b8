/*
 * A centered loading dialog built from its layout alone. initView adds nothing, so the dialog has
 * no view wiring.
 */
package cn.ellarex.widget.dialog;

import android.app.Activity;
import android.view.Gravity;

import cn.ellarex.R;
import cn.ellarex.widget.BaseDialog;

public class DefaultLoadingDialog extends BaseDialog {

    public DefaultLoadingDialog(Activity activity) {
        super(activity);
        setView(R.layout.dialog_default_loading).gravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
    }
}
