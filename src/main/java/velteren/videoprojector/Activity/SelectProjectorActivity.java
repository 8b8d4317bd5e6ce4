/*
 * Shows six projector scenes as image views and opens ProjectorActivity for the one tapped,
 * passing its index as the position extra. Each tap also shows the AdMob interstitial if it has
 * loaded, and that ad reloads itself after every close. Apart from that, an AdClient interstitial
 * is loaded in onCreate and shown by a runnable that onResume posts for 2000 ms later, while
 * onPause cancels it; once it has been shown, adShown stops any further scheduling.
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

import velteren.videoprojector.R;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * select the video projector
 */

public class SelectProjectorActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Each of the six views is bound in bindProjectorViews and uses this activity as its click
     * listener.
     */
    ImageView theaterView;
    ImageView outdoorView;
    ImageView parkingView;
    ImageView carView;
    ImageView buildingView;
    ImageView settingView;

    private InterstitialAd interstitialAd;
    private AdClientInterstitial adClientInterstitial;
    /**
     * Set only when showAdRunnable actually calls show; nothing in this file clears it, so after
     * the first show onResume schedules no more.
     */
    private boolean adShown = false;
    Handler handler = new Handler();
    Runnable showAdRunnable = new Runnable() {

        @Override
        public void run() {
            // If no ad is loaded when this fires, adShown stays false and the next onResume
            // schedules another attempt.
            if (adClientInterstitial != null && adClientInterstitial.isAdLoaded()) {
                adClientInterstitial.show();
                adShown = true;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_projector);
        // Has to follow setContentView, because findViewById looks up ids in the inflated layout.
        bindProjectorViews();

        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        setupAdClient();
        // setupAdClient creates adClientInterstitial, so load has to come after it.
        adClientInterstitial.load();
    }

    private void bindProjectorViews() {
        theaterView = (ImageView)findViewById(R.id.theater);
        outdoorView = (ImageView)findViewById(R.id.outdoor);
        parkingView = (ImageView)findViewById(R.id.parking);
        carView = (ImageView)findViewById(R.id.car);
        buildingView = (ImageView)findViewById(R.id.building);
        settingView = (ImageView)findViewById(R.id.setting);

        theaterView.setOnClickListener(this);
        outdoorView.setOnClickListener(this);
        parkingView.setOnClickListener(this);
        carView.setOnClickListener(this);
        buildingView.setOnClickListener(this);
        settingView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is built for each click, and it receives an extra only in a matching case.
        Intent intent = new Intent(this, ProjectorActivity.class);
        switch (v.getId()) {
            // The extra is an index into ProjectorActivity's backgroundIds and imageIds: theater
            // 0, outdoor 1, parking 2, car 3, building 4, setting 5. Example: tapping the car view
            // puts 3, so ProjectorActivity shows car_up over the car background.
            case R.id.theater:
                intent.putExtra("position", 0);
                startActivity(intent);
                showInterstitialAd();
                break;
            case R.id.outdoor:
                intent.putExtra("position", 1);
                startActivity(intent);
                showInterstitialAd();
                break;
            case R.id.parking:
                intent.putExtra("position", 2);
                startActivity(intent);
                showInterstitialAd();
                break;
            case R.id.car:
                intent.putExtra("position", 3);
                startActivity(intent);
                showInterstitialAd();
                break;
            case R.id.building:
                intent.putExtra("position", 4);
                startActivity(intent);
                showInterstitialAd();
                break;
            case R.id.setting:
                intent.putExtra("position", 5);
                startActivity(intent);
                showInterstitialAd();
                break;
            // A click from any other view does nothing.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adClientInterstitial != null) {
            adClientInterstitial.resume();
        }

        // Present a Client ad interstitial if it was not yet showing
        if (!adShown) {
            // Example: a pause 500 ms after resume removes this post in onPause, and the next
            // resume posts again for 2000 ms because adShown is still false.
            handler.postDelayed(showAdRunnable, 2000);
        }

    }


    ///////////////////////////////  Ad Mob interstitial Ad codes   ///////////////////////////////////////////////////////////////////////////////////
    private InterstitialAd createInterstitialAd() {
        // The unit id comes from string resources, and the listener requests a new ad on every
        // close.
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
        // Builds a new default request each time; it is called once from onCreate and again after
        // every close.
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // Skipped when the ad has not loaded yet, so a quick tap still opens the projector without
        // an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }



    ///////////////////////////// AdClient sdk interstitial Ad codes ///////////////////////////////////////////////////////////////////////////////////
    public void setupAdClient() {

        // Sets the placement key, type, server url, blue background, centered text, a refresh
        // interval of 30 and one custom parameter, then registers a listener whose callbacks only
        // log.
        adClientInterstitial = new AdClientInterstitial(this);
        HashMap<ParamsType,Object> testConfig = new HashMap<ParamsType,Object>();
        testConfig.put(ParamsType.AD_PLACEMENT_KEY, getResources().getString(R.string.adclint_interstitial));
        testConfig.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
        testConfig.put(ParamsType.AD_SERVER_URL, "http://appservestar.com/");
        testConfig.put(ParamsType.VIEW_BACKGROUND, Color.parseColor("blue"));
        testConfig.put(ParamsType.TEXT_ALIGN, "center");

        // Set the ad refresh interval.
        int adInterval = 30;
        testConfig.put(ParamsType.REFRESH_INTERVAL, adInterval);

        Map<String, Object> customMap = new HashMap<String, Object>();
        customMap.put("param", "1234");
        testConfig.put(ParamsType.CUSTOM, customMap);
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
                if (adClientInterstitial.isAdLoaded()) {
                    Log.d("TestApp", "--> Ad loaded (interstitial).");
                } else {
                    Log.d("TestApp", "--> Ad not loaded (interstitial).");
                }
            }

            // Only logs, and adShown stays true, so this activity instance shows the AdClient
            // interstitial at most once.
            public void onClosedAd(AbstractAdClientView adView) {
                Log.d("TestApp", "--> Ad closed callback (interstitial).");
            }
        });
    }


    /**
     * call the ad client sdk methods.
     */
    @Override
    protected void onPause() {
        // Passes the pause on to the AdClient interstitial when it exists.
        super.onPause();
        if (adClientInterstitial != null) {
            adClientInterstitial.pause();
        }
        // A show still pending is dropped; onResume schedules it again.
        handler.removeCallbacks(showAdRunnable);
    }

    /**
     * call the destroy.
     */
    @Override
    protected void onDestroy() {
        // Releases the AdClient interstitial; the AdMob ad receives no call here.
        super.onDestroy();
        if (adClientInterstitial != null) {
            adClientInterstitial.destroy();
        }
    }

}
