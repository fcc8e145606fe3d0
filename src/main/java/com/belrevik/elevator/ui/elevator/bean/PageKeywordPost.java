/*
 * Paged search request defaulting to page 1 with a limit of 20; params stays null until set.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class PageKeywordPost {
    public int page = 1;
    public int limit = 20;
    public PageKeywordPost.Params params;

    public static class Params {
        public String keyword ;
    }
}
