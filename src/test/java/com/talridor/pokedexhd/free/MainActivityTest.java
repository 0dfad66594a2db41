/*
 * Checks the start screen and supplies the helpers that ApiScreensTest reuses. waitFor is how
 * background loads are allowed to land: it alternates a short sleep with draining the main looper
 * until the condition holds. start and every load check build on it. The rating test depends on
 * the rated flag persisting across three start() calls within one test, since Robolectric resets
 * preferences between tests.
 */
package com.talridor.pokedexhd.free;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talridor.pokedexhd.free.system.dialog.DialogRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Idles the main looper until done holds, as background loads finish on their own threads. */
    static void waitFor(BooleanSupplier done) {
        // Twenty seconds in all; fail throws, which also ends the loop.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt is rethrown unchecked.
                throw new RuntimeException(e);
            }
            // The sleep lets loader threads run, and idle() then runs the callbacks they posted to
            // the main thread, such as onPostExecute.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The start screen, once the sheet is read into its grid. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_poke);
        // A non-null adapter is the sign that the sheet has been read.
        waitFor(() -> grid.getAdapter() != null);
        return activity;
    }

    /** The text of each cell the grid shows. */
    static String cells(MainActivity activity) {
        GridView grid = (GridView) activity.findViewById(R.id.gv_poke);
        ListAdapter adapter = grid.getAdapter();
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view per position, so cells scrolled off screen are read too.
            View cell = adapter.getView(i, null, grid);
            // Space-separated, with no leading space before the first cell.
            cells.append(i == 0 ? "" : " ").append(((TextView) cell.findViewById(R.id.tv_item_poke)).getText());
        }
        return cells.toString();
    }

    @Test
    public void startShowsEverySheetEntry() {
        assertEquals("bulbasaur ivysaur venusaur charmander charmeleon charizard", cells(start()));
    }

    @Test
    public void searchFiltersByIdentifierIgnoringCase() {
        MainActivity activity = start();
        EditText search = (EditText) activity.findViewById(R.id.edt_search);
        // Upper case finds the lower-case entry, so matching ignores case; empty text brings back
        // all six.
        search.setText("MELEON");
        assertEquals("charmeleon", cells(activity));
        search.setText("");
        assertEquals(6, ((GridView) activity.findViewById(R.id.gv_poke)).getAdapter().getCount());
    }

    @Test
    public void offlineNoticeShowsOnlyWithoutNetwork() {
        // Robolectric's default active network is connected, so the notice starts GONE; a second
        // start() after clearing that network shows it.
        assertEquals(View.GONE, start().findViewById(R.id.tv_not_internet).getVisibility());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, start().findViewById(R.id.tv_not_internet).getVisibility());
    }

    @Test
    public void tapOpensDetailOfThatEntry() {
        MainActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.gv_poke);
        // Position 3 is the fourth entry, sent with its name and its full address ending
        // pokemon/4/.
        grid.performItemClick(null, 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://pokeapi.co/api/v1/pokemon/4/", intent.getStringExtra("data"));
        assertEquals("charmander", intent.getStringExtra("name"));
    }

    @Test
    public void backAsksForRatingUntilRated() {
        MainActivity activity = start();
        // Not yet rated: back shows the dialog and leaves the activity running.
        activity.onBackPressed();
        DialogRate dialog = (DialogRate) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // Exit finishes through the callback but stores no flag.
        assertFalse(dialog.checkRated());

        activity = start();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        // The store intent is read from the application's record of started activities.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.talridor.pokedexhd.free", store.getDataString());
        assertTrue(activity.isFinishing());

        // Now rated, so back finishes at once and no dialog is made: the latest dialog is still
        // the one from before.
        activity = start();
        Object rateDialog = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == rateDialog);
    }
}
