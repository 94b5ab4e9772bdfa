package dk.pelvania.recipe;

public
final class BuildConfig {
    public static final String APPLICATION_ID = "dk.pelvania.recipe";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 27;

    public static final String VERSION_NAME = "1.0.19";

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
}
