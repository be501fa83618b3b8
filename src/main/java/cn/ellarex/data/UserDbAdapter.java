package cn.ellarex.data;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 本地登录用户的读写
 */
public class UserDbAdapter {

    private final Context context;
    private Dao<User, Integer> userDao;

    public UserDbAdapter(Context context) {
        this.context = context;
    }

    public UserDbAdapter open() {
        userDao = DbOpenHelper.getsIntance(context).getUserDao();
        return this;
    }

    /**
     * 删除登录用户
     */
    public void deleteDiary() {
        try {
            userDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void closeclose() {
        userDao = null;
    }
}
