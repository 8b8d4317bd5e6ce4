/*
 * Checks which views AdViewHolder.create maps to each bound asset and which views
 * getClickableViews returns. Each test builds an AdClientNativeAdView, either by inflating the
 * app's native ad layout into it or by building views by hand. It pairs that view with an
 * AdClientNativeAdBinder and compares the holder's results by view id. The tests fix three rules.
 * A clickable-id list that matches a view limits clicks to the listed ids. An empty or unmatched
 * list makes every view clickable, the root included. The sponsored label, the privacy icon and
 * any children they hold are never clickable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import velteren.videoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class AdViewHolderTest {

    /**
     * Robolectric builds and starts a real Activity, so inflation and the views below have a
     * Context with the app's resources.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The binder as the app's start screen binds it, with the given clickable ids. */
    private static AdClientNativeAdBinder appBinder(Integer... clickable) {
        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(R.layout.native_ad_layout);
        binder.bindTextAsset("title_asset", R.id.headlineView);
        binder.bindTextAsset("description_asset", R.id.descriptionView);
        binder.bindImageAsset("icon_img", R.id.iconView);
        binder.bindImageAsset("main_img", R.id.mainImageView);
        binder.bindTextAsset("rating_asset", R.id.ratingBar);
        binder.bindTextAsset("cta_asset", R.id.callToActionButton);
        binder.bindTextAsset("sponsored_asset", R.id.advertiserText);
        binder.bindImageAsset("privacy_icon_img_asset", R.id.sponsoredIcon);
        // The varargs are copied into a new ArrayList, so calling appBinder() with no ids sets an
        // empty clickable list rather than none.
        binder.setClickableItems(new ArrayList<>(Arrays.asList(clickable)));
        return binder;
    }

    private AdClientNativeAdView inflateAppLayout() {
        AdClientNativeAdView adView = new AdClientNativeAdView(activity);
        // Inflating with adView as the parent makes the layout root child 0 of the ad view, which
        // the first test expects to be holder.rootView.
        LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, adView);
        return adView;
    }

    /**
     * Reduces views to their ids so that lists compare by value; a view with no id gives
     * View.NO_ID, as the inflated root does.
     */
    private static List<Integer> ids(List<View> views) {
        List<Integer> ids = new ArrayList<>();
        for (View view : views) {
            ids.add(view.getId());
        }
        return ids;
    }

    @Test
    public void theAppLayoutMapsItsAssetsAndOnlyTheButtonIsClickable() {
        AdClientNativeAdView adView = inflateAppLayout();
        AdClientNativeAdBinder binder = appBinder(R.id.callToActionButton);

        AdViewHolder holder = AdViewHolder.create(adView, binder);

        assertSame(adView.getChildAt(0), holder.rootView);
        assertSame(adView.findViewById(R.id.headlineView), holder.getView("title_asset"));
        assertSame(adView.findViewById(R.id.callToActionButton), holder.getView("cta_asset"));
        assertSame(adView.findViewById(R.id.sponsoredIcon), holder.getView("privacy_icon_img_asset"));
        // appBinder never binds age_asset, so getView is expected to return null for it rather
        // than throw.
        assertNull(holder.getView("age_asset"));
        // The sponsored text is expected to equal the app's sponsored string resource, whatever
        // the layout's label holds.
        assertEquals(activity.getString(R.string.sponsored), holder.sponsoredText);
        // With only the call-to-action id listed, exactly that one view is clickable.
        assertEquals(Collections.singletonList(R.id.callToActionButton), ids(holder.getClickableViews(binder)));
    }

    @Test
    public void withoutAUsableClickListTheWholeTreeButSponsoredAndPrivacyViewsIsClickable() {
        // The expected list starts with the unnamed root (NO_ID) and holds the asset views in this
        // exact order, which is not the order appBinder binds them in; advertiserText and
        // sponsoredIcon are absent.
        List<Integer> wholeTree = Arrays.asList(View.NO_ID, R.id.iconView, R.id.headlineView,
                R.id.descriptionView, R.id.mainImageView, R.id.ratingBar, R.id.callToActionButton);

        // An empty clickable list counts as no list, so the whole tree is returned.
        AdClientNativeAdBinder noList = appBinder();
        assertEquals(wholeTree, ids(AdViewHolder.create(inflateAppLayout(), noList).getClickableViews(noList)));

        // The only listed id is the sponsored label, which is never clickable: the list is ignored.
        AdClientNativeAdBinder noMatch = appBinder(R.id.advertiserText);
        assertEquals(wholeTree, ids(AdViewHolder.create(inflateAppLayout(), noMatch).getClickableViews(noMatch)));
    }

    @Test
    public void aSponsoredContainerIsLeftOutWithEverythingInIt() {
        // A hand-built tree: a root frame holding a sponsored LinearLayout (id 101) that wraps a
        // label (id 102), next to a button (id 103).
        FrameLayout root = new FrameLayout(activity);
        LinearLayout sponsored = new LinearLayout(activity);
        sponsored.setId(101);
        TextView label = new TextView(activity);
        label.setId(102);
        label.setText("Ad by Example");
        sponsored.addView(label);
        Button cta = new Button(activity);
        cta.setId(103);
        root.addView(sponsored);
        root.addView(cta);
        AdClientNativeAdView adView = new AdClientNativeAdView(activity);
        adView.addView(root);
        // Layout id 0 is passed because nothing is inflated from it; no clickable list is set, so
        // the whole-tree rule applies.
        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(0);
        binder.bindTextAsset("sponsored_asset", 101);
        binder.bindTextAsset("cta_asset", 103);

        // Only the root and the button remain: the container 101 and its child label 102 are both
        // dropped, so the exclusion reaches a sponsored view's descendants.
        assertEquals(Arrays.asList(View.NO_ID, 103), ids(AdViewHolder.create(adView, binder).getClickableViews(binder)));
    }
}
