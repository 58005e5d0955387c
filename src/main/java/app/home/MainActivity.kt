/*
 * Runs a theme's main screen: it styles itself with resources taken from another package, and it
 * either hands off to an external SMS app or takes the user through terms, loading, apply and
 * download screens, with ads along the way. onCreate only inflates the layout. applyThemeResources
 * must run next, because it fills the lateinit theme fields, checks for the SMS app and then calls
 * setupTermsScreen, which reaches initLoadingScreen once terms are accepted. initLoadingScreen
 * creates the presenter, whose callbacks fill the shared wallpaper list and the promo image, and
 * it starts a native ad load. Interstitial results come back through onAdRequest and onAdFailed,
 * which share one state switch.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.ads.InterstitialAdLoader
import app.ads.SmartAdBanner

import app.themes.api.ThemeApi

import app.ResColors
import app.ResIds
import app.ResLayouts
import app.ResStrings
import app.preview.PrefKeys

import common.util.PrefsHelper

import app.preview.WallpaperUtils

import com.bumptech.glide.Glide
import com.dortanix.themes.root.network.data.InternalAd
import com.dortanix.themes.root.network.data.Theme
import com.dortanix.themes.root.util.CropImageView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import org.koin.android.ext.android.inject

import java.util.ArrayList

import unnamed.ButtonClickListener
import unnamed.TermsClickListener

/**
 * Serves as both the interstitial listener and the presenter's view, so ad results and presenter
 * callbacks land on the same instance and read the same screen fields.
 */
open class MainActivity : AppCompatActivity(), InterstitialAdLoader.InterstitialListener, MainView {
    /**
     * Koin resolves this lazily on first access, which is when initLoadingScreen builds the
     * presenter.
     */
    private val apiService: ThemeApi by inject()

    /**
     * Holds the theme package's Resources, which is used for every name lookup. It is set only by
     * applyThemeResources, so onBackPressed and populateNativeAdView throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var themeResources: Resources
    /**
     * Only its packageName is read, as the package argument to getIdentifier.
     */
    private lateinit var themeContext: Context
    private lateinit var loadingScreenImage: CropImageView
    private lateinit var bestThemeImage: CropImageView
    private lateinit var adInterstitialListener: InterstitialAdLoader.InterstitialListener
    private lateinit var downloadScreen: RelativeLayout
    private lateinit var loadingScreen: ConstraintLayout
    private lateinit var termsScreen: RelativeLayout
    private lateinit var applyScreen: RelativeLayout
    /**
     * Reset to false whenever a state-1 interstitial result arrives; the companion accessors let
     * outside code set it.
     */
    private var interstitialShown: Boolean = false
    private lateinit var presenter: MainPresenter
    /**
     * Kept even when it has no image, so getInternalAd can return it after showInternalAd skips
     * the image load.
     */
    private var internalAd: InternalAd? = null
    /**
     * Stays false until applyThemeResources probes the package manager; every branch between the
     * apply/download flow and the SMS hand-off reads it.
     */
    private var mainAppInstalled: Boolean = false
    private var nativeAd: UnifiedNativeAd? = null
    private lateinit var smartAdBanner: SmartAdBanner

    /**
     * Static bridges so code outside the class can read and write private fields and call private
     * methods of a given instance.
     */
    companion object {
        /**
         * Shared by every instance of the class. applyThemeResources replaces it with a new empty
         * list, and showThemes throws if it runs before that first assignment.
         */
        lateinit var wallpaperItems: MutableList<Theme>

        @JvmStatic fun getLoadingScreen(activity: MainActivity) = activity.loadingScreen
        @JvmStatic fun getApplyScreen(activity: MainActivity) = activity.applyScreen
        @JvmStatic fun getTermsScreen(activity: MainActivity) = activity.termsScreen
        @JvmStatic fun initLoadingScreenFrom(activity: MainActivity) = activity.initLoadingScreen()
        @JvmStatic fun isInterstitialShown(activity: MainActivity) = activity.interstitialShown
        @JvmStatic fun setInterstitialShown(activity: MainActivity, shown: Boolean) {
            activity.interstitialShown = shown
        }
        @JvmStatic fun getAdInterstitialListener(activity: MainActivity) = activity.adInterstitialListener
        @JvmStatic fun getInternalAd(activity: MainActivity) = activity.internalAd
        @JvmStatic fun openExternalLinkFrom(activity: MainActivity, url: String) = activity.openExternalLink(url)
        @JvmStatic fun getSmartAdBanner(activity: MainActivity) = activity.smartAdBanner
        @JvmStatic fun setSmartAdBanner(activity: MainActivity, smartAdBanner: SmartAdBanner) {
            activity.smartAdBanner = smartAdBanner
        }
        @JvmStatic fun setNativeAd(activity: MainActivity, nativeAd: UnifiedNativeAd) {
            activity.nativeAd = nativeAd
        }
        @JvmStatic fun populateNativeAdViewFrom(activity: MainActivity, nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) =
            activity.populateNativeAdView(nativeAd, adView)
    }

    /**
     * Looks the view up on every call; nothing is cached here.
     */
    open fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    override fun onBackPressed() {
        // The isInitialized check keeps back presses safe before initLoadingScreen has bound the
        // screens; in that case, or when the download screen is hidden, the default back handling
        // runs.
        if (this::downloadScreen.isInitialized && downloadScreen.visibility == View.VISIBLE) {
            applyScreen.visibility = View.VISIBLE
            downloadScreen.visibility = View.GONE
            // statusBarColor exists only from API 21, hence the version guard used at every status
            // bar change in this class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Restores the theme's status bar color, which setupInstallScreen replaced with
                // the app's own primary color when the download screen opened.
                window.statusBarColor = themeResources.getColor(
                    themeResources.getIdentifier(
                        "conversation_status_bar_color", "color",
                        themeContext.packageName
                    )
                )
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing else is set up here; the fields are filled by applyThemeResources, which must be
        // called afterwards.
        setContentView(ResLayouts.activity_main)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        // The shared loading dialog is made for this activity, so it is released with it.
        InterstitialAdLoader.dismissLoadingDialog()
        // Clearing the static reference keeps the loader from holding on to this destroyed
        // activity.
        InterstitialAdLoader.loadingDialog = null
        super.onDestroy()
    }

    /**
     * Runs only after terms are accepted, either from setupTermsScreen or through the companion's
     * initLoadingScreenFrom.
     */
    private fun initLoadingScreen() {
        loadingScreen = findViewById(ResIds.loading_screen)
        downloadScreen = findViewById(ResIds.download_screen)
        applyScreen = findViewById(ResIds.apply_screen)
        loadingScreen.visibility = View.VISIBLE

        // The no-argument Handler posts to the calling thread's looper, so the runnable runs on
        // the UI thread after 3000 ms while the loading screen is showing.
        Handler().postDelayed(SwitchLoadingRunnable(this), 3000L)
        loadingScreenImage = findViewById(ResIds.loading_preview)
        bestThemeImage = findViewById(ResIds.best_theme_preview)
        loadingScreenImage.setOffset(0f, 0f)
        bestThemeImage.setOffset(0f, 0f)
        findViewById<AppCompatImageView>(ResIds.intermediate_background)
        // The integer passed to each ButtonClickListener tells apart the three tap targets that
        // share the one listener class.
        findViewById<Button>(ResIds.btnApply).setOnClickListener(ButtonClickListener(0, this))
        findViewById<LinearLayout>(ResIds.lnBestApp).setOnClickListener(
            ButtonClickListener(
                1,
                this
            )
        )
        findViewById<LinearLayout>(ResIds.rlWallpaper).setOnClickListener(ButtonClickListener(2, this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the app's own primary color here rather than a theme color.
            window.statusBarColor = resources.getColor(ResColors.colorPrimary)
        }
        setPresenter(
                MainPresenterImpl(
                    this,
                    this,
                    apiService
                )
        )
        // start() comes after setPresenter, so the presenter exists before any callback it
        // triggers arrives.
        presenter.start()
        try {
            // A failure in building or starting the ad load is logged, and screen setup still
            // finishes.
            loadNativeAd()
        } catch (e: Exception) {
            Log.e("native ad exception", e.message)
        }
    }

    override fun showThemes(list: MutableList<Theme>?) {
        wallpaperItems.clear()
        // Clears then refills the shared list in place, so any holder of the same list sees the
        // new themes. A null list throws here, after the clear has already emptied it.
        wallpaperItems.addAll(list!!)
    }

    override fun showInternalAd(internalAd: InternalAd?) {
        if (internalAd != null) {
            this.internalAd = internalAd
            // Glide refuses to start a load for a destroyed activity, so the load is skipped while
            // the activity is finishing or destroyed; any other failure is swallowed and leaves
            // the previous image.
            if (internalAd.image != null && !isDestroyed && !isFinishing) {
                try {
                    Glide.with(this).load(internalAd.image).into(bestThemeImage)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun showError(message: String?) {

    }
    override fun showEmptyState() {
        // Only when the SMS app is absent is ShowListRunnable posted, 2000 ms later on the UI
        // thread.
        if (!mainAppInstalled) {
            Handler().postDelayed(ShowListRunnable(this), 2000L)
        }
    }

    /**
     * Must be called once after onCreate with the theme package's Resources and Context. Each
     * lookup pairs a resource name with context.packageName, and a name that isn't found gives id
     * 0, so the following getDrawable or getColor throws Resources.NotFoundException.
     */
    fun applyThemeResources(resources: Resources, context: Context) {
        this.themeResources = resources
        themeContext = context
        findViewById<ImageView>(ResIds.ivLauncher).setImageDrawable(
            resources.getDrawable(
                resources.getIdentifier(
                    "ic_launcher",
                    "mipmap",
                    context.packageName
                )
            )
        )
        findViewById<CropImageView>(ResIds.loading_preview).setImageDrawable(
            resources.getDrawable(
                resources.getIdentifier(
                    "main_preview",
                    "drawable",
                    context.packageName
                )
            )
        )
        findViewById<ImageView>(ResIds.ivDownloadPreview).setImageDrawable(
            resources.getDrawable(
                resources.getIdentifier(
                    "main_preview",
                    "drawable",
                    context.packageName
                )
            )
        )
        findViewById<AppCompatImageView>(ResIds.image_actionbar).setImageDrawable(
            resources.getDrawable(
                resources.getIdentifier(
                    "composer_actionbar_background",
                    "drawable",
                    context.packageName
                )
            )
        )
        findViewById<AppCompatImageView>(ResIds.intermediate_background).setImageDrawable(
            resources.getDrawable(
                resources.getIdentifier(
                    "composer_background",
                    "drawable",
                    context.packageName
                )
            )
        )
        findViewById<AppCompatTextView>(ResIds.actionbar_title).setTextColor(
            resources.getColor(
                resources.getIdentifier(
                    "conversation_actionbar_title_color",
                    "color",
                    context.packageName
                )
            )
        )
        findViewById<TextView>(ResIds.best_theme_text).setTextColor(
            resources.getColor(
                resources.getIdentifier(
                    "conversation_item_received_text_primary_color", "color",
                    context.packageName
                )
            )
        )
        findViewById<TextView>(ResIds.tvAds).setTextColor(
            resources.getColor(
                resources.getIdentifier(
                    "conversation_item_received_text_primary_color", "color",
                    context.packageName
                )
            )
        )
        findViewById<TextView>(ResIds.wallpaper_text).setTextColor(
            resources.getColor(
                resources.getIdentifier(
                    "conversation_item_received_text_primary_color", "color",
                    context.packageName
                )
            )
        )
        // mainAppInstalled is assigned further down in this method, so on a first call it still
        // reads false here and the reflection is always built.
        if (!mainAppInstalled) {
            // Preview with a mirrored, fading reflection of its lower half drawn underneath
            val imageView = findViewById<ImageView>(ResIds.ivDownloadPreview)
            // Decodes the same preview drawable again, because the reflection needs a mutable copy
            // of its pixels rather than the Drawable.
            val sourceBitmap =
                BitmapFactory.decodeResource(
                    resources,
                    resources.getIdentifier(
                        "main_preview",
                        "drawable",
                        context.packageName
                    )
                )

            val sourceBitmapWidth = sourceBitmap.width

            val sourceBitmapHeight = sourceBitmap.height

            val reflectionGap = 4

            val matrix = Matrix()
            // A vertical scale of -1 flips the rows, so the cropped lower half comes out mirrored
            // top to bottom.
            matrix.preScale(1f, -1f)

            // Takes rows from height/2 down to the bottom. For a 400x600 preview, that is a
            // 400x300 strip starting at row 300; an odd height of 601 also gives 300 rows,
            // starting at row 300.
            val reflectionBitmap = Bitmap.createBitmap(
                sourceBitmap,
                0,
                sourceBitmapHeight / 2,
                sourceBitmapWidth,
                sourceBitmapHeight / 2,
                matrix, false
            )

            // Room for the original plus half its height: 400x600 becomes 400x900.
            val totalReflectionBitmap = Bitmap.createBitmap(
                sourceBitmapWidth,
                sourceBitmapHeight + sourceBitmapHeight / 2,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(totalReflectionBitmap)
            canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
            // The reflection starts 4 px below the original, at y 604 in the example, so rows 600
            // to 603 stay transparent as a gap.
            canvas.drawBitmap(reflectionBitmap, 0f, (sourceBitmapHeight + reflectionGap).toFloat(), null)

            val paint = Paint()

            // The gradient runs vertically from the bottom edge of the original (y 600) to the
            // canvas height plus the gap (y 904); CLAMP holds the end colors past those points.
            val shader = LinearGradient(
                0f,
                sourceBitmap.height.toFloat(),
                0f,
                (totalReflectionBitmap.height + reflectionGap).toFloat(),
                0x90ffffff.toInt(), 0x00ffffff, Shader.TileMode.CLAMP
            )

            paint.shader = shader
            // DST_IN keeps what is already drawn and scales it by the gradient's alpha, so the
            // rectangle below fades the reflection instead of painting over it.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

            canvas.drawRect(
                0f,
                sourceBitmapHeight.toFloat(),
                sourceBitmapWidth.toFloat(),
                (totalReflectionBitmap.height + reflectionGap).toFloat(),
                paint
            )
            imageView.setImageBitmap(totalReflectionBitmap)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = themeResources.getColor(
                themeResources.getIdentifier(
                    "conversation_status_bar_color", "color",
                    themeContext.packageName
                )
            )
        }
        // PrefsHelper holds its SharedPreferences statically, so it is created only once, with
        // this activity as the Context.
        if (PrefsHelper.sharedPreferences == null) {
            PrefsHelper.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        }
        // Reassigning here drops any themes a previous call loaded.
        wallpaperItems = ArrayList()
        // Stored so outside code can get this activity as the interstitial listener through the
        // companion.
        adInterstitialListener = this
        termsScreen = findViewById(ResIds.terms_screen)
        // The theme hands off to the SMS app when it is installed
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing, and that
            // exception is the only signal used for "not installed".
            this@MainActivity.packageManager.getPackageInfo("com.flash.sms.app", 0)
            mainAppInstalled = true
        } catch (ex: PackageManager.NameNotFoundException) {
            mainAppInstalled = false
        }
        if (mainAppInstalled) {
            // The direct launch happens only after FIRST_INSTALL_KEY is set, which a state-1
            // interstitial result does before its own launch.
            if (PrefsHelper.getBoolean(PrefKeys.FIRST_INSTALL_KEY)) {
                try {
                    val intent = Intent()
                    intent.setClassName(
                        "com.flash.sms.app",
                        "org.smssecure.smssecure.ConversationListActivity"
                    )
                    // These flags start the target in its own task and bring an existing instance
                    // to the front rather than stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.putExtra("started_from_theme", true)
                    intent.putExtra("packageName", packageName)
                    startActivity(intent)
                    // finish and return skip setupTermsScreen, so none of this activity's screens
                    // are set up. If startActivity throws, the exception is swallowed and the
                    // terms flow runs instead.
                    finish()
                    return
                } catch (exception: Exception) {

                }

            }
        }
        setupTermsScreen()
    }

    /**
     * Shares its whole body with onAdFailed, so the flow goes on in the same way whether the
     * interstitial was shown or failed.
     */
    override fun onAdRequest(state: Int) {
        when (state) {
            1 -> {
                // State 1 ends the interstitial step: the flag is cleared, then the download
                // screen opens, or the SMS app is launched when it is installed.
                interstitialShown = false
                if (!mainAppInstalled) {
                    applyScreen.visibility = View.GONE
                    downloadScreen.visibility = View.VISIBLE
                    setupInstallScreen()
                } else {
                    if (!PrefsHelper.getBoolean(PrefKeys.FIRST_INSTALL_KEY)) {
                        // Recording the first install makes the next applyThemeResources call
                        // launch the SMS app directly.
                        PrefsHelper.putBoolean(PrefKeys.FIRST_INSTALL_KEY, true)
                    }
                    WallpaperUtils.launchSmsApp(this)
                }
            }
            2 -> {
                // State 2 only hides the loading overlay; any other state is ignored.
                loadingScreen.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun setPresenter(presenter: MainPresenter?) {
        // A null presenter throws a NullPointerException here.
        this.presenter = presenter!!
    }

    /**
     * Binds the ad's assets to child views of adView by id, then hands the ad to the view. Every
     * ad-view field is assigned before the null checks, because the checks change the visibility
     * of those same views.
     */
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        val mediaView: MediaView = adView.findViewById(ResIds.ad_media)
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(ResIds.ad_headline)
        adView.bodyView = adView.findViewById(ResIds.ad_body)
        adView.callToActionView = adView.findViewById(ResIds.ad_call_to_action)
        adView.iconView = adView.findViewById(ResIds.ad_app_icon)
        adView.priceView = adView.findViewById(ResIds.ad_price)
        adView.starRatingView = adView.findViewById(ResIds.ad_stars)
        adView.storeView = adView.findViewById(ResIds.ad_store)
        adView.advertiserView = adView.findViewById(ResIds.ad_advertiser)

        // A missing headline has no else branch, so the headline view keeps whatever text and
        // visibility it had.
        if (nativeAd.headline != null) {
            (adView.headlineView as TextView).setText(nativeAd.headline)
            (adView.headlineView as TextView).setTextColor(
                themeResources.getColor(
                    themeResources.getIdentifier(
                        "conversation_list_from_text_unread_color",
                         "color", themeContext.packageName
                    )
                )
            )
        }
        if (nativeAd.body == null) {
            // INVISIBLE keeps the missing asset's layout space, so the ad's layout doesn't shift;
            // only the icon below uses GONE and collapses.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = android.view.View.VISIBLE
            (adView.bodyView as TextView).setText(nativeAd.body)
            (adView.bodyView as TextView).setTextColor(
                themeResources.getColor(
                    themeResources.getIdentifier(
                        "conversation_list_from_snippet_text_color",
                         "color", themeContext.packageName
                    )
                )
            )
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = android.view.View.VISIBLE
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = android.view.View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = android.view.View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = android.view.View.VISIBLE
            (adView.priceView as TextView).setText(nativeAd.price)
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = android.view.View.VISIBLE
            (adView.storeView as TextView).setText(nativeAd.store)
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            adView.starRatingView.visibility = android.view.View.VISIBLE
            (adView.starRatingView as RatingBar).setRating(nativeAd.starRating!!.toFloat())
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).setText(nativeAd.advertiser)
            adView.advertiserView.visibility = android.view.View.VISIBLE
        }

        // setNativeAd comes last so the view registers the ad after all asset views are bound and
        // filled.
        adView.setNativeAd(nativeAd)
    }

    fun getBestAppBubble(): RelativeLayout {
        // Looked up on each call rather than kept in a field.
        return findViewById(ResIds.rlBestAppBubble)
    }

    /**
     * Same state handling as onAdRequest; see there for what states 1 and 2 do.
     */
    override fun onAdFailed(state: Int) {
        when (state) {
            1 -> {
                interstitialShown = false
                if (!mainAppInstalled) {
                    applyScreen.visibility = View.GONE
                    downloadScreen.visibility = View.VISIBLE
                    setupInstallScreen()
                } else {
                    if (!PrefsHelper.getBoolean(PrefKeys.FIRST_INSTALL_KEY)) {
                        PrefsHelper.putBoolean(PrefKeys.FIRST_INSTALL_KEY, true)
                    }
                    WallpaperUtils.launchSmsApp(this)
                }
            }
            2 -> {
               loadingScreen.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    fun getWallpaperBanner(): RelativeLayout {
        // Looked up on each call rather than kept in a field.
        return findViewById(ResIds.rlWallpaperBanner)
    }

    private fun openExternalLink(url: String) {
        // Shows the "no internet" toast and skips the intent when PrefsHelper.isOnline returns
        // false.
        if (PrefsHelper.isOnline(this@MainActivity)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // Any failure here, such as no app able to handle the URL, turns into the generic
                // error toast.
                startActivity(intent)
            } catch (exception: Exception) {
                Toast.makeText(this@MainActivity, ResStrings.error, Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(this@MainActivity, ResStrings.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupInstallScreen() {
        // The install button is wired only when the download screen opens; until then it has no
        // click listener.
        findViewById<Button>(ResIds.btnInstall).setOnClickListener(RateClickListener(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Switches to the app's primary color; onBackPressed sets the theme's color back.
            window.statusBarColor = resources.getColor(ResColors.colorPrimary)
        }
    }

    private fun setupTermsScreen() {
        // When terms were already accepted, the terms screen is hidden and the loading flow starts
        // at once. The terms buttons are wired in either case.
        if (PrefsHelper.getBoolean(PrefKeys.TERMS)) {
            termsScreen.visibility = View.GONE
            initLoadingScreen()
        }
        findViewById<Button>(ResIds.btnContinue).setOnClickListener(
            TermsClickListener(
                0,
                this
            )
        )
        findViewById<AppCompatTextView>(ResIds.tvTerms).setOnClickListener(
            TermsClickListener(
                1,
                this
            )
        )
        findViewById<AppCompatTextView>(ResIds.tvPrivacy).setOnClickListener(
            TermsClickListener(
                2,
                this
            )
        )
    }

    /**
     * The native ad unit id comes from a string resource. Video ads start muted, and
     * NativeAdLoadedListener and NativeAdListener receive the loaded ad and the load events.
     */
    private fun loadNativeAd() {
        val builder: AdLoader.Builder =
            AdLoader.Builder(this, getString(ResStrings.admob_advanced_native))
        builder.forUnifiedNativeAd(NativeAdLoadedListener(this))
        val videoOptions: VideoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(NativeAdListener(this))
            .build()

        // Loading is asynchronous; results come back only through the listeners attached above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

}
