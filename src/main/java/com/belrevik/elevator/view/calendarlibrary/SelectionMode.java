package com.belrevik.elevator.view.calendarlibrary;

/**
 * How taps select days: SINGLE keeps one day, the last one tapped.
 */
public enum SelectionMode {
    SINGLE
}
