/*
 * Reads the first stored user row from the local database and turns it into a UsersPo. If there is
 * no row, or the database raises an error, the result is null, and isLogin treats null as logged
 * out.
 */
package cn.ellarex.util;

import android.content.Context;

import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.User;

import java.sql.SQLException;

/**
 * 读取本地保存的登录用户，未登录时为null
 */
public class GetUser {

    private final Context context;

    public GetUser(Context context) {
        this.context = context;
    }

    public UsersPo selectUserFromPhone() {
        try {
            User user = DbOpenHelper.getsIntance(context).getUserDao().queryBuilder().queryForFirst();
            return user == null ? null : new UsersPo(user.getIds(), user.getUsername(), user.getPassword());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isLogin() {
        return selectUserFromPhone() != null;
    }
}
