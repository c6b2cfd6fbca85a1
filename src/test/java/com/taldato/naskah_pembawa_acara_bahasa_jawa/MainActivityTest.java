/*
 * Robolectric tests of the article list, search, detail screen and ad slots. Each runs the real
 * app through Launch's helpers and checks the views it builds. JUDUL holds the five seeded titles
 * in id order. Ad loads succeed or fail by the connectivity Robolectric reports, so one test
 * removes the network to cover the fallbacks.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Adapter.ArtikelAdapter;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Database.DBDataSource;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Fragment.HomeFragment;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Model.ArtikelModel;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] JUDUL = {"Naskah Pranatacara Pahargyan Manten", "Naskah MC Pengajian Akbar",
            "Atur Pambagyaharja & Panampi", "Naskah Pembawa Acara Rapat RT", "Naskah MC Syukuran Griya Enggal"};

    @Before
    public void startTapCycle() {
        // hitungRate is static and outlives a test, so it is reset here to make each test start
        // the tap cycle from its first tap.
        ArtikelAdapter.hitungRate = 0;
    }

    private static RecyclerView.ViewHolder row(MainActivity main, int row) {
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row);
    }

    private static String judul(MainActivity main, int row) {
        return ((TextView) row(main, row).itemView.findViewById(R.id.txtJudul)).getText().toString();
    }

    private static int rows(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View slot(MainActivity main, int id, Class<? extends View> ad) {
        ViewGroup slot = main.findViewById(id);
        // The slot's first child shows which ad SDK filled it, so a fallback appears as a
        // different class.
        assertTrue(ad.isInstance(slot.getChildAt(0)));
        return slot;
    }

    @Test
    public void listShowsFirstArticleAsHeaderThenArticlesThenAdRow() {
        MainActivity main = Launch.startMain();
        assertEquals("Naskah Pembawa Acara Bahasa Jawa", main.getSupportActionBar().getTitle());
        // 6 rows: the five articles, with the first drawn as the header, plus one ad row at the
        // end.
        assertEquals(6, rows(main));
        assertTrue(row(main, 0) instanceof ArtikelAdapter.HeaderHolder);
        for (int i = 0; i < JUDUL.length; i++) {
            assertEquals(JUDUL[i], judul(main, i));
            assertEquals(i > 0, row(main, i) instanceof ArtikelAdapter.ItemHolder);
        }
        assertTrue(row(main, 5) instanceof ArtikelAdapter.AdmobHolder);
    }

    @Test
    public void headerArticleWithoutPictureStillShows() {
        Context app = RuntimeEnvironment.getApplication();
        DBDataSource source = new DBDataSource(app);
        source.open();
        // Opening once creates and seeds artikel.db, so the direct update below finds row 1;
        // closing first releases the helper's handle.
        source.close();
        ContentValues noPicture = new ContentValues();
        noPicture.put("gambar", "");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("artikel.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Id 1 is the first seeded article, the one the header shows; its picture name is set to
        // empty.
        db.update("artikel", noPicture, "id = ?", new String[]{"1"});
        db.close();
        MainActivity main = Launch.startMain();
        assertTrue(row(main, 0) instanceof ArtikelAdapter.HeaderHolder);
        assertEquals(JUDUL[0], judul(main, 0));
    }

    @Test
    public void addNativePutsAnAdRowEveryIntervalPastTheStartOnLongLists() {
        HomeFragment home = new HomeFragment();
        for (int i = 0; i < 20; i++) {
            home.artikelModelArrayList.add(new ArtikelModel(i, "judul", "konten", ""));
        }
        home.addNative(2, 10);
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < home.artikelModelArrayList.size(); i++) {
            if (home.artikelModelArrayList.get(i).getViewType() == 3) {
                ads.add(i);
            }
        }
        // The first ad is at index 2 and the next at 13 (2 + 10 articles + the first ad), with no
        // third. 20 articles + 2 ads = 22 rows.
        assertEquals(List.of(2, 13), ads);
        assertEquals(22, home.artikelModelArrayList.size());
    }

    @Test
    public void everyTapOfTheAdCycleOpensTheArticleAndTapThreeWaitsForTheAd() {
        MainActivity main = Launch.startMain();
        Intent opened = null;
        for (int tap = 1; tap <= 4; tap++) {
            Launch.tap(main, 1);
            if (tap == 3) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                // While the dialog shows, nothing has started yet. settle lets the ad finish, and
                // only then does the tap's article open.
                assertNull(shadowOf(main).getNextStartedActivity());
                Launch.settle();
                assertFalse(dialog.isShowing());
            }
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(detail.class.getName(), opened.getComponent().getClassName());
        }
        // opened holds the fourth tap's intent. Row 1 is the second article, hence JUDUL[1].
        detail screen = Robolectric.buildActivity(detail.class, opened).setup().get();
        assertEquals(JUDUL[1], ((TextView) screen.findViewById(R.id.txtJudul)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.txtKonten)).getText().toString().contains("sepisan inggih menika pambuka."));
    }

    @Test
    public void searchListsMatchingArticlesAndBackShowsTheFullList() {
        MainActivity main = Launch.startMain();
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).sv.setQuery("MC", true);
        Launch.settle();
        // Only titles 1 and 4 contain "MC". Getting 2 rows shows the results list has neither a
        // header nor an ad row.
        assertEquals(2, rows(main));
        assertEquals(JUDUL[1], judul(main, 0));
        assertEquals(JUDUL[4], judul(main, 1));
        Launch.tap(main, 1);
        assertEquals(detail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tap stored the heading in the static field that detail reads.
        assertEquals(JUDUL[4], ArtikelModel.NEWS_HEADING);

        main.getOnBackPressedDispatcher().onBackPressed();
        Launch.settle();
        // Back leaves the search results, and the full list of 6 rows returns.
        assertEquals(6, rows(main));
    }

    @Test
    public void adSlotsShowTheirAdsWhenOnline() {
        MainActivity main = Launch.startMain();
        assertEquals(View.VISIBLE, slot(main, R.id.banner_main, AdView.class).getVisibility());
        assertEquals(View.VISIBLE, slot(main, R.id.banner_main2, Banner.class).getVisibility());
        // Row 5 is the ad row; its Unity banner shows "Ad" once loaded.
        ViewGroup adRow = (ViewGroup) row(main, 5).itemView;
        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertEquals("Ad", ((BannerView) adRow.getChildAt(0)).getText().toString());
    }

    @Test
    public void offlineTheSlotsHideAfterTheFallbackAndTapsStillOpenArticles() {
        // With no active network, every ad load reports failure.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = Launch.startMain();
        // The failed AdMob banner gives way to a StartApp banner, which fails too.
        assertEquals(View.GONE, slot(main, R.id.banner_main, Banner.class).getVisibility());
        assertEquals(View.GONE, slot(main, R.id.banner_main2, Banner.class).getVisibility());
        // The failed ad row is hidden but stays in the adapter, so the count is still 6.
        assertEquals(View.GONE, row(main, 5).itemView.getVisibility());
        assertEquals(6, rows(main));
        for (int tap = 1; tap <= 4; tap++) {
            Launch.tap(main, 2);
            // Offline, no tap shows a waiting dialog, not even the third, and each tap still opens
            // the article.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(detail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
