/*
 * Row of the local user table, mapped by ORMLite annotations.
 */
package cn.ellarex.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的登录用户，ids为服务器上的用户id
 */
@DatabaseTable(tableName = "user")
public class User {

    /**
     * Local primary key that the database fills on insert, separate from ids.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String ids;
    @DatabaseField
    private String username;
    @DatabaseField
    private String password;

    /**
     * ORMLite needs this no-argument constructor to build instances when it reads rows.
     */
    public User() {
    }

    public User(String ids, String username, String password) {
        this.ids = ids;
        this.username = username;
        this.password = password;
    }

    public String getIds() {
        return ids;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
