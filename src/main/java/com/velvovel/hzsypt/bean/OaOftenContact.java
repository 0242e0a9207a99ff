/*
 * Plain holder for one OaOftenContact row, written by DBOaOftenContact. All fields are boxed and
 * may be null, which is stored as SQL NULL.
 */
package com.velvovel.hzsypt.bean;

public class OaOftenContact {

	private Long id;
	private String userCode;
	private Long contactId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Long getContactId() {
		return contactId;
	}

	public void setContactId(Long contactId) {
		this.contactId = contactId;
	}
}
