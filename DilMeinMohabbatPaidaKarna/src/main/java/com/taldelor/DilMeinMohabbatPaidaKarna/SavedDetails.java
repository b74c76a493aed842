package com.taldelor.DilMeinMohabbatPaidaKarna;

/**
 * One bookmark: pageNo is the zero-based PDF page stored as PAGENO, title the name the user gave it.
 */
class SavedDetails {

    int pageNo;
    private String title;

    SavedDetails(int pageNo, String title){


        this.pageNo = pageNo;
        this.title = title;

    }

    public String getTitle() {


        return title;

    }

}
