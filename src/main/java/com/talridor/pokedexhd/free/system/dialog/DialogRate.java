/*
 * A title-less dialog with rate and exit buttons; pressing rate is remembered as a boolean in the
 * private "rate" preferences file. Callers check checkRated before showing it. They also pass a
 * DialogCallBack, which runs after either button once the dialog is dismissed.
 */
package com.talridor.pokedexhd.free.system.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talridor.pokedexhd.free.R;

/**
 * Asks for a rating. Rating remembers that the app was rated and opens its store page; both
 * buttons then call back.
 */
public class DialogRate extends Dialog implements View.OnClickListener {
    public interface DialogCallBack {
        void callBack();
    }

    private static final String PREF = "rate";
    private static final String RATED = "rated";
    private DialogCallBack dialogCallBack;

    public DialogRate(Context context, DialogCallBack dialogCallBack) {
        super(context);
        this.dialogCallBack = dialogCallBack;
        // Must precede setContentView in onCreate; Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    /**
     * False until rate has been pressed once; exit never writes the flag.
     */
    public boolean checkRated() {
        return getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(RATED, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rate) {
            // apply updates the in-memory value at once and writes to disk in the background.
            getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putBoolean(RATED, true).apply();
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getContext().getPackageName())));
        }
        dismiss();
        dialogCallBack.callBack();
    }
}
