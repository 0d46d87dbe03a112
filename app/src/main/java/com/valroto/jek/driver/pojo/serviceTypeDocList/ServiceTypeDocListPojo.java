/*
 * Gson maps one answer that carries two lists together, vehicle_type_list and
 * required_document_list, besides message_code, message and status. Lombok generates the getters,
 * setters and toString.
 */
package com.valroto.jek.driver.pojo.serviceTypeDocList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class ServiceTypeDocListPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("vehicle_type_list")
	private List<VehicleTypeListItem> vehicleTypeList;

	@SerializedName("required_document_list")
	private List<RequiredDocumentListItem> requiredDocumentList;
}
