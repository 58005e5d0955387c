/*
 * When the native ad fails to load, shows the apply button and the ad layout anyway, the same two
 * views a loaded ad makes visible, so the dialog stays usable.
 */
package app.preview;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public final class FallbackAdListener extends AdListener {

    public final Button button;
    public final RelativeLayout layout;

    public FallbackAdListener(Button button, RelativeLayout layout) {
        this.button = button;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.button.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.VISIBLE);
    }
}
