/*
 * Validates the Eclipse root that the user confirmed and records where the studio plugins go.
 * execute reads the root from a user input panel field, or in silent mode from the EclipsePreReq
 * bean, and compares it with the 5.x paths that EclipsePreReq detected. The outcome is stored in
 * static whichWebSphere. The root plus "plugins" becomes the installLocation of the
 * productHatsStudio bean. A silent install ends the JVM unless the root validates as "51".
 */
package com.ibm.hats.install.studio;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.File;

public class ResetInstallPathWA extends WizardAction {
	
	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	private static String c_sWizardPackage="hatsstudio";
	private static String c_sDocPackage="hatsstudio";
	
	static final String ERROR = "LOG.ERROR, ";
    static final String MSG = "LOG.MSG, ";
    static final String WARNING = "LOG.WARNING, ";
    
	private String source = "com.ibm.hats.install.studio.ResetInstallPathWA";

	/**
	 * All three fields are static, so every instance shares one value and the getters return
	 * whatever the last execute stored.
	 */
	private static String sWhichEclipse;
	private static String whichWebSphere; //"0" = invalid path, "50" = 5.0 Studio, "51" = 5.1 Studio
	private static String productNameNoVersion;
    
	
 /**
  * Get the Eclipse product String selected by the user
  * @return String, Eclipse product selected by the user
  */
  public String getSWhichEclipse()
  {
  	return sWhichEclipse;
  }

  /**
   * Set the Eclipse product String selected by the user
   * @param sWhichEclipse Eclipse product String selected by the user
   */
  public void setSWhichEclipse(String sWhichEclipse)
  {
  	ResetInstallPathWA.sWhichEclipse = sWhichEclipse;
  }


		 
  /**
   * Get the detected WebSphere Studio version
   * @return String
   */
	public String getWhichWebSphere() {
		return whichWebSphere;
	}
 	
  /**
	 * Set WebSphere version 
	 * @param whichWebSphere String
	 */
		public void setWhichWebSphere(String whichWebSphere) {
		ResetInstallPathWA.whichWebSphere = whichWebSphere;
	}

		 
 
/**
 * @return Returns the productNameNoVersion.
 */
public String getProductNameNoVersion() {
	return productNameNoVersion;
}
/**
 * @param productNameNoVersion The productNameNoVersion to set.
 */
public void setProductNameNoVersion(String productNameNoVersion) {
	ResetInstallPathWA.productNameNoVersion = productNameNoVersion;
}

public void  execute(WizardBeanEvent event){

logEvent( this, "dbg", "Enter execute method");

	String sFileSeparator = File.separator;
	ProductService ps = null;
try {
	 ps = (ProductService)getService("productService"); 

} catch (ServiceException exc) {
	logEvent( this, "err", "Error obtaining ProductService "+exc.getMessage());
	System.out.println(exc.getMessage());
	exc.printStackTrace();
}


	String sEclipseRoot=""; 
	String uipBeanIdStr ="";
	String uipBeanProperty = "";
						
//get UI panel and get the field with the correct name
	uipBeanIdStr = resolveString("$W(ResetDisplayPath.uipBeanId)");
	uipBeanProperty = resolveString("$W(ResetDisplayPath.uipBeanProperty)");
	// The panel id and field name are the values held by the ResetDisplayPath bean, and each goes
	// through resolveString once more before use.
	UserInputPanel uip= (UserInputPanel)getWizardTree().findWizardBean( resolveString(uipBeanIdStr) );
	UserInputField[] uif = uip.getFields();
    
//get from UIPanel	(set in IO field) => sEclipseRoot
	for(int i=0;i<uif.length;i++){
	// If no field matches, sEclipseRoot stays empty and the next step turns it into just the file
	// separator; if several match, the last wins.
	if (uif[i].getName().equals(resolveString(uipBeanProperty))){
		sEclipseRoot=uif[i].getValue();
    	logEvent( this, "dbg", "get value of uif["+i+"], "+uif[i].getName()+" is: "+ uif[i].getValue());						            
		}
	}
 
    // A trailing separator lets later code append names directly: C:\eclipse becomes C:\eclipse\
    // and then C:\eclipse\plugins.
    if (!sEclipseRoot.endsWith(sFileSeparator)){
	sEclipseRoot=sEclipseRoot+sFileSeparator;
    }

//Get Eclipse Root, Eclipse Product String 
setSWhichEclipse(resolveString("$W(EclipsePreReq.whichProductPicked)"));

// In silent mode the path stored in EclipsePreReq replaces the panel value; the separator step has
// already run, so it is used as stored.
if (event.getUserInterface()==null){
    sEclipseRoot=((EclipsePreReqWA)getWizardTree().findWizardBean(resolveString("EclipsePreReq"))).getWhichPathPicked();
}

logEvent( this, "dbg", "Eclipse Root is "+sEclipseRoot);
logEvent( this, "dbg", "Eclipse product is "+sWhichEclipse);

			// Cuts the version at the last "5": for "Studio 5.1" the index is 7, giving "Studio".
			// An index of 0 or -1 stores "nothing".
			int lengthOfVersion = sWhichEclipse.lastIndexOf("5");
			if(lengthOfVersion > 0){
				setProductNameNoVersion(sWhichEclipse.substring(0,lengthOfVersion).trim());
				logEvent( this, "dbg", "getProductNameNoVersion = "+getProductNameNoVersion());
			}else{
				setProductNameNoVersion("nothing");
				logEvent( this, "dbg", "productNameNoVersion ="+getProductNameNoVersion());
			}		

//put eclipseroot/plugins 
String sPluginsLocation = new StringBuffer(sEclipseRoot).append("plugins").toString();

logEvent( this, "dbg", "Wizard target directory is "+sPluginsLocation);

   EclipsePreReqWA eclps = (EclipsePreReqWA)getWizardTree().findWizardBean(resolveString("EclipsePreReq"));

    // The arrays come from static getters and the count from the instance; the loop assumes both
    // arrays hold at least found5xSubkeys entries.
    String[] product5x = EclipsePreReqWA.getProductList5x();

   	String[] path5x = EclipsePreReqWA.getProductPath5x();

   int found5xSubkeys=eclps.getFound(); 

   boolean studio51=false;

 //check whether the selected path is one of the detected 5.1 paths

   for (int x=0; x< found5xSubkeys; x++){
	    logEvent( this, "dbg", "path5xFound["+x+"]="+path5x[x]+" ||  sEclipseRoot="+sEclipseRoot);
	    // Case is ignored but the match must be exact, trailing separator included.
	    if (path5x[x].equalsIgnoreCase(sEclipseRoot)){
	    	studio51=true;
	    	logEvent( this, "dbg", "isStudio51 = "+studio51);
	    }
   }  

   // Both the plugins directory and the .eclipseextension file must exist under the root, or the
   // result stays "0".
   File fV5File = new File(sEclipseRoot+".eclipseextension");
   File fPluginsDir = new File(sEclipseRoot+"plugins");
   logEvent(this, "dbg", "fV5File= "+fV5File);
   logEvent(this, "dbg", "fPluginsDir= "+fPluginsDir);

   setWhichWebSphere("0");
   logEvent(this, "dbg", "whichWebSphere before validated is "+whichWebSphere);


 	if (fPluginsDir.exists() && fV5File.exists()){ //this check for eclipse         
   	         logEvent(this, "dbg","fPluginsDir and fV5File exist");

	// With detected 5.x paths, a root among them gives "51" and any other valid root "50"; with
	// none detected, every valid root gives "50".
	if (found5xSubkeys>0){        
		if (studio51){
			setWhichWebSphere("51");
			logEvent(this, "dbg", "Validated 5.1 Studio");
		}else{
			setWhichWebSphere("50");
			logEvent(this, "dbg","both 5.0 and 5.1 detected");
		}
  	}
	if (found5xSubkeys==0){
		setWhichWebSphere("50");
		logEvent(this, "dbg","5.0 Studio detected");
	}

 	}else{
		setWhichWebSphere("0");
		logEvent(this, "dbg","Incorrect path provided");

   	} 	

logEvent( this, "dbg", "whichWebSphere after validated is "+whichWebSphere);

//Check for silent mode and valid ideinstallocation
 if (event.getUserInterface() == null) {
   	// Silent installs accept only "51"; anything else, "50" included, exits with status 0 before
   	// installLocation is written.
   	if (!whichWebSphere.equals("51")) {  
   		logEvent(this, "err", "Invalid target directory. Exiting silent install");
   		System.exit(0);
   	} else {
   		logEvent(this, "dbg", "Install path validated, proceed with silent install");
   	}
 }

	
 	
	try{
    
    	// ps is null if the earlier lookup failed; that case and a failed write are only logged,
    	// and execute returns normally.
    	if(ps != null){
    	    ps.setProductBeanProperty("/product.xml", "productHatsStudio", "installLocation", sPluginsLocation);
	    }	else{
    	    logEvent( this, "err", "ProductService is null");
	    }	
		
		} catch (ServiceException exc) {
			logEvent( this, "err", "Error obtaining ProductService "+exc.getMessage());
			System.out.println(exc.getMessage());
			exc.printStackTrace();
	}

	logEvent( this, "dbg", "Exit execute method");
}
}
