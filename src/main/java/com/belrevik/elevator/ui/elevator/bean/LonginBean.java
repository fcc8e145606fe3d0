/*
 * Username and password pair; the constructor always sets client to the fixed string app.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class LonginBean {
    public String client;
    public String username;
    public String password;

    public LonginBean(String username, String password) {
        client="app";
        this.username = username;
        this.password = password;
    }
}
