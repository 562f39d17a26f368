package com.ibm.sns.svk.io;

import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/** OutMsg
 * Static access class.
 * 
 * <br>Example usage:
 * <br>String str = "This is a test";
 * <br>String str2 = "Some other string that is possibly spoken in another language";
 *
 * <br>Call<br>
 * <dl>
 * <dt>OutMsg.out(str);</dt>
 * <dd>OutMsg takes a string as an argument and calls voiceMsg(str) and sets the talk to false.</dd>
 * 
 * <dt>OutMsg.msg(str);</dt>
 * <dd>OutMsg takes a string as an argument and calls voiceMsg(str) and sets the talk to true.</dd>
 * 
 * <dt>OutMsg.msg(str_char);</dt>
 * <dd>OutMsg takes a char as an argument and calls voiceMsg(str_char) and sets talk to true</dd>
 * 
 * <dt>OutMsg.close();</dt>
 * <dd>OutMsg closes the voice synth.</dd>
 * 
 * <dt>OutMsg.stop();</dt>
 * <dd>OutMsg will stop the voice synthesizer.</dd>
 * </dl>
 *
 * SEE:
 * AEOutput, AESpeech
 *
 */
public class OutMsg {
	static boolean stop = false;
	static boolean talk = true;
	static int status = -1;
	static AEOutput currentOutput = null;
	StringTokenizer parser;
	String name_;
	String list_ = null;
	private static Properties resources = new Properties();
	static Class outMsgClass;
	/**
	 * Create the new OutMsg class.  Use "com/ibm/sns/svk/config.properties"
	 * To select the default vendor selection for AEOutput.
	 * @see AEOutput
	 */
	public OutMsg() {
		try {
			// The class is looked up once and cached in outMsgClass.
			InputStream fis =
				(outMsgClass == null?(outMsgClass = classForName("com.ibm.sns.svk.io.OutMsg")):outMsgClass).getClassLoader().getResourceAsStream("com/ibm/sns/svk/config.properties");
			if (fis != null) {
			    resources.load(fis);
			} else {
			    System.out.println("com/ibm/sns/svk/config.properties not found");
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		AEOutput output = null;

		if (resources != null) {
			try {
				list_ = resources.getProperty("defaultOutputs");
				// A missing defaultOutputs property makes the tokenizer throw, which the outer
				// catch reports.
				parser = new StringTokenizer(list_, ", ");
				while (parser.hasMoreTokens()) {
					name_ = parser.nextToken();
					try {
						try {
							// A name is tried first as given, then relative to this package.
							output = (AEOutput) Class.forName(name_).newInstance();
						} catch (ClassNotFoundException cnfe) {
							// try again, first guess may have been wrong
							output = (AEOutput) Class.forName("com.ibm.sns.svk.io." + name_).newInstance();
						}
					} catch (ClassNotFoundException c_e) {
						System.out.println(c_e.toString());
					} catch (InstantiationException i_e) {
						System.out.println(i_e.toString());
					} catch (IllegalAccessException ia_e) {
						System.out.println(ia_e.toString());
					}

					if (output != null) { // success at loading, initializing, and
						// AEOutput object
						if (currentOutput != null) {
						    // The previous device is closed before the new one takes its place.
						    currentOutput.close(); // close any already open output device
						}
						currentOutput = output;
						status = currentOutput.init();
						if (status != 0) {
							System.out.println("Failed to initialize \"" + currentOutput.getName()
								+ "\" rc = " + status);
							currentOutput.close(); // cleanup just in case
							currentOutput = null;
						} else {
							System.out
								.println("DefaultOutput=\"" + currentOutput.getName() + "\"");
							// The first entry that loads and initializes with a return code of 0
							// wins; later entries are not tried.
							break; // success at loading a voice engine.
						}
					}
				}
			} catch (Exception e) {
				System.out.println("OutMsg:\tNo defaultOutputs specified in ibmsvkconfig.properties.");
			}
		}
	}

	/**
	 * stop current talk buffer
	 */
	public static void stop() {
		// The stop flag stays set, so later out() calls also stop first until msg() clears it.
		stop = true;
		voiceMsg(" ");
	}

	/**
	 * string output and voice
	 * @param str The sentence to talk
	 */
	public static void msg(String str) {
		stop = false;
		talk = true;
		OutMsg.voiceMsg(str);
	}

	/**
	 * character output and voice
	 * @param pcChar The character to talk
	 */
	public static void msg(char pcChar) {
		stop = false;
		talk = true;
		OutMsg.voiceMsg(String.valueOf(pcChar));
	}

	/**
	 * string output only
	 * @param str The sentence to talk (no stop)
	 */
	public static void out(String str) {
		talk = false;

		OutMsg.voiceMsg(str);
	}
	
	/** close OutMsg synthesizer **/
	public static void close()
	{
		if(currentOutput != null)
		{
			currentOutput.close();
		}		
	}

	/**
	 * send the string to the current output, voiced or not
	 * @param str The sentence to talk
	 */
	private static void voiceMsg(String str) {
		if (currentOutput != null) {
			if (talk) {
				currentOutput.sendString(str, stop, talk);
			} else {
				if (stop) {
					currentOutput.sendStop();
				}
				
				// The loop reuses the status field as its counter, overwriting the init() return
				// code.
				for (status = 0; status < str.length(); status++) {
					currentOutput.sendChar(str.charAt(status));
				}
			}
			try{
				// Pauses 60 ms for each character, for example 600 ms for a 10-character string.
				Thread.sleep(str.length() *60);				
			}
			catch(InterruptedException ie)
			{
				//do nothing
			}
		}
	}
	static Class classForName(String className) {
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }
}
