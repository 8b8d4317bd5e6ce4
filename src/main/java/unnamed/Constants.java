package unnamed;

/**
 * Fixed values of the app.
 */
public class Constants {
    /** The privacy policy page, shipped with the app. */
    public static final String PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";
}
