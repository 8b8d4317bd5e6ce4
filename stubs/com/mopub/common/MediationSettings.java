// Stand-in for the MoPub SDK (com.mopub.common): serves no ad.
package com.mopub.common;

public interface MediationSettings {
}
