/*
 * Builds the main screen: a list of exam years, each expanding into its papers, where tapping a
 * paper title or one of two menu entries opens PDFOPEN with that title in the "pdfFileName" extra.
 * onCreate fills the list, starts the ad SDK, loads a banner, checks the user's consent status and
 * builds the consent form, and preloads a full-screen interstitial. That interstitial is shared:
 * prepareAd shows it if it has finished loading, and its close listener loads the next one, so
 * each open of a paper can show at most one ad. The options menu also carries a share action with
 * a plain-text message and an entry to the ABOUT screen.
 */
package com.galtatro.cnc.mp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.diegodobelo.expandingview.ExpandingItem;
import com.diegodobelo.expandingview.ExpandingList;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;

import maes.tech.intentanim.CustomIntent;

/**
 * Main screen listing exam papers by year. PDFOPEN extends this class and calls super.onCreate, so
 * everything done here also runs each time a PDF screen opens: the ads, the consent check and the
 * list.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Container for the year items; addItem creates every item through it, so it must be assigned
     * before createItems runs.
     */
    private ExpandingList mExpandingList;
    private ShareActionProvider shareActionProvider;
    ImageView download;
    /**
     * Created and first loaded in onCreate, read by prepareAd, and reloaded by its own close
     * listener; prepareAd assumes onCreate has already assigned it.
     */
    private InterstitialAd interstitial;
    /**
     * Read from two asynchronous callbacks: the consent update (to load it) and its own loaded
     * listener (to show it).
     */
    ConsentForm form;


    /**
     * The steps run in this order: list, ads SDK, banner, consent check, consent form,
     * interstitial.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mExpandingList = findViewById(R.id.expanding_list_main);
        // Runs after mExpandingList is found, because addItem calls createNewItem on it.
        createItems();

        download= findViewById(R.id.download);

        //initialize Ads

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Left empty, so the banner and interstitial requests below are issued without waiting
            // for initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A default request with no extras; the banner is requested again each time this screen or
        // PDFOPEN is created.
        mAdView.loadAd(adRequest);


        //GOOGLE CONSENT
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The update is asynchronous and only its listener reacts; onCreate carries on without
        // waiting.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    // Only an UNKNOWN status starts the form; once the user has made a choice the
                    // form is not loaded again. load() leads to onConsentFormLoaded, which shows
                    // it.
                    form.load();
                }
            }

            // On failure nothing is shown and ads keep loading as usual.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

        URL privacyUrl = null;
        try {
            // If the URL cannot be built, the catch only prints the trace and privacyUrl stays
            // null when it is handed to the builder.
            privacyUrl = new URL("https://privacy.example/policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Offers personalised, non-personalised and ad-free choices; the listener ties loading to
        // showing, so a single load() call is enough to put the form on screen.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    // The chosen status and ad-free preference are not stored or acted on here.
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }

                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // The form loads only when the update above reports no consent yet. That answer comes
        // after onCreate returns, so form is assigned by then.



        //ADMOB Interstitial Ads
        interstitial = new InterstitialAd(this);
        // The unit id is fixed in code and the same id is used on every screen that reuses this
        // onCreate.
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
        // The listener is attached after the first load starts; only the close event is handled,
        // so failed loads are not retried here.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is dismissed; without this, prepareAd would
                // find nothing loaded after the first ad and would never show another.
                AdRequest adRequest2 = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest2);

            }
        });

    }



    /**
     * Inflates the menu and attaches a text share intent to the share item's action provider.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        Intent myShareIntent = new Intent();
        // The message and subject are in French and are sent as EXTRA_TEXT and EXTRA_SUBJECT with
        // type text/plain.
        String text = "Voici une application va vous aider à réviser les différentes techniques et sujets du CNC sans perte du temps, télécharger-la sur "+ "https://play.google.com/store/apps/details?id=com.galtatro.cnc.mp";
        String subject= "Une application du CNC Math";
        myShareIntent.setAction(Intent.ACTION_SEND);
        myShareIntent.putExtra(Intent.EXTRA_TEXT,text);
        myShareIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
        myShareIntent.setType("text/plain");

        MenuItem share_item = menu.findItem(R.id.menu_item_share);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(share_item);
        shareActionProvider.setShareIntent(myShareIntent);
        setShareIntent(myShareIntent);


        return true;
    }

    /**
     * Sets the intent only when an action provider was found, so a menu without one does not cause
     * a null dereference here.
     */
    private void setShareIntent(Intent myShareIntent) {
        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(myShareIntent);
        }
    }


    // Handle presses on the action bar menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unmatched ids fall through to the superclass handler after the switch.
        switch (item.getItemId()) {


            // The about entry opens ABOUT without calling prepareAd, so no interstitial is shown
            // for it.
            case R.id.item1:

                Intent myIntentAbout = new Intent(MainActivity.this,
                        ABOUT.class);
                MainActivity.this.startActivity(myIntentAbout);
                return true;

            case R.id.prog_mp:

                //Instantiate an intent of PDFViewer
                Intent myIntentMP = new Intent(MainActivity.this,
                        PDFOPEN.class);
                // The name must match an asset or remote file in PDFOPEN; for example "Programme
                // MP" is looked up as "Programme MP.pdf".
                myIntentMP.putExtra("pdfFileName","Programme MP");
                // Called before startActivity so that a loaded ad is shown at the moment the PDF
                // is opened; when no ad is ready the PDF simply opens.
                prepareAd();

                MainActivity.this.startActivity(myIntentMP);
                Toast.makeText(this, "Programme MP", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.programme_mpsi:

                //Instantiate an intent of PDFViewer
                Intent myIntentMPSI = new Intent(MainActivity.this,
                        PDFOPEN.class);
                myIntentMPSI.putExtra("pdfFileName","Programme MPSI");
                prepareAd();

                MainActivity.this.startActivity(myIntentMPSI);
                Toast.makeText(this, "Programme MPSI", Toast.LENGTH_SHORT).show();
                return true;
        }

        // Lets the system handle any remaining items, such as the home button.
        return super.onOptionsItemSelected(item);


    }

    /**
     * Shows the ad only if its load has finished; otherwise it does nothing and requests nothing,
     * because the next load is started by onAdClosed.
     */
    public void prepareAd() {
        //showing the ad
        if (interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    /**
     * Adds 21 years, from 2020 down to 2000, in display order. Each subtitle doubles as the PDF
     * name that PDFOPEN looks up, so the exact spelling, spaces and accents count. Most years have
     * four papers (analysis and algebra subjects with their corrections).
     */
    private void createItems() {

        // 2020 lists only one subject and one correction, with no analysis/algebra split.
        addItem("CNC MP 2020",new String[] {

                "Sujet 2020",
                "Corrigé 2020"
        }, R.color.yellow, R.drawable.ic_function);
        // 2019 has five entries because the algebra paper has two corrections, "Corrigé1" and
        // "Corrigé2".
        addItem("CNC MP 2019", new String[]{
                "Sujet analyse 2019",
                "Corrigé analyse 2019",
                "Sujet algèbre 2019",
                "Corrigé1 algèbre 2019",
                "Corrigé2 algèbre 2019"

        }, R.color.white, R.drawable.ic_function);
        addItem("CNC MP 2018", new String[]{
                "Sujet analyse 2018",
                "Corrigé analyse 2018",
                "Sujet algèbre 2018",
                "Corrigé algèbre 2018"

        }, R.color.purple, R.drawable.ic_function);
        addItem("CNC MP 2017", new String[]{
                "Sujet analyse 2017",
                "Corrigé analyse 2017",
                "Sujet algèbre 2017",
                "Corrigé algèbre 2017"

        }, R.color.blue, R.drawable.ic_function);
        addItem("CNC MP 2016", new String[]{
                "Sujet analyse 2016",
                "Corrigé analyse 2016",
                "Sujet algèbre 2016",
                "Corrigé algèbre 2016"

        }, R.color.green, R.drawable.ic_function);
        addItem("CNC MP 2015", new String[]{
                "Sujet analyse 2015",
                "Corrigé analyse 2015",
                "Sujet algèbre 2015",
                "Corrigé algèbre 2015"

        }, R.color.pink, R.drawable.ic_function);
        addItem("CNC MP 2014", new String[]{
                "Sujet analyse 2014",
                "Corrigé analyse 2014",
                "Sujet algèbre 2014",
                "Corrigé algèbre 2014"

        }, R.color.yellow, R.drawable.ic_function);
        addItem("CNC MP 2013", new String[]{
                "Sujet analyse 2013",
                "Corrigé analyse 2013",
                "Sujet algèbre 2013",
                "Corrigé algèbre 2013"

        }, R.color.orange, R.drawable.ic_function);
        addItem("CNC MP 2012", new String[]{
                "Sujet analyse 2012",
                "Corrigé analyse 2012",
                "Sujet algèbre 2012",
                "Corrigé algèbre 2012"

        }, R.color.white, R.drawable.ic_function);

        addItem("CNC MP 2011", new String[]{
                "Sujet analyse 2011",
                "Corrigé analyse 2011",
                "Sujet algèbre 2011",
                "Corrigé algèbre 2011"

        }, R.color.purple, R.drawable.ic_function);

        addItem("CNC MP 2010", new String[]{
                "Sujet analyse 2010",
                "Corrigé analyse 2010",
                "Sujet algèbre 2010",
                "Corrigé algèbre 2010"

        }, R.color.blue, R.drawable.ic_function);

        addItem("CNC MP 2009", new String[]{
                "Sujet analyse 2009",
                "Corrigé analyse 2009",
                "Sujet algèbre 2009",
                "Corrigé algèbre 2009"

        }, R.color.green, R.drawable.ic_function);

        addItem("CNC MP 2008", new String[]{
                "Sujet analyse 2008",
                "Corrigé analyse 2008",
                "Sujet algèbre 2008",
                "Corrigé algèbre 2008"

        }, R.color.pink, R.drawable.ic_function);

        addItem("CNC MP 2007", new String[]{
                "Sujet analyse 2007",
                "Corrigé analyse 2007",
                "Sujet algèbre 2007",
                "Corrigé algèbre 2007"

        }, R.color.yellow, R.drawable.ic_function);

        addItem("CNC MP 2006", new String[]{
                "Sujet analyse 2006",
                "Corrigé analyse 2006",
                "Sujet algèbre 2006",
                "Corrigé algèbre 2006"

        }, R.color.orange, R.drawable.ic_function);

        addItem("CNC MP 2005", new String[]{
                "Sujet analyse 2005",
                "Corrigé analyse 2005",
                "Sujet algèbre 2005",
                "Corrigé algèbre 2005"

        }, R.color.white, R.drawable.ic_function);

        addItem("CNC MP 2004", new String[]{
                "Sujet analyse 2004",
                "Corrigé analyse 2004",
                "Sujet algèbre 2004",
                "Corrigé algèbre 2004"

        }, R.color.purple, R.drawable.ic_function);

        addItem("CNC MP 2003", new String[]{
                "Sujet analyse 2003",
                "Corrigé analyse 2003",
                "Sujet algèbre 2003",
                "Corrigé algèbre 2003"

        }, R.color.blue, R.drawable.ic_function);
        addItem("CNC MP 2002", new String[]{
                "Sujet analyse 2002",
                "Corrigé analyse 2002",
                "Sujet algèbre 2002",
                "Corrigé algèbre 2002"

        }, R.color.green, R.drawable.ic_function);

        addItem("CNC MP 2001", new String[]{
                "Sujet analyse 2001",
                "Corrigé analyse 2001",
                "Sujet algèbre 2001",
                "Corrigé algèbre 2001"

        }, R.color.pink, R.drawable.ic_function);
        addItem("CNC MP 2000", new String[]{
                "Sujet analyse 2000",
                "Corrigé analyse 2000",
                "Sujet algèbre 2000",
                "Corrigé algèbre 2000"

        }, R.color.yellow, R.drawable.ic_function);




    }

    //ici on passe en argument un tableau d'une chaine de charactères "subTitles"

    private void addItem(final String title, final String[] subTitles, int indicatorColorRes, int indicatorIconRes) {
        //Let's create an item with R.layout.expanding_layout as its Main Layout
        final ExpandingItem item = mExpandingList.createNewItem(R.layout.expanding_layout);

        //If item creation is successful, let's configure it
        if (item != null) {
            // Skipped entirely if createNewItem returns null; in that case the year does not
            // appear and nothing is reported.
            item.setIndicatorColorRes(indicatorColorRes);
            item.setIndicatorIconRes(indicatorIconRes);

            //Set the title shown in the Main Layout
            TextView textView = item.findViewById(R.id.title);
            // The year label is written into the title view of the item's main layout.
            textView.setText(title);

            //set the number of subItems this ExpandingItem we just created will have
            item.createSubItems(subTitles.length);

            // The index i is also used on subTitles, so the library's sub-item count has to match
            // subTitles.length as created on the line above.
            for (int i = 0; i <item.getSubItemsCount(); i++) {

                //Let's get the created subItem by its index
                View subItem = item.getSubItemView(i);

                //Finally let's set some property values
                configureSubItem(item, subItem, subTitles[i]);
            }
        }
    }



    /**
     * Sets the text and attaches the click listener to the sub-title view only, so only taps on
     * that text open the PDF.
     */
    private void configureSubItem(ExpandingItem item, View subItem, final String subTitle) {
        TextView textView = subItem.findViewById(R.id.sub_title);
        textView.setText(subTitle);
        subItem.findViewById(R.id.sub_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Instantiate an intent of PDFViewer
                Intent myIntent = new Intent(MainActivity.this,
                        PDFOPEN.class);
                // The extra key must match the one PDFOPEN reads; its value is the visible
                // sub-title, for example "Sujet algèbre 2018".
                myIntent.putExtra("pdfFileName",subTitle);
                Toast.makeText(MainActivity.this, subTitle, Toast.LENGTH_SHORT).show();
                // Same order as the menu entries: show the ad if it is loaded, then start the PDF
                // screen.
                prepareAd();
                MainActivity.this.startActivity(myIntent);
                // Applies the fade transition to the activity launch just started above.
                CustomIntent.customType(MainActivity.this, "fadein-to-fadeout");
            }
        });
    }



}
