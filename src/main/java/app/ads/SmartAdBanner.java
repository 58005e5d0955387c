package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner that takes the place of a native ad. It starts at the given ad type and, on each
 * failure, BannerAdListener steps the type down (2, 1, 0) and loads again; type 2 is a medium
 * rectangle, 1 a large banner and 0 a standard banner.
 */
public class SmartAdBanner extends LinearLayout {
    private AdView adView;
    private int adType;
    private String adUnitId;

    public SmartAdBanner(Context context) {
        super(context);
    }

    /**
     * @param adType the type to start with
     * @param adSource 1 for AdMob, the only source
     * @param adUnitId the AdMob banner unit id
     * @param fallbackAdUnitId a second unit id; unused by AdMob
     */
    public void loadAd(int adType, int adSource, String adUnitId, String fallbackAdUnitId) {
        // adSource and fallbackAdUnitId are not stored; only the type and unit id steer later
        // loads.
        this.adType = adType;
        this.adUnitId = adUnitId;
        loadBanner(this);
    }

    /**
     * Static accessors that let BannerAdListener read and step the state between loads.
     */
    static AdView getAdView(SmartAdBanner banner) {
        return banner.adView;
    }

    static void setAdView(SmartAdBanner banner, AdView adView) {
        banner.adView = adView;
    }

    static int getAdType(SmartAdBanner banner) {
        return banner.adType;
    }

    static void setAdType(SmartAdBanner banner, int adType) {
        banner.adType = adType;
    }

    /**
     * An AdView takes its size and unit id only once, so every load gets a fresh one.
     */
    static void loadBanner(SmartAdBanner banner) {
        banner.adView = new AdView(banner.getContext());
        // Any type other than 2 or 1, negatives included, gets a standard banner.
        banner.adView.setAdSize(banner.adType == 2 ? AdSize.MEDIUM_RECTANGLE
                : banner.adType == 1 ? AdSize.LARGE_BANNER : AdSize.BANNER);
        banner.adView.setAdUnitId(banner.adUnitId);
        banner.adView.setAdListener(new BannerAdListener(banner));
        banner.addView(banner.adView);
        banner.adView.loadAd(AdUtils.buildAdRequest());
    }

    /**
     * adSource is ignored; a loaded ad only makes the banner visible.
     */
    static void reportLoaded(SmartAdBanner banner, int adSource) {
        banner.setVisibility(VISIBLE);
    }

    static void reportFailed(SmartAdBanner banner, int adSource) {
        // GONE rather than INVISIBLE, so a failed banner takes no layout space.
        banner.setVisibility(GONE);
    }
}
