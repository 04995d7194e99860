package common.outline;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Image helpers of TeamDetailActivity.
 */
public class BundleStrings {

    /**
     * One request for the image at base + fileName, showing placeholder while it loads and error
     * when it fails. The base is appended to, so a null file name becomes the text "null" in the
     * address.
     */
    public static RequestCreator loadImage(StringBuilder base, String fileName, Picasso picasso, int placeholder, int error) {
        return picasso.load(base.append(fileName).toString())
                .placeholder(placeholder)
                .error(error);
    }

    /**
     * The circle crop the request's image is drawn with.
     */
    public static CropCircleTransformation imageTransformation(RequestCreator request) {
        return new CropCircleTransformation();
    }
}
