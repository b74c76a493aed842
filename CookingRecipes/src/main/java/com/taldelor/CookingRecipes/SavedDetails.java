package com.taldelor.CookingRecipes;

class SavedDetails {

    // The saved PAGENO, a zero-based page index.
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
