/*
 * Keeps an ordered list of unique numeric IDs for each URL and renders them as repeated excluded
 * query parameters for that URL.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;

public class ExcludedIdStore {

    private DelayQueue<Delayed> delayQueue = new DelayQueue<Delayed>();
    private Set<Long> seenIds = new HashSet<Long>();
    private Map<String, List<Long>> excludedIds = new HashMap<String, List<Long>>();

    public void addExcludedId(String url, Long id) {
        // A list is created on first use of a URL, or when a null was stored for it. Duplicates
        // are skipped, so adding 5 twice leaves one entry.
        if (!excludedIds.containsKey(url) || excludedIds.get(url) == null) {
            excludedIds.put(url, new ArrayList<Long>());
        }
        if (!excludedIds.get(url).contains(id)) {
            excludedIds.get(url).add(id);
        }
    }

    public String buildExcludedParam(String url) {
        StringBuilder builder = new StringBuilder();
        // For IDs added as 5 then 7 this returns &excluded=5&excluded=7, while an unknown URL
        // gives an empty string.
        if (excludedIds.containsKey(url)) {
            for (Long id : excludedIds.get(url)) {
                builder.append("&excluded=");
                builder.append(id);
            }
        }
        return builder.toString();
    }

    public void clearExcludedIds() {
        excludedIds.clear();
    }

}
