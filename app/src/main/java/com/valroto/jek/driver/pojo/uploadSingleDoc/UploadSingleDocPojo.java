/*
 * Gson maps the answer to a single document upload: message_code, message and status, plus
 * document_list as DocumentListItem entries. Lombok generates the getters, setters and toString.
 */
package com.valroto.jek.driver.pojo.uploadSingleDoc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class UploadSingleDocPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("document_list")
	private List<DocumentListItem> documentList;
}
