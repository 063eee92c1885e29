/*
 * Robolectric tests that check the app's resources resolve as expected: the manifest label, icon,
 * banner and theme, the theme's window flags, prompt and Play services strings, LoadingImageView
 * attribute parsing, and that every generated R id maps back to its own name. Every test reads
 * through the two fields, which the runner fills from the test application before each test.
 */
package com.midarex.scaryneighbor.hellgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void hostShowsTheAppFullScreenWithoutTitle() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("hellgame", app.getString(info.labelRes));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The returned array keeps the order of the requested attributes, so index 0 is
        // windowNoTitle and index 1 is windowFullscreen.
        TypedArray theme = res.newTheme().obtainStyledAttributes(info.theme,
                new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        // A default of false makes a theme that leaves either flag unset fail the test.
        assertTrue(theme.getBoolean(0, false) && theme.getBoolean(1, false));
    }

    @Test
    public void adPromptsHaveTheirTexts() {
        assertEquals("Accept", app.getString(R.string.accept));
        assertEquals("Decline", app.getString(R.string.decline));
        assertTrue(app.getString(R.string.create_calendar_message).contains("calendar event"));
        assertTrue(app.getString(R.string.store_picture_message).contains("picture"));
    }

    @Test
    public void playServicesGiveVersionAndMessage() {
        assertEquals(8487000, res.getInteger(R.integer.google_play_services_version));
        assertTrue(app.getString(R.string.common_google_play_services_unknown_issue).contains("unknown"));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        // The attributes are given as raw strings, as in layout XML, and resolved against the
        // LoadingImageView styleable.
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum name "adjust_height" must parse to the integer 2 declared for this attribute.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }

    @Test
    public void everyIdNamesItsOwnResource() throws IllegalAccessException {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds int arrays and index offsets rather than resource ids, so getInt
            // would fail or give meaningless names there.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                // Each static id must give back "package:type/entry" matching its own class and
                // field name.
                assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
    }
}
