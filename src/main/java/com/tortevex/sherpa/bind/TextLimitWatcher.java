/*
 * Text watcher that shows a short toast whenever the watched text's length equals maxLength after
 * a change; the toast text is built from two string resources placed around the limit.
 */
package com.tortevex.sherpa.bind;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.tortevex.sherpa.R;

public class TextLimitWatcher implements TextWatcher {

    public int maxLength;

    public Context context;

    public void setContext(Context _context) {
        context = _context;
    }

    public void setMaxLength(int _maxLength) {
        maxLength = _maxLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an exact match fires: with maxLength 20 the toast appears when the 20th character
        // arrives, and again after any edit that leaves 20; setContext must run first.
        if (s.length() == maxLength) {
            Toast.makeText(context, context.getResources().getString(R.string.toast_input_too_long_before) + maxLength + context.getResources().getString(R.string.toast_input_too_long_after), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
