package com.ibm.swdagent.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the entity for defining the install
 * command of an Update. Since the install command
 * is localized, there is a map by language for any of the
 * possible commands
 */
public class InstallCommandBean implements Serializable {
	
	private Map cmdCommands = new HashMap();

	private Map shellCommands = new HashMap();

	private Map infBeans = new HashMap();
	
	private Map context = new HashMap();
	
	private String defaultLanguage;
	
	private String returnCode;
	
	private String setupType;
	
	/**
	 * These names tell the three kinds of install command apart, matching the three language maps
	 * below.
	 */
	public static final String INF_COMMAND = "inf";
	public static final String CMD_COMMAND = "cmd";
	public static final String SHELL_COMMAND = "shell";
	
	

	/**
	 * Define the cmd command for a specific language
	 * @param lang the language
	 * @param c the command string
	 */
	public void setCmdCommand(String lang, String c){
		// Each language holds one command, and setting it again replaces the earlier one; a
		// missing language gives null, with no fall back to defaultLanguage.
		cmdCommands.put(lang,c);
	}
	/**
	 * Get the cmd command
	 * @param lang the language
	 * @return command string
	 */
	public String getCmdCommand(String lang) {
		return (String)cmdCommands.get(lang);
	}	

	/**
	 * Context is kept per language just like the commands, and an absent language returns null.
	 */
	public void setContext(String lang, String cxt) {
		context.put(lang, cxt);
	}
	public String getContext(String lang) {
		return (String)context.get(lang);
	}

	
	/**
	 * Define the shell command for a specific language
	 * @param lang the language
	 * @param c the command string
	 */
	public void setShellCommand(String lang, String c){
		shellCommands.put(lang,c);
	}
	/**
	 * Get the shell command
	 * @param lang the language
	 * @return command string
	 */
	public String getShellCommand(String lang) {
		return (String)shellCommands.get(lang);
	}
	
	
	/**
	 * Define the Inf command for a specific language
	 * @param lang the language
	 * @param inf object
	 */
	public void setInfCommand(String lang, InfContainerBean inf){
		infBeans.put(lang,inf);
	}
	
	/**
	 * Get the inf object for a
	 * given language
	 * @param lang the language
	 * @return the InfContainerBean
	 */
	public InfContainerBean getInfBeans(String lang) {
		// A language with no inf bean returns null, with no fall back to the default.
		return (InfContainerBean)infBeans.get(lang);
	}
		
	/**
	 * Define the default language.
	 * @param lang the default language
	 */
	public void setDefaultLanguage(String lang) {
		this.defaultLanguage = lang;
	}
	
	/**
	 * Get the default language for the
	 * install command.
	 * @return the default language
	 */
	public String getDefaultLanguage() {
		return this.defaultLanguage;
	}
	
	
	/**
	 * set the return code for command execution
	 * @param rc value to define
	 */
	public void setReturnCode(String rc) {
		this.returnCode = rc;
	}
	
	/**
	 * returns the return_code for command execution
	 * @return code
	 */
	public String getReturnCode() {
		return this.returnCode;
	}
	
	
	/**
	 * set the setup type
	 * @param type
	 */
	public void setSetupType(String type) {
		this.setupType = type;
	}
	
	/**
	 * returns setup type
	 * @return the setup type
	 */
	public String getSetupType(){
		return this.setupType;
	}
}
