/*
 * Base response bean whose error, warning and confirmation fields are inherited by every output
 * class extending it. A caller can therefore check errorCode or errorMessage the same way on any
 * of those responses.
 */
package it.prilano.services.bean.output;

import com.google.gson.annotations.SerializedName;

public class OutputBean {
	
	private String jsonString_;
	
	@SerializedName("errorCode")
	private String errorCode_;
	
	@SerializedName("errorMessage")
	private String errorMessage_;
	
	@SerializedName("warningMessage")
	private String warningMessage_;
	
	private String titleMessage_;
	
	@SerializedName("errorConfirmReq")
	private Boolean errorConfirmReq_;

	public String getJsonString() {
		return jsonString_;
	}

	public void setJsonString(String jsonString) {
		this.jsonString_ = jsonString;
	}

	public String getErrorCode() {
		return errorCode_;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode_ = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage_;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage_ = errorMessage;
	}

	public String getWarningMessage() {
		return warningMessage_;
	}

	public void setWarningMessage(String warningMessage) {
		this.warningMessage_ = warningMessage;
	}

	public String getTitleMessage() {
		return titleMessage_;
	}

	public void setTitleMessage(String titleMessage) {
		this.titleMessage_ = titleMessage;
	}

	public Boolean getErrorConfirmReq() {
		return errorConfirmReq_;
	}

	public void setErrorConfirmReq(Boolean errorConfirmReq) {
		this.errorConfirmReq_ = errorConfirmReq;
	}
}
