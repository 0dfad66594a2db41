/*
 * Runs one blocking download off the UI thread and turns the body into T with Gson. The
 * constructor shows a progress dialog and doInBackground reads only params[0]. onPostExecute
 * closes the dialog, so subclasses that override it must call super. Subclasses only fix T and
 * pass its Class, as ReadPoke and ReadType do.
 */
package com.talridor.pokedexhd.free.json;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;

/**
 * Loads one URL and parses its JSON into the given class, as ReadEgg does for egg groups. The
 * result is null when the load fails.
 */
public class ReadJson<T> extends AsyncTask<String, Void, T> {
    private ProgressDialog progressDialog;
    private Class<T> type;

    /**
     * Shows the dialog at once, so this must be constructed on the UI thread.
     */
    public ReadJson(Context context, Class<T> type) {
        this.type = type;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    @Override
    protected T doInBackground(String... params) {
        T item = null;
        // try-with-resources closes the stream even when Gson throws.
        try (InputStreamReader reader = new InputStreamReader(new URL(params[0]).openStream())) {
            item = new Gson().fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    protected void onPostExecute(T item) {
        super.onPostExecute(item);
        progressDialog.cancel();
    }
}
