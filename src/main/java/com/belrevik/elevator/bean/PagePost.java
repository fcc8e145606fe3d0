package com.belrevik.elevator.bean;

/**
 * Body of a paged request; pages count from 1.
 */
public class PagePost {
    public int page = 1;
    public int limit = 20;
}
