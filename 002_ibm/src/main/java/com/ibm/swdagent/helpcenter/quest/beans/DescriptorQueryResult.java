/*
 * Plain mutable bean holding the outcome of a descriptor query. It carries a numeric result code
 * with its description, three tequila settings kept as strings (port, family, server) and an array
 * of DescriptorFile entries. No setter checks its input and no field has a default, so unset
 * strings and the array stay null and resultCode stays 0.
 */
package com.ibm.swdagent.helpcenter.quest.beans;

public class DescriptorQueryResult {
	private int resultCode;
	private String resultDescription;
	
	private String tequilaPort;
	private String tequilaFamily;
	private String tequilaServer;
	
	private DescriptorFile[] descriptorFileList;
	
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultDescription() {
		return resultDescription;
	}
	public void setResultDescription(String resultDescription) {
		this.resultDescription = resultDescription;
	}
	public String getTequilaPort() {
		return tequilaPort;
	}
	public void setTequilaPort(String tequilaPort) {
		this.tequilaPort = tequilaPort;
	}
	public String getTequilaFamily() {
		return tequilaFamily;
	}
	public void setTequilaFamily(String tequilaFamily) {
		this.tequilaFamily = tequilaFamily;
	}
	public String getTequilaServer() {
		return tequilaServer;
	}
	public void setTequilaServer(String tequilaServer) {
		this.tequilaServer = tequilaServer;
	}
	/**
	 * Returns the stored array itself, so a caller that changes its elements changes what this
	 * object holds.
	 */
	public DescriptorFile[] getDescriptorFileList() {
		return descriptorFileList;
	}
	public void setDescriptorFileList(DescriptorFile[] descriptorFileList) {
		this.descriptorFileList = descriptorFileList;
	}	
}
