package com.ibm.hats.install.util;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

/**
 * This class will create a registry key. It can also set a value in that key,
 * but only a string value is supported.
 */

public class CreateProductRegistry extends ProductAction {

	private String source = "com.ibm.hats.install.util.CreateProductRegistry";

//Set these from the setter methods.
	private String parentKey = null;
	private String keyToCreate = null;
	private String valueName = null;
	private String value = null;
	private String keyToDelete = null;
    private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	
	public String getParentKey() {
		return parentKey;
	}

	public void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}

	public String getKeyToCreate() {
		return keyToCreate;
	}

	public void setKeyToCreate(String keyToCreate) {
		this.keyToCreate = keyToCreate;
	}

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getKeyToDelete() {
		return keyToDelete;
	}

	public void setKeyToDelete(String keyToDelete) {
		this.keyToDelete = keyToDelete;
	}
	
	//---------------------------------------------------------------------------------------
	
	public void install(ProductActionSupport support) {
		//install method will not be executed if not windows
		if( System.getProperty("os.name").indexOf("Windows") != -1 ) {
			logEvent(this, "dbg", "Enter install method");
	
			//we need the parentKey to make this happen
			if ( parentKey != null && keyToCreate != null) {		
				try {				
					Win32RegistryService regDB =
					(Win32RegistryService) getService("win32RegistryService");
	
					// The same constant 4 is used for every registry call here, so create, set and
					// delete all work against the same root.
					regDB.createKey(4, parentKey,
								keyToCreate);
					
	
				} catch (ServiceException e) {
					logEvent(this, "err", "Error creating registry key "+e.getMessage() );
					System.out.println( e.getMessage() );
				}		
			}
			
			// The value step runs even if key creation was skipped or failed, and it always writes
			// under parentKey\keyToCreate; a null parentKey or keyToCreate then yields the text
			// "null" in the path.
			if ( valueName != null && value != null ) {
				try {				
					//the value is always written as a REG_SZ
					Win32RegistryService regDB = (Win32RegistryService) getService("win32RegistryService");
					
					// Only values beginning with "$" go through resolveString, and the field is
					// overwritten with the resolved text, so a later run sees the resolved value.
					if (value.startsWith("$") ){
						value = resolveString(value);
					}				
					
					//we have to assume that we are setting the value in the parentKey\keyToCreate.
					regDB.setStringValue(4, 
                                         parentKey+"\\"+
                                         keyToCreate, 
                                         valueName,
                                         false, 
                                         value );
					
					logEvent(this, "dbg","creating key :"+parentKey+"\\"+
								                               keyToCreate+
								                               " valueName="+
								                               valueName+
								                               " value="+
								                               value);
				} catch (ServiceException e) {
					logEvent(this, "err","service exception is: "+ e.getMessage() );
					System.out.println( e.getMessage() );
				}
			}
		}
		logEvent(this, "dbg", "Exit install method");
	}	
	
	// ---------------------------------------------------------------------------------------

		
	public void uninstall(ProductActionSupport support) {
		//uninstall method will not be executed if not windows
		if( System.getProperty("os.name").indexOf("Windows") != -1 ) {
			// Uninstall deletes keyToDelete under parentKey, which may differ from the key created
			// at install; nothing happens unless both are set.
			if( (parentKey != null) && (keyToDelete != null) ) {
				try {
					Win32RegistryService regDB = (Win32RegistryService) getService("win32RegistryService");
					
					regDB.deleteKey(
						4,
						parentKey, 
						keyToDelete, 
						false
					);
				} catch (ServiceException e) {
					System.out.println( e.getMessage() );
					logEvent(this, "err","service exception is: "+ e.getMessage() );
				}
			}
		}
	}

	public void build(ProductBuilderSupport support) {
		//the registry service is needed at install time
		support.putRequiredService("win32RegistryService");
	}

}
