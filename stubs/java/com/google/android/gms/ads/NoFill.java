// Stand-in for the Google Mobile Ads SDK (v19 API): helper shared by the stand-in loaders.
// No ad network here, so every request is answered "no fill" later on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

final class NoFill {

    private NoFill() {
    }

    /** Posts onAdFailedToLoad(NO_FILL) to whichever listener is set when the post runs. */
    static void answerLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
