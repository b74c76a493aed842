package com.taldelor.WeightLossTips;

class SavedDetails {
    int id;
    private String title;

    SavedDetails(int id, String title){
        this.id = id;
        this.title = title;
    }

    public String getTitle(){
        return title;
    }
}
