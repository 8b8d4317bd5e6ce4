/*
 * Checks two exclusion lists. ExcludedIdStore keeps ids per URL and renders them as repeated
 * excluded parameters. ExcludedIdTracker keeps one list and renders a single passExcluded
 * parameter prefixed by the number it is given. Both drop duplicates, keep first-insertion order
 * and become empty after clearing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExcludedIdsTest {

    @Test
    public void excludedIdsAreKeptPerUrlOnceEachInOrder() {
        ExcludedIdStore store = new ExcludedIdStore();
        store.addExcludedId("http://127.0.0.1/a", 5L);
        store.addExcludedId("http://127.0.0.1/a", 7L);
        // A repeated id is ignored, and the first 5 keeps its place ahead of 7.
        store.addExcludedId("http://127.0.0.1/a", 5L);
        store.addExcludedId("http://127.0.0.1/b", 9L);

        assertEquals("&excluded=5&excluded=7", store.buildExcludedParam("http://127.0.0.1/a"));
        assertEquals("&excluded=9", store.buildExcludedParam("http://127.0.0.1/b"));
        // A URL with no ids gives an empty string, whereas the tracker below returns null when
        // empty.
        assertEquals("", store.buildExcludedParam("http://127.0.0.1/c"));

        store.clearExcludedIds();
        assertEquals("", store.buildExcludedParam("http://127.0.0.1/a"));
        assertEquals("", store.buildExcludedParam("http://127.0.0.1/b"));
    }

    @Test
    public void passExcludedJoinsDistinctIdsAndIsAbsentWhenEmpty() {
        ExcludedIdTracker tracker = new ExcludedIdTracker();
        assertNull(tracker.buildExcludedParam(2));

        tracker.addExcludedId(111L);
        assertEquals("&passExcluded=2~111", tracker.buildExcludedParam(2));
        tracker.addExcludedId(222L);
        tracker.addExcludedId(111L);
        tracker.addExcludedId(333L);
        // The argument comes before the tilde and the ids are joined by hyphens. Re-adding 111
        // after 222 does not move it.
        assertEquals("&passExcluded=3~111-222-333", tracker.buildExcludedParam(3));

        tracker.clearExcludedIds();
        assertNull(tracker.buildExcludedParam(2));
    }
}
