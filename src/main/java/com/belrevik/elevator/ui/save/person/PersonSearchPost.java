/*
 * Request body for the person search, carrying the name typed in the search box.
 */
package com.belrevik.elevator.ui.save.person;

public class PersonSearchPost {
    public String fullname;

    public PersonSearchPost(String fullname) {
        this.fullname = fullname;
    }
}
