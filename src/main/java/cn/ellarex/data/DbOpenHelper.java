/*
 * Opens the local database, creates the user table when the database is first created, and hands
 * out the table's DAO. One shared instance serves the whole process.
 */
package cn.ellarex.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库
 */
public class DbOpenHelper extends OrmLiteSqliteOpenHelper {

    private static DbOpenHelper sInstance;

    private DbOpenHelper(Context context) {
        // Database version 1. Raising this number makes the helper call onUpgrade.
        super(context, "recipes.db", null, 1);
    }

    public static synchronized DbOpenHelper getsIntance(Context context) {
        if (sInstance == null) {
            // The application context is stored so the singleton never holds an activity. The
            // synchronized method keeps concurrent first calls from creating two helpers.
            sInstance = new DbOpenHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, User.class);
        } catch (SQLException e) {
            // SQLException is checked, so failures in table creation, and in the DAO lookup below,
            // are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing, so raising the version leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<User, Integer> getUserDao() {
        try {
            return getDao(User.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
