/*
 * Holds one support page record that Gson fills from the JSON keys named in @SerializedName,
 * writing the private fields by reflection rather than through the setters, which are there for
 * other code.
 */
package com.valroto.jek.driver.pojo.support;

import com.google.gson.annotations.SerializedName;

public class PagesItem {

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("page_name")
    private String pageName;

    @SerializedName("description")
    private String description;

    /**
     * Stays 0 when the id key is absent, since Gson leaves primitive fields at their default
     * value.
     */
    @SerializedName("id")
    private int id;

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Prints each value under its JSON key and quotes every one, the int id included, so a null
     * title shows as page_title = 'null'.
     */
    @Override
    public String toString() {
        return
                "PagesItem{" +
                        "page_title = '" + pageTitle + '\'' +
                        ",page_name = '" + pageName + '\'' +
                        ",description = '" + description + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
