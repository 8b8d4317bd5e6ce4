/*
 * Numbers the four MRAID ad states, loading, default, expanded and hidden, as codes 1 to 4.
 */
package unnamed;

public enum MraidState {
    LOADING(1), DEFAULT(2), EXPANDED(3), HIDDEN(4);

    private int stateCode;

    MraidState(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }
}
