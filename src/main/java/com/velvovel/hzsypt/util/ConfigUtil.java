/*
 * Holds the server endpoint URLs as static constants and a small key-to-class map. All addresses
 * except the two portrait helpers are built from HttpUrlPreFix_Base, which the "hzsypt.base"
 * system property can override. HttpUrlPreFix_Api appends "api" to that base, and most endpoints
 * then append a path starting with "/". Static fields are set in declaration order, so each
 * derived constant must stay below the constant it builds on.
 */
package com.velvovel.hzsypt.util;

import com.velvovel.hzsypt.SoftwareBPMActivity;
import com.velvovel.hzsypt.SoftwareCalendarActivity;

import java.util.HashMap;
import java.util.Map;

public class ConfigUtil {
	/**
	 * The base must end with "/", because HttpUrlPreFix_Api appends "api" with no separator; with
	 * the default base, HttpUrlPreFix_Auth ends in "/api/auth".
	 */
	public final static String HttpUrlPreFix_Base = System.getProperty("hzsypt.base", "http://203.0.113.10/");
	public final static String HttpUrlPreFix_Base_Test ="http://203.0.113.10/";
	public final static String HttpUrlPreFix_Api = HttpUrlPreFix_Base
			+ "api";
	public final static String HttpUrlPerFix_EWM = HttpUrlPreFix_Base
			+ "project/zjfy/mobile/ewm/";
	public final static String FeedBack_UserId = "admin";
	public static final String HTTPUrlPreFix_DoReadComplete = HttpUrlPreFix_Api
			+ "/bpm/doReadComplete";
	public final static String HttpUrlPreFix_Home2 = HttpUrlPreFix_Base
			+ "moa/index1.html";
	public final static String HttpUrlPreFix_Home = HttpUrlPreFix_Base
			+ "interIndex.do?method=index";
	public final static String HttpUrlPreFix_UPDATE = HttpUrlPreFix_Base
			+ "versionUpdateInfo.do?method=version";
	public final static String HttpUrlPreFix_Update = HttpUrlPreFix_Api
			+ "/app/version";

	public final static String HttpUrlPreFix_Auth_Code = HttpUrlPreFix_Api
			+ "/auth/driverAccessCode";
	public final static String HttpUrlPreFix_Auth = HttpUrlPreFix_Api + "/auth";
	public final static String HttpUrlPreFix_Auth_EditPass = HttpUrlPreFix_Api
			+ "/auth/changePassword";
	public final static String HttpUrlPreFix_Api_SmsPwd = HttpUrlPreFix_Api
			+ "/auth/smsPassword";

	public final static String HttpUrlPreFix_NoticeDetail = HttpUrlPreFix_Base
			+ "project/wzzy/mobile/NoticeView.jsp?id=";
	public final static String HttpUrlPreFix_Notice = HttpUrlPreFix_Api
			+ "/oa/notice";
	public final static String HttpUrlPerFix_Calendar_Del = HttpUrlPreFix_Api
			+ "/calendar/rcap/";
	/**
	 * Built from the base plus "api/...", so it gives the same prefix as HttpUrlPreFix_Api +
	 * "/calendar/...".
	 */
	public final static String HttpUrlPreFix_CalendarToWorkLog = HttpUrlPreFix_Base
			+ "api/calendar/doCalendarToWorkLogAdd";
	public final static String HttpUrlPreFix_Notice_List = HttpUrlPreFix_Api
			+ "/oa/notice/list";
	public final static String HttpUrlPerFix_Calendar = HttpUrlPreFix_Api
			+ "/calendar/rcap";
	/**
	 * Ends with "date=", so callers append the date value directly to this string.
	 */
	public final static String HttpUrlPreFix_Calendar_Date = HttpUrlPreFix_Api
			+ "/calendar/rcap/date?date=";
	public final static String HttpUrlPreFix_jcxy_Api = HttpUrlPreFix_Api
			+ "/oa";
	public final static String HttpUrlPreFix_EWM = HttpUrlPreFix_Base
			+ "Project/JcxyOA/MOA/JSP/ew/index.html";
	public final static String HttpUrlPreFix_FeedBack = HttpUrlPreFix_Api
			+ "/app/feedback";
	public final static String HttpUrlPreFix_Calendar_Month = HttpUrlPreFix_Api
			+ "/calendar/rcap/month";
	public final static String HttpUrlPreFix_Calendar_BadgeInfo = HttpUrlPreFix_Api
			+ "/app/badgeInfo";

	public final static String HttpUrlPreFix_Calendar_Test = HttpUrlPreFix_Api
			+ "/calendar/";
	public final static String HttpUrlPreFix_GroupAndUser = HttpUrlPreFix_Api
			+ "/user/groupAndUser";
	public final static String HttpUrlPreFix_App = HttpUrlPreFix_Api+"/app";
	public final static String HttpUrlPreFix_AddressBook_Sync = HttpUrlPreFix_Api+"/user/sync";
	public final static String HttpUrlPreFix_OftenContact_Sync = HttpUrlPreFix_Api+"/user/syncOften";
	public final static String HttpUrlPreFix_OftenContact_DoSave = HttpUrlPreFix_Api+"/user/doSaveOften";
	public final static String HttpUrlPreFix_OftenContact_DoDelete = HttpUrlPreFix_Api+"/user/doDeleteOften";

	/**
	 * The reference is final but the HashMap is mutable; the static block fills it with two
	 * entries under the keys "Bpm" and "Calendar".
	 */
	public final static Map<String, Class<?>> SoftwareClassMap = new HashMap<String, Class<?>>();
	
	
	/**
	 * Uses a fixed host rather than HttpUrlPreFix_Base, so the system property does not move it;
	 * userId "42" gives ".../upload/portrait/thumb/42_144x144.jpg", and a null id becomes the text
	 * "null".
	 */
	public static String getHeadImgUrlByUserId(String userId) {
		return "http://203.0.113.10/upload/portrait/thumb/" + userId + "_144x144.jpg";
	}

	/**
	 * Same fixed host as the thumbnail helper, but under "origin" with no size suffix, e.g. "42"
	 * gives ".../origin/42.jpg".
	 */
	public static String getHeadImgUrlByUserIdBig(String userId) {
		return "http://203.0.113.10/upload/portrait/origin/" + userId + ".jpg";
	}
	
	static {		
		SoftwareClassMap.put("Bpm",SoftwareBPMActivity.class);
		SoftwareClassMap.put("Calendar", SoftwareCalendarActivity.class);
	}
	
	
	
	

}
