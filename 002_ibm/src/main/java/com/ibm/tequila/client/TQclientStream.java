/*
 * Moves sync requests and file contents between the client and the server over one socket's stream
 * pair. After construction, init must run before any other call, because it wraps the socket
 * streams and reads the family from the connection. sendFiles builds an HTTP POST carrying the
 * serialized (optionally signed) send dict, may stream upload contents inline, then reads the
 * response dict and rebuilds the upload and download lists from it. receiveFiles then streams each
 * queued download to disk, and miniReq reuses the same request/response path with miniDict swapped
 * in. currentItem, previousItem and cancelFlag are shared across these calls; cancel sets the
 * flag, and receiveFiles checks it.
 */
package com.ibm.tequila.client;

import com.ibm.tequila.copyright;
import com.ibm.tequila.api.TQconnection;
import com.ibm.tequila.api.TQfamily;
import com.ibm.tequila.common.DictFile;
import com.ibm.tequila.common.DictItem;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQdataDict;
import com.ibm.tequila.common.TQfile;
import com.ibm.tequila.common.TQfileList;
import com.ibm.tequila.common.TQsecureSignerExtension;
import com.ibm.tequila.security.TQcommonHLS2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**************************************************
 * Class for sending and receiving files to
 * and from the sync server.
 */
public class TQclientStream
{
	private TQfamily        theFamily;
	private InputStream     inStream   = null;
	private OutputStream    outStream  = null;
	private TQdataDict      miniDict   = null;
	private TQdataDict      sendDict;
	private TQdataDict      receiveDict;
	private TQfileList      uploadList;
	private TQfileList      downloadList;
	private TQconnection    theConnection;
	/**
	 * Last item passed to streamToFile; initHash on the next resumed download is seeded from it.
	 */
	private TQfile          previousItem = null;
	/**
	 * Starts as an empty item so cancel() can set quitting even before any transfer has begun.
	 */
	private TQfile          currentItem = new TQfile("", "");
	private boolean         cancelFlag = false;
	/**
	 * Upload size from the previous sendFiles call; it is compared with the current size to remap
	 * rc 131.
	 */
	private long            prevULsize = 0;
	private TQsecureSignerExtension dictSigner = null;
	private String          serverURL  = null;
	/**
	 * Keys looked up by the name in each item's toESK value; the values are hex strings converted
	 * to bytes.
	 */
	private DictItem        se_SymKeys = null;


	/**************************************************************************
	 * Returns the client stream copyright message.
	 */
	static String copyright()
	{
		return copyright.IBM_COPYRIGHT_SHORT;
	}

	/**************************************************************************
	 * Initialize for the TCP/IP stream transfer.
	 */
	public int init(Socket conn, TQsecureSignerExtension theSigner,
		              String srvURL, DictItem trustedESK)
	{
		int rc = 100;

		// theConnection comes from the constructor, so init is only valid after construction.
		theFamily = theConnection.getFamily();
		dictSigner = theSigner;
		serverURL = srvURL;
		se_SymKeys = trustedESK;

		try
		{
			inStream  = new BufferedInputStream(conn.getInputStream());
			outStream = new BufferedOutputStream(conn.getOutputStream());
		}
		catch(IOException e)
		{
			TQconstants.debug((short)1, "Error1(TQclientStream): "+e);
			// A stream failure leaves the affected stream null, and the caller gets the same 130
			// used for other send failures.
			rc = 130;
		}

		return rc;
	}

	/**************************************************************************
	 * Sends a mini-request and receives a response for it, using miniDict
	 * as both the send and the receive dict.
	 */
	public int miniReq()
	{
		int rc;
		TQdataDict sendDictSave = sendDict;
		TQdataDict recvDictSave = receiveDict;

		// Both point at miniDict, so getResponseDict clears the mini request and fills the same
		// dict with the response.
		sendDict = miniDict;
		receiveDict = miniDict;
		rc = sendRequestDict(false);

		if(rc == 100)
			rc = getResponseDict();

		// The real dicts are restored even when the send or receive failed, so later sendFiles
		// calls use them.
		sendDict = sendDictSave;
		receiveDict = recvDictSave;

		return rc;
	}

	/**************************************************************************
	 * Sends HTTP request and Dict to the server.
	 */
	private final int sendRequestDict(boolean bigReq)
	{
		int rc = 100;
		boolean ok = true;
		String signature;

    // the following assumes sign() always returns the same length:
		int sigLen = (dictSigner == null) ? 11 :
		              dictSigner.getSignatureLength() + 11;
		// Content-Length is the inline upload bytes, plus 11 bytes of end-tag overhead (plus the
		// signature length when signing), plus the dict length; with no signer, no upload and a
		// 200-byte dict it is 211.
		long reqLen = 0;
		long bigSize = (bigReq ? uploadList.getSize(false) : 0);

		reqLen = bigSize + sigLen + sendDict.getDictLength(0);

		// Reserves 21 bytes for the crc trailer dict that sendFiles writes after streamed content.
		if(bigSize > 0 && theConnection.doSecureExchange)
			reqLen += 21;  //add final CRC dict length

		// use the test tag if there is no session ID:
		String name;

		// Without a session ID the request names the test tag instead of the family tag.
		if(sendDict.getSID().length() == 0)
			name = "!test!";
		else
			name = theFamily.getVal();

		// The request line has the form "POST <serverURL>/update?3.05,<tag> HTTP/1.0"; the
		// optional user line and proxy auth header come before the fixed headers.
		name = "POST "+serverURL+"/update?"+"3.05"
		       +','+name+" HTTP/1.0\r\n"
		       +(TQconstants.HTTP_USER_LINE == null ? "" : TQconstants.HTTP_USER_LINE)
		       +theFamily.getParent().getProxyHeader()
		       +"User-Agent: tequila 3.05\r\n"
		       +"Content-Type: application/octet-stream\r\n"
		       +"Content-Length: "+ reqLen +"\r\n\r\n!end\n";

		if(TQconstants.TQ_DEBUG_LEVEL == 4)
			TQconstants.println(name);

		try  // send request first
		{
			// Each char is narrowed to its low byte by the cast, avoiding any charset encoder.
			byte[] bName = new byte[name.length()];

			for(int i=0; i<name.length(); i++)
				bName[i] = (byte)name.charAt(i);
			outStream.write(bName);
		}
		catch(IOException e)
		{
			ok = false;
		}

		// send any commands now
		if(ok)
			ok = sendDict.save(outStream, dictSigner != null);

		if(ok)  // send signature (if signing) and end tag
		{
			// The signature covers the hash accumulated by save(), so it has to be computed after
			// save.
			signature = ((dictSigner == null) ? "" :
			              dictSigner.sign(sendDict.getDictHash().getSHAvalue()));
			ok = sendDict.saveEndTag(outStream, signature);
		}

		// restore values that save() changed:
		sendDict.setEID(null);
		// These resets run whether or not the send succeeded, leaving the dict ready for the next
		// request.
		sendDict.setUID(null);
		sendDict.setSignatureList(null);
		sendDict.removeDict("au");

		if(!ok)
			rc = 130;

		return rc;
	}

	/**************************************************************************
	 * Reads the response from server; assumes that inStream now contains
	 * the HTTP response; returns the rc attr value or an error code
	 * if the response could not be read.
	 */
	private final int getResponseDict()
	{
		int httpRC;
		int rc = 130;
		String msg = "";
		String firstLine;
		DictFile responseHeader = new DictFile();

		// Clearing first keeps an rc from an earlier response from being read again if loading
		// fails.
		receiveDict.removeAllItems();  //clear the dict first
		//read the header and then the response, passing a flag if signing:
		boolean ok = responseHeader.load(inStream,false);

		// The body is read only if the header loaded; signing makes load collect a hash for
		// verification.
		ok = ok && receiveDict.load(inStream, dictSigner != null);

		if(ok)
			rc = receiveDict.getRC();

		DictItem[] dictArray = responseHeader.getDictArray();

		if(TQconstants.TQ_DEBUG_LEVEL == 4)
			for(int i=0; i<dictArray.length; i++)
				TQconstants.println(dictArray[i].getKey());

		if(rc == 0)  //if the response dict carried no rc
		{
			httpRC = 0;

			if(dictArray.length > 0)
			{
				// The first header key is the HTTP status line; for "HTTP/1.0 407 Proxy
				// Authentication Required", elements[1] is "407", giving rc 139.
				firstLine = dictArray[0].getKey();
				String []elements = DictItem.toList(firstLine, ' ');

				if(elements.length > 1)
					httpRC = DictItem.toInt(elements[1]);
			}

			// A 200 status, or an unparsable one, with no rc in the dict means the server answered
			// without a usable reply dict.
			if(httpRC == 0 || httpRC == 200)
			{
				msg = "no rc from TQserver";
				rc = 130;
			}
			else if(httpRC == 407)
			{
				msg = "proxy authenticate error";
				rc = 139;
			}
			else if(httpRC == 502 || httpRC == 503 || httpRC == 504)
			{
				msg = "gateway error";
				rc = 154;
			}
			else
			{
				msg = "unsupported";
				rc = 130;
			}

			TQconstants.debug((short)1, "Error2(TQclientStream): "+msg+" - httpRC="+httpRC);
		}
		else if(rc == 100 && dictSigner != null &&
		        !dictSigner.verify(receiveDict.getDictHash().getSHAvalue(),
						                   receiveDict.getEndValue()))
		{
			// Verification runs only on rc 100 with a signer; a mismatch becomes 155.
			TQconstants.debug((short)1, "Error4(TQclientStream): bad receive dict hash");
			rc = 155;
		}

		return rc;
	}

	/**************************************************************************
	 * Send the request and upload content, and get response and receive
	 * download contents.
	 */
	public int sendFiles(boolean sendRequest, boolean sendFileData, int action)
	{
		int rc = 100;
		String familyDir = theFamily.getFamilyDir();
		// Upload contents go inline in the request only for action 3 on a connection that is not
		// isSerranoBase.
		boolean bigReq = (action == 3 && !theConnection.isSerranoBase);

		if(sendRequest)
		{
			sendDict.setAction(action);
			rc = sendRequestDict(bigReq);  //send request and incl. content
		}

		if(sendFileData)
		{
			long ULsize = (bigReq ? uploadList.getSize(false) : 0);
			TQsecureSignerExtension contentSigner = null;

			// A content signer is used only for inline uploads with content encoding enabled.
			if(bigReq && dictSigner != null && dictSigner.doContentEncoding())
				contentSigner = dictSigner.getContentSigner();

			// The loop stops at the first item that returns anything but 100.
			for(int i = 0; rc == 100 && i < uploadList.getItemCount(); i++)
			{
				currentItem = uploadList.getFileItem(i);

				theConnection.monitor(114, i);  //report progress

				// Only items for which checkForDownload(false) is true have their contents
				// streamed.
				if(bigReq && currentItem.checkForDownload(false))
				{
					rc = currentItem.fileToStream(outStream, familyDir, theConnection,
					                              contentSigner);
					miniDict.setVal("file", currentItem.getVal());

					if(rc == 100 && contentSigner != null)
					{
						if(theConnection.doSecureExchange)
						{
							DictFile trailer = new DictFile();
							// The CRC is left-padded to 10 characters: "12345" becomes
							// "0000012345" after taking the last 10.
							String crc = "0000000000"+contentSigner.getCRC();
							trailer.setVal("crc", crc.substring(crc.length()-10));
							if(!trailer.save(outStream, false) ||
							   !trailer.saveEndTag(outStream, ""))
							{
								rc = 131;
								TQconstants.debug((short)1, "Error5(TQclientStream): "
													+"error sending final CRC");
							}
						}
						// The encoder is reset after each file, so the next file's content starts
						// from a fresh state.
						contentSigner.resetContentEncoder();
					}
				}
			}

			// A 131 is reported as 130 when the upload size matches the previous call's.
			if(ULsize == prevULsize && rc == 131)
				rc = 130;  //kludge - sometimes get WriteFile error
			prevULsize = ULsize;
		}

		if(rc == 100 && sendRequest)
		{
			rc = getResponseDict();

			// Without inline uploads, the server's upload list replaces both sendDict's list and
			// uploadList's array.
			if(rc == 100 && !bigReq)
			{
				TQfileList recvUL = receiveDict.getUlList();

				sendDict.getUlList().replace(recvUL);
				TQfile []uploadFiles = new TQfile[recvUL.getItemCount()];
				uploadList.setFileArray(uploadFiles);   //save back response

				for(int i = 0; i < uploadFiles.length; i++)
				{
					TQfile downloadedFile = recvUL.getFileItem(i);

					// Block info is kept only when the base connection is isSerranoBase.
					if(!theConnection.baseConn.isSerranoBase)
						downloadedFile.removeBlockInfo();
					uploadFiles[i] = downloadedFile;
				}
			}

			TQfileList reqList = sendDict.getRequestList();
			TQfileList theFileList = theFamily.getFileList();

			if(rc == 100 && action != 1)
			{
				// retrieve directory part of family file, i.e., path w/o filename:
				String tmpPath = theFamily.getParent().getFileName();
				// For "C:\tq\fam.dict" the index is 5 and tmpPath becomes "C:\tq"; a name with no
				// slash gives ".".
				int index = tmpPath.replace('\\', '/').lastIndexOf('/');
				if(index < 0)
					tmpPath = ".";
				else
					tmpPath = tmpPath.substring(0, index);

				TQfileList recvDL = receiveDict.getDlList();
				TQfile []downloadFiles = new TQfile[recvDL.getItemCount()];
				downloadList.setFileArray(downloadFiles);  //save back response

				for(int i = 0; i < downloadFiles.length; i++)
				{
					TQfile downloadedFile = recvDL.getFileItem(i);
					String tmpVal = downloadedFile.getVal();
					currentItem = theFileList.getFileItem(tmpVal, true);
					downloadFiles[i] = currentItem;
					// The existence check applies only when the run action is 3, and only to files
					// already being requested.
					boolean checkExist = theConnection.getRunAction() == 3;

					// Files the server sends back that were not requested are queued as downloads
					// and marked updated.
					if(reqList.getItemIndex(tmpVal) < 0)  //if not downloading it yet
					{
						theConnection.addDownloadFile(tmpVal);  //treat as a download
						currentItem.updateFileInfo(familyDir);  //mark as updated
						checkExist = false;
					}

					currentItem.checkServerResponse(tmpPath, downloadedFile, checkExist);
					// Items whose state is 0 after checking the response are dropped from the
					// family file list.
					if(currentItem.getState() == 0)
						theFileList.removeItem(tmpVal);
				}
			}
			else
			{
				// On failure or action 1, the request list is walked instead: action 1 drops items
				// whose actual size is 0, and other actions drop items in state 0.
				for(int i = 0; i < reqList.getItemCount(); i++)
				{
					currentItem = reqList.getFileItem(i);

					if(action == 1) 
					{
						if(currentItem.getActualSize(familyDir) == 0)
							theFileList.removeItem(currentItem.getVal());
					}
					else if(currentItem.getState() == 0)
						theFileList.removeItem(currentItem.getVal());
				}
			}
		}

		return rc;
	}

	/**************************************************************************
	 * Receive all the files from the queued download list.
	 */
	public int receiveFiles(boolean doDownload)
	{
		// The flag is reset on entry, so a cancel() made before this call is discarded.
		cancelFlag = false;
		int rc = 100;
		String familyDir = theFamily.getFamilyDir();
		TQsecureSignerExtension contentSigner = null;

		if(doDownload && dictSigner != null && dictSigner.doContentEncoding())
			contentSigner = dictSigner.getContentSigner();

		for(int i = 0; rc == 100 && i < downloadList.getItemCount(); i++)
		{
			currentItem = downloadList.getFileItem(i);

			theConnection.monitor(114, i);  //count downloads

			// The flag is checked before each item, so rc 141 stops the loop before the next file
			// is touched.
			if(cancelFlag)
				rc = 141;

			if(doDownload && rc == 100 && currentItem.checkForDownload(false))
			{
				// Family changes are saved (subject to the save interval) before each download; a
				// failed save stops with 124.
				if(!theFamily.saveFamilyChanges(false))
					rc = 124;
				else
				{
					if(theConnection.doSecureExchange)
					{
						// Secure exchange needs the key named by the item's toESK; a missing key
						// stops with 157.
						String keyName = currentItem.getVal("toESK");
						String keyVal  = se_SymKeys.getVal(keyName);

						if(keyVal.length() == 0)
						{
							rc = 157;
							TQconstants.debug((short)1, "Error7(TQclientStream): no key "
								                         +"found for toESK="+keyName);
						}
						else
							contentSigner.setContentKey(TQcommonHLS2.hex2bytes(keyVal));
					}
					else if(currentItem.getIval("blockSize") == 0)
					{
						// With blockSize 0, the partial file's hash is regenerated from
						// previousItem's state; a mismatch sets state 3 and returns 136.
						currentItem.initHash(previousItem);
						if(!currentItem.genHash(familyDir, 1, 0))
						{
							rc = 136;
							currentItem.setState(3, "", true);
							TQconstants.debug((short)1, "Error6(TQclientStream): "
							                +"Bad hash on resume: "+currentItem.getVal());
						}
					}

					if(rc == 100)
					{
						rc = currentItem.streamToFile(inStream, familyDir, theConnection,
							                            contentSigner, theFamily.getFileDatesFlag());
						// Set after every streamToFile attempt, whatever its rc.
						previousItem = currentItem;
						miniDict.setVal("file", currentItem.getVal());
					}

					if(contentSigner != null)
						contentSigner.resetContentEncoder();
				}  //end else good family
			}
		}

		return rc;
	}

	/**************************************************************************
	 * Cancelling the stream sets a flag which is checked while receiving
	 * the files.
	 */
	public void cancel()
	{
		// quitting is set on the item in progress, and cancelFlag is checked by receiveFiles
		// before its next item.
		currentItem.quitting = true;
		cancelFlag = true;
	}

	/**************************************************************************
	 * Constructor for this class.
	 */
	public TQclientStream(TQdataDict sDict, TQdataDict rDict, TQdataDict mDict,
		                    TQfileList superList, TQfileList updateList,
		                    TQconnection conn)
	{
		// The lists are held by reference; sendFiles replaces their file arrays in place with the
		// server's response.
		sendDict = sDict;
		receiveDict = rDict;
		miniDict = mDict;
		uploadList = superList;
		downloadList = updateList;
		theConnection = conn;
	}
}
