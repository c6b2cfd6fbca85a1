/*
 * Adapter that feeds a RecyclerView from a list of ArtikelModel entries, where each entry's view
 * type picks the layout: 1 for an article row, 2 for a header and 3 for an ad row carrying a Unity
 * banner. Tapping a row or header copies its content, title and id into static fields of
 * ArtikelModel and opens the detail activity. A static click counter cycles through four steps
 * that decide whether an interstitial ad is preloaded or shown first, with StartAppAd shown when
 * no ad is ready. The counter and the loaded interstitial are static, so every adapter instance
 * shares them.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Model.ArtikelModel;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.R;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.detail;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

public class ArtikelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag used by the interstitial load callbacks in loadinter.
     */
    private final static String TAG = "";
    /**
     * Backing list for every position; addAll and clearAll change it without notifying the
     * RecyclerView, so the caller must call a notify method afterwards.
     */
    private final ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<>();
    final Activity activity;
    /**
     * Placeholder of the most recently created ad row, reassigned by each AdmobHolder.
     */
    FrameLayout frameLayout;
    /**
     * Click counter shared by rows and headers, running 1 to 4 and then reset to 0, so the fifth
     * tap behaves like the first.
     */
    public static int hitungRate;
    /**
     * Delay in milliseconds between showing the loading dialog and showing the interstitial on the
     * third tap.
     */
    public static int durasiinter = 1500;
    /**
     * Interstitial filled by loadinter's callback and cleared once it is shown or fails to load;
     * the third tap only shows an ad when this is non-null.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * Constant gate for loadstartapp; while it is true, only an empty app id resource stops the
     * StartAppAd.
     */
    private static final boolean ENABLE_STARTAPP_ADS = true;
    String STARTAPP_ID;

    public ArtikelAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(R.layout.list_item, parent, false);
                return new ArtikelAdapter.ItemHolder(view);

            case 2:
                view = layoutInflater.inflate(R.layout.list_header, parent, false);
                return new ArtikelAdapter.HeaderHolder(view);

            case 3:
                view = layoutInflater.inflate(R.layout.nativead, parent, false);
                return new ArtikelAdapter.AdmobHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Only types 1 and 2 need binding here; an ad row's banner is created and loaded once, in
        // the AdmobHolder constructor.
        switch (getItem(position).getViewType()) {

            case 1:
                ItemHolder itemHolder = (ItemHolder) holder;
                // Html.fromHtml turns HTML markup and entities in the title into styled text, and
                // String.valueOf then flattens it to plain text.
                itemHolder.txtJudul.setText(String.valueOf(Html.fromHtml(getItem(position).getJudul())));
                // Picasso shows the progress drawable while loading and the launcher icon on
                // error, and fit() scales to the ImageView's size; an empty address skips loading
                // and leaves the view as it was.
                if (!getItem(position).getGambar().isEmpty()) {
                    Picasso.get().load(getItem(position).getGambar()).placeholder(R.drawable.progress_animation).error(R.mipmap.ic_launcher_round).fit().into(itemHolder.imgView);
                }
                itemHolder.linearLayout.setOnClickListener(view -> {
                    hitungRate++;
                    Intent intent = new Intent(activity, detail.class);
                    // Only the position travels in the Intent; the article's content, title and id
                    // reach the detail screen through the static ArtikelModel fields set next,
                    // which must be written before startActivity.
                    intent.putExtra("position", position);
                    ArtikelModel.NEWS_DES = getItem(position).getKonten();
                    ArtikelModel.NEWS_HEADING = getItem(position).getJudul();
                    ArtikelModel.NEWS_ID = getItem(position).getId();

                    // Four-step cycle: tap 1 opens detail; tap 2 opens it and starts loading an
                    // interstitial; tap 3 shows that interstitial if it has loaded; tap 4 tries a
                    // Unity interstitial and resets the counter.
                    if (hitungRate == 1) {
                        activity.startActivity(intent);
                    } else if (hitungRate == 2) {
                        activity.startActivity(intent);
                        loadinter();
                    } else if (hitungRate == 3) {
                        // The interstitial exists here only if the load started on tap 2 has
                        // completed; otherwise the else branch opens detail and shows a
                        // StartAppAd.
                        if (mInterstitialAd != null) {
                            ProgressDialog pd = new ProgressDialog(activity);
                            pd.setMessage("load ads...");
                            pd.show();
                            // The timer runs for durasiinter (1500 ms), ticking every 1000 ms, but
                            // onTick does nothing, so the dialog simply stays up about 1.5 seconds
                            // before onFinish runs.
                            new CountDownTimer(durasiinter, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    // Stop the progress bar or progress dialog here
                                    pd.dismiss();
                                    mInterstitialAd.show(activity);
                                    // On this path detail opens from the callbacks (after the ad
                                    // is dismissed, or if it fails to show), so the article
                                    // appears once the ad is gone.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            activity.startActivity(intent);
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            activity.startActivity(intent);
                                            loadstartapp();
                                        }

                                        // Clearing the shared reference means the next third tap
                                        // has no interstitial unless the following second tap has
                                        // loaded a new one.
                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            mInterstitialAd = null;

                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }
                            }.start();

                        } else {
                            activity.startActivity(intent);
                            loadstartapp();
                        }
                    } else if (hitungRate == 4) {
                        // The Unity ad is shown and detail is started straight after it, without
                        // waiting for the ad to close.
                        if (UnityAds.isReady(activity.getString(R.string.unityinter))) {
                            UnityAds.show(activity, activity.getString(R.string.unityinter));
                            activity.startActivity(intent);
                        } else {
                            activity.startActivity(intent);
                            loadstartapp();
                        }
                        // Reset only here, after step 4, so the next tap counts as 1 again.
                        hitungRate = 0;
                    }
                });
                break;
            //case HEADER
            case 2:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.txtJudul.setText(String.valueOf(Html.fromHtml(getItem(position).getJudul())));
                // As for list items, an empty image address loads nothing.
                if (!getItem(position).getGambar().isEmpty()) {
                    Picasso.get().load(getItem(position).getGambar()).placeholder(R.drawable.progress_animation).error(R.mipmap.ic_launcher_round).fit().into(headerHolder.imgView);
                }
                // Header taps run the same four-step cycle and increment the same counter, so
                // header and row taps count together.
                headerHolder.linearLayout.setOnClickListener(view -> {
                    hitungRate++;
                    Intent intent = new Intent(activity, detail.class);
                    intent.putExtra("position", position);
                    ArtikelModel.NEWS_DES = getItem(position).getKonten();
                    ArtikelModel.NEWS_HEADING = getItem(position).getJudul();
                    ArtikelModel.NEWS_ID = getItem(position).getId();

                    if (hitungRate == 1) {
                        activity.startActivity(intent);
                    } else if (hitungRate == 2) {
                        activity.startActivity(intent);
                        // Starts the asynchronous load whose result tap 3 relies on.
                        loadinter();
                    } else if (hitungRate == 3) {
                        if (mInterstitialAd != null) {
                            ProgressDialog pd = new ProgressDialog(activity);
                            pd.setMessage("load ads...");
                            pd.show();
                            // Same 1.5 s dialog delay as for list rows before the interstitial is
                            // shown.
                            new CountDownTimer(durasiinter, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    // Stop the progress bar or progress dialog here
                                    pd.dismiss();
                                    mInterstitialAd.show(activity);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            activity.startActivity(intent);
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            activity.startActivity(intent);
                                            loadstartapp();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            mInterstitialAd = null;

                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }
                            }.start();

                        } else {
                            activity.startActivity(intent);
                            loadstartapp();
                        }
                    } else if (hitungRate == 4) {
                        if (UnityAds.isReady(activity.getString(R.string.unityinter))) {
                            UnityAds.show(activity, activity.getString(R.string.unityinter));
                            activity.startActivity(intent);
                        } else {
                            activity.startActivity(intent);
                        loadstartapp();
                            
                        }
                        // Resets the shared counter after step 4, just as on the row branch.
                        hitungRate = 0;
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own view type decides both the layout in onCreateViewHolder and the branch
        // in onBindViewHolder.
        return artikelModelArrayList.get(position).getViewType();

    }

    // convenience method for getting data at click position
    public ArtikelModel getItem(int id) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
        return artikelModelArrayList.get(id);
    }

    public void addAll(ArrayList<ArtikelModel> artikel) {
        artikelModelArrayList.addAll(artikel);
    }


    public void clearAll() {
        artikelModelArrayList.clear();
    }

    @Override
    public int getItemCount() {
        return artikelModelArrayList.size();
    }

    //ItemHolder untuk list
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView txtJudul;
        public ImageView imgView;

        /**
         * Looks up the title, image and clickable container by id; the click listener is attached
         * to lyItem.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            txtJudul = itemView.findViewById(R.id.txtJudul);
            imgView = itemView.findViewById(R.id.imgView);
            linearLayout = itemView.findViewById(R.id.lyItem);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView txtJudul;
        public ImageView imgView;

        /**
         * Uses the same view ids as ItemHolder, so the header layout must define txtJudul, imgView
         * and lyItem.
         */
        public HeaderHolder(View v) {
            super(v);
            txtJudul = v.findViewById(R.id.txtJudul);
            imgView = v.findViewById(R.id.imgView);
            linearLayout = v.findViewById(R.id.lyItem);
        }
    }

    /**
     * An inner class rather than a nested static one, because it reads the adapter's activity for
     * resources and the banner context.
     */
    public class AdmobHolder extends RecyclerView.ViewHolder {
        /**
         * Banner placement id read from resources when the holder is created.
         */
        private String unityb = activity.getString(R.string.unitybanner);

        public AdmobHolder(View view) {
            super(view);

            // frameLayout is a single field on the adapter, so each new ad row overwrites it; the
            // banner listener therefore changes the visibility of the banner's own placeholder.
            frameLayout = view.findViewById(R.id.fl_adplaceholder);
            UnityBannerListener bannerListener = new UnityBannerListener();
            // A 320 x 50 Unity banner is built for each new ad row and added to that row's
            // placeholder.
            BannerView mBannerView = new BannerView(activity, unityb, new UnityBannerSize(320, 50));
            frameLayout.addView(mBannerView);
            mBannerView.load();
            mBannerView.setListener(bannerListener);
        }
    }

    /**
     * Makes a banner's parent visible once it loads and hides it on failure, so a failed banner
     * takes up no space; clicks and leaving the app are ignored.
     */
    private class UnityBannerListener implements BannerView.IListener {

        @Override
        public void onBannerLoaded(BannerView bannerView) {
            ((View) bannerView.getParent()).setVisibility(View.VISIBLE);
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
            Log.d("SupportTest", "Banner Error");
            ((View) bannerView.getParent()).setVisibility(View.GONE);
        }

        @Override
        public void onBannerClick(BannerView bannerView) {

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {

        }
    }

    /**
     * Shows a StartAppAd immediately when the app id resource is not empty; it is called as the
     * fallback whenever an interstitial is missing or fails to show.
     */
    public void loadstartapp() {
        if (ENABLE_STARTAPP_ADS) {
            // The app id is read again from resources on each call and kept in STARTAPP_ID.
            STARTAPP_ID = activity.getString(R.string.startapp_app_id);
            if (STARTAPP_ID.equals("")) {
                return;
            }

            StartAppAd.showAd(activity);
        }
    }

    /**
     * Requests an interstitial for the unit id from resources; the result arrives later, in the
     * callback, and is stored in the static field for tap 3.
     */
    private void loadinter() {

        String idInter = activity.getString(R.string.interstitial_ad_unit_id);
        //Just to be sure there is something in strings
        if (idInter.equals("")) {
            // Returning here leaves mInterstitialAd as it was, so tap 3 falls back to StartAppAd
            // unless an earlier load succeeded.
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously, so a quick third tap can come before onAdLoaded and take
        // the fallback path.
        InterstitialAd.load(activity, idInter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load clears any earlier ad, so tap 3 takes the StartAppAd
                        // fallback.
                        mInterstitialAd = null;
                    }
                });
    }
}
