/*
 * Holds a user's name, ids, site details, token and avatar as plain strings.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class ElevatorUserInfo {

    public String fullname;
    public String userId;
    public String siteId;
    public String siteType;
    public String token;
    public String siteName;
    public String avatar;
}
