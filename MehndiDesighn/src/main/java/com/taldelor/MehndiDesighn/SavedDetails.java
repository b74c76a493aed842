package com.taldelor.MehndiDesighn;

/**
 * A saved page as SavedActivity lists it: id holds the zero-based PAGENO and title the user's
 * title.
 */
class SavedDetails {
    int id;
    private String title;

    SavedDetails(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
