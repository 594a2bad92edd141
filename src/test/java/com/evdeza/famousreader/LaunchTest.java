/*
 * Checks launch routing: a first-run user goes from the splash screen to the guide, while a user
 * already guided lands on the home screen with the shop tab shown.
 */
package com.evdeza.famousreader;

import android.widget.TextView;

import com.evdeza.famousreader.view.activity.GuideActivity;
import com.evdeza.famousreader.view.activity.MainActivity;
import com.evdeza.famousreader.view.activity.SplashActivity;
import com.evdeza.famousreader.view.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestCase {

    @Test
    public void newUserLandsOnTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen must already be finishing after setup, having routed away.
        assertTrue(splash.isFinishing());
        startNext(GuideActivity.class);
    }

    @Test
    public void guidedUserLandsOnTheShopTab() {
        MainActivity main = launchMain();
        assertEquals("推荐", ((TextView) main.findViewById(R.id.text_recommend)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_wrapper) instanceof ShopFragment);
    }
}
