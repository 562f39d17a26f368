/*
 * Fills one radio-button field of a user input panel with the 5.x products detected by the
 * EclipsePreReq bean, one choice per product, with its path as the value. The panel id and field
 * name are bean properties, each resolved with resolveString before lookup. execute does its work
 * only on its first pass that runs to the end, and later calls do nothing. build warns when either
 * property is empty and bundles insttk.jar with the wizard.
 */
package com.ibm.hats.install.studio;

import com.ibm.rtpwid.util.MessageTrace;
import com.installshield.archive.AllArchiveFilter;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.IOException;

public class UpdateConfigServletUserInputPanel extends WizardAction {


	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	private String configServletWizardBeanID;
	private String configServletWizardBeanPropertyName;
	/**
	 * Cleared at the end of the first pass that reaches it; an exception before that leaves it
	 * true, so the next execute tries again.
	 */
	private boolean runOneTime=true;
	/**
	 * Returns the configServletWizardBeanID.
	 * This in the WizardBeanID of the config servlet radio buttons user input panel
	 * @return String
	 */
	public String getConfigServletWizardBeanID()
	{
		return configServletWizardBeanID;
	}
	/**
	 * Sets the configServletWizardBeanID.
	 * @param configServletWizardBeanID The configServletWizardBeanID to set
	 */
	public void setConfigServletWizardBeanID(String configServletWizardBeanID)
	{
		this.configServletWizardBeanID = configServletWizardBeanID;
	}
	/**
	 * Returns the configServletWizardBeanPropertyName.
	 * This is the user input field within the config servlet radio buttons user input panel
	 * @return String
	 */
	public String getConfigServletWizardBeanPropertyName()
	{
		return configServletWizardBeanPropertyName;
	}
	/**
	 * Sets the configServletWizardBeanPropertyName.
	 * @param configServletWizardBeanPropertyName The configServletWizardBeanPropertyName to
	 * set
	 */
	public void setConfigServletWizardBeanPropertyName(String configServletWizardBeanPropertyName)
	{
		this.configServletWizardBeanPropertyName = configServletWizardBeanPropertyName;
	}
	/**
	 * Constructor for UpdateConfigServletUserInputPanel.
	 */
	public UpdateConfigServletUserInputPanel()
	{
		super();
		configServletWizardBeanID = "";
		configServletWizardBeanPropertyName = "";
	}

	public void execute(WizardBeanEvent event)
	{
		try 
		{		
	        if (runOneTime) 
	        {
				logEvent(this, "dbg", "Enter execute method");
	            logEvent(this, "dbg", "runOneTime is " + runOneTime);
				getServices();
	
				// Only null stops the update here; the constructor sets both to empty strings, and
				// empty values go on to the lookup.
				if(configServletWizardBeanID == null || configServletWizardBeanPropertyName == null)
				{
					logEvent(this, "dbg", "The Wizard Bean ID, Wizard Bean Property Name, and Property Value properties cannot be empty.");	
				}
				else 
				{
		
					//pointer to UI Panel bean and then field to populate
		            UserInputPanel uip =  (UserInputPanel)getWizardTree().findWizardBean(resolveString(this.getConfigServletWizardBeanID()));
					UserInputField uif[] = uip.getFields();
	
					//detected 5.x products and their paths become the field choices
					EclipsePreReqWA cr = (EclipsePreReqWA)getWizardTree().findWizardBean(resolveString("EclipsePreReq"));
					String product5x[] = cr.getProductList5x();
					String path5x[] = cr.getProductPath5x();
					boolean bRationalCc = cr.getRationalClearcaseExist();
					
					// only the supported products found (ClearCase and other keys are not among them)
					int iSubKeyFound = cr.getFound();
	
					// Logs each detected entry; product5x and path5x must each hold at least
					// iSubKeyFound entries.
					for (int i=0;i<iSubKeyFound;i++)
					{
						logEvent(this, "dbg", "item "+i);
						logEvent(this, "dbg", "Product listed = "+ product5x[i]);
						logEvent(this, "dbg", "Path = "+ path5x[i]);
					}
	
					logEvent(this, "dbg", "Total WSxD Listed = "+iSubKeyFound);
					for(int i=0; i < uif.length; i++)
					{
						if(uif[i].getName().equals(resolveString(this.getConfigServletWizardBeanPropertyName())))
						{
		
						// A new field is built instead of editing the old one: caption, caption
						// location, insets, name, options-file text, type and validator are
						// copied, and the choices are replaced.
						UserInputField newUif = new UserInputField(); 
						newUif.setCaption(uif[i].getCaption());
						newUif.setCaptionLocation(uif[i].getCaptionLocation());
						newUif.setInsets(uif[i].getInsets());
						newUif.setName(uif[i].getName());
						newUif.setOptionsFileDocumentation(uif[i].getOptionsFileDocumentation());
						newUif.setType(uif[i].getType());
						newUif.setValidatorClass(uif[i].getValidatorClass());
						newUif.setValidatorData(uif[i].getValidatorData());
							// One choice per detected product, in detection order: with two found,
							// choice 0 shows product5x[0] and carries path5x[0], and choice 1
							// likewise.
							UserInputFieldChoice newUifc[] = new UserInputFieldChoice[iSubKeyFound];
							for (int ii=0;ii<newUifc.length;ii++){
		
								newUifc[ii] = new UserInputFieldChoice();
								newUifc[ii].setDisplayName(product5x[ii]);
								newUifc[ii].setValue(path5x[ii]);
									
							}
						newUif.setChoices(newUifc);
						// The first choice is preselected only when at least one product was
						// found; with none, the field has no choices.
						if (iSubKeyFound > 0) newUif.setChoiceSelected(0,true);
					
						// The new field goes back into the array, and the array back into the
						// panel, so the panel shows the new choices.
						uif[i] = newUif;
						uip.setFields(uif);  	
	
						}
					}	
				}
				
				// Set even when the null check skipped the update, so that case is not retried.
				runOneTime = false; 
                logEvent(this, "dbg", "runOneTime is " + runOneTime);
                logEvent(this, "dbg", "Exit execute method");
				
		    }
		}catch(Exception ex){
			logEvent( this, "err", ex.getMessage());
			MessageTrace.traceException(ex);
		}

	}

	public void build(WizardBuilderSupport support)
	{
		super.build(support);

		// Empty or null properties are only logged at build time, and the build goes on.
		if (this.configServletWizardBeanID == null || this.configServletWizardBeanID.length() <= 0)
			support.logEvent( this, "err", "You must specify a value for the web server config wizard bean id");
		if (this.configServletWizardBeanPropertyName == null || this.configServletWizardBeanPropertyName.length() <= 0)
			support.logEvent( this, "err", "You must specify a value for the web servers wizard bean property name");
		//bundle insttk.jar with the wizard
		try {
			// insttk.jar is added to the wizard with every entry; an IOException is only printed.
			support.putArchive("insttk.jar", new AllArchiveFilter());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
