package unnamed;

import java.util.List;

/**
 * A YouAppi native ad, as AdResponseParser3 reads it from the response.
 */
public class NativeAd2 {
    String title;
    String body;
    String cta;
    double rating;
    String iconUrl;
    String imageUrl;
    String linkUrl;
    List<String> impressionUrls;
    String clickUrl;

    public String getTitle() {
        return title;
    }
}
