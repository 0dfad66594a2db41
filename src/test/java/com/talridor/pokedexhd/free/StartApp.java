/*
 * Launches MainActivity through the same start helper as the tests. It prints the offline notice,
 * if shown, and every cell's text. It asserts nothing, so it passes whenever start finishes within
 * waitFor's limit.
 */
package com.talridor.pokedexhd.free;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what the start screen shows. Kept out
 * of the default test run: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = MainActivityTest.start();
        if (activity.findViewById(R.id.tv_not_internet).getVisibility() == View.VISIBLE) {
            System.out.println("No internet connection");
        }
        System.out.println("Start screen: " + MainActivityTest.cells(activity));
    }
}
