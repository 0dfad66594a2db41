/*
 * Shows the details of one Pokémon, reading the address in the "data" extra and the title in the
 * "name" extra. onCreate stores the extras, finds the views, then calls readData, whose result
 * callback stores itemJson and fills every view in setData. Tapping the next-form image, or an OK
 * result from the egg screen, replaces link and name and calls readData again, so the same screen
 * reloads in place. Taps on the type, egg and move lists open the type screen, open the egg
 * screen, or fetch and show a move.
 */
package com.talridor.pokedexhd.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talridor.pokedexhd.free.cons.MyConst;
import com.talridor.pokedexhd.free.custom.DialogMove;
import com.talridor.pokedexhd.free.custom.MyLayout;
import com.talridor.pokedexhd.free.json.ItemJson;
import com.talridor.pokedexhd.free.json.ReadPoke;
import com.talridor.pokedexhd.free.json.move.ItemMove;
import com.talridor.pokedexhd.free.json.move.ReadMove;

public class ActivityInfo extends AppCompatActivity implements MyLayout.OnClickResult, View.OnClickListener {
    private ImageView imPoke, imPokeNext;
    private TextView tvId, tvSpecies, tvHp, tvAttack, tvDe, tvSpeed, tvSpAt, tvSpDe, tvExp, tvHappy, tvNameNext, tvLevel;
    private TextView tvW, tvH;
    private LinearLayout llNext;
    /**
     * Address passed to ReadPoke; replaced before each in-place reload.
     */
    private String link;
    /**
     * Action bar title; replaced together with link.
     */
    private String name;
    private MyLayout mlType, mlAbilities, mlEgg, mlMove;
    /**
     * Last loaded data, null until the first load finishes; the click handlers read it.
     */
    private ItemJson itemJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Reuses the extra parsing in onNewIntent; it must run before readData, which needs link.
        onNewIntent(getIntent());
        // Views must be found before readData, because its callback writes into them.
        initView();
        readData();
        initAdmob();
    }

    private void initAdmob() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            link = intent.getStringExtra("data");
            name = intent.getStringExtra("name");
        }
    }

    private void initView() {
        imPoke = (ImageView) findViewById(R.id.im_poke);
        imPokeNext = (ImageView) findViewById(R.id.im_poke_next);
        imPokeNext.setOnClickListener(this);
        tvId = (TextView) findViewById(R.id.tv_poke_id);
        tvW = (TextView) findViewById(R.id.tv_poke_weight);
        tvH = (TextView) findViewById(R.id.tv_poke_height);
        tvSpecies = (TextView) findViewById(R.id.tv_poke_species);
        tvHp = (TextView) findViewById(R.id.tv_hp);
        tvAttack = (TextView) findViewById(R.id.tv_at);
        tvDe = (TextView) findViewById(R.id.tv_de);
        tvSpeed = (TextView) findViewById(R.id.tv_sp);
        tvSpAt = (TextView) findViewById(R.id.tv_sp_at);
        tvSpDe = (TextView) findViewById(R.id.tv_sp_de);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvHappy = (TextView) findViewById(R.id.tv_happy);
        tvNameNext = (TextView) findViewById(R.id.tv_poke_next);
        tvLevel = (TextView) findViewById(R.id.tv_poke_lever);
        llNext = (LinearLayout) findViewById(R.id.ll_poke_next);
        mlAbilities = (MyLayout) findViewById(R.id.ml_ab);
        mlAbilities.setOnClickResult(this);
        mlType = (MyLayout) findViewById(R.id.ml_type);
        mlType.setOnClickResult(this);
        mlEgg = (MyLayout) findViewById(R.id.ml_egg);
        mlEgg.setOnClickResult(this);
        mlMove = (MyLayout) findViewById(R.id.ml_move);
        mlMove.setOnClickResult(this);
    }

    private void readData() {
        new ReadPoke(this) {
            @Override
            protected void onPostExecute(ItemJson itemJson) {
                super.onPostExecute(itemJson);
                // Stored so the click handlers can reach the loaded data later.
                ActivityInfo.this.itemJson = itemJson;
                setData();
            }
        }.execute(link);
    }


    /**
     * Fills the screen from itemJson; only the first evolution entry is shown.
     */
    private void setData() {
        Glide.with(this)
                .load(MyConst.ASSET_LINK + itemJson.pkdx_id + ".png")
                .into(imPoke);
        if (itemJson.arrEvolutions != null && itemJson.arrEvolutions.size() > 0) {
            llNext.setVisibility(View.VISIBLE);
            // resource_uri ends with a slash, so the last character is dropped and the text after
            // the last remaining slash is the id: "/api/v1/pokemon/2/" becomes
            // "/api/v1/pokemon/2", giving "2".
            int l = itemJson.arrEvolutions.get(0).resource_uri.length();
            String str = itemJson.arrEvolutions.get(0).resource_uri.substring(0, l - 1);
            String id = str.substring(str.lastIndexOf("/") + 1);
            Glide.with(this)
                    .load(MyConst.ASSET_LINK + id + ".png")
                    .into(imPokeNext);
            tvNameNext.setText(itemJson.arrEvolutions.get(0).to);
            tvLevel.setText("Level: " + itemJson.arrEvolutions.get(0).level);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space when there is no next form.
            llNext.setVisibility(View.INVISIBLE);
        }
        // trim only strips whitespace at the end, coming from the value, because the label text is
        // always in front.
        tvId.setText(("Pokedex id: " + itemJson.pkdx_id).trim());
        tvW.setText("Weight: " + itemJson.weight + " lbs");
        tvH.setText("Height: " + itemJson.height);
        tvSpecies.setText(("Species: " + itemJson.species).trim());
        tvHp.setText(("HP: " + itemJson.hp).trim());
        tvAttack.setText(("Attack: " + itemJson.attack).trim());
        tvDe.setText(("Defense: " + itemJson.defense).trim());
        tvSpeed.setText(("Speed: " + itemJson.speed).trim());
        tvSpAt.setText(("Sp.Attack: " + itemJson.sp_atk).trim());
        tvSpDe.setText(("Sp.Defense: " + itemJson.sp_def).trim());
        tvExp.setText(("Exp: " + itemJson.exp).trim());
        tvHappy.setText(("Happy: " + itemJson.happiness).trim());
        mlAbilities.setArrInfo(itemJson.arrInfo, 0);
        mlMove.setArrInfo(itemJson.arrMoves, 10000);
        mlEgg.setArrInfo(itemJson.arrEggGroups, 20000);
        mlType.setArrInfo(itemJson.arrTypes, 30000);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // Title is set last, after the data has arrived, so the screen keeps its earlier title
        // while loading.
        actionBar.setTitle(name);
    }

    @Override
    public void onItemClick(View view, String link) {
        switch (view.getId()) {
            case R.id.ml_ab:
                // Ability taps do nothing.
                break;
            case R.id.ml_type:
                Intent i = new Intent(ActivityInfo.this, ActivityType.class);
                i.putExtra("data", link);
                i.putExtra("name", name);
                // The id lets the type screen show the same picture.
                i.putExtra("id", itemJson.pkdx_id);
                startActivity(i);
                break;
            case R.id.ml_egg:
                Intent intent = new Intent(this, ActivityEgg.class);
                intent.putExtra("data", link);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                break;
            case R.id.ml_move:
                new ReadMove(this) {
                    @Override
                    protected void onPostExecute(ItemMove itemMove) {
                        super.onPostExecute(itemMove);
                        new DialogMove(ActivityInfo.this, itemMove.name, itemMove.description).show();
                    }
                }.execute(MyConst.POKE_LINK + link);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only imPokeNext is registered, so this runs for taps on the next-form image; with no
        // evolutions the tap does nothing.
        if (itemJson.arrEvolutions != null && itemJson.arrEvolutions.size() > 0) {
            llNext.setVisibility(View.VISIBLE);
            // resource_uri is a path, so it is joined to the base address, the same form the list
            // screen builds.
            link = MyConst.POKE_LINK + itemJson.arrEvolutions.get(0).resource_uri;
            name = itemJson.arrEvolutions.get(0).to;
            readData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the egg screen is handled. Its "egg" extra becomes the new link and
        // its "name" extra the new title, and the screen reloads.
        if (resultCode==RESULT_OK && requestCode==1){
            link = data.getStringExtra("egg");
            name = data.getStringExtra("name");
            readData();
        }
    }
}
