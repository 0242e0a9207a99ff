/*
 * Drives LoadUtil against a local HttpServer, which answers each path from replies with the
 * current status, then checks the rows and PSyncStamp entries left in the database. The handler
 * records every exchange in requests, so each call's query string and headers can be checked in
 * order. Tests chain syncs: firstSync stores an AddressBook stamp that later calls must send back.
 */
package com.velvovel.hzsypt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velvovel.base.util.DBManager;
import com.velvovel.hzsypt.AppJcxy;
import com.velvovel.hzsypt.bean.PUser;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LoadUtil against a sync server on the loopback port that hzsypt.base names. */
@RunWith(RobolectricTestRunner.class)
public class LoadUtilTest {

	/**
	 * A card with orderFlag and an explicit null post; later tests reuse it to update the same id.
	 */
	private static final String CARD_1 = "{'id':1,'userCode':'zh','realName':'Zh','dept':'HQ','mobile':'138','post':null,'orderFlag':1}";
	/**
	 * First address-book reply: two cards, a top group 10 with child group 11, and one member.
	 * Card 2 lacks mobile, post and orderFlag, and group 11 lacks orderFlag and treeLevel, so the
	 * expected rows show how missing fields are stored.
	 */
	private static final String FIRST = "'PContactCard':{'insert':[" + CARD_1 + ",{'id':2,'userCode':'li','realName':'Li','dept':'HQ'}]},"
			+ "'PGroup':{'insert':[{'id':10,'parentId':0,'innerCode':'1','groupCode':'g','groupName':'HQ','groupType':'d','branchCode':'b',"
			+ "'orderFlag':1,'treeLevel':1,'isLeaf':false},{'id':11,'parentId':10,'innerCode':'2','groupCode':'h','groupName':'O',"
			+ "'groupType':'d','branchCode':'b','isLeaf':true}]},"
			+ "'PGroupMember':{'insert':[{'id':20,'groupCode':'h','memberType':'u','contactCardId':1,'userCode':'zh'}]}";
	private static final String OFTEN = "'OaOftenContact':{'insert':[{'id':7,'userCode':'zh','contactId':1}]}";

	private final Map<String, String> replies = new HashMap<String, String>();
	private final List<HttpExchange> requests = new ArrayList<HttpExchange>();
	/**
	 * HTTP status for every reply; a test sets 500 to make a request fail.
	 */
	private int status = 200;
	private HttpServer server;
	private Context context;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(ConfigUtil.HttpUrlPreFix_Base).getPort()), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange);
			// Each test must register a reply for every path it syncs, since the body comes only
			// from replies.
			byte[] body = replies.get(exchange.getRequestURI().getPath()).getBytes("UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		context = RuntimeEnvironment.getApplication();
		AppJcxy.PUSER = new PUser();
		// Requests carry this user's token, which laterAddressBookSync checks in the authorization
		// header.
		AppJcxy.PUSER.setBearerToken("token-1");
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Closes the helper so the next test opens its database afresh.
		DBManager.getInstance().close();
	}

	private void reply(String path, String lastSyncTime, String sections) {
		// Builds a JSON reply by swapping single quotes for double: reply("sync", "1 a", FIRST)
		// serves {"lastSyncTime":"1 a",...} at /api/user/sync.
		replies.put("/api/user/" + path, ("{'lastSyncTime':'" + lastSyncTime + "'," + sections + "}").replace('\'', '"'));
	}

	private String query(int request) {
		// Raw query of the request numbered from 0; null when that request carried no query
		// string.
		return requests.get(request).getRequestURI().getRawQuery();
	}

	private String rows(String sql) {
		Cursor cursor = DBManager.getInstance().getReadableDatabase().rawQuery(sql, null);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// Joins a row's columns with commas and ends the row with ';'. A NULL column reads
				// as null and appends "null", so card 2 reads 2,null,null,null;.
				rows.append(i == 0 ? "" : ",").append(cursor.getString(i));
			}
			rows.append(';');
		}
		cursor.close();
		return rows.toString();
	}

	private String stamps() {
		return rows("SELECT * FROM PSyncStamp ORDER BY syncName");
	}

	private void firstSync() {
		reply("sync", "1 a", FIRST);
		assertTrue(LoadUtil.LoadAddressBook(context));
	}

	private void syncBoth() {
		firstSync();
		reply("syncOften", "1 b", OFTEN);
		LoadUtil.LoadOftenContact(context);
	}

	@Test
	public void firstAddressBookSyncInsertsRowsAndStoresStamp() {
		firstSync();
		// No stamp is stored yet, so the first sync sends no lastSyncTime at all.
		assertNull(query(0));
		assertEquals("1,138,null,1;2,null,null,null;", rows("SELECT id,mobile,post,orderFlag FROM PContactCard ORDER BY id"));
		// Group 11 omitted orderFlag and treeLevel yet reads 0,0, and isLeaf false and true became
		// 0 and 1, while card 2's missing orderFlag above stays null.
		assertEquals("10,0,1,1,0;11,10,0,0,1;", rows("SELECT id,parentId,orderFlag,treeLevel,isLeaf FROM PGroup ORDER BY id"));
		assertEquals("20,h,1,zh,0;", rows("SELECT id,groupCode,contactCardId,userCode,orderFlag FROM PGroupMember"));
		assertEquals("AddressBook,1 a;", stamps());
	}

	@Test
	public void laterAddressBookSyncSendsStampAndAnswersWhetherAnythingChanged() {
		firstSync();
		// Updates card 1 with its mobile cleared, deletes card 2 and group 11 by string id, and
		// sends a null insert list, which must be tolerated.
		reply("sync", "2 b", "'PContactCard':{'update':[" + CARD_1.replace("'138'", "null")
				+ "],'delete':[{'id':'2'}]},'PGroup':{'delete':[{'id':'11'}]},'PGroupMember':{'insert':null}");
		assertTrue(LoadUtil.LoadAddressBook(context));
		// The stored stamp goes back form-encoded, with the space in "1 a" sent as '+'.
		assertEquals("lastSyncTime=1+a", query(1));
		Map<String, List<String>> headers = requests.get(1).getRequestHeaders();
		// Checks three headers at once: the token as Bearer, Json-Agent 1, and the agent string,
		// which starts with the package name, the version and the platform.
		assertEquals("[Bearer token-1][1][" + LoadUtil.getUserAgent(context) + "]", "" + headers.get("authorization") + headers.get("Json-Agent") + headers.get("User-Agent"));
		assertTrue(LoadUtil.getUserAgent(context).startsWith("com.velvovel.hzsypt/1.0/android/"));
		assertEquals("1,null;", rows("SELECT id,mobile FROM PContactCard"));
		assertEquals("10;", rows("SELECT id FROM PGroup"));
		assertEquals("AddressBook,2 b;", stamps());
		reply("sync", "3 c", "'PContactCard':{},'PGroup':{'insert':null},'PGroupMember':{'delete':[]}");
		// Empty, null or blank sections change nothing, so the call answers false.
		assertFalse(LoadUtil.LoadAddressBook(context));
	}

	@Test
	public void brokenReplyOrFailedRequestChangesNothing() {
		firstSync();
		String before = rows("SELECT * FROM PContactCard") + stamps();
		String cards = "'PContactCard':{'insert':[{'id':3,'userCode':'w','realName':'W','dept':'HQ'}]}";
		reply("sync", "2 b", cards); // then the group section is missing
		LoadUtil.LoadAddressBook(context);
		replies.put("/api/user/sync", "not json");
		LoadUtil.LoadAddressBook(context);
		reply("sync", "2 b", cards + ",'PGroup':{},'PGroupMember':{}");
		// The third failure is an HTTP error with an otherwise complete reply body.
		status = 500;
		LoadUtil.LoadAddressBook(context);
		// One first sync plus three failed attempts, each of which reached the server.
		assertEquals(4, requests.size());
		// None of the three broken or failed replies may write rows or move the stamp, so card 3
		// is absent.
		assertEquals(before, rows("SELECT * FROM PContactCard") + stamps());
	}

	@Test
	public void oftenContactsAreInsertedThenDeleted() {
		// Adds a second often contact, id 8, after id 7 in the insert list.
		reply("syncOften", "1 a", OFTEN.replace("}]", "},{'id':8,'userCode':'zh','contactId':2}]"));
		LoadUtil.LoadOftenContact(context);
		assertEquals("7,zh,1;8,zh,2;", rows("SELECT * FROM OaOftenContact ORDER BY id"));
		reply("syncOften", "2 b", "'OaOftenContact':{'insert':null,'delete':[{'id':'7'}]}");
		LoadUtil.LoadOftenContact(context);
		// The second call sends the stamp from the first call, 1 a.
		assertEquals("lastSyncTime=1+a", query(1));
		assertEquals("8;", rows("SELECT id FROM OaOftenContact"));
		assertEquals("OftenContact,2 b;", stamps());
	}

	@Test
	public void deleteAddressBookKeepsOftenContacts() {
		syncBoth();
		// Called without a context, it clears only the address-book tables and their stamp.
		LoadUtil.deleteAddressBook();
		// Only often contact 7 survives across the four tables.
		assertEquals("7;", rows("SELECT id FROM PContactCard UNION ALL SELECT id FROM PGroup UNION ALL SELECT id FROM PGroupMember"
				+ " UNION ALL SELECT id FROM OaOftenContact"));
		assertEquals("OftenContact,1 b;", stamps());
	}

	@Test
	public void loadDataReloadsEverythingInFull() {
		syncBoth();
		reply("sync", "3 a", "'PContactCard':{'insert':[" + CARD_1 + "]},'PGroup':{},'PGroupMember':{}");
		reply("syncOften", "3 a", "'OaOftenContact':{}");
		LoadUtil.LoadData(context);
		// Both LoadData requests, numbered 2 and 3 after syncBoth's 0 and 1, go out without a
		// stamp, so the reload is full.
		assertNull(query(2));
		assertNull(query(3));
		// The full reload replaces the tables: groups and often contacts vanish because the
		// replies list none, and only card 1 remains.
		assertEquals("1;", rows("SELECT id FROM PContactCard UNION ALL SELECT id FROM PGroup UNION ALL SELECT id FROM OaOftenContact"));
		assertEquals("AddressBook,3 a;OftenContact,3 a;", stamps());
	}
}
