package com.taldelor.AllamaIqbalShayari;

//    This class holds one saved shayari of user.
//    id is the zero-based page number and title is the name given by user.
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
