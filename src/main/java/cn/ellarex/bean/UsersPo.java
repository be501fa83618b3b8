/*
 * Immutable login user: the id, username and password are set once in the constructor and are
 * exposed only through getters.
 */
package cn.ellarex.bean;

/**
 * 登录用户
 */
public class UsersPo {

    private final String id;
    private final String username;
    private final String password;

    public UsersPo(String id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
