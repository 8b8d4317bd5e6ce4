/*
 * Checks how ClientPositioningProvider hands over a positioning and how AdPositionList turns it
 * into ad slots: where the next ad may go, which rows hold ads, and how rows map between the list
 * with ads and the content alone. Positions are adjusted rows that count placed ads, while
 * original indexes count content only. Removing ads destroys them and reopens their slots, and
 * content inserts and removals shift both ads and slots.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning.ClientPositioning;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdPositionListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * notifyLoaded marks a fresh ad as loaded without any request, so insertAd accepts it, and a
     * later removal shows up as isAdLoaded turning false.
     */
    private AdClientNativeAd loadedAd() {
        AdClientNativeAd ad = new AdClientNativeAd(app);
        ad.notifyLoaded(app, null, false);
        return ad;
    }

    /** Fixed rows 1 and 5, then every 4th row: open slots 1, 4, 7, 10, ... */
    private static ClientPositioning fixedAndRepeating() {
        return new ClientPositioning().addFixedPosition(1).addFixedPosition(5).enableRepeatingPositions(4);
    }

    @Test
    public void aProvidedPositioningLaysOutAdsAndMapsRows() {
        List<ClientPositioning> loaded = new ArrayList<>();
        // The provider answers through its callback only after posting, so the looper must run
        // before loaded holds the positioning.
        new ClientPositioningProvider(fixedAndRepeating()).fillParams(new HashMap<>(), loaded::add);
        ShadowLooper.idleMainLooper();
        AdPositionList list = AdPositionList.create(loaded.get(0));

        // With no ads placed, the first slot after row 0 is row 1, and the next slot after row 1
        // is row 4.
        assertEquals(1, list.nextPosition(0));
        assertEquals(4, list.nextPosition(1));
        AdClientNativeAd first = loadedAd();
        list.insertAd(1, first);
        AdClientNativeAd second = loadedAd();
        list.insertAd(5, second);

        assertArrayEquals(new int[] {1, 5}, list.getAdPositions());
        assertSame(first, list.getAdAt(1));
        assertNull(list.getAdAt(2));
        // With ads at rows 1 and 5, the next slot after 5 is 9: open slot 7 pushed down by the two
        // ads before it.
        assertEquals(9, list.nextPosition(5));
        // Adjusted row 0 is item 0, row 1 is an ad and gives -1, row 2 is item 1, and row 6 is
        // item 4 (six rows minus the two ads).
        assertEquals(0, list.toOriginal(0));
        assertEquals(-1, list.toOriginal(1));
        assertEquals(1, list.toOriginal(2));
        assertEquals(4, list.toOriginal(6));
        // The other way round, item 1 sits at row 2 and item 4 at row 6.
        assertEquals(2, list.toAdjusted(1));
        assertEquals(6, list.toAdjusted(4));
        assertEquals(-1, list.nextAdjustedIndex(2));
        assertEquals(2, list.nextAdjustedIndex(3));
        assertEquals(3, list.nextOriginalIndex(2));
    }

    @Test
    public void theProviderAnswersLaterWithItsOwnCopy() {
        ClientPositioning positioning = new ClientPositioning().addFixedPosition(2);
        ClientPositioningProvider provider = new ClientPositioningProvider(positioning);
        // The provider has already copied the positioning, so the fixed position 9 added
        // afterwards does not reach its answer.
        positioning.addFixedPosition(9);
        List<ClientPositioning> loaded = new ArrayList<>();

        provider.fillParams(new HashMap<>(), loaded::add);
        // Nothing is delivered synchronously; the copy arrives only once the main looper runs.
        assertTrue(loaded.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(2), loaded.get(0).getFixedPositions());
        // Without enableRepeatingPositions, the interval reads as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, loaded.get(0).getRepeatingInterval());
    }

    @Test
    public void withoutRepeatOnlyFixedSlotsExistAndOtherRowsRefuseAds() {
        AdPositionList list = AdPositionList.create(new ClientPositioning().addFixedPosition(1).addFixedPosition(5));
        // After row 1 the only other slot is row 4; past it, nextPosition returns -1.
        assertEquals(4, list.nextPosition(1));
        assertEquals(-1, list.nextPosition(4));

        // Rows 2 and 9 are not open slots, so both inserts are ignored and slot 1 stays open.
        list.insertAd(2, loadedAd());
        list.insertAd(9, loadedAd());
        assertArrayEquals(new int[0], list.getAdPositions());
        assertEquals(1, list.nextPosition(0));

        // An empty list has no slot at all.
        assertEquals(-1, AdPositionList.empty().nextPosition(0));
    }

    @Test
    public void removedAdsAreDestroyedAndTheirSlotsReopen() {
        AdPositionList list = AdPositionList.create(fixedAndRepeating());
        AdClientNativeAd first = loadedAd();
        AdClientNativeAd second = loadedAd();
        list.insertAd(1, first);
        list.insertAd(5, second);

        // The range 2 to 10 covers only the ad at row 5, so the call returns 1 and destroys that
        // ad, leaving isAdLoaded false.
        assertEquals(1, list.removeAdsInRange(2, 10));
        assertFalse(second.isAdLoaded());
        assertTrue(first.isAdLoaded());
        assertArrayEquals(new int[] {1}, list.getAdPositions());
        // The reopened slot is row 5 again, and the slot after it moves from 9 to 8 because one ad
        // fewer precedes it.
        assertEquals(5, list.nextPosition(1));
        assertEquals(8, list.nextPosition(5));

        list.insertAd(5, loadedAd());
        // removeAll destroys every ad and restores the open slots 1, 4 and 7 of the empty layout.
        list.removeAll();
        assertFalse(first.isAdLoaded());
        assertArrayEquals(new int[0], list.getAdPositions());
        assertEquals(1, list.nextPosition(0));
        assertEquals(4, list.nextPosition(1));
        assertEquals(7, list.nextPosition(4));
    }

    @Test
    public void pauseReachesOnlyTheAdsStillPlaced() {
        List<AdClientNativeAd> paused = new ArrayList<>();
        AdPositionList list = AdPositionList.create(fixedAndRepeating());
        for (int row : new int[] {1, 5}) {
            AdClientNativeAd ad = new AdClientNativeAd(app) {
                @Override
                public void pause() {
                    paused.add(this);
                }
            };
            ad.notifyLoaded(app, null, false);
            list.insertAd(row, ad);
        }

        // Between them, the two removals take out both ads, and pauseAds must reach neither of
        // them afterwards.
        list.removeAdsInRange(0, 2);
        list.removeAll();
        list.pauseAds();
        assertEquals(0, paused.size());
    }

    @Test
    public void insertedItemsMoveLaterRowsAndRemovedItemsPullLaterRowsBack() {
        AdPositionList list = AdPositionList.create(fixedAndRepeating());
        list.insertAd(1, loadedAd()); // ad before content item 1; next slot at row 5

        // A content item inserted at row 1 moves the ad to row 2 and the next slot from 5 to 6.
        list.shiftUp(1);
        assertArrayEquals(new int[] {2}, list.getAdPositions());
        assertEquals(6, list.nextPosition(2));

        // The ad stays before what is now content item 2; only the slot after it moves back.
        list.shiftDown(2);
        assertArrayEquals(new int[] {2}, list.getAdPositions());
        assertEquals(5, list.nextPosition(2));

        // Removing the item before the ad pulls the ad back to row 1 and the next slot back to 4.
        list.shiftDown(1);
        assertArrayEquals(new int[] {1}, list.getAdPositions());
        assertEquals(4, list.nextPosition(1));
    }
}
