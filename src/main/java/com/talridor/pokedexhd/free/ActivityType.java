/*
 * Shows which types one type hits hard, hits weakly, and is weak to, with the Pokémon's name and
 * picture from the extras. onCreate sets the title, reads the extras, finds the views, starts the
 * type read, and loads a banner ad and a full-screen ad. The full-screen ad is shown when the
 * screen is destroyed, only if it finished loading.
 */
package com.talridor.pokedexhd.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talridor.pokedexhd.free.cons.MyConst;
import com.talridor.pokedexhd.free.custom.MyLayout;
import com.talridor.pokedexhd.free.json.type.ItemType;
import com.talridor.pokedexhd.free.json.type.ReadType;

public class ActivityType extends AppCompatActivity {
    private MyLayout mlSuperEffective, mlIneffective, mlWeakness;
    private String link;
    private String name;
    /**
     * -1 means no id was passed, and no picture is loaded.
     */
    private int idPoke;
    /**
     * Loaded in initAdmob and read in onDestroy, so initAdmob must have run first.
     */
    private InterstitialAd iAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setTitle("Types");
        // The extras must be read before initView shows the name and picture and before initData
        // uses link.
        onNewIntent(getIntent());
        initView();
        initData();
        initAdmob();
    }

    private void initAdmob() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        iAd = new InterstitialAd(this);
        iAd.setAdUnitId(getResources().getString(R.string.id_full));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        iAd.loadAd(adRequest1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            link = intent.getStringExtra("data");
            name = intent.getStringExtra("name");
            // Defaults to -1 when the sender left out "id".
            idPoke = intent.getIntExtra("id", -1);
        }
    }

    private void initView() {
        TextView tvName = (TextView) findViewById(R.id.tv_name_poke);
        tvName.setText(name);
        ImageView imPoke = (ImageView) findViewById(R.id.im_poke);
        if (idPoke != -1) {
            Glide.with(this)
                    .load(MyConst.ASSET_LINK + idPoke + ".png")
                    .into(imPoke);
        }
        mlIneffective = (MyLayout) findViewById(R.id.ml_ineffective);
        mlSuperEffective = (MyLayout) findViewById(R.id.ml_super_effective);
        mlWeakness = (MyLayout) findViewById(R.id.ml_weakness);
    }

    private void initData() {
        new ReadType(this) {
            @Override
            protected void onPostExecute(ItemType itemType) {
                super.onPostExecute(itemType);
                mlIneffective.setArrInfo(itemType.arrIneffective, 0);
                mlSuperEffective.setArrInfo(itemType.arrSuperEffective, 10000);
                mlWeakness.setArrInfo(itemType.arrWeakness, 20000);
            }
        }.execute(MyConst.POKE_LINK + link);
    }

    @Override
    protected void onDestroy() {
        // Shown only if loading finished before the screen closed; otherwise no ad appears.
        if (iAd.isLoaded()) {
            iAd.show();
        }
        super.onDestroy();
    }
}
