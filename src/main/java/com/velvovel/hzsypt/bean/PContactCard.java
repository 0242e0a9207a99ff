/*
 * Plain holder for one PContactCard row. DBPContactCard copies each field into the column of the
 * same name, and a null field is written as SQL NULL. Every numeric field is a boxed Long, so an
 * absent value stays null instead of becoming 0.
 */
package com.velvovel.hzsypt.bean;

public class PContactCard {

	/**
	 * Primary key of PContactCard. DBTable.edit and del find rows by it, and inserting a second
	 * card with the same id throws.
	 */
	private Long id;
	private String userCode;
	private String realName;
	private String dept;
	private String post;
	private String mobile;
	private String vMobile;
	private String officeTel;
	private String vOfficeTel;
	private String familyTel;
	private String email;
	private String qq;
	private String fgzw;
	private String memo;
	private String searchLetter;
	/**
	 * Unlike PGroup, whose missing orderFlag LoadUtilTest expects stored as 0, a card synced
	 * without one keeps NULL here.
	 */
	private Long orderFlag;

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

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVMobile() {
		return vMobile;
	}

	public void setVMobile(String vMobile) {
		this.vMobile = vMobile;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getVOfficeTel() {
		return vOfficeTel;
	}

	public void setVOfficeTel(String vOfficeTel) {
		this.vOfficeTel = vOfficeTel;
	}

	public String getFamilyTel() {
		return familyTel;
	}

	public void setFamilyTel(String familyTel) {
		this.familyTel = familyTel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getFgzw() {
		return fgzw;
	}

	public void setFgzw(String fgzw) {
		this.fgzw = fgzw;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getSearchLetter() {
		return searchLetter;
	}

	public void setSearchLetter(String searchLetter) {
		this.searchLetter = searchLetter;
	}

	public Long getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(Long orderFlag) {
		this.orderFlag = orderFlag;
	}
}
