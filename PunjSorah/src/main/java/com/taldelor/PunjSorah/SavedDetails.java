package com.taldelor.PunjSorah;

/**
 * One saved page: id is the zero-based PAGENO and title the name it was saved under.
 */
@SuppressWarnings("WeakerAccess")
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
