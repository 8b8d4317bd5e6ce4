/*
 * Maps the two MRAID placement types to codes: 0 for inline, 1 for interstitial.
 */
package unnamed;

public enum PlacementType {
    INLINE(0),
    INTERSTITIAL(1);

    private int typeCode;

    PlacementType(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * Linear search over values(); any code other than 0 or 1 returns null, so callers must check
     * the result before using it.
     */
    public static PlacementType fromTypeCode(int typeCode) {
        for(PlacementType placementType: values()) {
            if(placementType.getTypeCode() == typeCode) {
                return placementType;
            }
        }
        return null;
    }
}
