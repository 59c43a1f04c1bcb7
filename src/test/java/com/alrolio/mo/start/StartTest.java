package com.alrolio.mo.start;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: `mvn -B test -Dtest=StartTest` prints each screen and writes target/start/*.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void withNoSavedLoginTheAppEndsOnItsLoginScreen() throws Exception {
        AppStarter start = new AppStarter().run(6);
        assertEquals("com.alrolio.mo.activity.StartPageActivity",
                start.screens.get(0).getClass().getName());
        assertEquals("com.alrolio.sound.activity.LoginFirstActivity",
                start.current().getClass().getName());
    }
}
