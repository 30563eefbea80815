/*
 * All setup runs in onCreate, in a fixed order: preferences, then sounds, the database and the
 * ScreenScaler binding. Dashboard is started only after these, with a right-to-left slide, and
 * this screen does not finish itself.
 */
package com.dradaza.bidwhist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradaza.game.CardDealer;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

/**
 * The launcher. It makes ready what the home screen reads first (the stored preferences, the
 * sounds, the player database and the app-wide screen settings) and opens Dashboard, which
 * finishes this screen through splashActivity.
 */
public class Splash extends Activity {
    /**
     * This static holds the live instance and is set before any setup, so it is available as soon
     * as Dashboard starts.
     */
    public static Activity splashActivity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        splashActivity = this;
        PreferenceManager.init(this);
        SoundManager.init();
        new CardDealer(getApplicationContext()).getWritableDatabase();
        ScreenScaler.getInstance().attach(this);
        startActivity(new Intent(this, Dashboard.class));
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
