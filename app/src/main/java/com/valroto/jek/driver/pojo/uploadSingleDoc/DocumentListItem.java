/*
 * Maps one document entry from a JSON reply (name, status, file and id) into fields that Gson
 * fills by their @SerializedName keys. It adds a readable toString for logging.
 */
package com.valroto.jek.driver.pojo.uploadSingleDoc;

import com.google.gson.annotations.SerializedName;

public class DocumentListItem{

	@SerializedName("document_name")
	private String documentName;

	@SerializedName("document_status")
	private int documentStatus;

	/**
	 * The file value is kept as the server sends it, with no checking of its form.
	 */
	@SerializedName("document_file")
	private String documentFile;

	@SerializedName("document_id")
	private int documentId;

	public void setDocumentName(String documentName){
		this.documentName = documentName;
	}

	public String getDocumentName(){
		return documentName;
	}

	public void setDocumentStatus(int documentStatus){
		this.documentStatus = documentStatus;
	}

	public int getDocumentStatus(){
		return documentStatus;
	}

	public void setDocumentFile(String documentFile){
		this.documentFile = documentFile;
	}

	public String getDocumentFile(){
		return documentFile;
	}

	public void setDocumentId(int documentId){
		this.documentId = documentId;
	}

	public int getDocumentId(){
		return documentId;
	}

	/**
	 * The output uses the JSON key names and quotes every value, including ints, so document_id 7
	 * prints as document_id = '7' and a null file prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DocumentListItem{" + 
			"document_name = '" + documentName + '\'' + 
			",document_status = '" + documentStatus + '\'' + 
			",document_file = '" + documentFile + '\'' + 
			",document_id = '" + documentId + '\'' + 
			"}";
		}
}
