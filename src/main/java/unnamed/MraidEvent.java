/*
 * Pairs each MRAID event with the name passed to the ad's JavaScript: ready or error.
 */
package unnamed;

public enum MraidEvent {

    READY("ready"),
    ERROR("error");

    private String jsNotation;

    MraidEvent(String jsNotation) {
        this.jsNotation = jsNotation;
    }

    public String getJsNotation() {
        return jsNotation;
    }

}
