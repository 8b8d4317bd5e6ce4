package velteren.videoprojector.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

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

/*************************************************************************************************************
 *
 * The video projector activity. The AdClient and AdMob are both initialized in this class.
 *
 *
 * *******************************************************************************************************/

public class ProjectorActivity extends AppCompatActivity {
    private VideoView videoView;
    private TextView pickVideoButton;
    private int pickRequestCode = 1;
    private MediaController mediaController;
    private DisplayMetrics displayMetrics;
    private RelativeLayout backgroundLayout;
    private AnimationDrawable animationDrawable;
    private ImageView projectorImageView;
    private ImageView animationImageView;
    private int seekPosition; // used to restore the play-back of the video.
    /**
     * Scene backgrounds indexed by the "position" extra. The order must match imageIds and the 0
     * to 5 values sent by SelectProjectorActivity.
     */
    private int[] backgroundIds = {R.drawable.theater, R.drawable.outdoor,
            R.drawable.parking, R.drawable.car, R.drawable.bulding, R.drawable.seeting};
    /**
     * Projector overlay images, kept in the same order as backgroundIds so one index picks a
     * matching pair.
     */
    private int[] imageIds = {R.drawable.thea_up, R.drawable.outdoor_up,
            R.drawable.parking_up, R.drawable.car_up, R.drawable.bulding_up, R.drawable.seeting_up};
    private InterstitialAd interstitialAd;
    private AdClientInterstitial adClientInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projector);

        //add the interstitial ads.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        // setup the ad client interstitial ad.
        setupAdClient();
        adClientInterstitial.load();

        //retrieve the index of which the projector is selected.
        Intent intent = getIntent();
        // Index of the chosen projector; it selects the same entry from backgroundIds and imageIds.
        // Defaults to 0, the theater scene, when the extra is absent. A value outside 0 to 5 would
        // overflow both id arrays below.
        int position = intent.getIntExtra("position", 0);

        projectorImageView = (ImageView)findViewById(R.id.imageView1);
        pickVideoButton = (TextView)findViewById(R.id.textView1);
        // Must run before onResume, which uses videoView.
        initVideoPlayer();
        // The cast requires R.drawable.animation to be an animation-list. It is started only after
        // a video is picked.
        animationDrawable = (AnimationDrawable)getResources().getDrawable(R.drawable.animation);
        backgroundLayout = (RelativeLayout)findViewById(R.id.relative);

        projectorImageView.setImageResource(imageIds[position]);
        backgroundLayout.setBackgroundResource(backgroundIds[position]);
        animationImageView = (ImageView)findViewById(R.id.imageView2);
        animationImageView.setImageDrawable(animationDrawable);

        // The picker result arrives in onActivityResult with pickRequestCode. The ad is shown
        // while the picker is opening, so it appears over the picker.
        pickVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickRequestCode);

                // show the AdMob interstitial ad.
                showInterstitialAd();
            }
        });
    }

    /**
     * pauses the ad client and the video, remembering the play-back position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adClientInterstitial != null) {
            adClientInterstitial.pause();
        }
        // Save the playback offset in milliseconds so onResume can continue from the same frame,
        // for example 12500 means 12.5 s in.
        seekPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    /**
     * resumes the ad client and the video from the remembered play-back position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adClientInterstitial != null) {
            adClientInterstitial.resume();
        }

        // Runs on every resume, including the first one after onCreate, when seekPosition is still
        // 0.
        videoView.seekTo(seekPosition);
        videoView.start();
    }

    /**
     * set the configure  for the video player.
     */
    public void initVideoPlayer() {
        videoView = (VideoView) findViewById(R.id.video_player_view);
        mediaController = new MediaController(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display size in pixels, used only as a minimum. The view may still grow according
        // to its layout.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        videoView.setMinimumWidth(width);
        videoView.setMinimumHeight(height);
    }

    /**
     * play the video when the user selects the video.
     *
     * @param requestCode the request code identifies whether the request sender produced the response.
     * @param resultCode indicates whether the chooser is successful.
     * @param data the uri of the selected video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this activity's own picker request is handled. A cancel
        // leaves the prompt visible.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            pickVideoButton.setVisibility(View.GONE); //hide the textview.
            videoView.setVisibility(View.VISIBLE); // show the video player.
            // The picked item's content URI, passed on as a path string.
            videoView.setVideoPath(data.getData().toString());
            seekPosition = 0; // a new video starts from its beginning on the next resume.
            videoView.start();
            // This is the AnimationDrawable set in onCreate, so the cast holds as long as that
            // drawable is not replaced.
            ((Animatable) animationImageView.getDrawable()).start();
        }
    }

    /**
     * when the user clicks the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The AdClient interstitial is shown only if it has finished loading. Otherwise the
        // activity just closes.
        if (adClientInterstitial != null && adClientInterstitial.isAdLoaded()) {
            // show ad client interstitial ad.
            adClientInterstitial.show();
        }

        // finish this activity
        finish();
    }


    ////////////////////////////////  Google AdMob codes /////////////////////////////////////////////////////////////////////////
    /**
     * AdMob interstitial Ad, a new ad is loaded after it is closed.
     *
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));

        // Reloading in onAdClosed keeps a fresh ad ready for the next showInterstitialAd call.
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
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // If no ad has loaded yet, nothing is shown and the click proceeds normally.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }





    ///////////////////////////// AdClient codes /////////////////////////////////////////////////////////////////////////////////////
    /**
     * setup the configure parameters for the ad client sdk.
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
        // Refresh interval value passed to the SDK.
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

            public void onFailedToReceiveAd(AbstractAdClientView adView) {
                Log.d("TestApp", "--> Ad failed to be received callback (interstitial).");
            }

            public void onClickedAd(AbstractAdClientView adView) {
                Log.d("TestApp", "--> Ad show ad screen callback (interstitial).");
            }

            public void onLoadingAd(AbstractAdClientView adView, String url) {
                // Reports the SDK's loaded state when the loading callback fires; this is for
                // logging only.
                if (adClientInterstitial.isAdLoaded()) {
                    Log.d("TestApp", "--> Ad loaded (interstitial).");
                } else {
                    Log.d("TestApp", "--> Ad not loaded (interstitial).");
                }
            }

            public void onClosedAd(AbstractAdClientView adView) {
                Log.d("TestApp", "--> Ad closed callback (interstitial).");
            }
        });
    }

    /**
     * call the life cycle method of the ad client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adClientInterstitial != null) {
            adClientInterstitial.destroy();
        }

    }

}
