/*
 * Wraps the user DAO and uses it to clear the stored login users.
 */
package cn.ellarex.data;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 本地登录用户的删除
 */
public class UserDbAdapter {

    private final Context context;
    private Dao<User, Integer> userDao;

    public UserDbAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before deleteDiary, which uses the DAO set here.
     */
    public void open() {
        userDao = DbOpenHelper.getsIntance(context).getUserDao();
    }

    public void deleteDiary() {
        try {
            // The delete builder has no where clause, so every row in the user table is removed;
            // errors are only logged.
            userDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void closeclose() {
        userDao = null;
    }
}
