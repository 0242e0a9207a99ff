/*
 * Pulls the unit address book (contact cards, groups, group members) and the often-contact list
 * from the server into local database tables. Each sync reads the last sync time stored under a
 * name ("AddressBook" or "OftenContact") and sends it as a query parameter. It then saves the
 * server's new lastSyncTime and applies the returned insert, update and delete arrays, all inside
 * one transaction on the shared DBManager. If any step throws, setTransactionSuccessful is
 * skipped, so endTransaction rolls back that transaction. The exception is only printed and never
 * reaches the caller. Requests carry the header map built by getHeaderParams.
 */
package com.velvovel.hzsypt.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.velvovel.base.util.DBManager;
import com.velvovel.base.util.HttpUtils;
import com.velvovel.hzsypt.AppJcxy;
import com.velvovel.hzsypt.bean.OaOftenContact;
import com.velvovel.hzsypt.bean.PContactCard;
import com.velvovel.hzsypt.bean.PGroup;
import com.velvovel.hzsypt.bean.PGroupMember;
import com.velvovel.hzsypt.bean.PSyncStamp;
import com.velvovel.hzsypt.db.DBOaOftenContact;
import com.velvovel.hzsypt.db.DBPContactCard;
import com.velvovel.hzsypt.db.DBPGroup;
import com.velvovel.hzsypt.db.DBPGroupMember;
import com.velvovel.hzsypt.db.DBPSyncStamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadUtil {

	/**
	 * 加载数据
	 * */
	public static void LoadData(Context context) {
		// clearDB must run first: it removes every sync stamp, so both loads then find no last
		// sync time, request the full data set and insert fresh stamps instead of updating them.
		Log.i("sjxz", "下载数据库");
		
		//清空数据
		clearDB();	
		
		//下载单位通讯录
		LoadAddressBook(context);
				
		//下载常用通信录
		LoadOftenContact(context);
		
	}
	

	/**
	 * Clears often contacts, sync stamps, contact cards, groups and group members in one
	 * transaction. An exception in any delete skips setTransactionSuccessful, so none of the
	 * tables are cleared.
	 */
	private static void clearDB() {
		DBManager dbm = DBManager.getInstance();
		
		DBOaOftenContact dbOftenContact = new DBOaOftenContact();
		
		DBPSyncStamp dbSync = new DBPSyncStamp();
		
		DBPContactCard dbContactCard = new DBPContactCard();
		
		DBPGroup dbGroup = new DBPGroup();
		
		DBPGroupMember dbGroupMember = new DBPGroupMember();
		try {
			dbm.openDatabase();	
			dbm.getDatabase().beginTransaction();
			
			//清空数据
			dbOftenContact.deleteAll(dbm);
			dbSync.delete(dbm);
			dbContactCard.delete(dbm);
			dbGroup.delete(dbm);
			dbGroupMember.delete(dbm);
			
			dbm.getDatabase().setTransactionSuccessful();			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		//事务结束
		dbm.getDatabase().endTransaction();
		dbm.closeDB();
		}		
		
	}

	/**
	 * 常用联系人
	 * */
	public static void LoadOftenContact(Context context) {
		
		DBManager dbm = DBManager.getInstance();
		
		DBOaOftenContact dbOftenContact = new DBOaOftenContact();	
		
		DBPSyncStamp dbSync = new DBPSyncStamp();
		
		PSyncStamp itemSync = new PSyncStamp();
		
		itemSync.setSyncName("OftenContact");
		
		try {
			dbm.openDatabase();	
			dbm.getDatabase().beginTransaction();
			// An empty result means no stored stamp; the request then has no query string and
			// doSyncStamp inserts rather than updates.
			String strUrl = getLastSync(itemSync, dbSync, dbm);
			String result = HttpUtils.sendGetMessage(ConfigUtil.HttpUrlPreFix_OftenContact_Sync+strUrl, "UTF-8",getHeaderParams(context));
			JSONObject syncObject = new JSONObject(result);
			// The new stamp is written before the changes are applied, but in the same
			// transaction, so a later failure also rolls it back and the next sync repeats from
			// the old time.
			itemSync.setLastSyncTime(syncObject.getString("lastSyncTime"));
			doSyncStamp(strUrl, itemSync, dbSync, dbm);
			
			// getJSONObject throws if the "OaOftenContact" section is missing, which aborts the
			// whole sync. Only insert and delete are read here; an "update" array in this section
			// is not processed.
			JSONObject oaOftenContact = syncObject.getJSONObject("OaOftenContact");
			if (oaOftenContact.has("insert") && !oaOftenContact.isNull("insert")) {
				JSONArray array = oaOftenContact.getJSONArray("insert");
				if (array != null && array.length() > 0) {					
					dbOftenContact.save(getListOaOftenContact(array), dbm);
				}				
			}
				
			
			if (oaOftenContact.has("delete") && !oaOftenContact.isNull("delete")) {
				JSONArray array = oaOftenContact.getJSONArray("delete");
				if (array != null && array.length() > 0) {			
					List<String> list = new ArrayList<String>();
			        for (int j=0; j<array.length();j++) {	         
			        	// Each delete entry must carry "id" as a JSON string; a numeric id fails
			        	// the cast, and the ClassCastException rolls back the sync.
			        	list.add((String)array.getJSONObject(j).get("id"));
			         }			    	
			    	dbOftenContact.delete(list, dbm);
				}			
			}
				
			dbm.getDatabase().setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			//事务结束
			dbm.getDatabase().endTransaction();
			dbm.closeDB();
		}
	}
	
	/**
	 * 常用通讯录解析
	 * @param array
	 * @return
	 * @throws JSONException
	 */
	private static List<OaOftenContact> getListOaOftenContact(JSONArray array)throws JSONException{
		
		List<OaOftenContact> list = new ArrayList<OaOftenContact>();
		
		for (int i=0; i<array.length();i++) {    
			JSONObject obj = array.getJSONObject(i);
			OaOftenContact item = new OaOftenContact();
			item.setId(obj.getLong("id"));
	        item.setUserCode(obj.getString("userCode"));
	        item.setContactId(obj.getLong("contactId"));
	        list.add(item);
	    }	

		return list;
	}
	
	/**
	 * Builds the headers for every sync request: a bearer token from AppJcxy.PUSER, "Json-Agent"
	 * set to "1", and the same User-Agent string that getUserAgent returns. A new map is made on
	 * each call.
	 */
	public static Map<String,String> getHeaderParams(Context context) {
		Map<String,String> params = new HashMap<String, String>();  
        
        params.put("authorization", "Bearer " + AppJcxy.PUSER.getBearerToken());  
        params.put("Json-Agent", "1");
        // Format is package/version/android/OS release/device model/device id, for example
        // "com.velvovel.hzsypt/<Version>/android/13/<model>/<id>"; keep it in step with
        // getUserAgent.
        String strUA = "com.velvovel.hzsypt"+'/'+AppJcxy.Version+"/android"+"/"+Build.VERSION.RELEASE
				+"/"+Build.MODEL+"/"+new ToolUtils(context).getDeviceId();
        params.put("User-Agent", 
        		strUA);
		
		return params;
	}	
	
	
	public static String getUserAgent(Context context) {		
		return "com.velvovel.hzsypt"+'/'+AppJcxy.Version+"/android"+"/"+Build.VERSION.RELEASE
				+"/"+Build.MODEL+"/"+new ToolUtils(context).getDeviceId();
	}
	
	/**
	 * Returns "" when no time is stored or the stored time is empty. Otherwise it returns a query
	 * string for the sync URL.
	 */
	public static String getLastSync(PSyncStamp itemSync,DBPSyncStamp dbSync,DBManager dbm){
		String strUrl = "";
		//查询上次同步时间		
		String strTime = dbSync.getLastSyncTimeByAppName(itemSync.getSyncName(), dbm);
		if(strTime==null || "".equals(strTime)){
			strUrl = "";
		}else{
			// Spaces become '+', which decodes back to a space in a query string; a stored value
			// "a b" is sent as "?lastSyncTime=a+b".
			strUrl = "?lastSyncTime="+strTime.replace(' ', '+');
		}	
		return strUrl;
		
	}
	
	/**
	 * strUrl doubles as the record of whether a stamp existed: "" from getLastSync means insert a
	 * new row, anything else means update the existing one.
	 */
	public static void doSyncStamp(String strUrl,PSyncStamp itemSync,DBPSyncStamp dbSync,DBManager dbm) throws Exception{
		//保存这次同步的时间戳
		if("".equals(strUrl)){
			dbSync.insert(itemSync, dbm);
		}
		else{
			dbSync.update(itemSync, dbm);
		}
		
	}
	
	
	/**
	 * 下载单位通讯录
	 * */
	public static boolean LoadAddressBook(Context context) {
		Boolean flagInsert = false;
		Boolean flagUpdate = false;
		Boolean flagDelete = false;
		DBManager dbm = DBManager.getInstance();
		DBPContactCard dbCard = new DBPContactCard();
		DBPGroupMember dbMember = new DBPGroupMember();
		DBPGroup dbGroup = new DBPGroup();
		DBPSyncStamp dbSync = new DBPSyncStamp();
		PSyncStamp itemSync = new PSyncStamp();
		itemSync.setSyncName("AddressBook");		
		try {
			dbm.openDatabase();			
			dbm.getDatabase().beginTransaction();	
			
			//获取lastSync
			String strUrl = LoadUtil.getLastSync(itemSync, dbSync, dbm);	
			
			String result = HttpUtils.sendGetMessage(ConfigUtil.HttpUrlPreFix_AddressBook_Sync+strUrl, "UTF-8",getHeaderParams(context));
			
			JSONObject syncObject = new JSONObject(result);
			
			// As in LoadOftenContact, the stamp is saved inside the transaction, so it is kept
			// only if every section below is applied without an exception.
			itemSync.setLastSyncTime(syncObject.getString("lastSyncTime"));
			doSyncStamp(strUrl, itemSync, dbSync, dbm);
			//insert update delete
			
			JSONObject jsonObject = syncObject.getJSONObject("PContactCard");
			if(jsonObject.has("insert") && !jsonObject.isNull("insert")){
				JSONArray array = jsonObject.getJSONArray("insert");
				if(array!=null && array.length()>0){					
					flagInsert = true;
					dbCard.add(getListPContactCard(array), dbm);										
				}
			}
			if(jsonObject.has("update") && !jsonObject.isNull("update")){
				JSONArray array = jsonObject.getJSONArray("update");
				if(array!=null && array.length()>0){
					flagUpdate = true;
					dbCard.edit(getListPContactCard(array), dbm);	
				}
			}			
			if(jsonObject.has("delete") && !jsonObject.isNull("delete")){
				JSONArray array = jsonObject.getJSONArray("delete");
				if(array!=null && array.length()>0){
					flagDelete = true;
					List<String> list = new ArrayList<String>();
			        for (int i=0; i<array.length();i++) {
			         JSONObject obj = array.getJSONObject(i);			         
			         // The delete ids are cast to String, so the server must send them as JSON
			         // strings.
			         list.add((String)obj.get("id"));
			         }			        
			        dbCard.del(list, dbm);
				}
			}	
			
			// The same JSONObject variable is reused for the next section; the PGroup handling
			// mirrors the contact-card handling above.
			jsonObject = syncObject.getJSONObject("PGroup");
			if(jsonObject.has("insert") && !jsonObject.isNull("insert")){
				JSONArray array = jsonObject.getJSONArray("insert");
				if(array!=null && array.length()>0){
					flagInsert = true;
					dbGroup.add(getListPGroup(array), dbm);
				}
			}
			if(jsonObject.has("update") && !jsonObject.isNull("update")){
				JSONArray array = jsonObject.getJSONArray("update");
				if(array!=null && array.length()>0){
					flagUpdate = true;
					dbGroup.edit(getListPGroup(array), dbm);
				}
			}			
			if(jsonObject.has("delete") && !jsonObject.isNull("delete")){
				JSONArray array = jsonObject.getJSONArray("delete");
				if(array!=null && array.length()>0){	
					flagDelete = true;
					List<String> list = new ArrayList<String>();
			        for (int i=0; i<array.length();i++) {
			         JSONObject obj = array.getJSONObject(i);
			         list.add((String)obj.get("id"));
			         }			    	
			        dbGroup.del(list, dbm);
				}
			}	
			
			// Group members are applied last, after cards and groups in the same transaction.
			jsonObject = syncObject.getJSONObject("PGroupMember");
			if(jsonObject.has("insert") && !jsonObject.isNull("insert")){
				JSONArray array = jsonObject.getJSONArray("insert");
				if(array!=null && array.length()>0){					
					flagInsert = true;
					dbMember.add(getListPGroupMember(array), dbm);
				}
			}
			if(jsonObject.has("update") && !jsonObject.isNull("update")){
				JSONArray array = jsonObject.getJSONArray("update");
				if(array!=null && array.length()>0){
					flagUpdate = true;
					dbMember.edit(getListPGroupMember(array), dbm);
				}
			}			
			if(jsonObject.has("delete") && !jsonObject.isNull("delete")){
				JSONArray array = jsonObject.getJSONArray("delete");
				if(array!=null && array.length()>0){										
					flagDelete = true;
					List<String> list = new ArrayList<String>();
			        for (int i=0; i<array.length();i++) {
			         JSONObject obj = array.getJSONObject(i);
			         list.add((String)obj.get("id"));
			         }			    	
			        dbMember.del(list, dbm);
				}
			}	
			dbm.getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			//事务结束
			dbm.getDatabase().endTransaction();
			dbm.closeDB();
		}
		// The flags show only that the response held non-empty arrays; the method does not count
		// how many rows the database calls changed.
		if(flagInsert || flagUpdate || flagDelete){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * id, userCode, realName and dept are required and throw if absent. The other fields are set
	 * only when present and non-null, because isNull is also true for missing keys. Unset fields
	 * keep whatever default PContactCard gives them.
	 */
	public static List<PContactCard> getListPContactCard(JSONArray array)throws Exception{
		List<PContactCard> list = new ArrayList<PContactCard>();
		for (int i=0; i<array.length();i++) {    
			JSONObject obj = array.getJSONObject(i);
			PContactCard item = new PContactCard();
			item.setId(obj.getLong("id"));
	        item.setUserCode(obj.getString("userCode"));
	        item.setRealName(obj.getString("realName"));
	        item.setDept(obj.getString("dept"));
	        if(!obj.isNull("post")){
            	item.setPost(obj.getString("post"));
            }
	        if(!obj.isNull("mobile")){
            	item.setMobile(obj.getString("mobile"));
            }
	        if(!obj.isNull("vMobile")){
            	item.setVMobile(obj.getString("vMobile"));
            }
	        if(!obj.isNull("officeTel")){
            	item.setOfficeTel(obj.getString("officeTel"));
            }
	        if(!obj.isNull("vOfficeTel")){
            	item.setVOfficeTel(obj.getString("vOfficeTel"));
            }
	        if(!obj.isNull("familyTel")){
            	item.setFamilyTel(obj.getString("familyTel"));
            }
	        if(!obj.isNull("email")){
            	item.setEmail(obj.getString("email"));
            }
	        if(!obj.isNull("qq")){
            	item.setQq(obj.getString("qq"));
            }
	        if(!obj.isNull("fgzw")){
            	item.setFgzw(obj.getString("fgzw"));
            }
	        if(!obj.isNull("memo")){
            	item.setMemo(obj.getString("memo"));
            }
	        if(!obj.isNull("searchLetter")){
            	item.setSearchLetter(obj.getString("searchLetter"));
            }
            if(!obj.isNull("orderFlag")){
            	item.setOrderFlag(obj.getLong("orderFlag"));
            }
            list.add(item);
	    }			
		return list;
	}
	
	public static List<PGroup> getListPGroup(JSONArray array)throws Exception{		
		List<PGroup> list = new ArrayList<PGroup>();
		
		for (int i=0; i<array.length();i++) {    
			JSONObject obj = array.getJSONObject(i);
			PGroup item = new PGroup();
			item.setId(obj.getLong("id"));
            item.setParentId(obj.getLong("parentId"));
            item.setInnerCode(obj.getString("innerCode"));
            item.setGroupCode(obj.getString("groupCode"));
            item.setGroupName(obj.getString("groupName"));
            item.setGroupType(obj.getString("groupType"));
            item.setBranchCode(obj.getString("branchCode"));
            if(!obj.isNull("branchLeader1")){
            	item.setBranchLeader1(obj.getString("branchLeader1"));
            }
            if(!obj.isNull("branchLeader2")){
            	item.setBranchLeader2(obj.getString("branchLeader2"));
            }

            // Any failure reading orderFlag (missing, null or non-numeric) falls back to 0; the
            // same holds for treeLevel below.
            try{
            	item.setOrderFlag(obj.getLong("orderFlag"));
            }catch(Exception ex){
            	item.setOrderFlag(0L);
            }  
            
            try{
            	item.setTreeLevel(obj.getLong("treeLevel"));
            }catch(Exception ex){
            	item.setTreeLevel(0L);
            }  
            // isLeaf is required and stored as a long: true becomes 1 and false becomes 0.
            // getBoolean also accepts the strings "true" and "false".
            if(obj.getBoolean("isLeaf")){
            	item.setIsLeaf(1L);
            }
            else{
            	item.setIsLeaf(0L);
            }
            
            item.setBranchCode(obj.getString("branchCode"));
            
            list.add(item);                   
	    }	
				
		return list;
	}
	
	/**
	 * id, groupCode, memberType, contactCardId and userCode are required; orderFlag falls back to
	 * 0 when it cannot be read as a long.
	 */
	public static List<PGroupMember> getListPGroupMember(JSONArray array)throws Exception{
		
		List<PGroupMember> list = new ArrayList<PGroupMember>();
		for (int i=0; i<array.length();i++) {    
			JSONObject obj = array.getJSONObject(i);
			PGroupMember item = new PGroupMember();
			item.setId(obj.getLong("id"));
			item.setGroupCode(obj.getString("groupCode"));
            item.setMemberType(obj.getString("memberType"));
            item.setContactCardId(obj.getLong("contactCardId"));
            item.setUserCode(obj.getString("userCode"));           
            try{
            	item.setOrderFlag(obj.getLong("orderFlag"));
            }catch(Exception ex){
            	item.setOrderFlag(0L);
            }  
            list.add(item);
	    }			
		return list;
	}


	/**
	 * Clears the three address-book tables and removes only the "AddressBook" stamp. Often
	 * contacts and their stamp stay, and the next LoadAddressBook finds no stamp, so it downloads
	 * the full address book. Any exception rolls back every delete.
	 */
	public static void deleteAddressBook() {			
		DBManager dbm = DBManager.getInstance();
		DBPContactCard dbCard = new DBPContactCard();
		DBPGroupMember dbMember = new DBPGroupMember();
		DBPGroup dbGroup = new DBPGroup();
		DBPSyncStamp dbSync = new DBPSyncStamp();	
		try {
			dbm.openDatabase();	
			dbm.getDatabase().beginTransaction();			
			
			//清空数据
			dbCard.delete(dbm);
			dbGroup.delete(dbm);
			dbMember.delete(dbm);
			dbSync.delete("AddressBook",dbm);			
			
			dbm.getDatabase().setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			//事务结束
			dbm.getDatabase().endTransaction();
			dbm.closeDB();
		}		
	}
}
