/*
 * Plain fragment that offers a toast shortcut through ToastUtil.
 */
package cn.ellarex.fragment;

import androidx.fragment.app.Fragment;

import cn.ellarex.util.ToastUtil;

public class MyFragment extends Fragment {

    public void showToast(String message) {
        ToastUtil.show(message);
    }
}
