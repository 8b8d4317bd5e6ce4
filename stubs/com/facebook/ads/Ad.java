// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): serves no ad.
package com.facebook.ads;

public interface Ad {
}
