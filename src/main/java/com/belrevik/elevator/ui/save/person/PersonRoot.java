/*
 * Result of the person search: the users to list and the orgName shown above them.
 */
package com.belrevik.elevator.ui.save.person;

import java.util.List;

public class PersonRoot {
    public List<PersonBean> users;
    public String orgName;
}
