// Stand-in for Google Mobile Ads rewarded video (com.google.android.gms.ads.reward): serves no ad.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, unlike the SDK interface.
 */
public interface RewardItem {
}
