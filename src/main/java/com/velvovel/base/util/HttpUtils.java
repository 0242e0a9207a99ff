/*
 * Performs one HTTP GET with the given request headers and returns the whole body, decoded with
 * the given charset. Any status other than 200 throws IOException, and the connection is
 * disconnected in every case.
 */
package com.velvovel.base.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

public class HttpUtils {

	public static String sendGetMessage(String url, String encoding, Map<String, String> headers) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			// The \A delimiter makes the first token the whole stream, so next() reads everything;
			// an empty body has no token and yields "".
			try (Scanner body = new Scanner(connection.getInputStream(), encoding).useDelimiter("\\A")) {
				return body.hasNext() ? body.next() : "";
			}
		} finally {
			connection.disconnect();
		}
	}
}
