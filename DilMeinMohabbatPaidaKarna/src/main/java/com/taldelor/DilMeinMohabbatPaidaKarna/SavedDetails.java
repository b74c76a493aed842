package com.taldelor.DilMeinMohabbatPaidaKarna;

/**
 * One bookmark: id is the zero-based PDF page stored as PAGENO, title the name the user gave it.
 */
class SavedDetails {

    int id;
    private String title;

    SavedDetails(int id, String title){


        this.id = id;
        this.title = title;

    }

    public String getTitle() {


        return title;

    }

}
