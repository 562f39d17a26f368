package com.ibm.swdagent.gur;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.xmldescriptor.DescriptorParserManager;
import com.ibm.swdagent.egather.Egather2Parser;
import com.ibm.swdagent.egather.EgatherManager;
import com.ibm.swdagent.log.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A class that provides a simple interface to the GUR 2
 * rule engine. This class will be the interface that will be
 * called by other components when the engine operation is needed.
 */
@SuppressWarnings({"unchecked"})
public class GUR2 {

    private static Logger logger = Log.getLogger("GUR_LOGGER");

    private Egather2Parser egatherParser;
    private Document      descriptorDocument;
    private String        applicationID;
    private CoreqID[]     coreqIDs;
    // This holds the parent coreqs collected by the most recent evaluateDependencies call. Each
    // evaluate method clears it first.
    private Set parentCoreqs  = new HashSet();

    /**
     * Default constructor.
     */
    public GUR2() {
        // The coreq IDs start as an empty array so evaluators never receive null.
        this.coreqIDs = new CoreqID[0];
    }

    /**
     *  Set the eGather parser to use.
     *
     * @param parser the eGather parser where the eGather info will be read.
     */
    public void setEGathererParser(Egather2Parser parser) {
        if (parser == null) {
            throw new NullPointerException("Parser cannot be null");
        }
        this.egatherParser = parser;
    }

    /**
     * Get the eGather parser being used.
     *
     * @return Returns the eGather parser being used.
     */
    public Egather2Parser getEgatherParser() {
        return this.egatherParser;
    }

    /**
     * Set the XML descriptor document.
     *
     * @param descriptorDocument the DOM document of the descriptor. Must not be null.
     */
    public void setXmlDescriptor(Document descriptorDocument) {
        if (descriptorDocument == null){
            throw new NullPointerException("Update cannot be null");
        }
        //Already loaded.
        this.descriptorDocument = descriptorDocument;

    }

    /**
     * Returns the XML DOM document that represents the xml descriptor. 
     * @return Returns a DOM document. May be null if there is no document set.
     */
    public Document getXmlDescriptorDocument(){
        return descriptorDocument;
    }

    /**
     * Set the application ID to generate filtered evaluation of the rule
     * methods (RuleMethods). If this is not set (null) then no filter is applied.
     *
     * @param applicationID the application ID used for filtering. Null if no application ID
     * filter is used.
     */
    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }
	
    /**
     * Return the application ID being used for filtering.
     * 
     * @return returns the application ID being used for filtering.
     */
    public String getApplicationID() {
		return this.applicationID;
    }

    /**
     * Checks if the current evaluation agrees with the application ID applied
     * as a filter.
     * @return Returns true if the evaluation is applicable to the application in the filter
     * (or if no filter is applied). Returns false otherwise.
     */
    private boolean isApplicableApplicationId() {
        // With a filter set, the result is true only when the descriptor lists exactly this
        // application ID. If the descriptor lists no IDs, the result stays false.
        boolean value = false;
        if (this.applicationID != null) {
            logger.log( Level.INFO, "Application ID filter is on. App id: "+this.applicationID );

            // This needs a descriptor. If none has been set, this runs before the try blocks in
            // the callers.
            XmlDescriptorParser parser = new XmlDescriptorParser(this.descriptorDocument);
            String[] descriptorApplicationIds = parser.getApplicationIDs();
            for (int i=0; i<descriptorApplicationIds.length; i++){
                value = descriptorApplicationIds[i].equals(this.applicationID);
                if (value == true) {
                    break;
                }
            }
        } else {
            logger.log( Level.INFO, "Application ID filter is off. " );
            value = true;
        }

        return value;
    }

    
	
    /**
     * Set the coreq IDs to apply the coreq evaluation.
     *
     * @param coreqIDs the coreq IDs to be used for coreq evaluation.
     */
    public void setCoreqIDs(CoreqID[] coreqIDs) {
        this.coreqIDs = (coreqIDs == null) ? new CoreqID[0] : coreqIDs;
    }

    /**
     * Retruns the coreqIDs being used for evaluation.
     * 
     * @return Returns the coreqIDs being used by the GUR2 engine.
     */
    public CoreqID[] getCoreqIDs() {
		return this.coreqIDs;
    }

    
    /**
	 * This method is used to determine if a Detect Install test should be
	 * performed on a system.
	 * 
	 * @return Returns true if the detect install test should be performed, false
	 *         otherwise.
	 */
    public boolean evaluateDetectInstall()  throws GURException{
        logger.log( Level.INFO, "Evaluating rule" );

        this.parentCoreqs.clear();
        boolean value = false;
        
        // If the application does not apply, this method returns true, unlike the other evaluate
        // methods, which return false in that case.
        if (isApplicableApplicationId() == false) {
            value = true;
        } else {
			try {
				RuleEvaluator evaluator = new RuleEvaluator(this.egatherParser, this.coreqIDs, false);
				XmlDescriptorParser parser = new XmlDescriptorParser(this.descriptorDocument);
				
				Element detectInstall = parser.getDetectInstallElement();
				// An empty DetectInstall element, with no operators and no detection methods,
				// gives false rather than a vacuous result.
				if ((XmlDescriptorParser.getBooleanOperators(detectInstall).length > 0) || 
				(XmlDescriptorParser.getDetectionMethods(detectInstall).length > 0)){
									// The coreq flag is false here, so coreq rules are not
									// enforced for the DetectInstall rule.
									value = evaluator.evaluateRule(detectInstall);
				} else{
					value = false;
				}

			} catch (Exception e) {
				// Evaluation errors are logged and reported as false. GURException is not raised
				// from this method.
				logger.log(Level.SEVERE,"Error evaluating rule", e);
				value = false;
			}
        }
        logger.log( Level.INFO, "Rule result: "+value );
		return value;
	}

    /**
	 * This method is used to determine if a SeverityOverride test should be
	 * performed on a system.
	 * 
	 * @return Returns true if the SeverityOverride test should be performed,
	 *         false otherwise.
	 */
    public boolean evaluateSeverityOverride() throws GURException {
        logger.log( Level.INFO, "Evaluating rule" );

        this.parentCoreqs.clear();
        boolean value = false;
		if (isApplicableApplicationId() == false) {
			value = false;
        } else {
			try {
				RuleEvaluator evaluator = new RuleEvaluator(this.egatherParser, this.coreqIDs, false);
				XmlDescriptorParser parser = new XmlDescriptorParser(this.descriptorDocument);
				
				Element severityOverrideElement = parser.getSeverityOverrideElement();
				// A missing SeverityOverride element means no override, so the result is false.
				if (severityOverrideElement == null){
					logger.log(Level.INFO, "There is no SeverityOverride rule");
					value = false;
				} else{
					value = evaluator.evaluateRule(severityOverrideElement);
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE,"Error evaluating rule", e);
				value = false;
			}

        }
        logger.log( Level.INFO, "Rule result: "+value );

        return value;
    }


    /**
     * This method is used to determine of a system needs a given finx. This does not
     * involve the inclusion or exclusion of the fix.
     * 
     * @param useCoreqs true if the coreq rules should be enforced. False otherwise
     * @return Returns true if the coreq rules should be passed. False otherwise.
     */
    public boolean evaluateDependencies(boolean useCoreqs) throws GURException {
        logger.log( Level.INFO, "Evaluating rule" );

        this.parentCoreqs.clear();
        boolean value = false;
        if (isApplicableApplicationId() == false) {
            value = false;
        } else {
			try {
				RuleEvaluator evaluator = new RuleEvaluator(this.egatherParser, this.coreqIDs, useCoreqs);
				XmlDescriptorParser parser = new XmlDescriptorParser(this.descriptorDocument);
				value = evaluator.evaluateRule(parser.getDependenciesElement());
				// Parent coreqs are copied into the set, so duplicates returned by the evaluator
				// collapse into one entry.
				List parentList = new ArrayList(Arrays.asList(evaluator.getParentCoreqs()));
				parentCoreqs.addAll(parentList);
			} catch (Exception e) {
				logger.log(Level.SEVERE,"Error evaluating rule", e);
				value = false;
			}

        }
        logger.log( Level.INFO, "Rule result: "+value );

        return value;
    }



	/**
	 * Returns the parents found by the coreq evaluation methods.
	 * @return Returns the parent updates detected by the coreq rule methods. If none were elected,
	 * a zero length array is returned.
	 */
	public CoreqID[] getParentUpdates() {
		// The result is always a new array. It is empty if no dependency evaluation found any
		// parents.
		return (CoreqID[])this.parentCoreqs.toArray(new CoreqID[0]);
	}
	
    /**
     * Helper method that extract the document from the update descriptor.
     * @param update the update to extract the descriptor document.
     * @return returns the DOM representation of the descriptor.
     */
    public static Document extractDocumentFormUpdate(Update update) throws GURException{
        // The descriptor path is the update's local container folder plus its XML file name.
        File descriptorFile = new File(update.getLocalContainerFolderName(), update.getXmlFileName());
        Document descriptorDocument = null;
        try {
            descriptorDocument = DescriptorParserManager.getDescriptorParserDocument(descriptorFile.getCanonicalPath());
        } catch (Exception e) {
            throw new GURException(e);
        }
        return descriptorDocument;
    }
    
    /**
     * This method generates a GUR object for the programmer. The update local version is needed
     * in order to get the XML descriptor document, the applicationID can be null if there is no
     * applicationID rule needed to be evaluated and the coreqs should be empty if
     * there are no coreq IDs to be evaluated. The current eGatherer data will 
     * also be read and included in the returned object.
     *  
     * @param update The local version of the update holder.
     * @param applicationID the application ID to use in the rules.
     * @param coreqs all the coreq IDs that the dependency method should use for 
     *  coreq dependency evaluation
     * 
     * @return Returns a GUR object with all of the rule evaluation methods already for rule evaluation.
     *  The GUR will contain the provided data (coreq IDs, xml descriptor, applicationID) and
     *  the base eGather data. This object is to be used directly for rule evaluation.
     * @throws GURException if there is a problem creating the GUR object.
     */
    public static GUR2 createGur(Update update, String applicationID, CoreqID[] coreqs) throws GURException{
    
		GUR2 gur = new GUR2();
		try{
			gur.setApplicationID(applicationID);
			
			gur.setXmlDescriptor(extractDocumentFormUpdate(update));
			// A null coreqs array is normalized here as well, although setCoreqIDs does the same.
			coreqs = (coreqs == null) ? new CoreqID[0] : coreqs;
			gur.setCoreqIDs(coreqs);
			// eGather data is loaded last. Any failure in the steps above is wrapped as
			// GURException.
			gur.setEGathererParser(EgatherManager.getEgather());
			
		}catch(Exception e){
			logger.log(Level.SEVERE,"There was a problem creating the GUR2 object");
			throw new GURException(e);
		}
		
		return gur;
	}



    public static void main(String[] args) throws Exception {
        // Manual test only. The descriptor path is fixed.
        Document document = DescriptorParserManager.getDescriptorParserDocument("c:\\upd1.xml");
        GUR2 gur = new GUR2();
        gur.setXmlDescriptor(document);
        gur.setEGathererParser(EgatherManager.getEgather());
        
        System.out.println("Detect Install: "+ gur.evaluateDetectInstall());
        System.out.println("Dependencies: "+ gur.evaluateDependencies(false));
        System.out.println("Severity Override: "+gur.evaluateSeverityOverride());

    }
}
