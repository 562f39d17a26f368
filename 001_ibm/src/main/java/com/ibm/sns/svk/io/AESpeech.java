package com.ibm.sns.svk.io;

import java.awt.EventQueue;
import java.util.Stack;
import java.util.Vector;

public abstract class AESpeech implements AEOutput
{
	//
	//constants for easier indexing
	//these are the parsed command commands	
	public static final int DEVICE_INIT = 0;
	public static final int DEVICE_STOP = 1;
	public static final int DEVICE_TALK = 2;
	public static final int DEVICE_INDEX = 3;
	public static final int CONTEXT_VOICE =  4;
	public static final int CONTEXT_RATE = 5;
	public static final int CONTEXT_VOLUME = 6;
	public static final int CONTEXT_PITCH = 7;
	public static final int CONTEXT_INTONATION = 8;
	public static final int CONTEXT_GENDER = 9;
	public static final int CONTEXT_HEADSIZE = 10;
	public static final int CONTEXT_VOICED = 11;
	public static final int CONTEXT_ASPIRATION = 12;
	public static final int CONTEXT_FRICATION = 13;
	public static final int CONTEXT_WORDPAUSE = 14;
	public static final int CONTEXT_PHRASEPAUSE = 15; 
	public static final int CONTEXT_SENTENCEPAUSE = 16;

	//
	// Context management variables.
	//
	int[] curContext_;
	Stack voiceContext_;
	
	//
	//constants for the different kinds of elements we can write/queue.
	//				
	static final int BUFFER_OBJECT = 0;
	static final int CHAR_OBJECT = 1;
	static final int COMMAND_OBJECT = 2;
	static final int CONTEXT_OBJECT = 3;
	static final int PUSH_CONTEXT = 4;
	static final int POP_CONTEXT = 5;
		

	//
	// Variables needed for the write thread.
	//
	private boolean wantToStop_ = false;

	private boolean dataAvailable_ = false;
	private boolean justStopped_ = false;
	private Vector outBuffer_;
	private volatile WriteThread writeThread_ =null;

	//
	// Variable that holds the characters to filter out of sendString
	//
	String cmdChars_;
	//
	// are we read to write (send data). This does not touch
	// the device, just the communication with our write thread, etc.
	//
	private boolean running_ = false;
	//
	//Where the real work gets done.
	//
	
	public abstract int deviceInit();
	
	public abstract void deviceClose();
	
	public abstract void writeChar(char ch);

	public abstract void writeCommand(int command, int level);

	public abstract void writeStop();

	public abstract void writeTalk();

	public AESpeech()
	{
		running_ = false;
	}

	public final int init()
	{
		int nInitReturn = 0;
		if (!running_)
		{
			outBuffer_ = new Vector(5000);
			nInitReturn = deviceInit(); 

			if (nInitReturn == 0)
			{
				// The array holds only context commands 4 to 16, so 13 entries; index i stands for
				// command i+CONTEXT_VOICE.
				curContext_ = new int[CONTEXT_SENTENCEPAUSE+1-CONTEXT_VOICE];
				
				for(int i = CONTEXT_VOICE;i<=CONTEXT_SENTENCEPAUSE;i++)
				{
					curContext_[i-CONTEXT_VOICE] = getCommandLevel(i);
				}
				
				cmdChars_ = getCommandChars();
				
				if (writeThread_ == null)
					writeThread_ = new WriteThread(this);
				
				// close clears the thread, so a new one is made above; it is started only if it has not run
				// yet; starting a finished thread throws, and that is ignored.
				if (!writeThread_.isAlive())
					try
					{
						writeThread_.start();
					}
					catch( IllegalThreadStateException e){}
				running_ = true;
			}
		}
		return nInitReturn;
	}
	
	public final void close()
	{
		if(running_)
		{
			// The flag is cleared before the thread is stopped; clearing writeThread_ then lets
			// its waitForData return so the thread exits.
			running_ = false;
			
			if (writeThread_!=null && writeThread_.isAlive())
				try
				{
					writeThread_.stopRunning();
				}
				catch (SecurityException se) {}
			writeThread_ = null;
			
			deviceClose();
		}
	}
	
	public final void sendCommand(int command, int level)
	{
		// if we're supposed to stop, pause here
		while (wantToStop_)
		{
			try
			{
				Thread.sleep(60);
			}
			catch (InterruptedException e)
			{
			}
		}
		
		// Level 0 or less means the command is skipped; a level asked for is clamped to
		// 1..getLevelCount. For example 7 with 5 levels is sent as 5.
		int curLevel = getCommandLevel(command);
		
		//We will only send a command if the current level is > 0.
		//A current level < 0 means that the command is not available.
		if(curLevel > 0)
		{
			if(curLevel==0 ) level = 1;
	
			if (level <= 0)
				level = 1;
				
			int maxLevel = getLevelCount(command);
				if (level > maxLevel)
					level = maxLevel;
			synchronized(outBuffer_)
			{
				outBuffer_.addElement(new CommandElement(command,level));
			}
			setDataAvailable();
		}
	}
	
	public final void sendChar(char ch)
	{
		// if we're supposed to stop, pause here
		while (wantToStop_)
		{
			try
			{
				Thread.sleep(60);
			}
			catch (InterruptedException e)
			{
			}
		}
		//if it's a command character, replace it with space.
		if(cmdChars_.indexOf(ch)!=-1) ch =  ' ' ;
		 
		synchronized(outBuffer_)
		{
			outBuffer_.addElement(new CharElement(ch));
		}
		// Characters are handed to the writer in batches: only at whitespace and when more than 80
		// elements are waiting.
		if (Character.isWhitespace(ch) && (outBuffer_.size() > 80))
			setDataAvailable();
	}
	
	public final void sendStop()
	{
		// A stop right after a stop is dropped; the writer clears justStopped_ once it takes any
		// element.
		if (!justStopped_)
		{
			wantToStop_ = true;
			setDataAvailable();
		}
	}
	
	public final void sendTalk()
	{
		// if we're supposed to stop, pause here
		while (wantToStop_)
		{
			try
			{
				Thread.sleep(60);
			}
			catch (InterruptedException e)
			{
			}
		}
		
		synchronized(outBuffer_)
		{
			outBuffer_.addElement(new CommandElement(DEVICE_TALK));
		}
		setDataAvailable();
	}
	
	public final void sendString(String str, boolean stop, boolean talk)
	{
		if (stop)
			sendStop();
		
		// queue the characters; stop early if a stop was requested
		for (int i = 0; i < str.length(); i++)
		{
			if(wantToStop_ && i > 0) break;
			sendChar(str.charAt(i));
		}
		
		if (talk)
			sendTalk();
		
		//
		//  wait while the write thread is still working through the buffer
		//
		while( (!outBuffer_.isEmpty())   && dataAvailable_ )
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException ie){};
		}
		
	}
	
	/**
	   Does a comparison on java objects to see if they're equal. Note
	   that this is not a deep comparison, just a shallow comparison
	   of the hashcodes.
	*/
	public boolean equals(AEOutput speech)
	{
		if(speech==null) return false;
		
		return(hashCode() == speech.hashCode());
	}

	/**
	 * Get the hash code associated with this object.
	 */
	public int hashCode()
	{
	    return getName().hashCode();
	}

	/**
	 * Saves off the current voice context.
	 */
	public void pushVoiceContext()
	{
		// Unlike the send methods, this does not wake the writer; the element waits until other
		// data is queued.
		synchronized(outBuffer_)
		{
			outBuffer_.addElement(new ContextElement(PUSH_CONTEXT));
		}
	}

	/**
	 * Pops off the last saved voice context and sets the current context to this value.
	 */
	public void popVoiceContext()
	{
		synchronized(outBuffer_)
		{
			outBuffer_.addElement(new ContextElement(POP_CONTEXT));
		}
	}

	/**
	   Used by the WriteThread only when processing a push context command from the output queue.
	   Note: we would need synchronization if another thread other than the WriteThread called on
	         pushContext. 
	 */
	void pushContext()
	{
		if(running_)
		{
			//If this is the first time a push context is used, create the context Stack.
			if(voiceContext_ == null)
				voiceContext_ = new Stack(); 

			// A copy is pushed, so later level changes do not change the saved context.
			int[] copy = new int[curContext_.length];
			
			synchronized(curContext_)
			{
				System.arraycopy(curContext_,0,copy,0,curContext_.length);	
			}
			
			voiceContext_.push(copy);
		}
	}

	/**
	   Used by the WriteThread ONLY when processing a pop context command from the output queue.
	   Note: we would need synchronization if another thread other than the WriteThread called on
	         popContext.
	 */
	void popContext()
	{
		if(running_ && voiceContext_!=null )
		{
			//check to make sure there is something on the context stack, then
			//pop it off, or just set it to null.
			int[] context = null;
			if (!voiceContext_.empty()) context = (int[]) voiceContext_.pop();
			
			if(context!=null)
			{
				// Only levels that differ from the saved ones are sent, written straight to the
				// device and not queued.
				for(int i=0;i<curContext_.length;i++)
				{
					if(curContext_[i] != context[i])
					{
						writeCommand(i+CONTEXT_VOICE,context[i]);
						curContext_[i] = context[i];
					}
				}
			}
		}
	}

	//
	// Unless we're on the event dispatch thread, give up our time slice
	// when we're not actually doing something.
	//
	private synchronized void setDataAvailable()
	{
		if (!dataAvailable_)
		{
			dataAvailable_ = true;
			notifyAll();
		}
		// Yields only off the event dispatch thread, so UI event handling is not slowed.
		if (!EventQueue.isDispatchThread())
			Thread.yield();
	}
		
	private synchronized void waitForData()
	{
		if (!EventQueue.isDispatchThread())
			Thread.yield();
		// nothing to do, nothing we want to do, wait until there is
		// more info
		if ((outBuffer_.isEmpty()) && !wantToStop_)
		{
			dataAvailable_ = false;
			// Polls every 60 ms so that a missed notifyAll delays the writer but does not stall
			// it.
			while (Thread.currentThread() == writeThread_ && ((!running_) || ( (!dataAvailable_) && (!wantToStop_))))
			{
				try
				{
					wait(60);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}
	
    public abstract int getLevelCount(int command);

	public abstract int getCommandLevel(int command);
	
	public abstract String getCommandName(int command,int level);
	
	/* (non-Javadoc)
	 * @see com.ibm.sns.svk.io.AEOutput#getCommandChars()
	 */
	public abstract String getCommandChars();
	
	public abstract String getName();
	
	//
	//Encapsulates the writing the the device, and control.
	//
	static class WriteThread extends Thread
	{
		Object element;
		private boolean wantToRun = false;
		private final AESpeech speech;
		
		WriteThread(AESpeech speech)
		{
			super("AESpeech WriteThread");
			this.speech = speech;  
			element = new Object(); 
			wantToRun = true;
			wantToRun = true;
		}

		public void run()
		{
			while (wantToRun)
			{
				// nothing to do, wait until there is more info
				speech.waitForData();
				
				if (speech.wantToStop_)
				{
					// A stop clears every queued char and command but keeps push and pop elements,
					// so context pairs stay balanced.
					speech.wantToStop_ = false;
					// only stop if we haven't just stopped
					if(!speech.justStopped_)
					{
						// Remove everything but context elements from the queue.
						 synchronized (speech.outBuffer_)
	                	 {
	                		 for(int i=speech.outBuffer_.size()-1;i>=0;i--)
	                		 {
	                			 element = speech.outBuffer_.elementAt(i);
	                			 if(((AESpeech.BufferElement)element).getType()!=CONTEXT_OBJECT)
	                				 speech.outBuffer_.removeElementAt(i);
	                		 }
	                	 }  
						 
						 speech.writeStop();
						 speech.justStopped_ = true; //next time we're through just don't go here...
					}
					// Goes back to waiting without taking any element in this pass.
					continue;
				}
				
				if (!speech.outBuffer_.isEmpty())
				{
					 //
					 // take the first element off the FIFO
					 //
                	 synchronized (speech.outBuffer_)
                	 {
                		 element = speech.outBuffer_.firstElement();
                	 	 speech.outBuffer_.removeElementAt(0);
                	 }
                	 
                	// we're processing stuff as we should be...
   					speech.justStopped_ = false;
                	
                	 // see what kind it is and act accordingly...
                	 switch (((AESpeech.BufferElement)element).getType())
                	 {
						case CHAR_OBJECT:
							//If it's a char write it.
							speech.writeChar(((AESpeech.CharElement)element).getChar());
							break;
						case COMMAND_OBJECT:
							// a talk command is passed straight to the device,
							// anything else is written as a command
							
							int nCommand = ((AESpeech.CommandElement)element).getCmd();
							 
							if (nCommand == AESpeech.DEVICE_TALK)
							{
								speech.writeTalk();
							}
							else
							{
								//writes the command, and then updates the stored level
								speech.writeCommand(((AESpeech.CommandElement)element).getCmd(),((AESpeech.CommandElement)element).getValue());
								 
								// The level is read back from the device after writing, so
								// curContext_ keeps the level the device reports.
								if(nCommand>=AESpeech.CONTEXT_VOICE &&
								   nCommand<=AESpeech.CONTEXT_SENTENCEPAUSE)
									speech.curContext_[nCommand-AESpeech.CONTEXT_VOICE] = speech.getCommandLevel(nCommand);
							}
							break;
						case CONTEXT_OBJECT://this is used for context management.
							 if (((AESpeech.ContextElement)element).getCmd()==PUSH_CONTEXT)
							 {
								 speech.pushContext();
							 }
							 else if  (((AESpeech.ContextElement)element).getCmd()==POP_CONTEXT)
							 {
								 speech.popContext();
							 }
							 break;
						default:
						break;
                	 }
				}
			}
		}

		public void stopRunning()
		{
			wantToRun = false;
		}
	}
	 
	/**
	 * The type field picks the cast in WriteThread.run; each subclass must set it in its
	 * constructor.
	 */
	abstract class BufferElement
	{
		int my_type_;
	
		int getType()
		{
			return my_type_;
		}
		
		abstract public String toString();
	}
	
	class CharElement extends BufferElement
	{
		char my_char_ = 0;
	
		CharElement()
		{
			super();
			my_type_ = CHAR_OBJECT;
		}
	
		CharElement( char ch)
		{
			super();
			my_type_ = CHAR_OBJECT;
			my_char_ = ch;
		}
	
		char getChar()
		{
			return my_char_;
		}
		
		public String toString()
		{
			return new String("character '"+my_char_+"'");
		}
	}
	
	class CommandElement extends BufferElement
	{
		int my_cmd_ = -1;
		
		int my_value_ = 0;
	
		CommandElement()
		{
			super();
			my_type_ = COMMAND_OBJECT;    
		}
	
		CommandElement( int cmd)
		{
			super();
			my_type_ = COMMAND_OBJECT;
			my_cmd_ = cmd;
		}
	
		CommandElement(int cmd, int val)
		{
			super();
			my_type_ = COMMAND_OBJECT;
			my_cmd_ = cmd;
			my_value_ = val;
		}
	
		int getCmd()
		{
			return my_cmd_;
		}
	    
		int getValue()
		{
			return my_value_;
		}
		
		public String toString()
		{
			return new String(getCommandName(my_cmd_,my_value_)+" command");
		}
	}
	
	class ContextElement extends BufferElement
	{
		int my_cmd_ = -1;
	
		ContextElement()
		{
			super();
			my_type_ = CONTEXT_OBJECT;
		}
	
		ContextElement( int cmd)
		{
			super();
			my_type_ = CONTEXT_OBJECT;
			my_cmd_ = cmd;
		}
	
		int getCmd()
		{
			return my_cmd_;
		}
		
		public String toString()
		{
			String retStr = " voice context command";
			
			if(my_cmd_ == PUSH_CONTEXT)
				retStr = new String("push"+retStr);
			else
				retStr = new String("pop"+retStr);
			
			return retStr;
		}
	}
}
