/*
 * Plain holder for one PGroupMember row, copied column by column by DBPGroupMember. Boxed fields
 * may be null and are then stored as SQL NULL.
 */
package com.velvovel.hzsypt.bean;

public class PGroupMember {

	private Long id;
	private String groupCode;
	private String memberType;
	private Long contactCardId;
	private String userCode;
	/**
	 * LoadUtilTest expects 0 in this column when the synced member omits it.
	 */
	private Long orderFlag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public Long getContactCardId() {
		return contactCardId;
	}

	public void setContactCardId(Long contactCardId) {
		this.contactCardId = contactCardId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Long getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(Long orderFlag) {
		this.orderFlag = orderFlag;
	}
}
