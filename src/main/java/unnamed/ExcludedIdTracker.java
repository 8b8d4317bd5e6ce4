/*
 * Collects unique ids to exclude and renders them as one query-string fragment. Duplicates are
 * dropped on insert, so each id appears once, in insertion order.
 */
package unnamed;

import java.util.ArrayList;

public class ExcludedIdTracker {
    public static String NETWORK_NAME = "EPOM_MOBILE_NETWORK";

    private ArrayList<Long> excludedIds = new ArrayList<>();
    private long lastId;

    public void addExcludedId(Long id) {
        // contains compares with Long.equals, so two separately boxed equal values still count as
        // a duplicate.
        if (!excludedIds.contains(id)) {
            excludedIds.add(id);
        }
    }

    public void clearExcludedIds() {
        if (excludedIds != null) {
            excludedIds.clear();
        }
    }

    public static boolean isMobileNetwork(String network){
        return NETWORK_NAME.equals(network);
    }

    /**
     * With passExcluded 2 and ids [111, 222, 333], this returns "&passExcluded=2~111-222-333".
     * With no ids it returns null, so a caller must check before appending.
     */
    public String buildExcludedParam(int passExcluded) {

        //&passExcluded=2~111-222-333
        if (excludedIds !=null && excludedIds.size()> 0) {
            String param = "&passExcluded=" + passExcluded +"~" + excludedIds.get(0);

            if(excludedIds.size()>1){
                for(int i=1; i< excludedIds.size();i++){
                    param +="-" + excludedIds.get(i);
                }
            }

            return param;
        }

        return null;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
