package com.taldato.naskah_pembawa_acara_bahasa_jawa.Model;

public class ArtikelModel {
    // The article that was tapped last, read by the detail screen.
    public static int NEWS_ID;
    public static String NEWS_HEADING;
    public static String NEWS_DES;

    private int id;
    private String judul;
    private String konten;
    private String gambar;
    // 1 is a list item, 2 the header, 3 an ad row.
    private int viewType;

    /**
     * viewType stays 0 here, which is none of 1, 2 or 3, and the strings stay null.
     */
    public ArtikelModel() {
    }

    public ArtikelModel(int id, String judul, String konten, String gambar) {
        this.id = id;
        this.judul = judul;
        this.konten = konten;
        this.gambar = gambar;
        this.viewType = 1;
    }

    public int getId() {
        return id;
    }

    public String getJudul() {
        return judul;
    }

    public String getKonten() {
        return konten;
    }

    public String getGambar() {
        return gambar;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
