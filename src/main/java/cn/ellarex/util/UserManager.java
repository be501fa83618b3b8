/*
 * Caches the logged-in user loaded from the local database on first use. logout clears the cache,
 * so the next getUserInfo reads the database again.
 */
package cn.ellarex.util;

import cn.ellarex.MyApplication;
import cn.ellarex.bean.UsersPo;

/**
 * 当前登录用户（本地保存的一行）
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();
    private UsersPo userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized UsersPo getUserInfo() {
        // Null is never cached, so while no user is stored, every call queries the database again.
        if (userInfo == null) {
            userInfo = new GetUser(MyApplication.getContext()).selectUserFromPhone();
        }
        return userInfo;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public String getUserId() {
        UsersPo user = getUserInfo();
        // Returns an empty string, not null, when no user is stored.
        return user == null ? "" : user.getId();
    }

    public String getAuth() {
        return new SharedPreferencesUtil().getSession();
    }

    public synchronized void logout() {
        userInfo = null;
    }
}
