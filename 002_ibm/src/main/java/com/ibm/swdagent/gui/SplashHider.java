/*
 * Background thread that sleeps for the given number of milliseconds and then asks the splash
 * window to hide itself; Splash.showSplashScreen(long) starts it.
 */
package com.ibm.swdagent.gui;

import java.util.logging.Level;

class SplashHider extends Thread {
    private final long millis;

    private final Splash splash;

    SplashHider(Splash splash, long millis) {
        this.splash = splash;
        this.millis = millis;
    }

    public void run() {
        try {
            sleep(millis);
        } catch (Exception e) {
        	Splash.logger.log(Level.SEVERE,"This exception shouldn't happen",e);
        }
        // Reached whether or not the sleep completes.
        splash.hideSplashScreen();
    }

}
