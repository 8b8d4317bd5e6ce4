// Stand-in for the AdColony SDK (com.adcolony.sdk): serves no ad.
package com.adcolony.sdk;

public class AdColonyZone {
}
