// Stand-in for the AppLovin SDK (com.applovin): serves no ad.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
