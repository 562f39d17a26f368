package com.ibm.sns.speech.output;

/**
 * Java front end to the native ACJSpch speech engine. Every public call catches
 * UnsatisfiedLinkError and reports RET_LIB_NOT_LOADED instead of throwing.
 */
public class ACJavaSpeech {
    public static final int RET_OK                      =0;
    /**
     * Error codes are all negative and start at Integer.MIN_VALUE + 1, so none of them equals
     * RET_OK.
     */
    public static final int RET_DEVICE_NOT_INIT         =-2147483647;
    public static final int RET_DEVICE_CLOSED           =-2147483646;
    public static final int RET_DEVICE_INIT_FAIL        =-2147483645;
    public static final int RET_PARM_INVALID            =-2147483644;
    public static final int RET_NO_LISTENER             =-2147483643;
    public static final int RET_LEVEL_INVALID           =-2147483642;
    public static final int RET_ENGINE_NOT_INST         =-2147483641;
    public static final int RET_LANG_NOT_INSTALLED      =-2147483640;
    
    /**
     * This second block starts at Integer.MIN_VALUE + 0x1000. This class sets RET_LIB_NOT_LOADED
     * itself whenever a native method cannot be linked.
     */
    public static final int RET_NOT_IMPLEMENTED         =-2147479552;
    public static final int RET_LIB_NOT_LOADED          =-2147479551;

    // Voice attributes
    public static final int ATTR_GENDER                 =0;
    public static final int ATTR_HEADSIZE               =1;
    public static final int ATTR_PITCHBASELINE          =2;
    public static final int ATTR_PITCHFLUCTUATION       =3;
    public static final int ATTR_ROUGHNESS              =4;
    public static final int ATTR_BREATHINESS            =5;
    public static final int ATTR_SPEED                  =6;
    public static final int ATTR_VOLUME                 =7;
    public static final int ATTR_VOICE                  =8;
    public static final int ATTR_LANG                   =9;
    public static final int ATTR_MAX_LEVEL              =251;
    
    // Language values
    public static final int LANG_AMERICAN_ENGLISH        = 1;
    public static final int LANG_BRITISH_ENGLISH         = 2;
    public static final int LANG_SPANISH                 = 3;
    public static final int LANG_MEXICAN_SPANISH         = 4;
    public static final int LANG_FRENCH                  = 5;
    public static final int LANG_CANADIAN_FRENCH         = 6;
    public static final int LANG_GERMAN                  = 7;
    public static final int LANG_ITALIAN                 = 8;
    public static final int LANG_MANDARIN_CHINESE        = 9;
    public static final int LANG_TAIWANESE_CHINESE       = 10;
    public static final int LANG_BRAZIL_PORTUGUESE       = 11;
    public static final int LANG_JAPANESE                = 12;
    public static final int LANG_FINNISH                 = 13;
    public static final int LANG_KOREAN                  = 14;
    public static final int LANG_DUTCH                   = 15;
    public static final int LANG_NORWEGIAN               = 16;
    public static final int LANG_SWEDISH                 = 17;
    public static final int LANG_DANISH                  = 18;

    private native String acjsGetName();
    private native String acjsGetCommandChars();
    private native int acjsInit(int objRef);
    private native int acjsClose(int objRef);
    private native int acjsSendText(int objRef, String text);
    private native int acjsTalk(int objRef);
    private native int acjsStop(int objRef);
    private native int acjsSetVoice(int objRef, int id, int value);
    private native int acjsGetVoiceLevel(int objRef, int id);
    private native int acjsSendIndex(int objRef, int index);
    private native int acjsSetIndexListener(int objRef, ACJSIndexListener idxListener);
    
    /**
     * Passed as objRef to every native call. Nothing in this class assigns it.
     */
    private int myRef                       = 0;
    /**
     * Result of the most recent call. Every public method overwrites it, so it only describes the
     * call just made.
     */
    private int retValue                    = RET_OK;
    private ACJSIndexListener acjsListener  = null;
    /**
     * True after stop() and until the next sendText().
     */
    private boolean justStopped             = true;
    
    public ACJavaSpeech() {
        try {
            // Repeated loads of the same library in one class loader are ignored, so creating
            // several instances is harmless.
            System.loadLibrary("ACJSpch");
        } catch(UnsatisfiedLinkError ule) {
            // a missing library is reported later as RET_LIB_NOT_LOADED
        }
    }

    /**
     * retrieves the name of the speech synthesis engine invoked.
     * If the native library is not loaded, the error code is returned
     * as a string.
     */
    public String getName() {
        // Never returned: either the native result or the error-code string replaces it.
        String ret = "xxxxx";
        try {
            ret = acjsGetName();
            retValue = RET_OK;
        } catch(UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        // Only RET_LIB_NOT_LOADED can reach here, so the caller gets the string "-2147479551".
        if (retValue != RET_OK)
            ret = String.valueOf(retValue);
        return ret; 
    }
    
    /**
     * retrieves the command characters sequence that starts commands when
     * a command/query key is used.
     * If the native library is not loaded, the error code is returned
     * as a string.
     */
    public String getCommandChars() {
        // Never returned, as in getName().
        String ret = "xxxxx";
        try {
            ret = acjsGetCommandChars();
            retValue = RET_OK;
        } catch(UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        if (retValue != RET_OK)
            ret = String.valueOf(retValue);
        return ret; 
    }

    /**
     * initializes the speech synthesis engine for operation.
     * Returns RET_OK on success, otherwise an error code.
     */
    public int init() {
        try {
            // Whatever the native code returns is passed to the caller unchanged.
            retValue = acjsInit(myRef);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue;
    }

    /**
     * closes the speech engine and drops the index listener.
     * Returns RET_OK on success, otherwise an error code.
     */
    public int close() {
        try {
            retValue = acjsClose(myRef);
            // The listener is dropped whenever the native close returns, whatever code it gives
            // back. It is kept only if the call throws.
            acjsListener = null;
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue;
    }
    
    /**
     * sends the text or word to the speech synthesis engine for processing. 
     * Returns RET_OK on success, otherwise an error code.
     */
    public int sendText(String text) {
        try {
            // Cleared before the native call, so it is false even if sending fails.
            justStopped = false;
            retValue = acjsSendText(myRef, text);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue;
    }

    /**
     * instructs the synthesizer to begin converting the text or word to 
     * speech. Returns RET_OK on success, otherwise an error code.
     */
    public int talk() {
        try {
            retValue = acjsTalk(myRef);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue;
    }

    /**
     * instructs the synthesis engine to halt talking.
     * Returns RET_OK on success, otherwise an error code.
     */
    public int stop() {
        try {
            // Set before the native call, so it is true even if stopping fails.
            justStopped = true;
            retValue = acjsStop(myRef);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue;
    }

    /**
     * changes the speech attributes for gender, head size, etc.
     * Returns RET_OK on success, otherwise an error code.
     */
    public int setVoice(int id, int value) {
        retValue = RET_LIB_NOT_LOADED;
        try {
            retValue = acjsSetVoice(myRef, id, value);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue;
    }

    /**
     * retrieves the current speech attribute for gender, head size, etc.
     * Returns RET_LIB_NOT_LOADED if the native library is not loaded.
     */
    public int getVoiceLevel(int id) {
        try {
            // The level and any error code share this int. Callers must compare the result against
            // the RET_ constants.
            retValue = acjsGetVoiceLevel(myRef, id);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue; 
    }

    /**
     * sends an integer value to the TTS engine, which reports it back
     * through the index listener. It is an indexing mechanism.
     * Returns RET_OK on success, otherwise an error code.
     */
    public int sendIndex(int index){
         try {
            retValue = acjsSendIndex(myRef, index);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue; 
    }

    /**
     * sets the listener for receiving back the int set via the sendIndex from
     * the speech synthesizer. 
     * Returns RET_OK on success, otherwise an error code.
     */
    public int setIndexListener(ACJSIndexListener idxListener){
        try {
            // Stored before native registration, so receivedIndex forwards to this listener even
            // if registration fails or throws.
            acjsListener = idxListener;
            retValue = acjsSetIndexListener(myRef, acjsListener);
        } catch (UnsatisfiedLinkError ule) {
            retValue = RET_LIB_NOT_LOADED;
        }
        return retValue; 
   }
    
    /**
     * Forwards an index to the registered listener. It is ignored when none is set or after
     * close().
     */
    protected void receivedIndex(int value) {
        if (acjsListener == null) 
            return;
        acjsListener.receivedIndex(value);
    }
}
