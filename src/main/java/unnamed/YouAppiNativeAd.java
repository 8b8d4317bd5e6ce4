package unnamed;

import java.util.List;

/**
 * A YouAppi native ad, as YouAppiResponseParser reads it from the response.
 */
public class YouAppiNativeAd {
    String title;
    String body;
    String cta;
    double rating;
    String iconUrl;
    String imageUrl;
    String linkUrl;
    /**
     * This is a list, but the parser puts exactly one url in it.
     */
    List<String> impressionUrls;
    String clickUrl;

    public String getTitle() {
        return title;
    }
}
