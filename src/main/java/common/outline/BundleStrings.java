/*
 * Builds only the Picasso request; callers add sizing and transformations and choose the target,
 * as the league screen does with fit, a circle crop and into.
 */
package common.outline;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image helper of the team and league detail screens.
 */
public class BundleStrings {

    /**
     * One request for the image at base + fileName, showing placeholder while it loads and error
     * when it fails. A null file name becomes the text "null" in the address.
     */
    public static RequestCreator loadImage(String base, String fileName, Picasso picasso, int placeholder, int error) {
        return picasso.load(base + fileName)
                .placeholder(placeholder)
                .error(error);
    }
}
