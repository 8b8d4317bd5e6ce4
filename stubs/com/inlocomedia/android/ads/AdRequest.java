// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;
import java.util.Set;

public class AdRequest {
    public AdRequest() {
    }

    /**
     * Every setter in this class ignores its argument.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setUserProfile(UserProfile userProfile) {
    }

    public void setLocale(Locale locale) {
    }

    public void setKeywords(Set<String> keywords) {
    }

    public void setTags(Set<String> tags) {
    }

    public void setQuery(String query) {
    }

    public void setTaggedForChildren(boolean taggedForChildren) {
    }
}
