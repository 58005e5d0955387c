package app.ads;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Helpers for building AdMob requests and choosing an ad type.
 */
public class AdUtils {

    /**
     * Shared, mutable static list; ids added before buildAdRequest is called are marked as test
     * devices.
     */
    public static List<String> testDeviceIds = new ArrayList<>();

    /**
     * Creates an AdRequest that registers every id in {@link #testDeviceIds} as a test device.
     *
     * @return A configured AdRequest
     */
    public static AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (int i = 0; i < testDeviceIds.size(); i++) {
            builder.addTestDevice(testDeviceIds.get(i));
        }
        return builder.build();
    }

    /**
     * Reports whether ads are enabled.
     *
     * @param caller The object asking
     * @return always true
     */
    public static boolean isEnabled(Object caller) {
        return true;
    }

    /**
     * Picks ad type 1 or 2 at random.
     *
     * @return 1 or 2
     */
    public static int pickRandomType() {
        // A new Random per call; 1 and 2 each come up about half the time.
        Random random = new Random();
        if (random.nextBoolean()) {
            return 1;
        } else {
            return 2;
        }
    }

}
