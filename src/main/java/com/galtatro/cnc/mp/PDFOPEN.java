/*
 * Shows one PDF whose name comes from the "pdfFileName" extra. If a file with that name plus
 * ".pdf" exists at the root of the app assets, it loads that file. Otherwise, if a network is
 * connected, an AsyncTask downloads it from a URL built from the name. With no network, a dialog
 * explains this and closes the screen. The progress bar stays visible until the asset load or the
 * download attempt finishes.
 */
package com.galtatro.cnc.mp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import maes.tech.intentanim.CustomIntent;

public class PDFOPEN extends MainActivity {
    PDFView myPDFViewer;
    ProgressBar progressBar;

    /**
     * Returns the builder without showing it; callers call show(). The OK button finishes this
     * screen, so the user goes back to the list.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("Pas de Connection Internet");
        builder.setMessage("Pour que la taille de l'application soit petite, nous avons mis quelques sujets en ligne. Merci de vérifier que vous avez un accés Internet ");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return builder;
    }

    /**
     * Counts as available only when an active network exists and reports itself connected; a null
     * active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return  isAvailable;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the full MainActivity setup (list, ads, consent, interstitial); the setContentView
        // below then replaces that layout, so later lookups find views in activity_pdfopen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfopen);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        progressBar = findViewById(R.id.progress_bar);
        myPDFViewer = findViewById(R.id.pdfViewer);
        // A missing extra becomes the string "null" here and is looked up as "null.pdf".
        String assetFileName = getIntent().getStringExtra("pdfFileName")+".pdf";

        setTitle(getIntent().getStringExtra("pdfFileName"));
        // Encodes spaces and strips the two accents, for example "Corrigé analyse 2019.pdf"
        // becomes "Corrige%20analyse%202019.pdf" after the base path; other characters are left as
        // they are.
        String urlstr = ("https://pdf-files.example/files/"+assetFileName).replace(" ", "%20").replace("é","e").replace("è","e");

        // Bundled PDFs are read from the assets, the others are downloaded
        AssetManager assetManager = getAssets();
        try {
            // Lists only the root asset folder and needs an exact match, so the bundled files keep
            // the accented, spaced names.
            if (Arrays.asList(assetManager.list("")).contains(assetFileName)) {
                myPDFViewer.fromAsset(assetFileName).scrollHandle(new DefaultScrollHandle(this)).pageSnap(false).load();
                progressBar.setVisibility(View.GONE);
            } else if (isNetworkAvailable()) {
                // The progress bar stays visible until onPostExecute hides it.
                new RetrievePdfStream().execute(urlstr);
            } else {
                buildDialog(PDFOPEN.this).show();

            }
        } catch (IOException e) {
            // If listing the assets fails, only the trace is printed: the progress bar stays
            // visible and no viewer is loaded.
            e.printStackTrace();
        }
    }

    /**
     * Covers every way this screen closes, including the dialog's OK button, so each exit gets the
     * fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        CustomIntent.customType(this, "fadein-to-fadeout");
    }



    /**
     * A non-static inner class, so it can use the viewer, the progress bar and buildDialog of the
     * enclosing screen.
     */
    class RetrievePdfStream extends AsyncTask<String, Void, InputStream>{

        @Override
        protected InputStream doInBackground(String... strings) {

            InputStream inputStream=null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Only an HTTP 200 response yields a stream; any other status leaves it null, the
                // same as a network error.
                if (httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                    inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                }
            } catch (IOException e) {
                // a null stream then shows the no-internet dialog
            }
            // The stream is returned still open; the viewer reads from it in onPostExecute.
            return inputStream;

        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // A null stream shows the no-internet dialog instead of a blank viewer; either way the
            // progress bar is hidden.
            if (inputStream == null) {
                buildDialog(PDFOPEN.this).show();
            } else {
                myPDFViewer.fromStream(inputStream).scrollHandle(new DefaultScrollHandle(PDFOPEN.this)).load();
            }
            progressBar.setVisibility(View.GONE);

        }



    }


}
