/*
 * Starts the app's single activity: it sets the layout, starts the Unity Ads SDK and places
 * HomeFragment in the container.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldato.naskah_pembawa_acara_bahasa_jawa.Fragment.HomeFragment;
import com.unity3d.ads.UnityAds;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ArtikelAdapter asks UnityAds.isReady, which needs the SDK started.
        UnityAds.initialize(this, getString(R.string.unity_game_id));
        // This runs only on a fresh start; after recreation the fragment manager restores
        // HomeFragment itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeFragment()).commit();
        }
    }
}
