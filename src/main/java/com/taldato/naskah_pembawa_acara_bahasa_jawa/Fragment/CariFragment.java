/*
 * Builds the search results list: it opens the database, asks for matching titles, hands the rows
 * to an ArtikelAdapter, and closes the database before the list is shown.
 */
package com.taldato.naskah_pembawa_acara_bahasa_jawa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldato.naskah_pembawa_acara_bahasa_jawa.Adapter.ArtikelAdapter;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.Database.DBDataSource;
import com.taldato.naskah_pembawa_acara_bahasa_jawa.R;

// Lists the articles whose title holds the query that HomeFragment passes under "cari".
public class CariFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DBDataSource dataSource = new DBDataSource(getContext());
        dataSource.open();
        ArtikelAdapter artikelAdapter = new ArtikelAdapter(getActivity());
        // requireArguments throws IllegalStateException if the fragment was made without
        // arguments. A missing "cari" key gives null, which the LIKE pattern turns into the text
        // "null".
        artikelAdapter.addAll(dataSource.cariArtikel(requireArguments().getString("cari")));
        dataSource.close();
        recyclerView.setAdapter(artikelAdapter);
        return view;
    }
}
