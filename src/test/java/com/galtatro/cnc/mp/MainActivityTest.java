/*
 * Robolectric tests that drive MainActivity through its list, menu and share entries and check the
 * intents it starts, its toasts and the log lines under the InterstitialAd and ConsentForm tags.
 * Before each test a plain-text share target is registered with the shadow package manager and a
 * fresh activity goes through setup(). The helpers collect the year entries, find a sub-item title
 * by its text, and check the PDFOPEN intent and toast that a click produces.
 */
package com.galtatro.cnc.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.SubMenu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.diegodobelo.expandingview.ExpandingItem;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The share test expects exactly this component as the target of the sent intent.
     */
    private static final ComponentName SHARE_TARGET = new ComponentName("org.example.notes", "org.example.notes.Share");
    private MainActivity activity;

    /** A share target for plain text is installed before the main screen opens. */
    @Before
    public void openMainScreen() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity must be known first, since Robolectric refuses an intent filter for an
        // activity it has not registered, which is why the method declares Exception.
        packageManager.addActivityIfNotPresent(SHARE_TARGET);
        packageManager.addIntentFilterForActivity(SHARE_TARGET, filter);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private List<ExpandingItem> years() {
        // The list's first child is the container whose children are the year entries in display
        // order, and each must be an ExpandingItem or the cast fails.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.expanding_list_main)).getChildAt(0);
        List<ExpandingItem> years = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            years.add((ExpandingItem) list.getChildAt(i));
        }
        return years;
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first matching title in year order; titles carry their year, so a match is
     * unique, and a missing one fails with its name instead of giving null.
     */
    private TextView subject(String title) {
        for (ExpandingItem year : years()) {
            for (int i = 0; i < year.getSubItemsCount(); i++) {
                TextView subTitle = year.getSubItemView(i).findViewById(R.id.sub_title);
                if (subTitle.getText().toString().equals(title)) {
                    return subTitle;
                }
            }
        }
        throw new AssertionError("no subject " + title);
    }

    private void assertOpensPdf(String name) {
        // getNextStartedActivity removes the intent from the queue, so a later check sees only
        // starts after this one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFOPEN.class.getName(), started.getComponent().getClassName());
        assertEquals(name, started.getStringExtra("pdfFileName"));
        assertEquals(name, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheYearsWithTheirSubjects() {
        List<ExpandingItem> years = years();
        assertEquals(21, years.size());
        // Index 0 is 2020 and index 20 is 2000; the lists are compared in order, and only 2020
        // (two titles) and 2019 (five, with two algebra corrections) differ from the four-title
        // pattern.
        for (int i = 0; i < 21; i++) {
            int year = 2020 - i;
            ExpandingItem item = years.get(i);
            assertEquals("CNC MP " + year, text(item, R.id.title));
            List<String> expected = year == 2020 ? Arrays.asList("Sujet 2020", "Corrigé 2020")
                    : year == 2019 ? Arrays.asList("Sujet analyse 2019", "Corrigé analyse 2019",
                            "Sujet algèbre 2019", "Corrigé1 algèbre 2019", "Corrigé2 algèbre 2019")
                    : Arrays.asList("Sujet analyse " + year, "Corrigé analyse " + year,
                            "Sujet algèbre " + year, "Corrigé algèbre " + year);
            List<String> subjects = new ArrayList<>();
            for (int s = 0; s < item.getSubItemsCount(); s++) {
                subjects.add(text(item.getSubItemView(s), R.id.sub_title));
            }
            assertEquals(expected, subjects);
        }

        // performClick runs only the title view's own listener, even though the year was never
        // expanded, so the listener must sit on the title itself.
        subject("Corrigé analyse 2019").performClick();
        assertOpensPdf("Corrigé analyse 2019");
    }

    @Test
    public void eachOpeningShowsAnInterstitialLoadedAgainOnClose() {
        // A shown interstitial is used up, so two counted shows need a new load after the first
        // one closes.
        subject("Sujet 2020").performClick();
        subject("Sujet 2020").performClick();
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            shown += item.msg.equals("shown") ? 1 : 0;
        }
        assertEquals(2, shown);
    }

    /** The consent form shows while consent is unknown, and not again once the user has given it. */
    @Test
    public void consentFormShowsOnlyUntilConsentIsGiven() {
        // Fresh preferences give an unknown status, so the first launch shows the form exactly
        // once.
        assertEquals(1, ShadowLog.getLogsForTag("ConsentForm").size());
        // The status goes to shared preferences and so reaches the second activity built below;
        // clearing the log makes only that launch count.
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("ConsentForm").isEmpty());
    }

    @Test
    public void aboutShowsTheVersion() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.item1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ABOUT.class.getName(), started.getComponent().getClassName());
        ABOUT about = Robolectric.buildActivity(ABOUT.class, started).setup().get();
        // The expected text is the version format filled with the build's version name, so it
        // changes with that name.
        assertEquals("Version 5.0", text(about.getWindow().getDecorView(), R.id.version));
    }

    @Test
    public void programmeEntryOpensItsPdf() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.programme_mpsi));
        assertOpensPdf("Programme MPSI");
    }

    @Test
    public void shareSendsTheStoreLinkToAChosenTarget() {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        Menu menu = bar.getMenu();
        // Opening the share item fills its submenu with activities accepting the share intent;
        // only the target registered in openMainScreen exists, hence one entry.
        menu.performIdentifierAction(R.id.menu_item_share, 0);
        SubMenu targets = menu.findItem(R.id.menu_item_share).getSubMenu();
        assertEquals(1, targets.size());
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SHARE_TARGET, sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.galtatro.cnc.mp"));
        assertEquals("Une application du CNC Math", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
