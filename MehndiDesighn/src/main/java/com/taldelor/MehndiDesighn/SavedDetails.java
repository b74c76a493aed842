package com.taldelor.MehndiDesighn;

/**
 * A saved page as SavedActivity lists it: pageNo holds the zero-based PAGENO and title the user's
 * title.
 */
class SavedDetails {
    int pageNo;
    private String title;

    SavedDetails(int pageNo, String title) {
        this.pageNo = pageNo;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
