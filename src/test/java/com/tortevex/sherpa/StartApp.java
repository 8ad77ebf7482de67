package com.tortevex.sherpa;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric against the
 * REST stand-in, lets time pass, follows the screens the app opens, then prints the screen it reached
 * with its visible texts and writes it as a PNG. With -Dstart.signedIn=true a returning user's login
 * (registered with the stand-in beforehand) is saved first, as LoginActivity saves it.
 * Run: mvn -q -o test -Dtest=StartApp [-Dstart.signedIn=true] [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        if (Boolean.getBoolean("start.signedIn")) driver.signedIn("13800000001", "secret1");
        driver.launch();
        driver.settle(2500);
        while (driver.follow() != null) driver.settle(1500);
        Activity screen = driver.top();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) System.out.println("  " + text);
        File png = new File(System.getProperty("start.png", "target/start.png"));
        AppDriver.screenshot(screen, png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
