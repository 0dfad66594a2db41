/*
 * Lets the user pick one egg-group member and hands it back as an activity result. The grid has no
 * adapter until the ReadEgg load posts its list. AdapterEgg is built at that point, and the search
 * field and grid taps both go through it from then on. The load address is MyConst.POKE_LINK plus
 * the "data" extra, which callers pass as a bare path.
 */
package com.talridor.pokedexhd.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.talridor.pokedexhd.free.adapter.AdapterEgg;
import com.talridor.pokedexhd.free.cons.MyConst;
import com.talridor.pokedexhd.free.item.ItemInfo;
import com.talridor.pokedexhd.free.json.egg.ReadEgg;

import java.util.ArrayList;

/**
 * Egg-group screen. It lists the members of the group whose path is in the "data" extra; a tap
 * returns the member's full address in the "egg" extra and its name in the "name" extra.
 */
public class ActivityEgg extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private GridView gvEgg;
    private AdapterEgg adapterEgg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egg);
        gvEgg = (GridView) findViewById(R.id.gv_poke);
        gvEgg.setOnItemClickListener(this);
        EditText edtSearch = (EditText) findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hands over the field's whole current text on each change; in the tests "MELEON"
                // narrows three members to one.
                adapterEgg.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        new ReadEgg(this) {
            @Override
            protected void onPostExecute(ArrayList<ItemInfo> itemEgg) {
                super.onPostExecute(itemEgg);
                adapterEgg = new AdapterEgg(ActivityEgg.this, R.layout.item_poke, itemEgg);
                gvEgg.setAdapter(adapterEgg);
            }
        }.execute(MyConst.POKE_LINK + getIntent().getStringExtra("data"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list, so after a search 0 is the first match, not
        // the first member.
        ItemInfo itemInfo = adapterEgg.getItem(position);
        if (itemInfo != null) {
            // resource_uri is a path, so the same prefix as the load is added; the tests expect
            // the address ending pokemon/5/ back.
            setResult(RESULT_OK, new Intent().putExtra("egg", MyConst.POKE_LINK + itemInfo.getResource_uri())
                    .putExtra("name", itemInfo.getName()));
            finish();
        }
    }
}
