/*
 * One person in the search result; isCheck holds only the on-screen selection.
 */
package com.belrevik.elevator.ui.save.person;

public class PersonBean {
    public String userId;
    public String fullname;
    public String mobile;
    public int elevatorCount;
    public boolean isCheck;
}
