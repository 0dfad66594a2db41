/*
 * Downloads a JSON document from the URL given as the first task argument, off the main thread. It
 * parses the document into the list of ItemInfo entries found under its pokemon key. A progress
 * dialog appears as soon as the task is constructed and is dismissed when the result is delivered.
 */
package com.talridor.pokedexhd.free.json.egg;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.talridor.pokedexhd.free.item.ItemInfo;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class ReadEgg extends AsyncTask<String, Void, ArrayList<ItemInfo>> {
    private ProgressDialog progressDialog;

    /**
     * The dialog is shown right away, so the task must be constructed on the main thread.
     */
    public ReadEgg(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    @Override
    protected ArrayList<ItemInfo> doInBackground(String... params) {
        ArrayList<ItemInfo> arrEgg = null;
        try (InputStreamReader reader = new InputStreamReader(new URL(params[0]).openStream())) {
            ItemEgg itemEgg = new Gson().fromJson(reader, ItemEgg.class);
            arrEgg = itemEgg.arrEgg;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrEgg;
    }

    @Override
    protected void onPostExecute(ArrayList<ItemInfo> itemEgg) {
        super.onPostExecute(itemEgg);
        // Only the dialog is handled here; this class neither stores the list nor passes it on.
        progressDialog.cancel();
    }
}
