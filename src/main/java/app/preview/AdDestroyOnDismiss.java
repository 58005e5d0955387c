/*
 * On dialog dismiss, destroys the native ad held in the shared reference, if one has arrived by
 * then; populateNativeAd is what stores the ad there.
 */
package app.preview;

import android.content.DialogInterface;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.concurrent.atomic.AtomicReference;

public final class AdDestroyOnDismiss implements DialogInterface.OnDismissListener {

    public final AtomicReference<UnifiedNativeAd> nativeAd;

    public AdDestroyOnDismiss(AtomicReference<UnifiedNativeAd> nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.nativeAd.get() != null) {
            this.nativeAd.get().destroy();
        }
    }
}
