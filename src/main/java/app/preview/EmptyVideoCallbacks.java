/*
 * Video lifecycle callbacks that take no action at a video's end.
 */
package app.preview;

import com.google.android.gms.ads.VideoController;

public final class EmptyVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
    }
}
