/*
 * Holds the data of one software update: identity, status, localized titles, the files it needs
 * grouped by type, corequisites and the install command. File lookups go through getFilesType,
 * which maps a type constant to a set. Readme and license sets are picked per language from a
 * FileContainerBean using the class-wide documentation language, while the other sets are stored
 * directly. getUpdateDetails flattens the update into an UpdateDetails, and clone produces an
 * independent copy by serializing and deserializing the whole object graph.
 */
package com.ibm.swdagent.beans;

import com.ibm.swdagent.settings.XmlPropertiesManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This represents the entity handling the data
 * of an update.
 *
 */
public class Update implements Serializable{

    /*
     * Update Type definition
     */
	public static final int HELP_CENTER_UPDATE_TYPE = 26;
	/**
	 * The constructor makes HELP_CENTER_UPDATE_TYPE the default; within this class updateType is
	 * only stored and returned.
	 */
	public static final int REPOSITORY_UPDATE_TYPE = 27;
    
    /*
     * File Type definition
     */
    public static final int DESCRIPTOR_FILES = 31;
    /**
     * These values, together with DESCRIPTOR_FILES, are the only arguments getFilesType accepts;
     * any other int, such as 30 or 37, makes it throw IllegalArgumentException.
     */
    public static final int INSTALLATION_FILES = 32;
    public static final int README_FILES = 33;
    public static final int EXTERNAL_DETECTION_FILES = 34;
    public static final int LICENSE_FILES = 35;
    public static final int RECOGNITION_FILES = 36;
    
    private String Id = null;
    
    private UpdateStatus status;
    private GregorianCalendar date;
    /*
     * The support URL
     */
    private String support;
    
    /**
     * Maps a language to the title text. It stays null until setTitleDescriptions is called, and
     * both getCurrentUpdateTitleDescription and getUpdateDetails read it, so it must be set before
     * either runs.
     */
    private HashMap  titleDescriptions;
    private long size;
    
    /**
     * The default title language
     */
    private String defaultTitleLanguage;
    
    /*
     * This is the language for documentation.
     */
    private static String documentationFilesLanguage = "";
    
    /*
     * The file type containers
     */
    private Set descriptorFiles = new HashSet();
    /**
     * These sets are returned by reference from their getters, so a caller that adds to the
     * returned set changes this update.
     */
    private Set installationFiles = new HashSet();
    /**
     * A new FileContainerBean has no default language, so until a populated container is set, its
     * lookup returns a fresh empty set rather than null.
     */
    private FileContainerBean readmeFiles = new FileContainerBean();
    private Set externalDetectionFiles = new HashSet();
    private FileContainerBean licenseFiles = new FileContainerBean();
    
   
    
    private String xmlFileName = null;
    private String localContainerFolderName = null;
    
    private int updateType = 0;
    

    private Calendar deferredDate;
    private String updateName;
    private String updateVersion;
    private String installReasonFailure;

    private int severity = 0;

    private String[] CoreqID;
    private CoreqID[] coreqId;
    
    private boolean licenseAvailable;
    private boolean licenseAccepted;
    
    private InstallCommandBean install;
    
    private String serverContainerFolder;
    private String vendor;
    private String extractLine;
    private int reboot_type;
    
	/**
	 * The documentation language is static, so one value applies to every Update at once and is
	 * not carried through serialization or clone. Changing it changes what getReadMeFiles,
	 * getLicenseFiles and getRecognitionFiles return for all updates.
	 */
	public static String getDocumentationFilesLanguage() {
		return documentationFilesLanguage;
	}
	
	public static void setDocumentationFilesLanguage(String lang) {
		documentationFilesLanguage = lang;
	}

	

	public GregorianCalendar getDate() {
		return date;
	}
	public void setDate(GregorianCalendar date) {
		this.date = date;
	}
	public long getSize() {
		return size;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public String getSupport() {
		return support;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	
	
	/**
	 * @return Returns the defaultTitleLanguage.
	 */
	public String getDefaultTitleLanguage() {
		return defaultTitleLanguage;
	}
	/**
	 * @param lang The defaultTitleLanguage to set.
	 */
	public void setDefaultTtleLanguage(String lang) {
		defaultTitleLanguage = lang;
	}
	/**
	 * @return Returns the titleDescriptions.
	 */
	public HashMap getTitleDescriptions() {
		return titleDescriptions;
	}
	/**
	 * @param map The titleDescriptions to set.
	 */
	public void setTitleDescriptions(HashMap map) {
		titleDescriptions = map;
	}
	public String getCurrentUpdateTitleDescription() {
		// Tries the active language from the settings manager first and falls back to the default
		// title language. For example, with titles for "en" and "it", an active language "de" and
		// default "en", the "en" text is returned; if neither key is present the result is null.
		if  (titleDescriptions.containsKey(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()))
			
			return (String) titleDescriptions.get(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage());
		
		return (String) titleDescriptions.get(this.getDefaultTitleLanguage());
	}
	
    /**
     * Retrieves all the files of this update based on the type
     * passed as parameter
     * @param filesType the type of the requested files
     * @return a set of files
     * @throws an IllegalArgumentException if the file type does not exists
     */
    public Set getFilesType(int filesType) {
        // Readme and license cases resolve through the documentation language, and the recognition
        // case builds a new union, so only the descriptor, installation and external detection
        // cases hand back a stored set.
        switch(filesType) {
            case DESCRIPTOR_FILES :
            	return getDescriptorFiles();
        	case INSTALLATION_FILES :
            	return getInstallationFiles();
            case README_FILES :
            	return getReadMeFiles();
        	case LICENSE_FILES :
            	return getLicenseFiles();
            case EXTERNAL_DETECTION_FILES :
            	return getExternalDetectionFiles();
            case RECOGNITION_FILES :
            	return getRecognitionFiles();
            default :
            	throw new IllegalArgumentException("Unknown required type file " + filesType);
        }
    }
    
    /**
     * @param descriptorFiles
     */
    public void setDescriptorFiles(Set descriptorFiles) {
        this.descriptorFiles = descriptorFiles;
    }
    
    
    public Set getDescriptorFiles() {
        return descriptorFiles;
    }
    
    
    public Set getReadMeFiles() {
    	
        // FileContainerBean returns the set for the documentation language if one is stored,
        // otherwise the entry under its own default language, which is null if that entry does not
        // exist.
        return  readmeFiles.getFileForLanguage(Update.getDocumentationFilesLanguage());
    }
    
    
    /**
     * @param readmeFiles
     */
    public void setReadMeFiles(FileContainerBean readmeFiles) {
        this.readmeFiles = readmeFiles;
    }
    
    
    /**
     * @param externalDetectionFiles
     */
    public void setExternalDetectionFiles(Set externalDetectionFiles) {
        this.externalDetectionFiles = externalDetectionFiles;
    }
    
    
       
    public Set getExternalDetectionFiles() {
        return externalDetectionFiles;
    }
    
    
    
    public String getId() {
        return Id;
    }
    
    
    /**
     * @param id
     */
    public void setId(String id) {
        Id = id;
    }
    
    
    public Set getInstallationFiles() {
        return installationFiles;
    }
    
    
    /**
     * @param installationFiles
     */
    public void setInstallationFiles(Set installationFiles) {
        this.installationFiles = installationFiles;
    }
    
    
    public Set getLicenseFiles() {
    	 // Same lookup as getReadMeFiles but on the license container; both share the one static
    	 // documentation language.
    	 return  licenseFiles.getFileForLanguage(Update.getDocumentationFilesLanguage());
  }
    
    
    /**
     * @param licenseFiles
     */
    public void setLicenseFiles(FileContainerBean licenseFiles) {
        this.licenseFiles = licenseFiles;
    }
    
    
    /**
     * @return Returns the status.
     */
    public UpdateStatus getStatus() {
        return status;
    }
    
    
    
    /**
     * @param status The status to set.
     */
    public void setStatus(UpdateStatus status) {
        this.status = status;
    }
    
      

    /**
     * Creates a new instance of Update
     */
    public Update() {
        // Every new update starts in CREATED status with the help-center type. Deserialization in
        // clone does not run this constructor, so copies keep the source's status and type.
        super();
        this.setStatus(UpdateStatus.CREATED);
        this.setUpdateType(HELP_CENTER_UPDATE_TYPE);
        
    }
    
   
    
    public UpdateDetails getUpdateDetails() {
    	// Copies a subset of fields into a new UpdateDetails. Files, the install command, the
    	// license-accepted flag, the deferred date and the folders are not carried over. The
    	// corequisite array is passed as the same reference, not a copy, and the description is
    	// resolved from the active language at this moment.
    	UpdateDetails updDetails = new UpdateDetails();
     	updDetails.setId(this.getId());
    	updDetails.setStatus(this.getStatus());
    	updDetails.setCoreqId(this.getCoreqId());
    	updDetails.setInstallReasonFailure(this.getInstallReasonFailure());
    	updDetails.setDate(this.getDate());
    	updDetails.setDescription(this.getCurrentUpdateTitleDescription());
    	updDetails.setLicenseAvailable(this.isLicenseAvailable());
    	updDetails.setManufacturer(this.getVendor());
    	updDetails.setName(this.getUpdateName());
    	updDetails.setSeverity(this.getSeverity());
    	updDetails.setSize(this.getSize());
    	updDetails.setStatus(this.getStatus());
    	updDetails.setSupport(this.getSupport());
    	updDetails.setUpdateVersion(this.getUpdateVersion());
    	updDetails.setRebootType(this.getRebootType());
    	return updDetails;
    }
    
    public int getUpdateType() {
        return updateType;
    }
    
    /**
     * @param updateType
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getXmlFileName() {
        return xmlFileName;
    }
    
    
    /**
     * @param xmlFile
     */
    public void setXmlFileName(String xmlFile) {
        this.xmlFileName = xmlFile;
    }
    
    
    public String getUpdateName() {
        return updateName;
    }
    
    /**
     * @param name
     */
    public void setUpdateName(String name) {
        this.updateName = name;
    }
    
    public String getUpdateVersion() {
        return updateVersion;
    }
    
    /**
     * @param version
     */
    public void setUpdateVersion(String version) {
            this.updateVersion = version;
    }
    public void setDeferredDate(Calendar c) {
    	deferredDate = c;
    }
    
    public Calendar getDeferredDate() {
    	return deferredDate;
    }
    
    public int getSeverity() {
        return severity;
    }
    
    public void setSeverity(int severity) {
        this.severity = severity;
    }   
    
    
    /**
     * User for debugging. Print out the status of
     * the update.
     */
    public String toString() {
        return new StringBuffer().append(this.getId()).append(" ").append(this.getStatus()).toString();
    }
    
    public Set getRecognitionFiles() {
    	// Builds a fresh set, so duplicates across the four sources collapse by equals, and
    	// changes to the result leave the update untouched; installation files are not included.
    	// Each source must be non-null, since addAll on null throws NullPointerException.
    	Set s = new HashSet();
    	s.addAll(getReadMeFiles());
    	s.addAll(getExternalDetectionFiles());
    	s.addAll(getLicenseFiles());
    	s.addAll(getDescriptorFiles());
    	return s;
    }
    
    /**
     * Creates a deep copy of this update through serialization.
     */
    public Object clone() {
        // Works only if every object reachable from the fields is serializable; a failure in
        // writing or reading is printed and rethrown as IllegalArgumentException with the original
        // message. The copy shares no sets, maps or arrays with this update.
        try {
            ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
            
            ObjectOutputStream objOut = new ObjectOutputStream(byteArr);
            objOut.writeObject(this);
            
            ByteArrayInputStream byteArrIn = new ByteArrayInputStream(byteArr.toByteArray());
            ObjectInputStream objIn = new ObjectInputStream(byteArrIn);
            
            return objIn.readObject();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    public void setCoreqId(CoreqID[] coreqIds) {
            // A null argument is stored as an empty array, and the getter does the same for a
            // never-set field, so getCoreqId never returns null. A non-null array is kept as the
            // caller's own reference.
            this.coreqId = (coreqIds == null) ? new CoreqID[0] : coreqIds;
    }
    
    public CoreqID[] getCoreqId() {
            return (this.coreqId == null) ? new CoreqID[0] : coreqId;
    }
    
    
    /**
     * The folder used to contain the files of this Update.
     * @return the local container folder name
     */
	public String getLocalContainerFolderName() {
		return localContainerFolderName;
	}
	
	public void setLocalContainerFolderName(String containerFolder) {
		localContainerFolderName = containerFolder;
	}
	
	public boolean isLicenseAvailable() {
		return licenseAvailable;
	}
	
	public void setLicenseAvailable(boolean licenseAvailable) {
		this.licenseAvailable = licenseAvailable;
	}
	
	public boolean isLicenseAccepted() {
		return licenseAccepted;
	}
	
	public void setLicenseAccepted(boolean licenseAccepted) {
		this.licenseAccepted = licenseAccepted;
	}
	
	public InstallCommandBean getInstall() {
		return install;
	}

	
	public void setInstall(InstallCommandBean bean){
		install = bean;
	}
	
	
	public String getServerContainerFolder() {
		return serverContainerFolder;
	}
	
	public void setServerContainerFolder(String serverContainerFolder) {
		this.serverContainerFolder = serverContainerFolder;
	}
	
	public String getInstallReasonFailure() {
		return this.installReasonFailure;
	}
	
	
	public void setInstallReasonFailure(String installReasonFailure) {
		this.installReasonFailure = installReasonFailure;
	}
	
	public String getVendor() {
		return this.vendor;
	}
	
	public void setVendor(String v) {
		this.vendor =v;
	}
	public String getExtractLine() {
        return extractLine;
    }
    public void setExtractLine(String s) {
        extractLine = s;
    }
	
    public void setRebootType(int ntype) {
    	// No range check is done here; this value is copied into UpdateDetails, which defines
    	// reboot codes 0 to 4.
    	reboot_type = ntype;
    }
    
    public int getRebootType(){
    	return reboot_type;
    }
    
}// Update
