/*
 * Narrows a set of updates to a pick list in five stages and reports progress after each stage.
 * PrereqProcessor first drops updates detected as already installed, and every survivor must then
 * pass a dependency check that ignores coreqs. The remaining updates are then re-checked
 * repeatedly, each time allowed to count already-picked updates as coreqs, until a pass adds
 * nothing. Picked updates are marked PICK_LIST in the database, and SeverityOverrideProcessor and
 * SeverityCascadeProcessor then adjust their severities in place. Each dependency evaluation
 * switches the current directory to the update's container folder and restores it afterwards.
 */
package com.ibm.swdagent.coreq;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.gur.GUR2;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.process.ProcessName;
import com.ibm.swdagent.sdk.event.ProcessEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CoreqProcessor extends AbstractUpdateProcessor {

  private static Logger logger = Log.getLogger("GUR_LOGGER");
  private String applicationID = null;

  public CoreqProcessor(String applicationID) {
    this.applicationID = applicationID;
  }

  /**
   * Keeps only updates whose GUR2 dependency evaluation succeeds with no coreqs supplied. An
   * update whose evaluation throws is treated as failing and is dropped.
   */
  private Update[] filterByDependenciesIgnoringCoreqs(Update[] updates) {
    // filter by dependencies ignoring coreqs
    // input updateList
    // out caidate list
    List updateList = new ArrayList(Arrays.asList(updates));
    Iterator i = updateList.iterator();

    while (i.hasNext()) {
      Update update = (Update) i.next();
      if (!processUpdateDependenciesIgnoringCoreqs(update))
        i.remove();
    }

    return (Update[]) updateList.toArray(new Update[] {});
  }

  private Update[] filterByDependenciesUsingCoreqs(Update[] updates) {
    // apply coreq filter and calcualte pick list
    // while there is a change in the list,
    // updatesToProcess list = candidate updates
    // updatesInPick list coreqs = available updates
    // for each item in the updates to process list
    // update parent updates from gur result
    // if evaluates to true, remove from updates to processs and add to pick list

    List updatesToProcessList = new ArrayList(Arrays.asList(updates));
    List updatesInPickList = new ArrayList();
    Iterator i;
    Update update;
    CoreqID[] availableCoreqs;
    boolean changeFlag = false;

    // Repeats passes until nothing moves. For example, if A needs coreq B and A comes first, A
    // fails in pass one and B is picked. Pass two then offers B as a coreq, so A is picked. Pass
    // three adds nothing and the loop ends. Each pass removes at least one update, so the loop
    // runs at most n+1 times.
    do {
      changeFlag = false;
      i = updatesToProcessList.iterator();
      while (i.hasNext()) {
        update = (Update) i.next();
        // The coreq set is rebuilt for every update, so an update picked earlier in the same pass
        // already counts for the ones after it.
        availableCoreqs = getAvailableCoreqs(updatesInPickList);
        if (processUpdateDependenciesUsingCoreqs(update, availableCoreqs)) {
          changeFlag = true;
          i.remove();
          updatesInPickList.add(update);
        }
      }
    } while (changeFlag);

    // Runs only after the loop has settled, so each update's status is changed once, and only for
    // updates that ended up in the pick list.
    updateDatabaseStatus(updatesInPickList);
    return (Update[]) updatesInPickList.toArray(new Update[] {});
  }

  private void calculateSeverityCascade(List updatesInPickList) {
    Update[] updates = (Update[]) updatesInPickList.toArray(new Update[] {});
    SeverityCascadeProcessor severityCascadeProcessor = new SeverityCascadeProcessor();
    severityCascadeProcessor.processUpdates(updates);
  }

  private CoreqID[] getAvailableCoreqs(List updatesInPickList) {
    List coreqsList = new ArrayList();
    Iterator i = updatesInPickList.iterator();
    while (i.hasNext()) {
      Update update = (Update) i.next();
      // Only picked updates with an allowed reboot type are offered as coreqs. A picked update
      // with reboot type 1, 3 or 4 satisfies no other update's coreq.
      if (isCorequirableAccordingToRebootType(update)) {
        CoreqID coreq = new CoreqID(update.getUpdateName(), update.getUpdateVersion());
        coreqsList.add(coreq);
      }

    }
    return (CoreqID[]) coreqsList.toArray(new CoreqID[] {});
  }

  /**
   * Verifies based on the installer reboot type if the update is corequirable. <br>
   * Updates with reboot type 1, 3 or 4 are not corequirable.
   */
  private boolean isCorequirableAccordingToRebootType(Update update) {
    // Stays false when reading the reboot type throws, so the update is then not offered as a
    // coreq.
    boolean value = false;

    try {
      int rebootType = update.getRebootType();
      value = (rebootType != 1 && rebootType != 3 && rebootType != 4);
      logger.log(Level.INFO, "Reboot type: " + rebootType + " Corequirable: " + value);
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Error evaluating if the update is corequirable.", e);
    }

    return value;
  }

  private boolean processUpdateDependenciesIgnoringCoreqs(Update update) {
    // Saved so the finally block can put back the directory that was current before the switch to
    // the update's container folder.
    String currentDir = JNITools.getCurrentDirectory();
    boolean value = false;

    try {
      JNITools.setCurrentDirectory(update.getLocalContainerFolderName());
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());

      GUR2 gur = GUR2.createGur(update, applicationID, null);
      value = gur.evaluateDependencies(false);

    } catch (Exception e) {
      logger.log(Level.SEVERE, "Problem processing update. Update removed. " + update.getId(), e);
      value = false;
    } finally {
      // Runs even when evaluation throws, so the next update always starts from the original
      // directory.
      JNITools.setCurrentDirectory(currentDir);
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
    }

    return value;
  }

  private boolean processUpdateDependenciesUsingCoreqs(Update update, CoreqID[] coreqs) {
    String currentDir = JNITools.getCurrentDirectory();
    boolean value = false;

    try {
      JNITools.setCurrentDirectory(update.getLocalContainerFolderName());
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
      GUR2 gur = GUR2.createGur(update, applicationID, coreqs);
      value = gur.evaluateDependencies(true);
      // Records the coreq parents that GUR2 reports on the update itself. SeverityCascadeProcessor
      // later reads these through getCoreqId to lower coreq severities.
      update.setCoreqId(gur.getParentUpdates());
      logger.log(Level.INFO, "Update processed name: " + update.getUpdateName() + ", id: " + update.getId()
          + " is applicable: " + value + " parent coreqs: " + CoreqID.toString(gur.getParentUpdates()));
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Problem processing update. Update removed. " + update.getId(), e);
      value = false;
    } finally {
      JNITools.setCurrentDirectory(currentDir);
      logger.log(Level.INFO, "Current directory set to: " + JNITools.getCurrentDirectory());
    }

    return value;
  }

  private void updateDatabaseStatus(List updatesInPickList) {
    Iterator i = updatesInPickList.iterator();
    while (i.hasNext()) {
      Update update = (Update) i.next();
      // Only CANDIDATE updates are moved. The in-memory status is set before the database call, so
      // it reads PICK_LIST even when changeStatus throws, and that error is only logged.
      if (update.getStatus().equals(UpdateStatus.CANDIDATE)) {
        try {
          update.setStatus(UpdateStatus.PICK_LIST);
          Engine.getInstance().getDatabase().changeStatus(update, UpdateStatus.PICK_LIST);
        } catch (Exception e) {
          logger.log(Level.SEVERE, "Error changing update status: " + update.getId(), e);
        }
      }
    }
  }

  protected void setProgress(int progress) {
    // Values outside 0 to 100 throw, while errors from firing the event are only logged.
    // OrderOfInstallProcessor overrides this method with an empty body.
    if (progress < 0 || progress > 100)
      throw new IllegalArgumentException("Progress must be 0-100: " + progress);
    else {
      logger.log(Level.INFO, "Setting progress: " + progress);
      try {
        ProcessEvent event = new ProcessEvent(this);
        event.setDownloadProgressEvent(null);
        event.setProcessName(ProcessName.RUN_RECOGNIZERS_PROCESS_NAME);
        event.setProgress(progress);
        // Any exception raised while the event is built or fired is only logged and never reaches
        // the update pipeline.
        Engine.getInstance().getApplicationEventManager().getProcessEventManager().fireProcessEvent(event);
      } catch (Exception e) {
        logger.log(Level.SEVERE, "Problem reporting progress", e);
      }

    }
  }

  // implements
  protected Update[] processUpdatesImplementation(Update[] updates) {
    logger.log(Level.INFO, "Beginning Coreq process");

    Update[] returnValue = null;
    try {
      // Progress for step k is 100*k/5, which gives 20, 40, 60, 80 and 100 after the five stages.
      final int numberOfSteps = 5; // taking into consideration that there will
      // be calculated five milestones for calculating progress
      int currentStep = 0; // current step
      // Goes through processUpdates, so a null array throws here and ends in the catch block
      // below.
      Update[] candidateListAfterPrereq = new PrereqProcessor(applicationID).processUpdates(updates);
      currentStep = 1;
      setProgress((100 * currentStep) / numberOfSteps);

      Update[] candidateListAfterDependencies = filterByDependenciesIgnoringCoreqs(candidateListAfterPrereq);
      currentStep = 2;
      setProgress((100 * currentStep) / numberOfSteps);

      Update[] pickList = filterByDependenciesUsingCoreqs(candidateListAfterDependencies);
      currentStep = 3;
      setProgress((100 * currentStep) / numberOfSteps);

      SeverityOverrideProcessor severityOverrideProcessor = new SeverityOverrideProcessor();
      // The returned array is discarded. The processor calls setSeverity on the same Update
      // objects that pickList holds, so pickList already carries the overridden severities when
      // the cascade runs.
      severityOverrideProcessor.processUpdates(pickList);
      currentStep = 4;
      setProgress((100 * currentStep) / numberOfSteps);

      SeverityCascadeProcessor severityCascadeProcessor = new SeverityCascadeProcessor();
      severityCascadeProcessor.processUpdates(pickList);
      currentStep = 5;
      setProgress((100 * currentStep) / numberOfSteps);

      returnValue = pickList;
    } catch (Exception e) {
      // Any exception in the pipeline yields an empty pick list instead of a partial result.
      logger.log(Level.SEVERE, "Error processing updates", e);
      returnValue = new Update[0];
    }
    logger.log(Level.INFO, "Ending Coreq process");

    return returnValue;

  }

}
