package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;

/**
  *  <b>SearchKeyTree</b> is a private helper class for containing
  *  input bindings.  Keys are maintained in a tree-based structure.
  *  Nodes are inserted based on a key-list.
  *
  */
class SearchKeyTree
{
    /**
     * Keys form a first-child/next-sibling tree. Siblings are alternatives at the same position in
     * a sequence, and the child is the next key. current_ is the match cursor used by find.
     */
    private Node root_ = null;
    private Node current_ = null;
    private AEKeyList keySequence = new AEKeyList(); 

	private KeyInvalidTask							invalidTask_ = null;
	private KeyStopTask									stopTask_ = null;
	private KeyTimeoutTask							timeoutTask_ = null;

	private KeyListenerTask							listenerTask_ = null;
	


	/**
	 * root_ is still null at this point, so current_ starts as null and find returns the invalid
	 * task until the first insert.
	 */
	SearchKeyTree(KeyInvalidTask invalidKeyTask, KeyStopTask stopKeyTask, KeyTimeoutTask timeoutKeyTask)
	{	
		current_ = root_;
		
		invalidTask_ = invalidKeyTask;
		stopTask_ = stopKeyTask;
		timeoutTask_ = timeoutKeyTask;
	}


	public class Node
	{
	    AEKey value;
	    Node sibling;
	    Node child;	
	    Task action; 
	    
	    Node(AEKey key)
	    {
			sibling = null;
			child = null;
			action = null;
			value = key;
	    }
	    
		void setAction(Task task)
		{
			action = task;		
		}
		
		Task getAction()
		{
			return action;		
		}
	}


	KeyInvalidTask getInvalidTask()
	{
		return invalidTask_;		
	}

	void setInvalidTask(KeyInvalidTask task)
	{
		// Each new task keeps the previous one in defaultTask_, forming a chain, and null is
		// ignored. The same pattern is used for the stop and timeout setters.
		if(task != null)
		{
			task.defaultTask_ = invalidTask_;
			invalidTask_ = task;
		}
	}

	KeyStopTask getStopTask()
	{
		return stopTask_;		
	}

	void setStopTask(KeyStopTask task)
	{
		if(task != null)
		{
			task.defaultTask_ = stopTask_;
			stopTask_ = task;
		}
	}

	KeyTimeoutTask getTimeoutTask()
	{
		return timeoutTask_;		
	}

	void setTimeoutTask(KeyTimeoutTask task)
	{
		if(task != null)
		{
			task.defaultTask_ = timeoutTask_;
			timeoutTask_ = task;
		}
	}

	KeyListenerTask getListenerTask()
	{
		return listenerTask_;		
	}
	
	void setListenerTask(KeyListenerTask task)
	{
		if(task != null)
			listenerTask_ = task;	
	}


     /**
      * This method is called to insert new keys into the tree structure
	  *  
	  *  @param key the key to insert
	  *  @param action the action taken if the key to insert
      * is terminating
      */
	boolean insert(AEKeyList key, Task action)
	{
		boolean insertionExecuted = false;
		
		int i = 0;
	
		if(key != null && key.length() > 0)
		{
			if(root_ == null)
			{
				root_ = new Node(key.keyAt(i));
				insertionExecuted = true;
			}
			
			current_ = root_;

			while(i < key.length())
			{
				while(!current_.value.equals(key.keyAt(i)) && current_.sibling != null)
				{
					current_ = current_.sibling;
				}

				if(!current_.value.equals(key.keyAt(i)))
				{
					current_.sibling = new Node(key.keyAt(i));
					current_ = current_.sibling;

					insertionExecuted = true;
				}
				
				i++;
				
				if(i < key.length())
				{
					if(current_.child == null)
					{
						// Descent stops growing below a node that already has an action. The
						// remaining keys are then matched as siblings at that same level, and the
						// new action goes on the last node reached.
						if(current_.action == null)
						{
							current_.child = new Node(key.keyAt(i));
							current_ = current_.child;

							insertionExecuted = true;
						}
					}
					else
					{
						current_ = current_.child;
					}
				}
			}

			if(insertionExecuted)
			{
				current_.setAction(action);
			}
		}
		
		current_ = root_;

		return insertionExecuted; 
	}

     /**
      * This method is called to delete keys from the tree structure
	  *  
	  *  @param key the key to delete
	  *  @param action the action bound to the key
      */
	boolean delete(AEKeyList key, Task action)
	{
		boolean removalExecuted = false;

		int i = 0;

		Node parent = null;
		Node previous = null;

		if(key != null && key.length() > 0)
		{
			if(root_ == null)
			{
				return true;
			}
			
			current_ = root_;

			while(i < key.length())
			{
				previous = null;

				while(!current_.value.equals(key.keyAt(i)) && current_.sibling != null)
				{
					previous = current_;
					current_ = current_.sibling;
				}


				if(!current_.value.equals(key.keyAt(i)))
				{
					return true;
				}
				else if(current_.child == null)
				{
					removalExecuted = true;
				}
				else if(i == key.length()-1)
				{
					current_.setAction(null);
					current_ = root_;
					return true;
				}
				else
				{
					parent = current_;
					current_ = current_.child;
				}
				
				i++;
			}
		
		
			// unlink the node
			if(previous != null)
			{
				previous.sibling = current_.sibling;
			}
			else if(parent != null)
			{
				parent.child = current_.sibling;
			}
			else
			{
				root_ = current_.sibling;
			}

			if(parent != null && parent.child == null && parent.sibling == null)
			{
				AEKeyList leadingKeys = new AEKeyList();
				
				// key.length()-1 keys are copied. For example, a 3-key sequence re-deletes its
				// first two keys.
				for(int j = 0; j < key.length()-1; j++)
					leadingKeys.addKey(key.keyAt(j));

				delete(leadingKeys, action);
			}
		}

		current_ = root_;
		
		return removalExecuted; 
	}

     /**
      *  This method is called to seach the tree structure 
      *  for a key/sequence; if it exists the associated action 
      *  is returned. 
	  *  
	  *  @param key the key to search for
	  *  @return the associated action
      */
	Task find(AEKey key)
	{
		keySequence.addKey(key);
	
		Task task = invalidTask_;
				
		if(current_ == null)
		{
			return task;
		}

		while(!key.equals(current_.value) && current_.sibling != null)
		{
			current_ = current_.sibling;				
		}


		if(key.equals(current_.value))
		{
			task = current_.action;
		}


		// The cursor descends only on a node without an action. Otherwise, including after a miss,
		// it goes back to the root.
		if(key.equals(current_.value) && current_.action == null && current_.child != null)
		{
			current_ = current_.child;			
		}
		else
		{
			current_ = root_;
		}
				
		return task;		
	}

     /**
      *  This method is called to halt searching along the 
      *  current path of keys; it also resets the tree 
      *  back to the root
	  *  
      */
	public void cancelSequence()
	{
		current_ = root_;
		keySequence = new AEKeyList();
	}

	public String toString()
	{
		Node temp = root_; 
		
		String a = "";
		
		if(temp != null)
		{
			String front = "  ";
			a = "Root: "+toUni(temp.value);

			do
			{
				Node child = temp;
				do{
					child = child.child;
					if(child != null)
					{
						a = a+"\n"+front+" |-->"+toUni(child.value);
					}
				}while(child != null);

				temp = temp.sibling;

				if(temp != null)
				{
					a = a+"\n"+front+"--> "+toUni(temp.value);
					front = front+"  ";
				}
			}while(temp != null);
		}
		
		return a;
	}
	
	private String toUni(AEKey key)
	{
		int k[] = key.getSortedKeycodes();
		
		String str = "";
		
		for(int i=0; i<k.length; i++){
			str = str + "\\u" + Integer.toString(k[i], 16);
		}
	
		return str;
	}

}
