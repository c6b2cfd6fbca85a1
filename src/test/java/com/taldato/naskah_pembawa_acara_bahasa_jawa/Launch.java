/*
 * Drives the app under Robolectric the way a user would and reports each screen. start launches
 * the main activity, can submit a search, then taps the rows named in a system property. After
 * each step it prints the view tree and saves a PNG, and when a tap starts an activity it builds
 * that screen from the intent. MainActivityTest reuses startMain, settle and tap.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app with Robolectric as its host: mvn -q test -Dtest=Launch [-Dcari=QUERY] [-Dtap=ROW,ROW,...]
 * cari is submitted in the action bar's search; tap names list rows (from 0) tapped in turn.
 * Each screen is printed and its picture saved to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Indexed by item view type (1 article, 2 header, 3 ad); index 0 has no kind.
     */
    private static final String[] KINDS = {"", "article", "header", "ad"};

    @Test
    public void start() throws Exception {
        MainActivity main = startMain();
        show(main, "list");
        String cari = System.getProperty("cari");
        if (cari != null) {
            ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).sv.setQuery(cari, true);
            settle();
            show(main, "cari");
        }
        String taps = System.getProperty("tap", "");
        int tapped = 0;
        // An empty property means no taps. Splitting "" would give one empty string, and parseInt
        // would reject it.
        for (String row : taps.isEmpty() ? new String[0] : taps.split(",")) {
            tapped++;
            tap(main, Integer.parseInt(row.trim()));
            // A dialog showing right after a tap means the app is waiting before it opens
            // anything; its message is printed before settle lets it finish.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("tap row " + row + ": dialog " + shadowOf((ProgressDialog) dialog).getMessage());
            }
            settle();
            Intent opened = shadowOf(main).getNextStartedActivity();
            System.out.println("tap row " + row + (opened == null ? ": nothing opened" : ": " + opened.getComponent().getShortClassName()));
            if (opened != null) {
                // Robolectric records the started intent without launching it, so the screen is
                // built here from that intent.
                show(Robolectric.buildActivity(detail.class, opened).setup().get(), "detail-" + tapped);
            }
        }
    }

    // The host's part: Android makes Picasso's provider from the manifest, Robolectric doesn't.
    public static MainActivity startMain() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        return main;
    }

    // Runs the main looper for two seconds of clock, letting Picasso's threads deliver meanwhile.
    public static void settle() {
        // 20 rounds of 100 ms give 2 s of looper time. Each 20 ms real sleep gives background
        // threads wall-clock time to post results for the next round.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void tap(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A row that isn't laid out has no view holder, so tapping it throws NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lyItem).performClick();
        // Runs what the click posted, so callers can check for dialogs or started activities right
        // away.
        shadowOf(activity.getMainLooper()).idle();
    }

    private static void show(AppCompatActivity activity, String name) throws Exception {
        System.out.println("== " + name + ": " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content), "");
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: target/" + name + ".png");
    }

    // Prints the shown views that have an id of the app's or text, list rows with their kind.
    private static void print(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so a gone ad slot is skipped
        // along with its children.
        if (!view.isShown()) {
            return;
        }
        // App resource ids carry the package byte 0x7f, e.g. 0x7f0a0123 >>> 24 = 0x7f, so those
        // print their entry name. Framework ids and NO_ID (-1 >>> 24 = 0xff) print the class name
        // instead.
        String line = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view.getParent();
            // A direct child of the list is a row, so it is labelled with its adapter position and
            // kind instead of its id.
            line = "row " + list.getChildAdapterPosition(view) + " " + KINDS[list.getAdapter().getItemViewType(list.getChildAdapterPosition(view))];
        }
        if (view instanceof TextView) {
            line += ": " + ((TextView) view).getText();
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
