/*
 * Carries one bookmark row into the saved list; the page index is read directly, the title only
 * through getTitle.
 */
package com.taldelor.QuranEnglishTranslation;

class SavedDetails
{
    // The zero-based page saved as PAGENO.
    int pageNo;
    private String title;

    SavedDetails(int pageNo, String title)
    {
        this.pageNo = pageNo;
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }
}
