package com.ibm.hats.install.studio;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.File;
import java.io.IOException;

/**
 * Wizard action that resolves the Eclipse root from the products found by the EclipsePreReq bean,
 * records the pick back on that bean and pre-fills the directory field of the panel chosen for the
 * current case.
 */
public class ResetDisplayPathWA extends WizardAction {

	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	private static String c_sWizardPackage="hatsstudio";
	private static String c_sDocPackage="hatsstudio";
	
	static final String ERROR = "LOG.ERROR, ";
    static final String MSG = "LOG.MSG, ";
    static final String WARNING = "LOG.WARNING, ";
    
	private String source = "com.ibm.hats.install.studio.ResetDisplayPathWA";
    private String sEclipseRoot = "";
    private String uipBeanId="";
    private String uipBeanProperty="";

    
    /**
     * Return the Eclipse root selected by the user
     * @return String Eclipse root
     */
    public String getSEclipseRoot() {
    	return sEclipseRoot;
    }

    /**
     * Set the Eclipse root selected by the user
     * @param Eclipse root String selected by the user
     */
    public void setSEclipseRoot(String sEclipseRoot) {
    	this.sEclipseRoot = sEclipseRoot;
    }

    
    /**
     * Return the UIPanel bean Id from which Eclipse root is set
     * @return String UIPanel bean Id from which Eclipse root is set (to be resolved)
     */

    public String getUipBeanId() {
	return uipBeanId;
    }

    /**
     * Set UIPanel bean Id from which Eclipse root is set
     * @param String, UIPanel bean Id from which Eclipse root is set (to be resolved)
     */
    public void setUipBeanId(String uipBeanId) {
	this.uipBeanId = uipBeanId;
    }

    /**
     * Return the UIPanel bean property from which Eclipse root is set
     * @return String, UIPanel bean property from which Eclipse root is set (to be resolved)
     */
    public String getUipBeanProperty() {
	return uipBeanProperty;
    }

    /**
     * Set UIPanel bean property from which Eclipse root is set
     * @param String, UIPanel bean property from which Eclipse root is set (to be resolved)
     */
    public void setUipBeanProperty(String uipBeanProperty) {
	this.uipBeanProperty = uipBeanProperty;
    }

    /** Resolves the Eclipse root from the detected products, stores it in the
     * EclipsePreReq bean and pre-fills the directory field of the matching
     * user input panel with it.
     * 
     * @param event the wizard bean event
     */

    public void execute(WizardBeanEvent event) {
    	
    	logEvent( this, "dbg", "Enter execute method");
    	String sFileSeparator = File.separator;
      String sEclipsePicked ="";
      String sWhichEclipse = "";
    	
    	EclipsePreReqWA eclps = (EclipsePreReqWA)getWizardTree().findWizardBean(resolveString("EclipsePreReq"));
    	String[] product5xList = eclps.getProductList5x();
    	String[] path5xList = eclps.getProductPath5x();
    	int subKeyFound = eclps.getFound();
 

      // With no user interface there is no panel pick, so slot 0 of both lists is overwritten with
      // the product and path already stored on EclipsePreReq; the code that follows then reads
      // slot 0.
      if (event.getUserInterface()==null){ //silent mode
      	product5xList[0] =eclps.getWhichProductPicked();
   			path5xList[0] = eclps.getWhichPathPicked();
     	}
      
      
      String whichEclipseProductsPicked =	eclps.getwhichEclipseProducts();

      
    	logEvent( this, "dbg", "subKeyFound="+subKeyFound);  	
   	
    	// "9", "5" and "0" are the only codes handled; any other value leaves sWhichEclipse empty
    	// and the bean id and property at their previous values.
    	if (whichEclipseProductsPicked.equals("9")){ 
      	  sWhichEclipse =	resolveString("$W(selectWebSphere.selectWhich)");

          // The panel id depends on the access choice; a value other than "0" or "1" leaves the
          // bean id unchanged, possibly empty, before the panel lookup.
          if (resolveString("$W(instantiateAEInstaller.accessNoYes)").equals("0")){
          	setUipBeanId("ConfirmPath");
          }else if(resolveString("$W(instantiateAEInstaller.accessNoYes)").equals("1")){
          	setUipBeanId("ConfirmPathWithAcc");
          }
          setUipBeanProperty("confirmDir");     		
          
          

          logEvent( this, "dbg", "whichEclipsePathPicked="+whichEclipseProductsPicked);
          logEvent( this, "dbg", "sWhichEclipse="+sWhichEclipse);

          		
        }else if (whichEclipseProductsPicked.equals("5")){ 
   			sWhichEclipse = path5xList[0];
   			
   			if (resolveString("$W(instantiateAEInstaller.accessNoYes)").equals("0")){
    			setUipBeanId("ConfirmPath");
    		}else if(resolveString("$W(instantiateAEInstaller.accessNoYes)").equals("1")){
    			setUipBeanId("ConfirmPathWithAcc");
    		}    		    	
    		
    		setUipBeanProperty("confirmDir");     		
    		
         logEvent( this, "dbg", "whichEclipsePathPicked="+whichEclipseProductsPicked);
         logEvent( this, "dbg", "sWhichEclipse="+sWhichEclipse);
         
   		
   	  }else if (whichEclipseProductsPicked.equals("0")){  //nothing detected.
   				// "0" does not end with the eclipse suffix, so when nothing was detected the root
   				// stays empty and the panel field is cleared.
   				sWhichEclipse="0";

      	  if (resolveString("$W(instantiateAEInstaller.accessNoYes)").equals("0")){
        		setUipBeanId("NoPath");
        	}else if(resolveString("$W(instantiateAEInstaller.accessNoYes)").equals("1")){
        		setUipBeanId("NoPathWithAcc");
        	}  		        	
      	  
      	  setUipBeanProperty("findDir"); 
      	  
          logEvent( this, "dbg", "whichEclipsePathPicked="+whichEclipseProductsPicked);
          logEvent( this, "dbg", "sWhichEclipse="+sWhichEclipse);
    		
   	  }  
         	
    	
  		logEvent( this, "dbg", "first attempt is: "+sWhichEclipse );
      // Only a path ending in "eclipse" and the file separator is accepted as a root; anything
      // else leaves sEclipseRoot as it was and the product name empty.
      if (sWhichEclipse.endsWith("eclipse"+sFileSeparator))
      {      	  
      	sEclipseRoot=sWhichEclipse;
      	// The last detected entry whose path equals the root wins, and only the first subKeyFound
      	// entries are scanned, so both arrays must hold at least that many elements.
      	for(int a=0;a<subKeyFound;a++){
     			if (path5xList[a].equals(sWhichEclipse)) {
     					sEclipsePicked = product5xList[a] ;
      			}	    				
      	}
        
      }
      else{
      	logEvent( this, "dbg", "matched on nothing" );
      }
 
      logEvent( this, "dbg", "sEclipseRoot is "+sEclipseRoot);
      logEvent( this, "dbg", "sEclipseProduct is "+sEclipsePicked);
      logEvent( this, "dbg", "eclps = "+eclps);     
     // Both values are written back even when nothing matched, so later actions reading
     // EclipsePreReq see empty strings rather than stale picks.
     eclps.setWhichProductPicked(sEclipsePicked);
     eclps.setWhichPathPicked(sEclipseRoot);     
              
		logEvent(this, "dbg", "start UserInputPanel...");

		UserInputPanel uip = (UserInputPanel) getWizardTree().findWizardBean(
				resolveString(uipBeanId));


		UserInputField[] uif = uip.getFields();

		for (int i = 0; i < uif.length; i++) {

			if (uif[i].getName().equals(
					resolveString(uipBeanProperty))) {					
				uif[i].setValue(sEclipseRoot);

				logEvent(this, "dbg", "get value of uif[" + i + "], "
						+ uif[i].getName() + " is: " + uif[i].getValue());

			// Runs once per matching field; with no field of that name the panel is left
			// untouched.
			uip.setFields(uif);
			}
		}



		logEvent( this, "dbg", "Exit execute method");
	}

	public void build(WizardBuilderSupport support) {
		super.build(support);
	
		try {
			support.putClass(UserInputPanel.class.getName());
			support.putClass(UserInputField.class.getName());
			support.putClass(LaunchAccessCommandLine.class.getName());
			// The classes are bundled so the wizard can load them at run time, and the access
			// launcher is registered to run at startup; a bundling IOException is only printed and
			// the build goes on.
			support.getWizard().addStartupBean(new LaunchAccessCommandLine());
		} catch (IOException e) {
		e.printStackTrace();
    }		

	  }
}
