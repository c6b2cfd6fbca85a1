/*
 * Shows one article's title and body, each parsed from HTML, in the detail layout.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldato.naskah_pembawa_acara_bahasa_jawa.Model.ArtikelModel;

// Shows the article that ArtikelAdapter put in ArtikelModel before starting this screen.
public class detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text comes from static fields, not from the intent, so this screen shows whichever
        // article was stored last in this process.
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.txtJudul)).setText(Html.fromHtml(ArtikelModel.NEWS_HEADING));
        ((TextView) findViewById(R.id.txtKonten)).setText(Html.fromHtml(ArtikelModel.NEWS_DES));
    }
}
