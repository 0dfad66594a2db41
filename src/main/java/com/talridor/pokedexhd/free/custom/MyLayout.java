/*
 * Lays out a vertical list of clickable text rows, one per ItemInfo, and reports which row was
 * tapped. setArrInfo rebuilds the rows and gives each one a view id of idItem plus its index.
 * onClick maps a tapped view's id back to that index and passes the entry's resource uri to the
 * registered OnClickResult. setArrInfo must run with a non-empty list before any click, because
 * onClick reads the stored list.
 */
package com.talridor.pokedexhd.free.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talridor.pokedexhd.free.item.ItemInfo;

import java.util.ArrayList;

public class MyLayout extends LinearLayout implements View.OnClickListener {
    public interface OnClickResult {
        void onItemClick(View view, String url);
    }

    private int idItem;
    private OnClickResult onClickResult;
    private ArrayList<ItemInfo> arrInfo;

    public void setOnClickResult(OnClickResult onClickResult) {
        this.onClickResult = onClickResult;
    }

    public MyLayout(Context context) {
        super(context);
        init();
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#1240FFFC"));
    }

    public void setArrInfo(ArrayList<ItemInfo> arrInfo, int idItem) {
        // Old rows are always removed; with a null or empty list no rows are added, and the
        // previously stored list and base id stay in place.
        removeAllViews();
        if (arrInfo != null && arrInfo.size() > 0) {
            this.arrInfo = arrInfo;
            this.idItem = idItem;
            for (int i = 0; i < arrInfo.size(); i++) {
                MyText myText = new MyText(getContext());
                myText.setTextColor(Color.WHITE);
                myText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                myText.setPadding(20, 35, 20, 35);
                // Ids run consecutively, e.g. idItem 100 with three entries gives 100, 101 and
                // 102, which is how onClick finds the index.
                myText.setId(idItem + i);
                myText.setOnClickListener(this);
                myText.setText(arrInfo.get(i).getName());
                addView(myText, layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < arrInfo.size(); i++) {
            if (v.getId() == idItem + i) {
                if (onClickResult != null) {
                    // The layout itself, not the tapped row, is passed as the view.
                    onClickResult.onItemClick(this, arrInfo.get(i).getResource_uri());
                }
            }
        }
    }
}
