package com.taldelor.QuranEnglishTranslation;

class SavedDetails
{
    // The zero-based page saved as PAGENO.
    int id;
    private String title;

    SavedDetails(int id, String title)
    {
        this.id = id;
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }
}
