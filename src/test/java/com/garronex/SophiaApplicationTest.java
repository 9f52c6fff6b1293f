/*
 * Checks under Robolectric that the application is a SophiaSdk-side SophiaApplication, that
 * getContext returns that same instance, and that setApplicationInstance leaves an instance that
 * is already set in place.
 */
package com.garronex;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SophiaApplicationTest {

    @Test
    public void manifestStartsSophiaApplicationAsTheContext() {
        // Robolectric creates the manifest's application before the test body runs, so this is the
        // instance the app started with.
        Application app = RuntimeEnvironment.getApplication();
        assertSame(SophiaApplication.class, app.getClass());
        assertSame(app, SophiaApplication.getContext());
        // An occupied slot is kept.
        SophiaApplication.setApplicationInstance(new Application());
        assertSame(app, SophiaApplication.getContext());
    }
}
