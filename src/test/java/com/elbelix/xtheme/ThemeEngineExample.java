package com.elbelix.xtheme;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the reading part of the phone's theme engine, the host that loads this package:
 * looks up each -Dnames=type/name,... by name and type and prints what the theme holds for it.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeEngineExample {
    @Test
    public void readNamedResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // An unset property gives one empty entry, and doubled or leading commas give more; the
        // check below skips them.
        for (String typeAndName : System.getProperty("names", "").split(",")) {
            if (typeAndName.isEmpty()) {
                continue;
            }
            // Each entry must be type/name; one without a slash has no second part, so the lookup
            // below fails. The limit of 2 keeps any later slash in the name.
            String[] parts = typeAndName.split("/", 2);
            // getIdentifier returns 0 when the name is not found.
            int id = resources.getIdentifier(parts[1], parts[0], "com.elbelix.xtheme");
            System.out.println(typeAndName + " "
                    + (id == 0 ? "not in theme" : String.format("0x%08x %s", id, describe(resources, parts[0], id))));
        }
    }

    /**
     * Only reached with an id that was found; types other than these four throw.
     */
    private static String describe(Resources resources, String type, int id) {
        switch (type) {
            case "drawable":
                Drawable drawable = resources.getDrawable(id, null);
                // Animations report their frame count instead of a size.
                if (drawable instanceof AnimationDrawable) {
                    return "AnimationDrawable, " + ((AnimationDrawable) drawable).getNumberOfFrames() + " frames";
                }
                return drawable.getClass().getSimpleName() + " "
                        + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
            case "color":
                // Eight hex digits keep the alpha byte, so opaque red prints #FFFF0000.
                return String.format("#%08X", resources.getColor(id, null));
            case "dimen":
                return resources.getDimension(id) + "px";
            case "array":
                return Arrays.toString(resources.getIntArray(id));
            default:
                throw new IllegalArgumentException("no reader for type " + type);
        }
    }
}
