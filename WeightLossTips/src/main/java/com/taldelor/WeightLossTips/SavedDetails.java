/*
 * Holds one saved bookmark's zero-based page index and title for listing.
 */
package com.taldelor.WeightLossTips;

class SavedDetails {
    int pageNo;
    private String title;

    SavedDetails(int pageNo, String title){
        this.pageNo = pageNo;
        this.title = title;
    }

    public String getTitle(){
        return title;
    }
}
