package com.taldelor.AllamaIqbalShayari;

//    This class holds one saved shayari of user.
//    pageNo is the zero-based page number and title is the name given by user.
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
