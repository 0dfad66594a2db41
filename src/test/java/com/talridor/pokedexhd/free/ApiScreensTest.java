/*
 * Walks the network-backed screens under Robolectric against a local HTTP server, EntryApi,
 * started once for the class on records from entries.txt. The JVM proxy properties route the app's
 * absolute web-API addresses to that server, so the app code runs unchanged. Each test opens a
 * detail screen through detail(), which builds on MainActivityTest's start and waitFor. It then
 * follows one link from that screen: next evolution, type, egg group or move. Loads finish on
 * other threads, so each check of loaded data waits first.
 */
package com.talridor.pokedexhd.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talridor.pokedexhd.free.custom.DialogMove;
import com.talridor.pokedexhd.free.custom.MyLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import standin.EntryApi;

import static com.talridor.pokedexhd.free.MainActivityTest.start;
import static com.talridor.pokedexhd.free.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens loaded from the web API, reached from the start screen with the API stand-in up. */
@RunWith(RobolectricTestRunner.class)
public class ApiScreensTest {
    private static HttpServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy.
        server = EntryApi.start(0, Paths.get("stubs/api/standin/entries.txt"));
        // HttpURLConnection sends each plain-HTTP request through this proxy with the absolute
        // URL, and EntryApi answers by the path part alone.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopApi() {
        // Cleared so that test classes run later in the same JVM connect directly.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Taps the start screen's cell at position and opens the detail screen it asks for. */
    private static ActivityInfo detail(int position) {
        MainActivity main = start();
        ((GridView) main.findViewById(R.id.gv_poke)).performItemClick(null, position, position);
        // Robolectric only records the intent a tap starts, so the detail activity is built from
        // it here.
        ActivityInfo info = Robolectric.buildActivity(ActivityInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The id line is filled when the entry's load finishes, so non-empty text marks the screen
        // as loaded.
        waitFor(() -> text(info, R.id.tv_poke_id).length() > 0);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapRow(Activity activity, int list, int row) {
        ((MyLayout) activity.findViewById(list)).getChildAt(row).performClick();
    }

    private static void waitForPicture(Activity activity, int id) {
        // A drawable is set only once the image load finishes.
        waitFor(() -> ((ImageView) activity.findViewById(id)).getDrawable() != null);
    }

    @Test
    public void detailShowsTheEntry() {
        // Cell 0 is the first sheet entry; each expected value comes from its record in
        // entries.txt.
        ActivityInfo info = detail(0);
        assertEquals("bulbasaur", info.getSupportActionBar().getTitle());
        assertEquals("Pokedex id: 1", text(info, R.id.tv_poke_id));
        assertEquals("Weight: 69 lbs", text(info, R.id.tv_poke_weight));
        assertEquals("Species: seed", text(info, R.id.tv_poke_species));
        assertEquals("HP: 45", text(info, R.id.tv_hp));
        assertEquals("Sp.Attack: 65", text(info, R.id.tv_sp_at));
        assertEquals("Exp: 64", text(info, R.id.tv_exp));
        assertEquals("Happy: 70", text(info, R.id.tv_happy));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_poke_next).getVisibility());
        assertEquals("ivysaur", text(info, R.id.tv_poke_next));
        assertEquals("Level: 16", text(info, R.id.tv_poke_lever));
        // Each MyLayout holds one child per link, so these counts match the lengths of the
        // record's lists.
        assertEquals(2, ((MyLayout) info.findViewById(R.id.ml_ab)).getChildCount());
        assertEquals("poison", ((TextView) ((MyLayout) info.findViewById(R.id.ml_type)).getChildAt(1)).getText());
        assertEquals(2, ((MyLayout) info.findViewById(R.id.ml_egg)).getChildCount());
        assertEquals(3, ((MyLayout) info.findViewById(R.id.ml_move)).getChildCount());
        waitForPicture(info, R.id.im_poke);
        waitForPicture(info, R.id.im_poke_next);
    }

    @Test
    public void nextEvolutionReloadsWithTheEvolvedEntry() {
        // Cell 4 evolves into id 6; the tap reloads this same activity, so the wait is on info
        // itself.
        ActivityInfo info = detail(4);
        info.findViewById(R.id.im_poke_next).performClick();
        waitFor(() -> text(info, R.id.tv_poke_id).equals("Pokedex id: 6"));
        assertEquals("charizard", info.getSupportActionBar().getTitle());
        assertEquals(2, ((MyLayout) info.findViewById(R.id.ml_type)).getChildCount());
        // The last of its line has no evolution: the row keeps its space, but hides.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.ll_poke_next).getVisibility());
    }

    @Test
    public void typeShowsItsThreeLists() {
        ActivityInfo info = detail(0);
        tapRow(info, R.id.ml_type, 0);
        // The type screen is built from the intent the row tap recorded, as in detail().
        ActivityType type = Robolectric.buildActivity(ActivityType.class, shadowOf(info).getNextStartedActivity()).setup().get();
        MyLayout weakness = (MyLayout) type.findViewById(R.id.ml_weakness);
        waitFor(() -> weakness.getChildCount() > 0);
        // It names the entry it came from, not the type.
        assertEquals("bulbasaur", text(type, R.id.tv_name_poke));
        assertEquals("fire", ((TextView) weakness.getChildAt(0)).getText());
        // The three counts are the lengths of that type record's three lists.
        assertEquals(5, weakness.getChildCount());
        assertEquals(7, ((MyLayout) type.findViewById(R.id.ml_ineffective)).getChildCount());
        assertEquals(3, ((MyLayout) type.findViewById(R.id.ml_super_effective)).getChildCount());
        waitForPicture(type, R.id.im_poke);
    }

    @Test
    public void eggGroupMemberOpensOnTheDetailScreen() {
        // Cell 3 is id 4; its second egg-group row asks for a result, with a bare path in "data".
        ActivityInfo info = detail(3);
        tapRow(info, R.id.ml_egg, 1);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("/api/v1/egg/14/", request.intent.getStringExtra("data"));
        ActivityEgg egg = Robolectric.buildActivity(ActivityEgg.class, request.intent).setup().get();
        GridView grid = (GridView) egg.findViewById(R.id.gv_poke);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) egg.findViewById(R.id.edt_search)).setText("MELEON");
        // Upper case still matches exactly one of the three members, so matching ignores case; the
        // count holds with no wait.
        assertEquals(1, grid.getAdapter().getCount());
        // Position 0 now means the single match.
        grid.performItemClick(null, 0, 0);
        assertTrue(egg.isFinishing());
        Intent result = shadowOf(egg).getResultIntent();
        assertEquals("http://pokeapi.co/api/v1/pokemon/5/", result.getStringExtra("egg"));
        // Hands the result back as the platform would; the detail screen then loads the chosen
        // member in place: id 5, with its own evolution level.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitFor(() -> text(info, R.id.tv_poke_id).equals("Pokedex id: 5"));
        assertEquals("Level: 36", text(info, R.id.tv_poke_lever));
    }

    @Test
    public void moveOpensDialogWithItsDescription() {
        ActivityInfo info = detail(0);
        tapRow(info, R.id.ml_move, 0);
        // The dialog appears only after a load finishes, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogMove);
        DialogMove dialog = (DialogMove) ShadowDialog.getLatestDialog();
        assertEquals("tackle", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText());
        assertEquals("Charges at the target and slams into it with the whole body.",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText());
    }
}
