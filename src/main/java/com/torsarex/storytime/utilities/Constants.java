/*
 * Holds app-wide values: a mutable static balance shared by every caller, request codes,
 * purchase-type codes, and a helper that starts a phone call.
 */
package com.torsarex.storytime.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Constants {

    public static int userBalance = 0;

    public static final int REQUEST_READ_PHONE_STATE = 100;
    public static final int REQUEST_CALL_PHONE = 103;

    public interface Purchase {
        int Six_STORY = 3;
        int APP = 4;
        int STORY = 5;
    }

    public static void openDialPad(Context context) {
        // ACTION_CALL places the call directly rather than only opening the dialer, so the
        // CALL_PHONE permission must be granted first or startActivity throws SecurityException.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel: 07 00 123 456"));
        context.startActivity(callIntent);
    }
}
