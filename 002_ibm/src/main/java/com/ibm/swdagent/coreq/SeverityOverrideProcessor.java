/*
 * Replaces each update's severity with the value from the descriptor's severity override element
 * when GUR2 reports that the override applies. For each update, the current directory is switched
 * to the update's container folder, GUR2 is created with no application ID or coreqs, and the
 * previous directory is restored afterwards. The type attribute of the override element is parsed
 * as an integer. Any failure keeps the original severity.
 */
package com.ibm.swdagent.coreq;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.gur.GUR2;
import com.ibm.swdagent.gur.XmlDescriptorParser;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

public class SeverityOverrideProcessor extends AbstractUpdateProcessor {

  private static Logger logger = Log.getLogger("GUR_LOGGER");

  // implements
  protected Update[] processUpdatesImplementation(Update[] updates) {

    logger.log(Level.INFO, "Beginning severity override evaluation process");

    List pickList = new ArrayList(Arrays.asList(updates));

    calculateSeverityOverride(pickList);
    logger.log(Level.INFO, "Ending severity override evaluation process");
    // The array is new, but its elements are the same Update objects whose severities were just
    // changed.
    return (Update[]) pickList.toArray(new Update[] {});
  }

  private void calculateSeverityOverride(List updatesInPickList) {
    Iterator i = updatesInPickList.iterator();
    while (i.hasNext()) {
      Update update = (Update) i.next();
      update.setSeverity(calculateUpdateSeverityOverride(update));
    }
  }

  private int calculateUpdateSeverityOverride(Update update) {
    String currentDir = JNITools.getCurrentDirectory();
    int originalSeverity = update.getSeverity();
    // Defaults to the current severity, so an update with no applicable override keeps it.
    int value = originalSeverity;
    boolean severityOverrideEvaluatedToTrue = false;

    try {
      JNITools.setCurrentDirectory(update.getLocalContainerFolderName());
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
      GUR2 gur = GUR2.createGur(update, null, null);
      // evaluate severity override
      if (gur.evaluateSeverityOverride()) {
        severityOverrideEvaluatedToTrue = true;
        XmlDescriptorParser parser = new XmlDescriptorParser(gur.getXmlDescriptorDocument());
        Element severityOverrideElement = parser.getSeverityOverrideElement();
        String severityString = XmlDescriptorParser.getAtributeValue(severityOverrideElement, "type");
        // Assigned as the last step, so any exception while reading or parsing the attribute
        // leaves the original severity in place. A non-numeric type value throws
        // NumberFormatException here.
        value = Integer.valueOf(severityString).intValue();
       
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Problem processing update. " + update.getId(), e);
    } finally {
      // Restored whether or not the evaluation or parsing threw.
      JNITools.setCurrentDirectory(currentDir);
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
    }
   
   if (severityOverrideEvaluatedToTrue)
      logger.log(Level.INFO, "Severity override changed severity. Update: " +update.getUpdateName() + " id: " + update.getId() + " original severity: " + originalSeverity + " new severity: " + value);
   
    return value;
  }

}
