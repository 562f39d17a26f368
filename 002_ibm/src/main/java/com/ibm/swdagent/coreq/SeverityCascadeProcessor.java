/*
 * Spreads low severity values along coreq links within one update array. For each update, every
 * coreq parent that is found in the same array and has a higher severity value is lowered to the
 * update's value. The change then recurses into that parent's own coreqs. A parent missing from
 * the array is skipped. Updates are changed in place, and the same array is returned.
 */
package com.ibm.swdagent.coreq;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.logging.Logger;

public class SeverityCascadeProcessor extends AbstractUpdateProcessor {

  private static Logger logger = Log.getLogger("GENERAL_LOGGER");

  protected Update[] processUpdatesImplementation(Update[] updates) {
    for (int i = 0; i < updates.length; i++)
      overrideCoreqsSeverity(updates[i], updates);
	return updates;
  }

  private void overrideCoreqsSeverity(Update update, Update[] updates) {
    CoreqID[] coreqIds = update.getCoreqId();
    Update coreqUpdate = null;
   
    if (coreqIds != null) {
      for (int i = 0; i < coreqIds.length; i++) {
        coreqUpdate = findUpdateByCoreqID(updates, coreqIds[i]);
        // Recursion happens only when a severity strictly drops, so coreq cycles end. For example,
        // A(1) listing B(3), with B listing C(5), sets B to 1 and then C to 1.
        if (coreqUpdate != null && coreqUpdate.getSeverity() > update.getSeverity()) {
          coreqUpdate.setSeverity(update.getSeverity());
          overrideCoreqsSeverity(coreqUpdate, updates);
        }
      }
    }
   
  }

  /**
   * Matches by name and version, so two updates with equal name and version resolve to the first
   * one in the array.
   */
  private Update findUpdateByCoreqID(Update[] updates, CoreqID coreqId) {
    Update update = null;
    CoreqID curCoreqId = null;
    for (int i = 0; i < updates.length; i++) {
      update = updates[i];
      curCoreqId = new CoreqID(update.getUpdateName(), update.getUpdateVersion());
      if (curCoreqId.equals(coreqId))
        return update;
    }
    return null;
  }

  //Just for testing...
  public static void main(String[] args) {
    // Test input has one update per line: a name, an integer severity, then the names of its
    // coreqs. The version is fixed at 1 for every update and every coreq.
    try {
      SeverityCascadeProcessor processor = new SeverityCascadeProcessor();
      BufferedReader br = new BufferedReader(new FileReader(new File("c:\\processUpdateTestCase.txt")));
      String lin;
      String[] tokens;
      Update[] tmpList = new Update[20];
      Update[] updates = null;
      int length = 0;
      while ((lin = br.readLine()) != null) {
        tokens = lin.split(" ");
        Update update = new Update();
        CoreqID[] coreqIds = new CoreqID[tokens.length - 2];
        update.setUpdateName(tokens[0]);
        update.setUpdateVersion("1");
        update.setSeverity(Integer.parseInt(tokens[1]));
        for (int i = 2; i < coreqIds.length + 2; i++)
          coreqIds[i - 2] = new CoreqID(tokens[i], "1");
        update.setCoreqId(coreqIds);
        tmpList[length++] = update;
      }
      br.close();
      updates = new Update[length];
      System.arraycopy(tmpList, 0, updates, 0, length);
      System.out.println("updates before processing");
      for (int i = 0; i < updates.length; i++)
        System.out.println(" (id:" + updates[i].getUpdateName() + " severity:" + updates[i].getSeverity() + ") ");
      updates = processor.processUpdatesImplementation(updates);
      System.out.println("updates after processing");
      for (int i = 0; i < updates.length; i++)
        System.out.println(" (id:" + updates[i].getUpdateName() + " severity:" + updates[i].getSeverity() + ") ");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
