/*
 * Maps fixed asset names to the views that an AdClientNativeAdBinder points to inside an ad view's
 * root, and works out which views should take clicks. create() fills the map once from the
 * binder's IDs and keeps the sponsored text. getClickableViews() walks the view tree from
 * rootView, leaving out the sponsored and privacy-icon subtrees, and can narrow the result to IDs
 * the binder lists.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdViewHolder {

    private Map<String, View> viewMap;
    public View rootView;
    public String sponsoredText;

    /**
     * Shared result when a lookup in create() throws ClassCastException. Its map is empty and
     * rootView null, so getView returns null for every name and getClickableViews returns an empty
     * list.
     */
    static final AdViewHolder EMPTY = new AdViewHolder();

    @NonNull
    public static AdViewHolder create(@NonNull final AdClientNativeAdView contentView,
                                        @NonNull AdClientNativeAdBinder binder) {
        AdViewHolder viewHolder = new AdViewHolder();
        viewHolder.rootView = contentView.g();
        try {
            // A binder ID that findViewById cannot find stores null under that name, which getView
            // then returns just as it does for an unknown name.
            viewHolder.putView("title_asset",
                    viewHolder.rootView.findViewById(binder.c("title_asset")));
            viewHolder.putView("subtitle_asset",
                    viewHolder.rootView.findViewById(binder.c("subtitle_asset")));
            viewHolder.putView("description_asset",
                    viewHolder.rootView.findViewById(binder.c("description_asset")));
            viewHolder.putView("sponsored_asset",
                    viewHolder.rootView.findViewById(binder.c("sponsored_asset")));
            viewHolder.putView("age_asset",
                    viewHolder.rootView.findViewById(binder.c("age_asset")));
            viewHolder.putView("warning_asset",
                    viewHolder.rootView.findViewById(binder.c("warning_asset")));
            viewHolder.putView("cta_asset",
                    viewHolder.rootView.findViewById(binder.c("cta_asset")));
            viewHolder.putView("rating_asset",
                    viewHolder.rootView.findViewById(binder.c("rating_asset")));
            viewHolder.putView("main_img",
                    viewHolder.rootView.findViewById(binder.c("main_img")));
            viewHolder.putView("icon_img",
                    viewHolder.rootView.findViewById(binder.c("icon_img")));
            viewHolder.putView("privacy_icon_img_asset",
                    viewHolder.rootView.findViewById(binder.c("privacy_icon_img_asset")));
            // The text is copied once here, so later changes to the sponsored view are not
            // reflected in sponsoredText.
            View view = viewHolder.getView("sponsored_asset");
            if (view != null && view instanceof TextView) {
                viewHolder.sponsoredText = ((TextView) view).getText().toString();
            }
            return viewHolder;
        } catch (ClassCastException exception) {
            AdClientLog.w(
                    "AdClientSDK",
                    "Could not cast from id in ViewBinder to expected View type", exception);
            return EMPTY;
        }
    }

    private AdViewHolder() {
        viewMap = new HashMap<String, View>();
    }

    private void putView(String assetName, View view) {
        viewMap.put(assetName, view);
    }

    public View getView(String assetName) {
        if (assetName != null) {
            return viewMap.get(assetName);
        }
        return null;
    }

    public List<View> getClickableViews(AdClientNativeAdBinder binder) {
        List<Integer> notClickableObjIds = new ArrayList<Integer>();
        notClickableObjIds.add(binder.b("sponsored_asset"));
        notClickableObjIds.add(binder.b("privacy_icon_img_asset"));

        List<View> clickableViewList = collectClickableViews(rootView, notClickableObjIds);
        // When the binder lists IDs, only found views with a positive ID in that list are kept.
        // With a list holding just the CTA's ID and a CTA view in the tree, the result is that
        // single view; if nothing matches, the whole unfiltered list is returned.
        if (binder.a() != null && binder.a().size() > 0) {
            List<View> filteredResult = new ArrayList<View>();
            for (View v : clickableViewList) {
                if (v != null && v.getId() > 0 && binder.a().contains(v.getId())) {
                    filteredResult.add(v);
                }
            }
            return filteredResult.size() > 0 ? filteredResult : clickableViewList;
        }
        return clickableViewList;
    }

    /**
     * Pre-order walk that adds a view and then each child's results. A view whose ID is excluded
     * is dropped together with its whole subtree, the root itself included if it matches.
     */
    private List<View> collectClickableViews(View rootView, List<Integer> notClickableObjIds) {
        List<View> clickableViewList = new ArrayList<View>();
        if (rootView != null) {
            Integer viewId = rootView.getId();
            if (notClickableObjIds != null && notClickableObjIds.contains(viewId)) {
                return clickableViewList;
            }
            clickableViewList.add(rootView);
            if (rootView instanceof ViewGroup) {
                ViewGroup rootViewGroup = (ViewGroup) rootView;
                if (rootViewGroup.getChildCount() > 0) {
                    for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
                        clickableViewList.addAll(collectClickableViews(rootViewGroup.getChildAt(i), notClickableObjIds));
                    }
                }
            }
        }
        return clickableViewList;
    }
}
