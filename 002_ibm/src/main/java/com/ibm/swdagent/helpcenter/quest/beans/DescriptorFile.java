package com.ibm.swdagent.helpcenter.quest.beans;

/**
 * One descriptor file of a descriptor query answer. The parent folder of the url names the
 * update's folder on the download server, the file name the descriptor inside it.
 */
public class DescriptorFile {
	
	private String fileDescription;
	
	private String releaseDate;
	
	private String fileName;
	
	private String mode;
	
	/**
	 * Size, release date and version stay as the answer's text, null when absent; nothing here
	 * parses them.
	 */
	private String size;
	
	private String version;
	
	private String url;
	
	public String getFileDescription() {
		return fileDescription;
	}
	public void setFileDescription(String fileDescription) {
		this.fileDescription = fileDescription;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
