/*
 * Shows a dialog without a title bar whose two text views display the title and content passed to
 * the constructor; the text is applied only once the dialog is created.
 */
package com.talridor.pokedexhd.free.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talridor.pokedexhd.free.R;

public class DialogMove extends Dialog {
    private String title;
    private String content;

    public DialogMove(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
        // Window features must be requested before content is set, and content is only set later,
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_move);

        // These views exist only after setContentView has run.
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvContent.setText(content);
    }
}
