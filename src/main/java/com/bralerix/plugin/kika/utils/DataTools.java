/*
 * Converts dp to pixels by density and rounds; 64 dp at density 2.0 gives 128.
 */
package com.bralerix.plugin.kika.utils;

import android.content.Context;

public class DataTools {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
