/*
 * Lists every Pokémon from a spreadsheet bundled in the app assets, in a searchable grid. ReadData
 * parses the sheet off the main thread and hands the rows to the grid's adapter; typing in the
 * search box filters that adapter. Tapping a cell opens the detail screen with an address built
 * from the row's id. Back asks the user to rate the app unless that is already recorded, and
 * closes the screen after the dialog's callback.
 */
package com.talridor.pokedexhd.free;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.talridor.pokedexhd.free.adapter.AdapterPoke;
import com.talridor.pokedexhd.free.cons.MyConst;
import com.talridor.pokedexhd.free.item.ItemPoke;
import com.talridor.pokedexhd.free.system.dialog.DialogRate;
import com.talridor.pokedexhd.free.system.service.ServiceLove;
import com.talridor.pokedexhd.free.until.OtherUntil;

import java.io.InputStream;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private GridView gvPoke;
    /**
     * Created only when the spreadsheet read finishes; the search box and grid taps use it.
     */
    private AdapterPoke adapterPoke;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initAdmob();
    }

    private void initAdmob() {
        // The service is started here, before the ad SDK is set up.
        startService(new Intent(this,ServiceLove.class));
        MobileAds.initialize(this, getResources().getString(R.string.id_app));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initData() {
        new ReadData(this) {
            @Override
            protected void onPostExecute(ArrayList<ItemPoke> itemPokes) {
                super.onPostExecute(itemPokes);
                adapterPoke = new AdapterPoke(MainActivity.this, R.layout.item_poke, itemPokes);
                gvPoke.setAdapter(adapterPoke);
            }
        }.execute("pokemon.xls");
    }

    private void initView() {
        gvPoke = (GridView) findViewById(R.id.gv_poke);
        gvPoke.setOnItemClickListener(this);
        EditText edtSearch = (EditText) findViewById(R.id.edt_search);
        edtSearch.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.TTF"));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the grid with the whole current text.
                adapterPoke.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextView tvNot = (TextView) findViewById(R.id.tv_not_internet);
        tvNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only a notice is shown without a network; the list still loads from the local file.
        if (!OtherUntil.isNetworkAvailable(this)) {
            tvNot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemPoke itemPoke = adapterPoke.getItem(position);
        if (itemPoke != null) {
            Intent intent = new Intent(this, ActivityInfo.class);
            // Builds an address from the row id: for id "25" it is POKE_LINK +
            // "/api/v1/pokemon/25/".
            intent.putExtra("data", MyConst.POKE_LINK + "/api/v1/pokemon/" + itemPoke.getId() + "/");
            intent.putExtra("name", itemPoke.getIdentifier());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        DialogRate dialogRate = new DialogRate(this, new DialogRate.DialogCallBack() {
            @Override
            public void callBack() {
                finish();
            }
        });
        // Already rated: close at once; otherwise close only when the dialog calls back.
        if (dialogRate.checkRated()){
            finish();
        }else {
            dialogRate.show();
        }
    }

    /**
     * Reads rows from an assets spreadsheet into ItemPoke objects, showing a loading dialog from
     * construction until the result is delivered.
     */
    class ReadData extends AsyncTask<String, Void, ArrayList<ItemPoke>> {
        private Context context;
        private ProgressDialog progressDialog;

        /**
         * Creating it on the main thread is required, since the dialog is shown here.
         */
        ReadData(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        @Override
        protected ArrayList<ItemPoke> doInBackground(String... params) {
            ArrayList<ItemPoke> arrPoke = new ArrayList<>();
            String fileName = params[0];
            // try-with-resources closes the asset stream even if parsing fails.
            try (InputStream in = context.getAssets().open(fileName)) {
                WorkbookSettings w = new WorkbookSettings();
                w.setEncoding("UTF-8");
                Workbook workbook = Workbook.getWorkbook(in, w);
                Sheet sheet = workbook.getSheet(0);
                int rows = sheet.getRows();
                // Each row must have at least eight columns, read in order as id, identifier,
                // species id, height, weight, base experience, order and default flag.
                for (int row = 0; row < rows; row++) {
                    String id = sheet.getCell(0, row).getContents();
                    String identifier = sheet.getCell(1, row).getContents();
                    String species_id = sheet.getCell(2, row).getContents();
                    String height = sheet.getCell(3, row).getContents();
                    String weight = sheet.getCell(4, row).getContents();
                    String base_experience = sheet.getCell(5, row).getContents();
                    String order = sheet.getCell(6, row).getContents();
                    String is_default = sheet.getCell(7, row).getContents();
                    arrPoke.add(new ItemPoke(id, identifier, species_id, height, weight, base_experience, order, is_default));
                }
                workbook.close();
                // the first row holds the column headers
                arrPoke.remove(0);
            } catch (Exception e) {
                // Any failure returns the rows read so far; if it happens before this line, the
                // header row is still in the list, and an empty sheet makes remove(0) throw and
                // land here with an empty list.
                e.printStackTrace();
            }
            return arrPoke;
        }

        @Override
        protected void onPostExecute(ArrayList<ItemPoke> itemPokes) {
            super.onPostExecute(itemPokes);
            // The dialog closes whatever the read produced.
            progressDialog.cancel();
        }
    }
}
