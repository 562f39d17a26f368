/*
 * Builds the candidate list by removing every update whose GUR2 detect-install evaluation reports
 * it as already installed. For each update, the current directory is switched to the update's
 * local container folder, GUR2 is created with the application ID and no coreqs, and the previous
 * directory is restored in a finally block. An evaluation that throws counts as installed, so that
 * update is dropped as well. The surviving updates come back in their original order.
 */
package com.ibm.swdagent.coreq;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.gur.GUR2;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrereqProcessor extends AbstractUpdateProcessor {

  private static Logger logger = Log.getLogger("GUR_LOGGER");
  private String applicationID = null;

  public PrereqProcessor(String applicationID) {
    this.applicationID = applicationID;
  }

  // implements
  protected Update[] processUpdatesImplementation(Update[] updates) {
    // the candidate list is calculated taking out the updates already installed

    logger.log(Level.INFO, "Beginning Prereq process");

    List updateList = new ArrayList(Arrays.asList(updates));
    Iterator i = updateList.iterator();
    while (i.hasNext()) {
      Update update = (Update) i.next();
      // Removing through the iterator keeps the traversal valid, while the input array itself is
      // left untouched.
      if (processUpdate(update)) {
        i.remove();
        logger.log(Level.INFO, " Update already installed: " + update.getId());
      } else
        logger.log(Level.INFO, " UUpdate is not already installed: " + update.getId());
    }
    logger.log(Level.INFO, "Ending Coreq process");

    return (Update[]) updateList.toArray(new Update[] {});
  }

  private boolean processUpdate(Update update) {
    String currentDir = JNITools.getCurrentDirectory();
    boolean alreadyInstalled = false;
    try {
      JNITools.setCurrentDirectory(update.getLocalContainerFolderName());
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
      GUR2 gur = GUR2.createGur(update, applicationID, null);
      alreadyInstalled = gur.evaluateDetectInstall();
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Error processing update. Update removed", e);
      // A failed evaluation is treated as installed, so a broken update never reaches the
      // dependency stages.
      alreadyInstalled = true;
    } finally {
      // Restores the directory on both paths, so the next update's switch starts from the caller's
      // directory.
      JNITools.setCurrentDirectory(currentDir);
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
    }
    return alreadyInstalled;
  }
}
