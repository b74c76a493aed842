package com.taldelor.CookingRecipes;

class SavedDetails {

    // The saved PAGENO, a zero-based page index.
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
