package com.valroto.jek.driver.pojo.serviceTypeDocList;

import com.google.gson.annotations.SerializedName;

import android.net.Uri;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class RequiredDocumentListItem implements Serializable{

	@SerializedName("document_id")
	private int documentId;

	@SerializedName("document_name")
	private String documentName;

	// Picked on this device; a Uri is not Serializable, so it is set again after the Intent.
	private transient Uri docUri;
}
