/*
 * Holds one entry of a document list as Gson reads it from JSON: each field is bound to the
 * snake_case key in its annotation, and plain getters and setters expose the values.
 */
package com.valroto.jek.driver.pojo.manageDocumentList;

import com.google.gson.annotations.SerializedName;

public class DocumentListItem {

    @SerializedName("document_name")
    private String documentName;

    /**
     * Kept as a raw int, so a missing document_status key leaves it at 0, the same as an explicit
     * 0.
     */
    @SerializedName("document_status")
    private int documentStatus;

    @SerializedName("document_file")
    private String documentFile;

    @SerializedName("document_id")
    private int documentId;

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentStatus(int documentStatus) {
        this.documentStatus = documentStatus;
    }

    public int getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentFile(String documentFile) {
        this.documentFile = documentFile;
    }

    public String getDocumentFile() {
        return documentFile;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public int getDocumentId() {
        return documentId;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, ints included, so an id of 7 prints as '7' and
        // a null file as 'null'.
        return
                "DocumentListItem{" +
                        "document_name = '" + documentName + '\'' +
                        ",document_status = '" + documentStatus + '\'' +
                        ",document_file = '" + documentFile + '\'' +
                        ",document_id = '" + documentId + '\'' +
                        "}";
    }
}
