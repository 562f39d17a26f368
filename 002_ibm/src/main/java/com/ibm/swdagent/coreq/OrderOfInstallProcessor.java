package com.ibm.swdagent.coreq;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Heuristic ordering the updates base on the reboot type overriding the coreques processor.
 */
public class OrderOfInstallProcessor extends CoreqProcessor {
  
  /**
   * Separate static logger because the parent's logger field is private.
   */
  private static Logger logger = Log.getLogger("GUR_LOGGER");

  public OrderOfInstallProcessor() {
    super(null);
  }

  //Do not trace progress
  protected void setProgress(int progress) {}

  /**
   * Runs the full coreq pipeline first, then reorders the resulting pick list by reboot type.
   */
  protected Update[] processUpdatesImplementation(Update[] updates) {
	logger.log(Level.INFO, "Processing order of install");  
	Update[] processedUpdates = super.processUpdatesImplementation(updates);
    processedUpdates = orderListByReboot(processedUpdates);
    logger.log(Level.INFO, "Order of install process ended");
    logger.log(Level.INFO, "Updates received: " + updates.length + "  " + getUpdateListAsString(updates));
    logger.log(Level.INFO, "Resulted order of install list: " + processedUpdates.length + " " + getUpdateListAsString(processedUpdates));
    return processedUpdates;
  }

  private String getUpdateListAsString(Update[] updates) {
  	StringBuffer sb = new StringBuffer();
  	sb.append("{\n");
	for(int i = 0; i < updates.length; i++ ) {
		sb.append(" [");
		sb.append(updates[i].getUpdateName());
		sb.append("\t-\t");
		sb.append(updates[i].getUpdateVersion());
		sb.append("], \n");
	}
	sb.append("}");
  	return sb.toString();
  }
  /**
   * Orders the updates list using the following ordering <br>
   * 1- updates with rebootType 0 or 2 are put in the head of the list
   * 2- then updates with rebootType 3
   * 3- then updates with rebootType 1
   * 4- updates with rebootType 4 are put at the end of the list
   * Updates with any other rebootType are left out.
   * 
   * @param updates
   * @return an ordered UL
   */
  private Update[] orderListByReboot(Update[] updates) {
	// One list per group; each keeps the input order, so ordering inside a group is stable.
	ArrayList head = new ArrayList();
	ArrayList s1 = new ArrayList();
	ArrayList s3 = new ArrayList();
	ArrayList s4 = new ArrayList();
	 
	Update[] res = null;
	
	for (int i = 0; i < updates.length; i++) {
		switch(updates[i].getRebootType()) {
		case 0:
		case 2: head.add(updates[i]); 
				break;
		
		case 4:s4.add(updates[i]);
			   break;
			   
		case 1: s1.add(updates[i]);
				break;
		case 3: s3.add(updates[i]);
			   break;
		// Any other reboot type, for example 5, is dropped from the result.
		default: break;
		}
	}
	
	// Sized to the grouped updates only, so the result can be shorter than the input.
	res = new Update[head.size()+s1.size()+s3.size()+s4.size()];
	logger.info("Ordered list by reboot type : ");
	insertArrayList(res,head,0);
	// Type 3 is placed before type 1 even though the lists are declared in the other order; the
	// offsets must follow the placement order.
	insertArrayList(res,s3,head.size());	
	insertArrayList(res,s1,head.size()+s3.size());
	insertArrayList(res,s4,head.size()+s3.size()+s1.size());
	return res;
  }
  
  /**
   * Copies the list into the array starting at pos; the caller must give a pos that leaves room
   * for the whole list.
   */
  private void insertArrayList(Update[] updates, ArrayList list, int pos) {
	String log = "";
	for(Iterator i = list.iterator(); i.hasNext(); ) {
		Update update = (Update)i.next();
		log += "\nList position " + pos + " Update( id: "+update.getId() + " reboot type: "+update.getRebootType() + ")";
		updates[pos++] = update;
	}
	logger.info(log);
  }
  
  /**
   * Manual check of the ordering. Input holds twenty updates; the one with type 5 is dropped,
   * leaving nineteen.
   */
  public static void main(String[] args) {
  	Update[] updates = new Update[] {
  					new Update(),new Update(),new Update(),new Update(),
  					new Update(),new Update(),new Update(),new Update(),
  					new Update(),new Update(),new Update(),new Update(),
  					new Update(),new Update(),new Update(),new Update(),
  					new Update(),new Update(),new Update(),new Update(),
  					
  							};
  	
  	int[] rt = new int[] {0,0,0,2,3,0,4,1,1,3,5,4,1,2,0,4,3,1,4,0};
  	for(int i = 0; i < updates.length; i++ ) {
  		updates[i].setRebootType(rt[i]);
  		updates[i].setId("upd"+i);
  	}
  	OrderOfInstallProcessor p = new OrderOfInstallProcessor();
  	updates = p.orderListByReboot(updates);
  }
}
