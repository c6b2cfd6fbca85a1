/*
 * Builds the home screen: a vertical list of articles loaded from the local database, with
 * native-ad placeholder rows mixed in, two banner ad slots, and a search action. onCreateView
 * fills both banner containers, opens the data source, lets initRecyclerViewItems read and
 * decorate the list, then closes it. The top slot tries an AdMob adaptive banner first and falls
 * back to a StartApp banner in the same container when loading fails, while the second slot always
 * uses StartApp. Submitting a search query swaps this fragment for CariFragment on the back stack.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa.Fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Adapter.ArtikelAdapter;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Database.DBDataSource;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.MainActivity;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Model.ArtikelModel;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    private FrameLayout.LayoutParams bannerParam;
    FrameLayout frameLayout;
    public RecyclerView recyclerView;
    public ArtikelAdapter artikelAdapter;
    /**
     * Created with the fragment instance, not the view, so its contents outlive a rebuilt view and
     * initRecyclerViewItems only reloads it when it is empty.
     */
    public ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<>();
    private DBDataSource dataSource;
    public SearchView sv;

    AdView adView;
    FrameLayout frameLayout2;

    String AdmobBanerid;
    String STARTAPP_ID;
    private FrameLayout.LayoutParams bannerparam2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        setHasOptionsMenu(true);

        AdmobBanerid = getString(R.string.banner_ad_unit_id);
        // Either id may be an empty string, which makes the matching banner method return without
        // adding any ad.
        STARTAPP_ID = getString(R.string.startapp_app_id);

        frameLayout = view.findViewById(R.id.banner_main);
        frameLayout2 = view.findViewById(R.id.banner_main2);
        admob_banner();
        startAppBanner2();

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.generateDefaultLayoutParams();
        recyclerView.setLayoutManager(layoutManager);

        dataSource = new DBDataSource(getContext());
        dataSource.open();

        // The data source must still be open here because initRecyclerViewItems reads the articles
        // through it; it is closed right after.
        initRecyclerViewItems();
        dataSource.close();

        return view;
    }

    private void admob_banner() {
        // An empty unit id leaves the top container untouched, and no StartApp fallback is tried
        // in that case.
        if (AdmobBanerid.equals("")) {
            return;
        }

        adView = new AdView(getActivity());
        adView.setAdUnitId(AdmobBanerid);


        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Start loading the ad in the background.

        adView.loadAd(adRequest);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

        // Set the AdListener; on failure fall back to a StartApp banner.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                frameLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Drops the failed AdMob view so the StartApp banner added next is the container's
                // only child.
                frameLayout.removeAllViews();
                startAppBanner();


            }
        });

    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent units for the adaptive size, e.g. 1080
        // px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getActivity(), adWidth);
    }


    /**
     * Fills the top container and is reached only from the AdMob failure callback; the listener
     * shows the container on a received ad or impression and hides it when none arrives.
     */
    public void startAppBanner() {
        if (STARTAPP_ID.equals("")) {
            return;
        }
        Banner banner = new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onImpression(View view) {
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick(View view) {

            }

        });
        //layout params for banner (WIDTH, HEIGHT)
        bannerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParam.gravity = Gravity.BOTTOM;
        // adding banner to layout
        frameLayout.removeAllViews();
        // Clearing first keeps a single banner in the container even if this runs more than once.
        frameLayout.addView(banner, bannerParam);
    }

    /**
     * Same as startAppBanner but for the second container, which has no AdMob attempt before it.
     */
    public void startAppBanner2() {
        if (STARTAPP_ID.equals("")) {
            return;
        }
        Banner banner = new Banner(getActivity(), new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                frameLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                frameLayout2.setVisibility(View.GONE);
            }

            @Override
            public void onImpression(View view) {
                frameLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick(View view) {

            }

        });
        //layout params for banner (WIDTH, HEIGHT)
        bannerparam2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerparam2.gravity = Gravity.BOTTOM;
        // adding banner to layout
        frameLayout2.removeAllViews();
        frameLayout2.addView(banner, bannerparam2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cari, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Built from the action bar's themed context so the search field matches the bar's
        // styling; this cast assumes the host activity is MainActivity.
        sv = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
        MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(searchItem, sv);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Bundle bundle = new Bundle();
                // CariFragment receives the submitted text under the "cari" key.
                bundle.putString("cari", query);

                final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                CariFragment cari = new CariFragment();
                cari.setArguments(bundle);
                ft.replace(R.id.fragment_container, cari);

                // Adding to the back stack lets the back button return from the search results to
                // this list.
                ft.addToBackStack(null);

                ft.commit();
                // Returning false tells SearchView the query was not fully handled by the
                // listener, so its default submit action still runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    private void initRecyclerViewItems() {
        artikelAdapter = new ArtikelAdapter(getActivity());

        // Only an empty list is loaded and decorated, so ad rows are not inserted twice when the
        // view is recreated.
        if (artikelModelArrayList.isEmpty()) {
            artikelModelArrayList = dataSource.getArtikel();
            addNative(2, 10);
            // addNative always adds at least one item, so index 0 exists even when the database
            // returns no articles, in which case the lone ad row gets view type 2.
            artikelModelArrayList.get(0).setViewType(2);
        }

        recyclerView.setAdapter(artikelAdapter);
        artikelAdapter.addAll(artikelModelArrayList);
        artikelAdapter.notifyDataSetChanged();
    }

    // Inserts native ad placeholder items (view type 3) every interval items, starting at startIndex.
    public void addNative(int startIndex, int interval){
        int insertIndex = 0;
        int count = artikelModelArrayList.size() / interval;
        if (artikelModelArrayList.size() > 8) {
            for (int i = 0; i <= count; i++) {
                if (i == 0) {
                    insertIndex = startIndex;
                } else {
                    // The extra 1 accounts for the ad row just inserted, which shifts later
                    // articles down, so exactly interval articles sit between ads: with ads at 2
                    // and 13, positions 3 to 12 hold ten articles.
                    insertIndex = insertIndex + 1 + interval;
                }
                final ArtikelModel adItem = new ArtikelModel();
                adItem.setViewType(3);
                // Guards the last steps, since count can run one past what fits; for 9 items count
                // is 0 and only the ad at 2 is placed.
                if (insertIndex < artikelModelArrayList.size()) {
                    artikelModelArrayList.add(insertIndex, adItem);
                }
            }
        } else {
            final ArtikelModel adItem = new ArtikelModel();
            adItem.setViewType(3);
            artikelModelArrayList.add(adItem);
        }
    }
}
