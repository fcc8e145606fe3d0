/*
 * Reduces TextWatcher to one hook: the before and during callbacks do nothing, and
 * afterTextChanged calls the subclass's onChanged() once per edit, without passing the text.
 */
package com.belrevik.elevator.view.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only reports that the text changed.
 */
public abstract class MyTextWatcher implements TextWatcher {

    public abstract void onChanged();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onChanged();
    }
}
