/*
 * Asks the Help Center which descriptor files fit one system. getDescriptors turns the four
 * request fields into the query of a GET to the configured end point. It loads the answer as
 * properties and copies them into a DescriptorQueryResult holding one DescriptorFile per announced
 * file. A failed connection or any answer other than 200 comes out as an exception instead of a
 * result.
 */
package com.ibm.swdagent.helpcenter.quest;

import com.ibm.swdagent.helpcenter.HelpCenterRequest;
import com.ibm.swdagent.helpcenter.exception.HelpCenterInvalidServerException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterMovedPermanentlyException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterServiceUnavailableException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterUnknownException;
import com.ibm.swdagent.helpcenter.quest.beans.DescriptorFile;
import com.ibm.swdagent.helpcenter.quest.beans.DescriptorQueryResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

/**
 * The connection to the Help Center (Quest): the request fields go as the parameters of a GET
 * to the configured end point, and the answer is a properties text: resultCode,
 * resultDescription, tequilaServer, tequilaPort, tequilaFamily, fileCount and, for each file n
 * from 0, file.n.fileDescription, .releaseDate, .fileName, .mode, .size, .version and .url.
 * A 301 answer names the new end point in its Location header, a 503 answer the seconds to
 * wait in its Retry-After header.
 */
public class QuestInterface {

	public DescriptorQueryResult getDescriptors(HelpCenterRequest request)
			throws HelpCenterMovedPermanentlyException, HelpCenterServiceUnavailableException,
			HelpCenterUnknownException, HelpCenterInvalidServerException {
		HttpURLConnection connection;
		Properties answer = new Properties();
		try {
			// The parameters keep this order and each passes through encode, so a null model
			// number still sends modelNumber= with an empty value.
			URL url = new URL(new StringBuffer().append(QuestConfiguration.getInstance().getEndPointService())
					.append("?userAgent=").append(encode(request.getUserAgent()))
					.append("&modelNumber=").append(encode(request.getModelNumber()))
					.append("&operatingSystem=").append(encode(request.getOperatingSystem()))
					.append("&operatingSystemLanguage=").append(encode(request.getOperatingSystemLanguage())).toString());
			connection = (HttpURLConnection) url.openConnection();
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setHostnameVerifier(new SuHostnameVerifier());
			}
			// Redirects are turned off so that a 301 reaches the check below with its Location
			// header, instead of being followed.
			connection.setInstanceFollowRedirects(false);
			// Reading the code sends the request; a connection failure here becomes a
			// HelpCenterUnknownException through the IOException catch.
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_MOVED_PERM) {
				HelpCenterMovedPermanentlyException moved = new HelpCenterMovedPermanentlyException("The Help Center moved");
				moved.setNewAccessPoint(connection.getHeaderField("Location"));
				throw moved;
			} else if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
				HelpCenterServiceUnavailableException unavailable = new HelpCenterServiceUnavailableException("The Help Center is unavailable");
				// Retry-After is read as whole seconds after trimming, so a header of " 120" gives
				// 120.
				unavailable.setRetrySecondsPeriod(Integer.parseInt(connection.getHeaderField("Retry-After").trim()));
				throw unavailable;
			} else if (code != HttpURLConnection.HTTP_OK) {
				// Every other status ends here, including 302 and the other redirects, since they
				// are not followed.
				throw new HelpCenterUnknownException("The Help Center answered " + code);
			}
			InputStream in = connection.getInputStream();
			// The stream is closed whether or not loading succeeds.
			try {
				answer.load(in);
			} finally {
				in.close();
			}
		} catch (javax.net.ssl.SSLException e) {
			// This catch comes before IOException, which SSLException extends, so TLS failures get
			// their own exception type.
			throw new HelpCenterInvalidServerException(e);
		} catch (IOException e) {
			throw new HelpCenterUnknownException(e);
		}

		DescriptorQueryResult result = new DescriptorQueryResult();
		// A missing resultCode becomes -1.
		result.setResultCode(Integer.parseInt(answer.getProperty("resultCode", "-1").trim()));
		result.setResultDescription(answer.getProperty("resultDescription"));
		result.setTequilaServer(answer.getProperty("tequilaServer"));
		result.setTequilaPort(answer.getProperty("tequilaPort"));
		result.setTequilaFamily(answer.getProperty("tequilaFamily"));
		// fileCount sets how many file entries are read: a missing count gives an empty array, and
		// a count of 2 reads the keys under file.0. and file.1.
		DescriptorFile[] files = new DescriptorFile[Integer.parseInt(answer.getProperty("fileCount", "0").trim())];
		for (int i = 0; i < files.length; i++) {
			String prefix = "file." + i + ".";
			files[i] = new DescriptorFile();
			// A key that is absent from the answer leaves that field null.
			files[i].setFileDescription(answer.getProperty(prefix + "fileDescription"));
			files[i].setReleaseDate(answer.getProperty(prefix + "releaseDate"));
			files[i].setFileName(answer.getProperty(prefix + "fileName"));
			files[i].setMode(answer.getProperty(prefix + "mode"));
			files[i].setSize(answer.getProperty(prefix + "size"));
			files[i].setVersion(answer.getProperty(prefix + "version"));
			files[i].setUrl(answer.getProperty(prefix + "url"));
		}
		result.setDescriptorFileList(files);
		return result;
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		// A null value is sent as empty; UTF-8 form encoding turns "a b" into "a+b" and "&" into
		// "%26", so a value cannot break the query.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
