/*
 * Fragment base that inflates the layout from contentView, then runs initView, initListener and
 * initData in that order once the view exists. It also records whether the view has been torn
 * down.
 */
package cn.ellarex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private View rootView;
    private boolean destroyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(contentView(), container, false);
        // Reset on each view creation, because a fragment on the back stack can get a new view
        // after onDestroyView.
        destroyView = false;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Set before the super call, so anything that checks isDestroyView during teardown already
        // sees true.
        destroyView = true;
        super.onDestroyView();
    }

    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initData() {
    }

    public View findViewById(int id) {
        // Searches the inflated root, so it works only after onCreateView has run.
        return rootView.findViewById(id);
    }

    public boolean isDestroyView() {
        return destroyView;
    }
}
