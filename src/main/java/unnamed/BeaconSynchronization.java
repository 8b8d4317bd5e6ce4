/*
 * Lists four kinds of beacon synchronization: impression, no impression, click and ad opportunity.
 */
package unnamed;

public enum BeaconSynchronization {

    IMPRESSION_BEACONS_SYNCHRONIZATION,
    NO_IMPRESSION_BEACONS_SYNCHRONIZATION,
    CLICK_BEACONS_SYNCHRONIZATION,
    AD_OPPORTUNITY_BEACONS_SYNCHRONIZATION;

}
