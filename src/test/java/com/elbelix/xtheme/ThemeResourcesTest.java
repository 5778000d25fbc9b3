/*
 * Checks under Robolectric that the package's resource table matches R. Each R field must look up
 * by its type and name to the same id and load through the reader for its type, and no id may
 * follow the last one of a type or of the last type. It also checks that two frame animations list
 * their frames in numbered order with equal durations. Both tests read the one Resources instance
 * of the Robolectric application.
 */
package com.elbelix.xtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyResourceInRResolvesByNameToItsIdAndLoads() throws Exception {
        int lastType = 0;
        for (Class<?> type : R.class.getClasses()) {
            String kind = type.getSimpleName();
            int lastId = 0;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(kind + "/" + name, id, resources.getIdentifier(name, kind, "com.elbelix.xtheme"));
                switch (kind) {
                    case "drawable": assertNotNull(name, resources.getDrawable(id, null)); break;
                    case "color": resources.getColor(id, null); break;
                    case "dimen": resources.getDimension(id); break;
                    case "array": assertEquals(10, resources.getIntArray(id).length); break;
                }
                lastId = Math.max(lastId, id);
            }
            // lastId stays 0 for an R class with no fields, so its probe is skipped.
            if (lastId != 0) {
                int next = lastId + 1;
                assertThrows(kind + " after R's last", Resources.NotFoundException.class,
                        () -> resources.getResourceName(next));
                // Shifting keeps the package and type bytes, e.g. 0x7f020005 gives 0x7f02, so
                // nextType becomes 0x7f030000, entry 0 of the following type.
                lastType = Math.max(lastType, lastId >>> 16);
            }
        }
        int nextType = (lastType + 1) << 16;
        assertThrows("a type R lacks", Resources.NotFoundException.class, () -> resources.getResourceName(nextType));
    }

    @Test
    public void animationsPlayTheirFramesInOrder() {
        assertFrames(R.drawable.x_freezing_anim, "x_freezing_anim_", 26);
        assertFrames(R.drawable.x_unfreezing_anim, "x_unfreeze_anim_", 36);
    }

    private void assertFrames(int id, String prefix, int count) {
        AnimationDrawable animation = (AnimationDrawable) resources.getDrawable(id, null);
        assertEquals(count, animation.getNumberOfFrames());
        for (int i = 0; i < count; i++) {
            // Recovers the resource id each frame drawable was built from.
            int frame = Shadows.shadowOf(animation.getFrame(i)).getCreatedFromResId();
            // Frame names are one-based and two-digit: index 0 with prefix x_freezing_anim_ must
            // be x_freezing_anim_01.
            assertEquals(String.format("%s%02d", prefix, i + 1), resources.getResourceEntryName(frame));
            assertEquals(animation.getDuration(0), animation.getDuration(i));
        }
    }
}
