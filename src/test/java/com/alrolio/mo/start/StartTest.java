/*
 * Before each test, starts ApiServer on a free port and points the app at it through the
 * alrolio.server system property; after the test it puts back the earlier value and stops the
 * server. The test runs the launcher for six seconds with no saved login.
 */
package com.alrolio.mo.start;

import static org.junit.Assert.assertEquals;

import com.alrolio.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -B test -Dtest=StartTest` starts the stand-in back end in-process, points the
 * app at it, then prints each screen and writes target/start/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private ApiServer server;
    private String before;

    @Before
    public void startServer() throws Exception {
        // Started with port 0; the port actually used is read back through server.port().
        server = ApiServer.start(0);
        before = System.getProperty("alrolio.server");
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.setProperty("alrolio.server", before);
        server.stop();
    }

    @Test
    public void withNoSavedLoginTheAppEndsOnItsLoginScreen() throws Exception {
        // run returns the starter, so screens and current() are read only after all six seconds
        // have passed.
        AppStarter start = new AppStarter().run(6);
        assertEquals("com.alrolio.mo.activity.StartPageActivity",
                start.screens.get(0).getClass().getName());
        assertEquals("com.alrolio.sound.activity.LoginFirstActivity",
                start.current().getClass().getName());
    }
}
