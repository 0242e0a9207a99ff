/*
 * Holds the signed-in user's token; LoadUtilTest expects requests to send it as "Bearer " plus the
 * token.
 */
package com.velvovel.hzsypt.bean;

public class PUser {

	private String bearerToken;

	public String getBearerToken() {
		return bearerToken;
	}

	public void setBearerToken(String bearerToken) {
		this.bearerToken = bearerToken;
	}
}
