// Stand-in for the Vungle Publisher SDK (com.vungle.publisher): serves no ad.
package com.vungle.publisher;

public class AdConfig {
}
