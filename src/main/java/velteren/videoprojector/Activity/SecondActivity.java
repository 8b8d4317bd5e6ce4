/*
 * Runs the start screen, which holds three ads and a button that leads to projector selection. An
 * AdClient interstitial is configured and loaded in onCreate, then shown by a delayed runnable
 * that onResume posts and onPause cancels, until its first close sets adEnabled to false.
 * SampleApplication loads and holds a native ad; this activity is its listener, puts its view into
 * nativeAdContainer once it is loaded, and passes resume, pause and destroy on to it. An AdMob
 * interstitial is loaded at the start, reloaded after each close, and shown when the button opens
 * SelectProjectorActivity.
 */
package velteren.videoprojector.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import velteren.videoprojector.R;
import velteren.videoprojector.SampleApplication;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.ClientNativeAdImageListener;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.ImageDisplayError;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*******************************************************************************************************
 *
 * In this activity, the native and interstitial ads from AdClient SDK and the AdMob interstitial ad are used.
 *
 *******************************************************************************************************/
public class SecondActivity extends AppCompatActivity implements ClientNativeAdListener {

    /**
     * Image view from activity_second that works as the button opening SelectProjectorActivity.
     */
    ImageView startNextButton;

    /**
     * Created by setupAdClient and null until then, which is why the lifecycle methods check it
     * before use.
     */
    private AdClientInterstitial adClientInterstitial;
    private LinearLayout nativeAdContainer; // layer container for already loaded ad.
    /**
     * AdMob interstitial built by createInterstitialAd; loadInterstitialAd and showInterstitialAd
     * both work through this field.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // setup the AdClient SDK interstitial ad
        setupAdClient();
        // load has to follow setupAdClient, which creates adClientInterstitial; calling it earlier
        // would dereference null.
        adClientInterstitial.load();
        // setup the AdClient SDK native ad
        setupNativeAd();
        // Runs after setContentView so that findViewById finds the container; if the application
        // already holds a loaded native ad it is shown at once, and otherwise onLoadingAd fills
        // the container later.
        initNativeAdContainer();

        interstitialAd = createInterstitialAd();
        // loadInterstitialAd reads the field, so the assignment on the previous line has to come
        // first.
        loadInterstitialAd();


        startNextButton = (ImageView)findViewById(R.id.startnext);
        startNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started first, and the AdMob ad is shown afterwards only if
                // it has finished loading; with no loaded ad the click just opens the next screen.
                Intent intent = new Intent(SecondActivity.this, SelectProjectorActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });
    }





    ///////////////////////////// AdMob Interstitial ad ////////////////////////////////////////////////////////////////////////
    private InterstitialAd createInterstitialAd() {
        // The unit id comes from string resources; the listener's only action is to request a new
        // ad on close, so one can be ready for the next click.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        return interstitialAd;
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call builds a fresh default AdRequest with no extra settings.
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // The null and isLoaded checks stop a click that comes before loading has finished from
        // calling show.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }






    ///////////////////////////// AdClient native ad codes ////////////////////////////////////////////////////////////////////////
    /**
     * this function sets the configure of the native ad.
     */
    private void setupNativeAd() {

        // Initialize parameters
        HashMap<ParamsType,Object> testConfig = new HashMap<ParamsType,Object>();
        // The native configuration holds only the placement key, the ad type and the server url;
        // background and alignment are set only for the interstitial.
        testConfig.put(ParamsType.AD_PLACEMENT_KEY, getResources().getString(R.string.adclint_native_ad));
        testConfig.put(ParamsType.ADTYPE, AdType.NATIVE_AD.toString());
        testConfig.put(ParamsType.AD_SERVER_URL, "http://appservestar.com/");

        // Initialize the specific binder and renderer for ClientNativeAd

        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(R.layout.native_ad_layout);
        // Each binding pairs an asset name with a view id inside native_ad_layout; text assets and
        // image assets go through separate bind calls.
        binder.bindTextAsset("title_asset", R.id.headlineView);
        binder.bindTextAsset("description_asset", R.id.descriptionView);
        binder.bindImageAsset("icon_img", R.id.iconView);
        binder.bindImageAsset("main_img", R.id.mainImageView);
        binder.bindTextAsset("rating_asset", R.id.ratingBar);
        binder.bindTextAsset("cta_asset", R.id.callToActionButton);
        binder.bindTextAsset("sponsored_asset", R.id.advertiserText);
        binder.bindImageAsset("privacy_icon_img_asset", R.id.sponsoredIcon);

        // Only the call-to-action view id is passed to setClickableItems.
        List<Integer> clickable = new ArrayList<>();
        clickable.add(R.id.callToActionButton);

        binder.setClickableItems(clickable);


        // The renderer wraps the binder, and at the end of this method it is handed to
        // SampleApplication.loadNativeAd together with the configuration and this activity as
        // listener.
        AdClientNativeAdRenderer renderer = new AdClientNativeAdRenderer(binder);
        renderer.setClientNativeAdImageListener(new ClientNativeAdImageListener() {
            // Urls that have already had their one retry; the set belongs to this listener
            // instance and nothing removes entries from it, so each url is retried at most once
            // while the listener lives.
            private final Set<String> retriedUrls = new HashSet<>();

            @Override
            public void onShowImageFailed(ImageView imageView, String url, ImageDisplayError error) {
                // On a failed display, the same image is requested once more with this listener;
                // a further failure of that url ends there.
                if (imageView != null && retriedUrls.add(url)) {
                    AdClientNativeAd.displayImage(imageView, url, this);
                }
            }

            @Override
            public void onNeedToShowImage(ImageView imageView, String url) {
                if (imageView != null) {
                    AdClientNativeAd.displayImage(imageView, url, this);
                }
            }

            @Override
            public void onShowImageSuccess(ImageView imageView, String url) {

            }
        });

        ((SampleApplication) getApplication()).loadNativeAd(SecondActivity.this, testConfig, renderer, SecondActivity.this);
    }

    /**
     * To initialize the native Ad container.
     */
    private void initNativeAdContainer() {
        nativeAdContainer = ((LinearLayout) findViewById(R.id.nativeAdContainer));
        // Called again from onLoadingAd; each call where the ad is loaded replaces the view of it in
        // the container.
        if (((SampleApplication) getApplication()).isNativeAdLoaded())
            addNativeAdView(((SampleApplication) getApplication()).getNativeAd());
    }

    /**
     * Add the native Ad view.
     * @param clientNativeAd
     */
    private void addNativeAdView(AdClientNativeAd clientNativeAd) {
        // Clearing the container first leaves a single ad view in it, even when this is reached
        // from both onCreate and onLoadingAd.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(clientNativeAd.getView(this));
    }

    /**
     * Receipt and failure of a native ad only log, through executeOnUiThread with this activity.
     */
    public void onReceivedAd(AdClientNativeAd clientNativeAd, boolean isCached) {
        AdClientNativeAd.executeOnUiThread(SecondActivity.this, new Runnable() {
            @Override
            public void run() {
                Log.d("AdClientSdk", "onReceivedAd");
            }
        });
    }

    public void onFailedToReceiveAd(final AdClientNativeAd clientNativeAd, boolean isCached) {
        AdClientNativeAd.executeOnUiThread(SecondActivity.this, new Runnable() {
            @Override
            public void run() {
                Log.d("AdClientSdk", "onFailedToReceiveAd");
            }
        });
    }

    public void onClickedAd(final AdClientNativeAd clientNativeAd, boolean isCached) {
        Log.d("AdClientSdk", "onClickedAd");
    }


    /**
     * Although the loaded ad is passed in, the container is refreshed from the ad held by
     * SampleApplication, and initNativeAdContainer checks its loaded state again before adding its
     * view.
     */
    public void onLoadingAd(final AdClientNativeAd clientNativeAd, final String url, boolean isCached) {

        AdClientNativeAd.executeOnUiThread(SecondActivity.this, new Runnable() {
            @Override
            public void run() {
                Log.d("AdClientSdk", "onLoadingAd: loaded = " + clientNativeAd.isAdLoaded());
                if (clientNativeAd.isAdLoaded()) {
                    initNativeAdContainer();
                }
            }
        });
    }

    ///////////////////////////////
    // Interstitial ad codes.
    ///////////////////////////////
    boolean adEnabled = true;   // The ad is only active if adEnabled is set to true.
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler();

    /**
     * the timer of showing the ad client interstitial ad.
     */
    private Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            // All three checks must pass: adEnabled is false once an interstitial has been closed,
            // adClientInterstitial is null before setupAdClient runs, and show is skipped while no
            // ad is loaded, with no new attempt until the next onResume posts again.
            if (adEnabled && adClientInterstitial != null && adClientInterstitial.isAdLoaded()) {
                adClientInterstitial.show();
            }
        }
    };


    /**
     * call the ad client sdk protocol to resume the ad client sdk.
     */
    @Override
    protected void onResume() {

        // Example: a resume posts showAdRunnable to run 3000 ms later; a pause after 1000 ms
        // removes it in onPause, and the next resume starts a fresh 3000 ms wait.
        if (adClientInterstitial != null) {
            adClientInterstitial.resume();
        }

        // Present a Client ad interstitial after a 3 seconds delay
        handler.postDelayed(showAdRunnable, 3000);
        // The native ad is owned by SampleApplication and is null until it has been loaded, so
        // every call passed on to it is guarded.
        if (((SampleApplication) getApplication()).getNativeAd() != null)
            ((SampleApplication) getApplication()).getNativeAd().resume(this);

        super.onResume();
    }

    /**
     * call the ad client sdk protocol to pause the ad client sdk.
     */
    @Override
    protected void onPause() {

        if (adClientInterstitial != null) {
            adClientInterstitial.pause();
        }
        // A show still pending is dropped; onResume schedules it again.
        handler.removeCallbacks(showAdRunnable);

        // Pauses the native ad held by the application together with the interstitial.
        if (((SampleApplication) getApplication()).getNativeAd() != null)
            ((SampleApplication) getApplication()).getNativeAd().pause();
        super.onPause();
    }

    /**
     * call the ad client sdk protocol to destroy the ad client sdk.
     */
    @Override
    protected void onDestroy() {

        if (adClientInterstitial != null) {
            adClientInterstitial.destroy();
        }
        // Calls destroy on the native ad held by SampleApplication, whose lifetime is longer than
        // this activity's.
        if (((SampleApplication) getApplication()).getNativeAd() != null)
            ((SampleApplication) getApplication()).getNativeAd().destroy();
        super.onDestroy();
    }

    /**
     * Builds one configuration map and applies it with setConfiguration before registering the
     * listener; the same entries appear in setupAdClient of the other activities.
     */
    public void setupAdClient() {

        adClientInterstitial = new AdClientInterstitial(this);
        HashMap<ParamsType,Object> testConfig = new HashMap<ParamsType,Object>();
        testConfig.put(ParamsType.AD_PLACEMENT_KEY, getResources().getString(R.string.adclint_interstitial));
        testConfig.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
        testConfig.put(ParamsType.AD_SERVER_URL, "http://appservestar.com/");
        testConfig.put(ParamsType.VIEW_BACKGROUND, Color.parseColor("blue"));
        testConfig.put(ParamsType.TEXT_ALIGN, "center");

        // Set the ad refresh interval.
        int adInterval = 30;
        // The value 30 is passed as it is; the SDK defines its unit.
        testConfig.put(ParamsType.REFRESH_INTERVAL, adInterval);

        Map<String, Object> customMap = new HashMap<String, Object>();
        customMap.put("param", "1234");
        testConfig.put(ParamsType.CUSTOM, customMap);
        // Every entry is put into the map before this call applies it.
        adClientInterstitial.setConfiguration(testConfig);

        // Set the listener for all ad related events.
        adClientInterstitial.addClientAdListener(new ClientAdListener() {
            public void onReceivedAd(AbstractAdClientView adView) {
                Log.d("TestApp", "--> Ad received callback (interstitial).");
            }

            public void onFailedToReceiveAd(AbstractAdClientView adView)  {
                Log.d("TestApp", "--> Ad failed to be received callback (interstitial).");
            }

            public void onClickedAd(AbstractAdClientView adView) {
                Log.d("TestApp", "--> Ad show ad screen callback (interstitial).");
            }

            public void onLoadingAd(AbstractAdClientView adView, String url)  {
                // Logs the current isAdLoaded state; this callback does nothing else.
                if (adClientInterstitial.isAdLoaded()) {
                    Log.d("TestApp", "--> Ad loaded (interstitial).");
                } else {
                    Log.d("TestApp", "--> Ad not loaded (interstitial).");
                }
            }

            // Nothing in this file sets adEnabled back to true, so the ad requested by load below
            // is not shown by showAdRunnable in this activity instance.
            public void onClosedAd(AbstractAdClientView adView) {
                adEnabled = false;  // disable displaying the ad
                Log.d("TestApp", "--> Ad closed callback (interstitial).");
                adClientInterstitial.load();
                handler.removeCallbacks(showAdRunnable);  // prevent showing the ad more than once
            }
        });
    }

}
