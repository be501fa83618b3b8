/*
 * Wraps an Android Dialog for subclasses. The constructor makes a dialog with no title and a
 * transparent window background. Chained setters then set the layout, gravity, size and cancel
 * behaviour. show calls the subclass's initView before the first display only. setView must come
 * before getView, since getView searches the inflated layout.
 */
package cn.ellarex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.ellarex.util.DisplayTool;

public abstract class BaseDialog {

    protected Activity mActivity;
    protected DisplayTool mDisplayTool;
    private final Dialog mDialog;
    private View mView;
    /**
     * Width and height both start as WRAP_CONTENT and are kept together because setLayout takes
     * both. Setting one keeps the other at its last value.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mInited;

    public BaseDialog(Activity activity) {
        mActivity = activity;
        mDisplayTool = new DisplayTool(activity);
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract void initView();

    public BaseDialog setView(int layoutId) {
        // The layout is inflated with a null parent, so its root layout params are dropped. The
        // window size comes from width and height instead.
        mView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        mDialog.setContentView(mView);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        mDialog.getWindow().setGravity(gravity);
        return this;
    }

    public BaseDialog width(int width) {
        mWidth = width;
        mDialog.getWindow().setLayout(mWidth, mHeight);
        return this;
    }

    public BaseDialog height(int height) {
        mHeight = height;
        mDialog.getWindow().setLayout(mWidth, mHeight);
        return this;
    }

    public BaseDialog setCanceled(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutsideSelf(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BaseDialog setDimAmount(float amount) {
        mDialog.getWindow().setDimAmount(amount);
        return this;
    }

    public View getView(int id) {
        return mView.findViewById(id);
    }

    public void show() {
        // mInited lets initView run only on the first show, so listeners are not added again on
        // later shows.
        if (!mInited) {
            mInited = true;
            initView();
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
