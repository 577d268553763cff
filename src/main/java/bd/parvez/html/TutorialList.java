/*
 * Main screen listing the tutorials from the "html" table, with a header holding the about button
 * and a footer. onCreate starts the ads SDK, loads a banner and an interstitial, and opens the
 * database. onStart reloads the rows into CustomList each time. onResume restores the saved
 * position and shows the banner only when MyServices reports connectivity. Tapping a row opens the
 * editor, or the tag or symbol list for rows 26 and 27, then marks that row read and saves its
 * index.
 */
package bd.parvez.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;

import bd.parvez.database.TutorialDatabase;
import bd.parvez.database.TutorialItem;
import bd.parvez.myservices.MyServices;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class TutorialList extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView tutorialListView;
    private ArrayList<TutorialItem> allTutorial;
    private CustomList customList;
    private TutorialDatabase tutorialDatabase;
    /**
     * Looked up again from the header in onCreate; the header's button is the one that gets the
     * click listener.
     */
    ImageButton aboutButton;

    AdView adView;

    AdRequest adRequest;
    AdRequest interstitialAdRequest;
    String tag = "TutorialList=>";


    /**
     * The keys must match those Editor reads: "title", "details" and "code".
     */
    private void openDetailsActivity(String title, String details, String code) {
        Intent intent = new Intent(this, Editor.class);
        intent.putExtra("title", title);
        intent.putExtra("details", details);
        intent.putExtra("code", code);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from, R.anim.slide_to);
    }

    /**
     * The count of changed rows returned by the database is dropped.
     */
    private void updateStatus(int id, String status) {
        tutorialDatabase.updateStatus(id, status);
    }

    @Override
    public void onClick(View v) {
        if (v == aboutButton) {
            Intent intent = new Intent(this, About.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_list);


        //adview

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView=findViewById(R.id.adView);
        //request for ad

        adRequest =new AdRequest.Builder().build();
        interstitialAdRequest =new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        //Intrestial Ad

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), interstitialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAd.show(TutorialList.this);
            }
        });

        aboutButton = findViewById(R.id.aboutButton);
        tutorialListView = findViewById(R.id.listView);
        tutorialDatabase = TutorialDatabase.getInstance(getApplicationContext(), "html");

        LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.listview_header, tutorialListView, false);
        // Replaces the earlier lookup with the button inside the header view.
        aboutButton = header.findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(this);
        tutorialListView.addHeaderView(header);

        View footer = inflater.inflate(R.layout.listview_footer, tutorialListView, false);
        tutorialListView.addFooterView(footer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(R.anim.slide_out_from, R.anim.slide_out_to);
    }

    /**
     * Position 0 is the header, so list position i maps to allTutorial index i - 1; tapping
     * position 5 opens item 4. Only positions 1 to 27 react. Positions 26 and 27 open the tag and
     * symbol lists, passing 25 and 26, the values OtherList compares against.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i > 0 && i < 28) {
            if (i == 26) {
                Intent intent = new Intent(this, OtherList.class);
                intent.putExtra("position", 25);
                intent.putExtra("table_name", "tags");
                intent.putExtra("title", "TAG LIST:");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from, R.anim.slide_to);
            } else if (i == 27) {
                Intent intent = new Intent(this, OtherList.class);
                intent.putExtra("position", 26);
                intent.putExtra("table_name", "symbol");
                intent.putExtra("title", "SYMBOL LIST:");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from, R.anim.slide_to);
            } else {
                openDetailsActivity(allTutorial.get(i - 1).getTitle().toString(), allTutorial.get(i - 1).getDetails().toString(), allTutorial.get(i - 1).getCode().toString());

            }
            // Runs after all three branches, so the rows behind the tag and symbol lists are
            // marked "read" too. The saved value is the data index i - 1, not the list position.
            updateStatus(allTutorial.get(i - 1).getId(), "read");
            MyServices.setPosition(this, i - 1);
            Log.e(tag, i + " ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tutorialListView.setOnItemClickListener(this);
        // The saved data index is passed straight to setSelection as a list position, where the
        // header also counts as position 0.
        tutorialListView.setSelection(MyServices.getPosition(this));
        Log.e(tag, MyServices.getPosition(this) + " ");

        //check connectivity
        if(MyServices.checkConnectivity(this)){
            adView.setVisibility(View.VISIBLE);
        }else{
            adView.setVisibility(View.GONE);

        }

    }

    /**
     * Reloaded on each start, so status changes written by updateStatus are in the new list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        allTutorial = tutorialDatabase.getAllTutorial();

        customList = new CustomList(getApplicationContext(), allTutorial);
        tutorialListView.setAdapter(customList);
    }
}
