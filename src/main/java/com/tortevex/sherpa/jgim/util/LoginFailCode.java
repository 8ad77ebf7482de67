package com.tortevex.sherpa.jgim.util;

import android.content.Context;
import android.widget.Toast;

public class LoginFailCode {

    /**
     * Tells the user that an IM call failed, with the IM service's response code.
     */
    public static void getCode(int responseCode, Context context) {
        Toast.makeText(context, "IM error " + responseCode, Toast.LENGTH_SHORT).show();
    }
}
