package com.taldelor.PunjSorah;

/**
 * One saved page: pageNo is the zero-based PAGENO and title the name it was saved under.
 */
@SuppressWarnings("WeakerAccess")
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
