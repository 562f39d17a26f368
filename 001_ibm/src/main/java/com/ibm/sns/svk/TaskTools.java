package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.AESpeech;
import com.ibm.sns.svk.io.Indexing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;
import javax.swing.text.AttributeSet;

/**
 * TaskTools.
 * <p>
 * A set of high level functions for accessing application environments.
 *
 */
public class TaskTools {

  /**  Off  */
  public static final boolean Off = false;
  /**  On   */
  public static final boolean On  = true;

  /**  blank character  */
  public static final char BLANK  = ' ';

  /******************************************************/
  /****************** TEXT FORMAT  **********************/
  /**  Text Format  */
  public final static int TEXT_FORMAT     = 0;
  /**  Pronounce Format  */
  public final static int PRONOUNCE_FORMAT     = 1;
  /**  Spell Format  */
  public final static int SPELL_FORMAT = 2;
  /**  Phonetic Format  */
  public final static int PHONETIC_FORMAT  = 3;

  /******************************************************/
  /*******************    MODES    **********************/
  /**  Cursor at area of focus  */
  public final static int CURSOR_MODE=0;
  /**  Pointer exploring display  */
  public final static int POINTER_MODE=1;

  /******************************************************/
  /*******************    BLOCK POSITIONS    ************/
  /**  northwest  */
  public final static int NORTHWEST      = 1;
  /**  north  */
  public final static int NORTH          = 2;
  /**  northeast  */
  public final static int NORTHEAST      = 3;
  /**  west  */
  public final static int WEST           = 4;
  /**  center  */
  public final static int CENTER         = 5;
  /**  east  */
  public final static int EAST           = 6;
  /**  southwest  */
  public final static int SOUTHWEST      = 7;
  /**  south  */
  public final static int SOUTH          = 8;
  /**  southeast  */
  public final static int SOUTHEAST      = 9;
  
  /******************************************************/
  /*******************  MOUSE MOVEMENT   ****************/
  /**  No Mouse Movement  */
  public final static int MOUSE_MOVE_NONE               = 0;
  /**  Focus is Moved   */
  public final static int MOUSE_MOVE_FOCUS              = 1;
  /**  All Mouse Movements   */
  public final static int MOUSE_MOVE_ALL                = 2;

  //****************************************************//
  //*******************    VARIABLES       *************//
  //**************************************************//
  /**  Controller Configuration  */
  private static SRState state_ = null;
  /**  TaskX Return Code from last TaskTools function called  */
  private static TaskX rc_;
  /**  Mouse and keyboard 'pointer' within View Model  */
  private static ItemLocation localPtr_;
  
  // internal variables
  // true if the wordizor exists, false otherwise
  private static boolean wordExists_ = false; 
  // true if the sayline function is saying a line, false otherwise
  private static boolean sayingLine_ = false;
  // true if a say command has exceeded the end of a line
  private static boolean endOfLine_ = false;

  // saved position of caret
  private static ItemLocation savedPtr_ = null;
  
  // A count of how many times the context has been saved, so that
  // cleanup can restore every saved context.
  private static int cntContexts = 0;
  
  // The AccessEngine for this TaskTools instance
  private static AccessEngine ae_;
  
  // resources
  protected static ResourceBundle tsResources;
  
  // load the message resources
  static {
    try {
       // If the bundle is missing, tsResources stays null and every message lookup later fails.
       tsResources = ResourceBundle.getBundle(
         "com.ibm.sns.svk.messages", AccessEngine.getLocale());
    } catch (MissingResourceException mre)  {
    }
  }

  //****************************************************//
  //**************    VERIFY CURRENT VIEW   ***********//
  //**************************************************//
  /**  Index of current View Model Item  */
  private static int currentItem_;
  /**  Number of elements in current ViewModel  */
  private static int currentItemCount_;
  /**  Text of current View Model Item  */
  private static String currentItemText_ = "";
  /**  Length of current View Model Item  */
  private static int currentItemLength_;

  //****************************************************//
  //*****************    METHODS       *****************//
  //**************************************************//
  /**
   * initializes a new TaskTools instance
   */
  final void ToolkitInit(AccessEngine ae, SRState state)
  {
    ae_ = ae;
    state_ = state;
    // if there is no current audio output device, load the default one.
    if (state_.defaultOutput == null) {
      state_.defaultOutput = ae_.getDefaultOutput();
      if (state_.defaultOutput != null)
        state_.SpelledChars = state_.defaultOutput.getCommandChars();
    }
    //Clear RC
    setRC(TaskX.NoError);
    // In cursor mode the pointer starts at the focus; in pointer mode it resumes at the saved
    // pointer, or at item 0 column 0 if that position has left the view.
    if (state_.Mode==CURSOR_MODE)
      localPtr_=ae_.getFocusLocation(state_);
    else { //POINTER_MODE
      if ((inView(state_.Pointer.item, state_.Pointer.column))==false) {
        // A new location is created, so this works even on the first init.
        localPtr_ = new ItemLocation(0, 0);
        state_.Pointer = localPtr_;
      }
      else localPtr_=state_.Pointer;
    }
  }

  /**
   * cleans up the TaskTools instance.
   */
  void cleanup()
  {
     // Trap is read before restoreAll, because the restored original state may have a different
     // Trap setting from the one the task ran with.
     boolean trap = getTrap();

      restoreAll();
      // Every saveContext that counted a context is undone here; the counter only moves while the
      // output is an AESpeech, so this assumes the default output is still a speech device.
      while (cntContexts > 0) {
        restoreContext();
      }

      restorePosition();
      // The pointer moved by the task is written back to the shared state only in pointer mode,
      // and only when the task succeeded or Trap was off.
      if ((rc_==TaskX.NoError || trap==Off) && state_.Mode == POINTER_MODE)
        state_.Pointer = this.localPtr_;
  }

  /**
   * return the State object for the current TaskTools instance.
   *
   * @return state information
   */
  SRState getStateInfo() { return state_; }

  /**
   * sets the current TaskTools instance return code
   *
   * @param rc a TaskTools return code
   */
  void setRC(TaskX  rc) { rc_ = rc; }

  /**
   * determines whether a given string consists of a proxy item
   *
   * @param item  string to be verified as a proxy item
   * @return  returns true if the string is a proxy item, false if not
   */
  public boolean isProxyItem(String item) {
    if (item == null) return false;
    // A proxy item is exactly this marker followed by one space, the same two-character form
    // inView uses for null items.
    return item.equals("\uf004 ");
  }

  /**
   * gets the TaskTools version number
   *
   * @return a double indicating the TaskTools version number
   */
  public static final double getVersionNumber() {return 1.2120040901;}

  /**
   * gets the current TaskTools return code
   *
   * @return state information
   */
  protected TaskX getRC()      { return rc_; }

  /**
   * checks for any errors in the current TaskTools instance.
   *
   * @return true if no error has occurred, false otherwise
   */
  protected boolean noError()  { return  (rc_==TaskX.NoError); }

  /**
   * Returns the value indicating whether or not drawing sound will be
   * generated as Swing components are invalidated.
   *
   * @return true if drawing sound is to be generated when Swing components
   *         are invalidated, and false otherwise
   */
  protected boolean getDrawingNoise() { return (SRState.DrawingNoise); }

  /**
   * sets whether or not drawing sound will be generated as Swing
   * components are invalidated.
   *
   * @param value new drawing sound setting
   */
  protected void    setDrawingNoise(boolean value) { SRState.DrawingNoise=value; }

  /**
   * gets whether or not 'blank' will be said if a blank line is encountered.
   *
   * @return true if blank will be said, false otherwise
   */
  protected boolean getBlank() { return (state_.Blank);   }

  /**
   * sets whether or not 'blank' is said at the beginning of a blank line.
   *
   * @param value boolean specifying whether or not to say blank
   */
  protected void    setBlank(boolean value) {     state_.Blank=value; }

  /**
   * gets whether or not changes in capitalization are indicated for the application.
   *
   * @return true if changes in capitalization are indicated, false otherwise
   */
  protected boolean getCaps() {       return (state_.Caps);  }

  /**
   * sets whether or not changes in capitalization are to be
   * indicated when saying characters or words.
   *
   * @param value boolean indicating whether or not to indicate changes in capitalization
   */
  protected void setCaps(boolean value) {
    if (state_.Caps != value) {
      state_.Caps = value;
    }
  }

  /**
   * gets whether or not the dictionary is used for correct speech pronunciations.
   *
   * @return true if the dictionary is used, false otherwise
   */
  protected boolean getDictionary() {     return (state_.Dictionary);   }

  /**
   * sets whether or not the dictionary is used for correct speech pronunciations.
   *
   * @param value boolean specifying whether or not the dictionary is used
   */
  protected void setDictionary(boolean value) {
    state_.Dictionary = value;
  }

  /**
   * checks whether words should be spelled in a pronunciation format.
   *
   * @return true if words should be spelled in a pronunciation format, false otherwise
   */
  protected boolean getForceSpell() {     return (state_.ForceSpell);   }

  /**
   * sets whether words should be spelled in a pronunciation format.
   *
   * @param value boolean indicating whether words should be spelled in a pronunciation format
   */
  protected void    setForceSpell(boolean value) {
    state_.ForceSpell = value;
  }

  /**
   * gets whether or not the symbol chars will be spelled out
   *
   * @return true if symbols are to be spelled out when spelling words and characters,
   *         false otherwise
   */
  protected boolean getSymbols() {
    return (state_.Symbols);  }

  /**
   * sets whether or not the symbols are to be spelled out when spelling
   * individual characters or words.
   *
   * @param value boolean indicating whether or not symbol characters are to be spelled out
   */
  protected void setSymbols(boolean value) {
    if (state_.Symbols != value) {
      state_.Symbols = value;
    }
  }

  /**
   * checks whether or not keyEcho is currently on.
   *
   * @return true if keyEcho is on, false otherwise
   */
  protected boolean getKeyEcho() {
    return (state_.KeyEcho);   }

  /**
   * sets whether or not keys should be echoed as they are pressed.
   *
   * @param value boolean indicating whether or not keys are to be echoed
   */
  protected void setKeyEcho(boolean value) {
    state_.KeyEcho = value;
  }

  /**
   * checks whether the keyStop is ON, indicating that keys will stop speech.
   *
   * @return true if keyStop is on, false if not
   */
  protected boolean getKeyStop() {
    return (SRState.KeyStop);     }

  /**
   * sets whether or not keys should stop speech.
   *
   * @param value boolean indicating whether or not keys are to stop speech
   */
  protected void setKeyStop(boolean value) {
    SRState.KeyStop = value;
  }

  /**
   * checks whether or not word numbering is currently turned on.
   *
   * @return true if word numbering is on, false otherwise
   */
  protected boolean getNumbering() {    return (state_.Numbering);      }

  /**
   * sets whether or not words should be indexed when spoken or spelled.
   *
   * @param value boolean indicating whether or not text should be
   *              indexed when spoken or spelled
   */
  protected void setNumbering(boolean value) {
    state_.Numbering = value;
  }

  /**
   * checks whether or not automatic pausing will occur between successive calls to the speech device.
   *
   * @return true if automatic pausing will occur between calls to the speech device, false otherwise
   */
  protected boolean getPause() {       return (state_.Pause);    }

  /**
   * sets whether or not a pause is added at the end of every say function.
   *
   * @param value boolean indicating whether or not to add a pause
   */
  protected void setPause(boolean value) {
    state_.Pause = value;
  }

  /**
   * return whether or not capitalized strings will be converted prior to spelling.
   * 
   * @return true if capitalized strings will be converted, false otherwise
   */
  protected boolean getSpellCaps() {     return (state_.SpellCaps); }

  /**
   * Sets whether or not capitalized strings are converted before spelling.
   *
   * @param value boolean indicating whether or not to convert strings
   */
  protected void setSpellCaps(boolean value) {
   state_.SpellCaps = value;
  }

  /**
   * checks whether the say output should be cut off if a keypress is read
   *
   * @return true if say output will be stopped if a key is hit, false otherwise
   */
  protected boolean getStopping() {
    return (state_.Stopping);     }

  /**
   * sets whether keypresses will stop the current speech.
   *
   * @param value boolean indicating whether or not keys will stop speech
   */
  protected void setStopping(boolean value) {
    state_.Stopping = value;
  }

  /**
   * gets whether or not spaces at the end of a string will be spoken
   *
   * @return true if trailing spaces will be spoken, false otherwise
   */
  protected boolean getTrailing() {      return (state_.Trailing); }

  /**
   * sets whether trailing spaces are said
   *
   * @param value boolean indicating whether or not to say trailing spaces
   */
  protected void setTrailing(boolean value) {
    state_.Trailing = value;
  }

  /**
   * returns whether errors will throw TaskExceptions
   *
   * @return true if TaskExceptions will be thrown, false otherwise
   */
  protected boolean getTrap() {      return (state_.Trap);    }

  /**
   * sets whether errors will throw TaskExceptions
   *
   * @param value boolean indicating whether or not errors will throw TaskExceptions
   */
  protected void setTrap(boolean value) {
    state_.Trap=value;
  }

  /**
   * checks whether or not a verbose description of the TaskException
   * should be separately spoken.
   *
   * @return true if a verbose error is to be retrieved and spoken, false otherwise
   */
  protected boolean getVerboseTrap() {    return (state_.VerboseTrap);  }

  /**
   * sets whether or not the entire TaskException description is read
   * when an exception occurs.
   *
   * @param value boolean indicating whether or not the entire TaskException will be read
   */
  protected void setVerboseTrap(boolean value) {
    state_.VerboseTrap=value;
  }

  /**
   * checks whether or not positioning functions will wrap to the next
   * item if an item length is exceeded.
   *
   * @return true if wrapping is enabled, false otherwise
   */
  protected boolean getWrap() {       return (state_.Wrap);  }

  /**
   * sets whether positioning functions will wrap to the
   * next item if the length of the current item is exceeded.
   *
   * @param value boolean indicating whether to enable wrapping
   */
  protected void setWrap(boolean value) {
   state_.Wrap=value;
  }

  /**
   * gets the delay used when getting keys.
   *
   * @return the length of the current keyDelay
   */
  protected int getKeyDelay() {
    // KeyDelay is kept in units 100 times smaller than the delay this returns; a stored 1500 is
    // returned as 15.
    return (int)(SRState.KeyDelay/100L);
  }

  /**
   * sets the delay to be used when getting keys.
   *
   * @param delay in tenth's of a second the new keyDelay value
   */
  protected void setKeyDelay(int delay) {
    // The delay is stored times 100; a delay of 15 tenths of a second becomes 1500.
    SRState.KeyDelay = delay * 100;
  }


  /**
   * gets whether or not Icon strings are returned by the get functions.
   *
   * @return true if icon strings are returned by the TaskTools Get functions,
   *         false otherwise
   */
  protected boolean getIconToggle() {
    return state_.IconToggle;
  }


  /**
   * sets whether or not Icon strings will be returned by the get functions.
   * Icons are represented in the text with /uf000 markers.
   *
   * @param value boolean indicating whether or not to return icon strings
   */
  protected void setIconToggle(boolean value) {
    if (state_.IconToggle != value) {
      state_.IconToggle = value;
      // reset the currentItem to force a refresh
      currentItem_ = -2;
    }
  }
  /**
   * gets whether or not the null string is returned as part of  the get functions.
   *
   * @return true if the null string should be returned as part of the get functions,
   *         false otherwise
   */

  protected boolean getNullToggle() {
    return state_.NullToggle;
  }

  /**
   * sets the nullToggle indicating whether or not white space which is used as a
   * null string will be returned as part of the get functions.
   *
   * @param value boolean indicating whether or not to return the null string as part
   *        of the get functions.
   */
  protected void setNullToggle(boolean value) {
    if (state_.NullToggle != value) {
      state_.NullToggle = value;
      // reset the currentItem to force a refresh
      currentItem_ = -2;
    }
  }
  /**
   * gets whether or not the text of an Item is merged with the description when reported
   * to the AT.
   *
   * @return true if the item text is to be merged with the description, false otherwise
   */
  static protected boolean getTextClip() {
    return SRState.textClip;
  }

  /**
   * sets whether or not the text of a script object is merged with the
   * object description and reported to the AT.
   *
   * @param textClip boolean indicating whether to merge the text of the script object
   *                 with the description of the text.
   */
  protected void setTextClip(boolean textClip) {
    // Changing either clip setting rebuilds the data model, because the script objects take their
    // text when they are built.
    if (getTextClip() != textClip) {
      SRState.textClip = textClip;
      // now need to refresh the view model since the script objects need to
      // be reinitialized
      ae_.getICM().dataModelChanged(null);
    }
  }


  /**
   * gets whether or not the text of a child object is merged with the description when reported
   * to the AT.
   *
   * @return true if the item text is to be merged with the description, false otherwise
   */
  static protected boolean getChildClip() {
    return SRState.childClip;
  }

  /**
   * sets whether or not the text of child objects is merged with the
   * object description and reported to the AT.
   *
   * @param childClip boolean indicating whether to merge the children of the script object
   *                  with the description of the text.
   */
  protected void setChildClip(boolean childClip) {
    if (getChildClip() != childClip) {
      SRState.childClip = childClip;
      // now need to refresh the view model since the script objects need to
      // be reinitialized
      ae_.getICM().dataModelChanged(null);
    }
  }


  /**
   * gets whether or not capitalized strings are expanded when spoken.
   *
   * @return true if capitalized strings are to be expanded, false otherwise
   */
  static protected boolean getCapExpand() {
    return state_.CapExpand;
  }


  /**
   * sets whether or not capitalized strings are expanded when spoken
   * and viewed.
   *
   * @param value boolean indicating whether or not capitalized strings
   *              will be expanded
   */
  protected void setCapExpand(boolean value) {
    if (state_.CapExpand != value) {
      state_.CapExpand = value;
    }
  }


  /**
   * Gets whether or not numeric strings are expanded when spoken.
   *
   * @return true if numeric strings are to be expanded, false otherwise
   */
  static protected boolean getNumExpand( ) {
    return (state_.NumExpand);   }

  /**
   * Sets whether or not numeric strings will be expanded when spoken.
   *
   * @param value boolean indicating whether or not to expand numeric strings
   */
  protected void    setNumExpand(boolean value) {
   if (getNumExpand() != value) {
      state_.NumExpand = value;
   }
  }


  /**
   * gets whether or not typing echo is turned on.
   *
   * @return true if charEcho is turned on, false otherwise
   */
  protected boolean getCharEcho() {    return (state_.CharEcho);        }

  /**
   * sets whether or not typing is to be echoed.
   *
   * @param value boolean indicating whether or not to echo typing
   */
  protected void    setCharEcho(boolean value) {
   if (getCharEcho() != value) {
    state_.CharEcho = value;
   }
  }


  /**
   * gets whether or not word echo is on.
   *
   * @return true if wordEcho is on, false otherwise
   */
  protected boolean getWordEcho() {    return (state_.WordEcho);        }

  /**
   * Sets whether or not word echoing should be enabled.
   *
   * @param value boolean indicating whether or not to enable wordEcho
   */
  protected void setWordEcho(boolean value) {
    if (getWordEcho() != value) {
      state_.WordEcho = value;
    }
  }


  /**
   * gets the MaxRepeat value used for repeated characters.
   *
   * @return an integer indicating the maximum number of repeated
   *         characters allowed
   */
  protected int getMaxRepeat() {     return (state_.MaxRepeat);    }

  /**
   * sets the limit for repeated characters.  If the repeat count for
   * a character is equal to or exceeds the maxRepeat limit, the repeated
   * character and number of times it is repeated may be spoken rather than
   * the actual repeated characters.  Values less than one are ignored.
   *
   * @param value limit for the number of repeated characters
   */
  protected void    setMaxRepeat(int  value) {
    // Values below 1 are ignored, so MaxRepeat is always at least 1 once set here.
    if (value > 0) {
      state_.MaxRepeat=value;
    }
  }

/**
   * gets the number of spaces for which blanks are omitted.
   *
   * @return an integer indicating the number of blanks omitted
   */
  protected int getSpaces() {     return (state_.Spaces);   }

  /**
   * sets the number of spaces for which the multiple blank suppression
   * is effective.  When trailing spaces are spoken, runs of spaces shorter
   * than this value are treated as if they were one space.
   *
   * @param value the number of spaces in a row for which blanks are interpreted
   */
  protected void setSpaces(int value) {
    state_.Spaces=value;
  }

  /**
   * gets the state of the word definition which determines
   * what TaskTools considers to be a word.
   *
   * @return the current wordDef value
   */
  protected int getWordDef() {    return (state_.WordDef);        }

  /**
   * sets the word definition to be one of the supplied values (0 to 4).
   *
   * @param wordDef the new word definition
   */
  protected void setWordDef(int  wordDef) {
    // Only values 0 to 4 are accepted; any other value leaves WordDef unchanged.
    switch (wordDef) {
     case 0:
     case 1:
     case 2:
     case 3:
     case 4:
        if (state_.WordDef != wordDef) {
          state_.WordDef=wordDef;
        }
       }
  }

  /**
   * gets the pronunciation format for spoken text.
   * the following are legal values:
   * <br>TaskTools.TEXT_FORMAT     - read text as is, make it sound natural as possible
   * <br>TaskTools.PRONOUNCE_FORMAT - indicate format is in pronunciation style
   * <br>TaskTools.SPELL_FORMAT     - spell out strings
   * <br>TaskTools.PHONETIC_FORMAT  - use phonetic symbols for ambiguous characters
   *
   * @return current pronunciation format
   */
  protected int getFormat() {  return (state_.Format);  }

  /**
   * modes the format style for speaking strings.
   *
   * @param format legal format values are:
   * <br>TaskTools.TEXT_FORMAT     - read text as is, make it sound natural as possible
   * <br>TaskTools.PRONOUNCE_FORMAT - indicate format is in pronunciation style
   * <br>TaskTools.SPELL_FORMAT     - spell out strings
   * <br>TaskTools.PHONETIC_FORMAT  - use phonetic symbols for ambiguous characters
   */
  protected void setFormat(int format) {
    // Unknown formats are ignored; phonetic format selects character table 1, and the other three
    // formats select table 0.
    switch (format) {
       case(TEXT_FORMAT):
       case(PRONOUNCE_FORMAT):
       case(SPELL_FORMAT):
          state_.Format=format;
          AECharacter.setTable(0);
          break;
       case(PHONETIC_FORMAT):
          state_.Format=format;
          AECharacter.setTable(1);
          break;
    }
  }

  /**
   * gets the way the mouse and keyboard is being used.
   *
   * @return an integer indicating the mode.
   *         either CURSOR_MODE or POINTER_MODE
   */
  protected int getMode()    {return state_.Mode;}

  /**
   * returns the ItemLocation for the current focus location.
   *
   * @return ItemLocation the current ItemLocation (item/column)
   *         for the current focus
   */
  protected ItemLocation getFocusLocation()    {
    return  ae_.getFocusLocation(state_);
  }

  /**
   * sets the mode to use the mouse and keyboard.
   *
   * @param mode a new mode indicating how the mouse and keyboard is to be used
   */
  protected void setMode(int mode)    {
      state_.Mode=mode;
      if (mode==POINTER_MODE)
        this.localPtr_=state_.Pointer;
  }

  /**
   * gets the pitch change used when capital letters are spoken.
   *
   * @return an integer indicating the pitch change used when capital letters are spoken.
   */
  protected int getCapPitchChange() {  return state_.CapPitchChange;      }

  /**
   * sets the pitch change used when speaking capital letters.
   *
   * @param  pitchChange the new pitchChange value.
   */
  protected void setCapPitchChange(int pitchChange) {
    state_.CapPitchChange=pitchChange;
  }

  /**
   * gets the speech synthesizer voice used to speak control messages.
   *
   * @return an integer indicating the speech synthesizer voice to be used to speak
   *         prompts and information about the application.
   */
  protected int getControlVoice()    {return state_.ControlVoice;}

  /**
   * sets the speech synthesizer voice to be used to speak warnings, errors,
   * and other information about the application.
   *
   * @param voice the new voice used to speak controller information.
   */
  protected void setControlVoice(int voice)    {
       state_.ControlVoice=voice;
  }




  /**
   * gets the speech synthesizer voice used when pointer mode is running
   *
   * @return an integer indicating the speech synthesizer voice to be used to speak
   *         text in Pointer Mode.
   */
  protected int getPointerVoice()    {return state_.PointerVoice;}

  /**
   * sets the speech synthesizer voice used when pointer mode is running
   *
   * @param voice the new speech synthesizer voice to be used in Pointer Mode
   */
  protected void setPointerVoice(int voice)    {
       state_.PointerVoice=voice;
  }

  /**
   * gets the default voice used for speech not covered
   * by the 'control voice' and 'pointer voice' specifications.
   *
   * @return an integer indicating the default speech synthesizer voice
   */
  protected int getDefaultVoice()    {return state_.DefaultVoice;}

  /**
   * sets the default voice used for speech not covered by
   * the 'control voice' and 'pointer voice' specifications.
   *
   * @param voice the new default speech synthesizer voice
   */
  protected void setDefaultVoice(int voice)    {
       state_.DefaultVoice=voice;
  }

  /**
   * returns the rate adjustment used when speaking control information.
   *
   * @return an integer indicating the control rate change
   */
  protected int getControlRateChange()    {return state_.ControlRateChange;      }

  /**
   * sets the rate adjustment used when speaking control information.
   *
   * @param rateChange an integer indicating the new control rate change
   */
  protected void setControlRateChange(int rateChange)    {
    state_.ControlRateChange=rateChange;
  }

  /**
   * gets the rate adjustment used when speaking in Pointer Mode.
   *
   * @return an integer indicating the pointer rate change
   */
  protected int getPointerRateChange()    {return state_.PointerRateChange;      }

  /**
   * sets the rate adjustment used when speaking in Pointer Mode.
   *
   * @param rateChange an integer indicating the new pointer rate change
   */
  protected void setPointerRateChange(int rateChange)    {
    state_.PointerRateChange=rateChange;
  }

  /**
   * gets the default speech rate.
   *
   * @return an integer indicating the default rate to be used with the
   *         speech synthesizer.
   */
  protected int getDefaultRate()    {return state_.DefaultRate;}

  /**
   * sets the default speech rate.
   *
   * @param rate an integer indicating the default rate to be used with
   *        the speech synthesizer.
   */
  protected void setDefaultRate(int rate)    {
    state_.DefaultRate=rate;
  }

  /**
   * gets the default speech volume.
   *
   * @return an integer indicating the default volume to be used with
   *         the speech synthesizer.
   */
  protected int getDefaultVolume()    {return state_.DefaultVolume;}

  /**
   * sets the default speech volume.
   *
   * @param volume the default volume to be used with the speech synthesizer.
   */
  protected void setDefaultVolume(int volume)    {
    state_.DefaultVolume=volume;
  }

  /**
   * gets the mouse movement which determines if mouse movement
   * is used when :
   * <br>'cursor' says character, word, line
   * <br>'pointer' text search finds target text to set pointer
   * <br>'focus' changes focus location in cursor mode
   *
   * @return an integer indicating how the mouse will be moved
   */
  protected int getMouseMovement()    {return state_.MouseMovement;}

  /**
   * sets the mouse movement which determines if mouse movement
   * is used when :<br>
   * <br>'cursor' says character, word, line
   * <br>'pointer' text search finds target text to set pointer
   * <br>'focus' changes focus location in cursor mode
   *
   * @param movement the new TaskTools.MOUSE_MOVE... movement request value
   */
  protected void setMouseMovement(int movement)
  {
    // Only the three MOUSE_MOVE values are accepted; any other value is ignored.
    switch(movement) {
       case (MOUSE_MOVE_NONE)   :
       case (MOUSE_MOVE_FOCUS) :
       case (MOUSE_MOVE_ALL)   :
         state_.MouseMovement=movement;
    }
  }

  /**
   * gets the ignore string which is a list of characters to be ignored.
   *
   * @return a String containing characters to be ignored
   */
  protected String getIgnore() {
    // return a copy so that the internal string does not change
    return (new String(state_.Ignore));
  }

  /**
   * sets the ignore string which is a list of characters to be ignored.
   *
   * @param ignore a String containing characters to ignore.
   */
  protected void setIgnore(String ignore) {
    if (!state_.Ignore.equals(ignore)) {
      state_.Ignore = ignore;
    }
  }

  /**
   * gets the current capString which is a list of characters which prefix a
   * capital letter.
   *
   * @return a String containing characters used to indicate a capital letter.
   */
  protected String getCapString(){ return state_.CapString;}

  /**
   * sets the capString which prefixes capital characters.
   *
   * @param capString a String containing characters which prefix a capital character.
   */
  protected void setCapString(String capString) {
    state_.CapString=capString;
  }



  //****************************************************//
  //**************    OTHER METHODS   *****************//
  //**************************************************//
  /**
   * saves a copy of the TaskTools state so it may be restored later.
   */
  protected void save() {
    // Each save pushes a copy whose restoreState points at the previous state, forming a chain
    // that restore and restoreAll unwind.
    SRState ss = new SRState(state_);
    // The copy registers itself as a change listener, so restore must remove it before dropping
    // the copy.
    if (ss._cv != null)  ss._cv.addChangeListener(ss);
    ss.restoreState = state_;
    state_=ss;
  }


  /**
   * restores the old TaskTools state from a copy saved earlier
   */
  protected void restore() {
    if (state_.restoreState != null)
    {
      if (state_._cv != null) state_._cv.remvoveChangeListener(state_);
      state_=state_.restoreState;
      // The character table follows the Format of the state that becomes current: table 1 for
      // phonetic, 0 otherwise, the same mapping setFormat uses.
      if (state_.Format==TaskTools.PHONETIC_FORMAT)
        AECharacter.setTable(1);
      else
        AECharacter.setTable(0);
    }
  }

  /**
   * restores the original TaskTools state
   */
  protected void restoreAll() {
    // All saved copies are unwound down to the state that has no restoreState, removing each
    // copy's change listener on the way.
    while (state_.restoreState != null)
    {
      if (state_._cv != null) state_._cv.remvoveChangeListener(state_);
      state_=state_.restoreState;
    }
    if (state_.Format==TaskTools.PHONETIC_FORMAT)
      AECharacter.setTable(1);
    else
      AECharacter.setTable(0);
  }

  /**
   * saves the current item and position of the caret
   */
  protected void savePosition() {
    // The position is copied, so later moves of localPtr_ do not change the saved location.
    savedPtr_ = null;
    savedPtr_ = localPtr_.getLocation();
  }

  /**
   * restore the caret position to the saved item/column.
   */
  protected void restorePosition() {
      if (savedPtr_ !=  null) {
        localPtr_.setLocation(savedPtr_);
      }
    // The saved position is cleared after use, so a second restorePosition does nothing, and
    // sendIndex starts indexing again.
    savedPtr_ = null;
  }

  /**
   * saves the current state information in the second stage store object.
   */
  protected void store() {
    state_.store();
  }

  /**
   * recalls state information from the second stage store object.
   */
  protected void recall() {
    state_.recall();
  }

  //****************************************************//
  //**************    VERIFY CURRENT VIEW   ***********//
  //**************************************************//
  /**
   * gets the item location of the caret in the current view.
   * If there is no caret, -1 is returned.  If the caret is
   * outside the current view, the view is asked to update.
   *
   * @return the item number (0..number of items-1) of the cursor
   */
  protected int getCaretItem() {
    int result = -1;
    AECaret ptr = ae_.getCaret();
    if (ptr != null) {
      result = ptr.getLocation().item;
      // ensure it is in view
      if (!inView(ptr.getLocation().item, ptr.getLocation().column) ) {
        // get a new view closer to the caret position
        ae_.notifyViewUpdate();
        setRC(TaskX.NoError);
      }
    }
    return result;
  }

  /**
   * gets the column location of the caret in the current view.
   * If there is no caret, -1 is returned.
   * If the caret is outside the current view, the view is asked to update.
   *
   * @return the column number (0..number of chars in item - 1) of the cursor
   */
  protected int getCaretColumn() {
    int result = -1;
    AECaret ptr = ae_.getCaret();
    if (ptr != null) {
      result = ptr.getLocation().column;
      // ensure it is in view
      if (!inView(ptr.getLocation().item, ptr.getLocation().column) ) {
        // get a new view closer to the caret position
        ae_.notifyViewUpdate();
        setRC(TaskX.NoError);
      }
    }
    return result;
  }

  /**
   * gets the column location of the caret in the current view.
   * If there is no caret, -1 is returned.
   * If the caret is outside the current view, the view is asked to update.
   *
   * @return the column number (0..number of chars in item - 1) of the cursor
   */
  protected int getCaretCol() {
    return getCaretColumn();
  }

  /**
   * gets the item location at the pointer in the current view.
   *
   * @return the item number (0..number of items-1) of the pointer
   */
  protected int getPositionItem() {    return localPtr_.item;   }

  /**
   * gets the column location at the pointer in the current view.
   *
   * @return the column number (0..number of chars in item - 1) of the pointer
   */
  protected int getPositionColumn() {    return localPtr_.column;   }

  /**
   * gets the column location at the pointer in the current view.
   *
   * @return the column number (0..number of chars in item - 1) of the pointer
   */
  protected int getPositionCol() {
   return getPositionColumn();
  }

  /**
   * returns the number of items in the current view.
   *
   * @return an integer that indicates the number of items in the current view.
   */
  protected int getItemCount() throws TaskException
  {
    int count = 0;
    if ( inView(0, 0)) {
        count = currentItemCount_;
    } else if (getTrap()) throw new TaskException(rc_);
    return count;
  }

  /**
   * get the current component.
   * @return the component if found or null if not found
   */
  protected Component getComponent()
      throws TaskException
  {
    return getComponent(localPtr_.item);
  }


  /**
   * get the desired component.
   * @param itemIndex index of the item to be returned
   * @return the component if found or null if not found
   */
  protected Component getComponent(int itemIndex)
      throws TaskException
  {
    Component component = null;
    if (inView(itemIndex, 0))
      component = ae_.getComponent(itemIndex);
    else if (getTrap()) throw new TaskException(rc_);
    return component;
  }


  /**
   * gets the number of elements in the current View Model item at
   * the pointer location.
   *
   * @return number of elements in the current View Model item at the pointer location
   */
  protected int getItemLength() throws TaskException
  {
    int length = 0;
    if (inView(localPtr_.item, 0)) {
        length = currentItemLength_;
    }else if (getTrap()) throw new TaskException(rc_);
    return length;
  }

  /**
   * Get the name of the class for the component corresponding
   * to the item location.
   * @param itemIndex index of the item to be returned
   * @return the class name, or an empty string if the item is not in view
   */
  protected String getClassName(int itemIndex)
      throws TaskException
  {
    String classname = "";

    if (inView(itemIndex, 0))
        classname = ae_.getClassName(itemIndex);
    else if (getTrap()) throw new TaskException(rc_);

    return classname;
  }

  /**
   * Gets the current Selector object, which contains the location
   * of the user's 'selection cursor'.
   *
   * @return  a Selector giving the item of the current selection cursor
   */
  protected Selector getSelector() throws TaskException
  {
    return ae_.getSelector();
  }

  /**
   * Gets the current count of Selector objects, which contain the
   * locations of the user's 'selection cursor'.
   *
   * @return  the number of Selectors for the current view
   */
  protected int getSelectorCount()
  {
    return ae_.getSelectorCount();
  }

  /**
   * Get the item of the indexed Selector which contains the location of the user's
   * 'selection cursor'.  If there is no such Selector, then -1 is returned.
   *
   * @param index the 0 ... SelectorCount - 1 index of the Selector.
   * @return  the item of the current selection cursor
   */
  protected int getSelectorItem(int index)
  {
    int result = -1;
    Selector sl = ae_.getSelector(index);
    if (sl != null) result = sl.getItemNumber();
    return result;
  }

  /**
   * Get the item of the current Selector which contains the location of the user's
   * 'selection cursor'.  If there is no Selector, then -1 is returned.
   *
   * @return  the item of the current selection cursor
   */
  protected int getSelectorItem()
  {
    int result = -1;
    Selector sl = ae_.getSelector();
    if (sl != null) result = sl.getItemNumber();
    return result;
  }

  /**
   * Get the column of the indexed Selector which contains the location of the user's
   * 'selection cursor'.  If there is no such Selector, then -1 is returned.
   *
   * @param index the 0 ... SelectorCount - 1 index of the Selector.
   * @return  the column of the current selection cursor
   */
  protected int getSelectorColumn(int index)
  {
    int result = -1;
    Selector sl = ae_.getSelector(index);
    if (sl != null) result = sl.getColumnNumber();
    return result;
  }

  /**
   * Get the column of the current Selector which contains the location of the user's
   * 'selection cursor'.  If there is no Selector, then -1 is returned.
   *
   * @return  the column of the current selection cursor
   */
  protected int getSelectorColumn()
  {
    int result = -1;
    Selector sl = ae_.getSelector();
    if (sl != null) result = sl.getColumnNumber();
    return result;
  }

  /**
   * Gets the text of the indexed Selector.  If there is no such Selector,
   * null is returned.
   *
   * @param index the SelectorIndex desired
   * @return  the string of the indexed Selector
   */
  protected String getSelectorText(int index)
  {
    String result = null;
    Selector sl = ae_.getSelector(index);
    if (sl != null) result = sl.getSelectorText();
    return result;
  }

  /**
   * Gets the text of the current Selector.  If there is no Selector,
   * null is returned.
   *
   * @return  the string of the current Selector
   */
  protected String getSelectorText()
  {
    String result = null;
    Selector sl = ae_.getSelector();
    if (sl != null) result = sl.getSelectorText();
    return result;
  }

  /**
   * Get the item corresponding to the supplied component.  The
   * supplied component must be found in the current view or -1 is
   * returned.
   *
   * @param comp supplied Component
   * @return the item corresponding to the component, or -1 if there
   *         was a problem
   */
  protected int getItem(Component comp)
  {
    int result = -1;
    if (comp != null) {
      ItemLocation pt = ae_.getComponentLocation(comp);
      if (pt != null) result = pt.item;
    }
    return result;
  }

  /**
   * Get the column corresponding to the supplied component.  The
   * supplied component must be found in the current view or -1 is
   * returned.
   *
   * @param comp supplied Component
   * @return the column corresponding to the component, or -1 if there
   *         was a problem
   */
  protected int getColumn(Component comp)
  {
    int result = -1;
    if (comp != null) {
      ItemLocation pt = ae_.getComponentLocation(comp);
      if (pt != null) result = pt.column;
    }
    return result;
  }

  /**
   * checks whether the given location is within the current view and
   * loads the text of its item.
   *
   * @param item the item number to verify
   *
   * @param col the column number to verify
   *
   * @return true if the location is within the current view, false otherwise
   */
  boolean inView(int item,int col) {
    // Negative item and column are rejected before the view is touched, so a position of -1 never
    // reaches the engine and never changes the cached item.
    if ( item < 0 )     setRC(TaskX.PreviousItemFailure);
    else if ( col < 0 ) setRC(TaskX.PreviousColumnFailure);
    else {
      // The item count is reloaded only when a different item is asked for or the view is dirty,
      // so repeated calls on the same item reuse the cached count and text.
      if ( (currentItem_!=item) || ae_.isViewDirty()) {
        currentItemCount_ = ae_.getItemCount();
      }
      if (currentItemCount_ == 0)
        setRC(TaskX.ViewFailure);
      else
      if (item >= currentItemCount_)
        setRC(TaskX.NextItemFailure);
      else {
          // The item text is refetched when the item changes, when the view is dirty, or when the
          // cached text is the null placeholder, so a placeholder never sticks once real text is
          // available.
          if ((currentItem_!=item)||
              (currentItemText_.equals("\uf001 ") == true) ||
              ae_.isViewDirty()) {
            ae_.resetViewUpdate();
            // update the current item text
            currentItemText_ = ae_.getItem(item);
            // A null or empty item is stored as a one-character marker plus a space, so every
            // loaded item has a length of at least 2 and column 0 is always valid.
            if (currentItemText_ == null)
                  currentItemText_ = "\uf001 ";   // use a null
            if (currentItemText_.length() == 0)
                 currentItemText_ = "\uf001 ";   // use a null
            // Icon and null markers are replaced by spaces when their toggles are off.
            if (getIconToggle() == false)
              currentItemText_ = currentItemText_.replace('\uf000',' ');
            if (getNullToggle() == false)
              currentItemText_ = currentItemText_.replace('\uf001',' ');

            // The length is taken from the stored text, so it includes the trailing space of the
            // placeholder; an empty item reports a length of 2.
            currentItemLength_ = currentItemText_.length();
            currentItem_ = item;
          }
          // The column is checked against the cached item length only after that item is loaded;
          // with length 5, column 5 gives NextColumnFailure and column 4 succeeds.
          if(col >= currentItemLength_)
              setRC(TaskX.NextColumnFailure);
          else
              setRC(TaskX.NoError);
      }
    }
    // Every caller depends on rc_ being set on each path here; the boolean result is only a
    // shortcut for rc_ being NoError.
    return (rc_==TaskX.NoError);
  }

  //****************************************************//
  //*************    SET NEW TaskTools POSITIONS     *******//
  //**************************************************//
  /**
   * positions the pointer at the specified item and column.
   * if the position specified is not in the current View Model or if
   * there is an error, then an exception (if Trap is turned on) is thrown.
   *
   * @param item an integer number which is the item row specifier.
   * @param col an integer number which is the column specifier.
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAt(int item, int col)
             throws TaskException
  {
    if ( inView(item,col) ) {
      localPtr_.setLocation(item,col);
    }
    else if (getTrap()) throw new TaskException(rc_);
  }

  /**
   * positions the pointer at the current cursor position.
   * If the cursor is not on-screen when this call is made, then an exception is
   * thrown if Trap is turned on.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtCaret()
             throws TaskException
  {
    AECaret ptr = ae_.getCaret();
    if (ptr==null) {
      setRC(TaskX.NullCaretFailure);
    }
    else if ( inView(ptr.getLocation().item, ptr.getLocation().column) ) {
      localPtr_.setLocation(ptr.getLocation().item, ptr.getLocation().column);
    }
    if ((rc_!=TaskX.NoError) && getTrap())
      throw new TaskException(rc_);
  }


  /**
   * positions the pointer at the previous char in the list.  If there a no previous
   * characters, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtPreviousChar() throws TaskException
  {
    // The move goes back one column in the same item first; only when that fails and Wrap is on
    // does it go to the last column of the previous item.
    if ( inView(localPtr_.item,localPtr_.column-1) ) {
      localPtr_.column=localPtr_.column-1;
    }
    else if (getWrap() && inView(localPtr_.item-1,0))
      localPtr_.setLocation(localPtr_.item-1,currentItemLength_-1);
    if (rc_!=TaskX.NoError) {
      // Running off the first item is reported as a column failure, so callers see one error code
      // for "no previous character".
      if (rc_==TaskX.PreviousItemFailure)
        setRC(TaskX.PreviousColumnFailure);
      if (getTrap()) throw new TaskException(rc_);
    }
  }

  /**
   * positions the pointer at the current char in the list.  If there the values
   * does not refer to a legal index, an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtChar()
             throws TaskException
  {
    setPositionAt(localPtr_.item,localPtr_.column);
    if (rc_!=TaskX.NoError && getTrap())
      throw new TaskException(rc_);
  }

  /**
   * positions the pointer at the next char in the list.  If there are no more
   * characters, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtNextChar() throws TaskException {
    if ( inView(localPtr_.item,localPtr_.column+1) ) {
      localPtr_.column=localPtr_.column+1;
    }
    else if (getWrap() && inView(localPtr_.item+1,0))
      localPtr_.setLocation(localPtr_.item+1,0);
    if (rc_!=TaskX.NoError) {
      // Running past the last item is reported as NextColumnFailure, so callers see one error code
      // for "no next character".
      if (rc_==TaskX.NextItemFailure)
        setRC(TaskX.NextColumnFailure);
      if (getTrap()) throw new TaskException(rc_);
    }
  }


    /**
     * Walks backward from item/col past trailing characters, wrapping to earlier items when Wrap
     * is on, then past the main characters, and returns the first main character of the word.
     * Returns null if the start is not in view or the view fails.
     */
    ItemLocation findStartOfWord(int item, int col) {
      ItemLocation ptr = new ItemLocation(item, col);
      boolean done = false;
      Word word = new Word(state_);
      if (inView(item, col) == false) return null;

      // skip trailing characters backwards, wrapping to previous items if allowed
      while (!done) {
          // Column -1 means the start of an item was passed; with Wrap on, the search continues at
          // the last column of the previous item, otherwise it stops.
          if (ptr.column==-1) {
            if (getWrap()) {
              if (inView(ptr.item-1,0)) {
                ptr.setLocation(ptr.item-1, currentItemLength_-1);
              }
              else {
                done = true;
              }
            }
            else
              done = true;
          }
          if(!done) {
              boolean textDone=false;
              while ( !textDone && ptr.column >= 0) {
                char chr = currentItemText_.charAt(ptr.column);
                if (word.isTrailChar(chr)) {
                  ptr.column--;
                }
                else
                  textDone = true;
              }
              // The outer loop ends once a non-trailing character is found; if the whole item was
              // trailing characters, column is -1 and the wrap check runs again.
              done=textDone;
          }
      }
      if (rc_==TaskX.ViewFailure) return null;
      // A failed step into a previous item sets an error code, but a stop at the first item is not
      // an error for this search, so the code is cleared.
      setRC(TaskX.NoError);
      // then skip the main characters of the word backwards
      boolean textDone=false;
      while ( !textDone && ptr.column >= 0) {
        char chr = currentItemText_.charAt(ptr.column);
        if (word.isMainChar(chr)) {
          ptr.column--;
        }
        else
          textDone = true;
      }
      // Both loops stop one position before the word: at -1 when the word starts the item,
      // otherwise on the character before it, so the result moves forward by one.
      if(ptr.column==-1) {
        ptr.column=ptr.column+1;
      }
      else if (word.isTrailChar(currentItemText_.charAt(ptr.column))) {
          ptr.column=ptr.column+1;
      }
      return ptr;
    }

    /**
     * Walks forward from item/col past the main characters and then the trailing characters,
     * wrapping to later items when Wrap is on, and returns the last character that belongs to the
     * word. Returns null if the start is not in view.
     */
    ItemLocation findEndOfWord(int item, int col) {
      ItemLocation ptr = new ItemLocation(item, col);
      boolean done = false;
      boolean textDone;
      Word word = new Word(state_);
      if (inView(item, col) == false) return null;

      // skip the main characters of the word
      while ( !done && ptr.column < currentItemLength_) {
        char chr = currentItemText_.charAt(ptr.column);
        if (word.isMainChar(chr)) {
          ptr.column++;
        }
        else
          done = true;
      }
      // then skip trailing characters, wrapping to following items if allowed
      done=false;
      while (!done) {
          if (ptr.column==currentItemLength_) {
              // A wrap happens only when a later item exists, so reaching the end of the last item
              // stops the loop instead of failing.
              if (getWrap() && (ptr.item < currentItemCount_-1)) {
                if (inView(ptr.item+1, 0)) {
                  ptr.setLocation(ptr.item+1, 0);
                }
                else {
                  done = true;
                }
              }
              else
                done = true;
          }
          if(!done) {
            textDone=false;
            while ( !textDone && (ptr.column < currentItemLength_)) {
              char chr = currentItemText_.charAt(ptr.column);
              if (word.isTrailChar(chr))
                  ptr.column++;
              else
                textDone = true;
            }
            done=textDone;
          }
      }
      // If the scan ran off the end of the item, the last column is used, so the result is always
      // a valid column.
      if (ptr.column>=currentItemLength_) {
        ptr.column=currentItemLength_-1;
      }
      else if (word.isMainChar(currentItemText_.charAt(ptr.column))) {
        if (ptr.column > 0) {
          ptr.column--;
        }
        else if (inView(ptr.item-1,0)) {
          ptr.setLocation(ptr.item-1,currentItemLength_-1);
        }
      }

      return ptr;
    }

  /**
   * positions the pointer at the beginning of the previous word in the list.  If there are no previous
   * characters, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtPreviousWord() throws TaskException {
    ItemLocation ptr = null;
    ptr = findStartOfWord(localPtr_.item,localPtr_.column);
    if (ptr != null) {
      // After the start of the current word is found, one more step back is taken so the second
      // search finds the start of the word before it.
      if ( inView(ptr.item,ptr.column-1) ) {
        ptr.column=ptr.column-1;
      }
      else if (getWrap() && inView(ptr.item-1,0))
        ptr.setLocation(ptr.item-1,currentItemLength_-1);
    }
    if (rc_==TaskX.NoError) {
      // ptr is used without a null check here, because rc_ is NoError only when the first search
      // returned a location.
      ItemLocation nptr = findStartOfWord(ptr.item, ptr.column);
      if ( nptr != null) {
        setRC(TaskX.NoError);
        setPositionAt(nptr.item,nptr.column);
      }
    }
    // Any failure other than a lost view is reported as PreviousColumnFailure, so callers see one
    // code for "no previous word".
    if (rc_!=TaskX.NoError && rc_!=TaskX.ViewFailure)
        setRC(TaskX.PreviousColumnFailure);
    if (getTrap() && (rc_!=TaskX.NoError))
        throw new TaskException(rc_);
  }


  /**
   * positions the pointer at the current word in the list.  If the view
   * is not available, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap is On, and there is an error
   */
  protected void setPositionAtWord() throws TaskException {
    ItemLocation ptr = null;
    ptr = findStartOfWord(localPtr_.item,localPtr_.column);
    if ( ptr != null) {
        setPositionAt(ptr.item,ptr.column);
    }
    else if (rc_==TaskX.ViewFailure) {
      if (getTrap()) throw new TaskException(rc_);
    }
    else {
      // If no start could be found but the view is still there, the pointer stays where it is and
      // the call counts as successful.
      setRC(TaskX.NoError);
    }
  }

  /**
   * positions the pointer at the beginning of the next word in the list.  If there
   * is no next word, an exception is thrown if Trap Mode is set.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtNextWord() throws TaskException {
    ItemLocation ptr = null;
    ptr = findEndOfWord(localPtr_.item, localPtr_.column);
    if ( ptr != null) {
      // One step past the end of the current word is the start of the next word, or column 0 of
      // the next item when wrapping.
      if ( inView(ptr.item,ptr.column+1) ) {
        ptr.column=ptr.column+1;
      }
      else if (getWrap() && inView(ptr.item+1,0))
        ptr.setLocation(ptr.item+1,0);
    }
    if (rc_==TaskX.NoError)
       setPositionAt(ptr.item,ptr.column);
    else if (rc_!=TaskX.ViewFailure)
       rc_=TaskX.NextColumnFailure;
    // While a line is being spoken, reaching the last word is the normal way the loop ends, so no
    // exception is thrown.
    if (sayingLine_ == false && getTrap() && (rc_!=TaskX.NoError))
        throw new TaskException(rc_);
  }

  /**
   * positions the pointer at the beginning of the previous item in the list.  If there are no previous
   * items, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtPreviousItem()
             throws TaskException
  {
    setPositionAt(localPtr_.item-1,0);
  }

  /**
   * positions the pointer at the current item in the list.  If there are no more
   * items, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap is On, and there is an error
   */
  protected void setPositionAtItem()
             throws TaskException
  {
    setPositionAt(localPtr_.item,0);
  }

  /**
   * positions the pointer at the next item in the list.  If there are no more
   * items, then an exception (if Trap is turned on) is thrown.
   *
   * @exception TaskException if trap mode is on, and there is an error
   */
  protected void setPositionAtNextItem()
             throws TaskException
  {
    setPositionAt(localPtr_.item+1,0);
  }


  //****************************************************//
  //**************    RETURN TEXT THAT IS FOUND  ******//
  //**************************************************//
  /**
   * returns the character found at a specific item and column.
   */
  protected char getChar(int item, int col)  throws TaskException
  {
    char result = (char)0;
    if (inView(item,col))
      result = currentItemText_.charAt(col);
      else if (getTrap()) throw new TaskException(rc_);
      return result;
  }

  /**
   * returns the character found at the pointer location.
   *
   */
  protected char getChar() throws TaskException {
     return getChar(localPtr_.item,localPtr_.column);
  }

  /**
   * returns the word found at the current item and column.
   *
   * @return the word found at the current item and column
   * @exception TaskException if there is an error
   */
  protected Word getWord() throws TaskException {
     return getWord(localPtr_.item,localPtr_.column);
  }

  /**
   * returns the word found at a specific item and column.
   */
  protected Word getWord(int item, int col)  throws TaskException
  {
    Word result = null;
    if (inView(item,col)) {
        ItemLocation ptr = findStartOfWord(item,col);
        if (ptr != null)
          result = getRestOfWord(ptr.item, ptr.column);
    }
    if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
    return result;
  }


  /**
   *
   * returns the rest of the word found at a specific item/column pointer location.
   *
   */
  protected Word getRestOfWord(int item, int col) throws TaskException
  {
    Word result = null;
    int i;
    char chr;
    if (inView(item,col)) {
        result = new Word(state_);
        result.setLocation( new ItemLocation(item, col) );
        boolean ok = true;

        // Characters are appended until Word refuses one, so the word ends where Word says it ends
        // or at the end of the item.
        for (i=col; ok && i<currentItemLength_; i++) {
          chr = currentItemText_.charAt(i);
          ok = result.append(chr);
        }
    }
    if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
    return result;

  }

  /**
   * Gets the text of the current View Model item at the pointer.
   *
   * @return the text of the item at the pointer
   * @exception TaskException if there is an error
   */
  protected String getItemText() throws TaskException
  {
    return  getItemText(localPtr_.item,0);
  }


  /**
   * Gets the text of the specified View Model item.
   *
   * @return the text of the item
   * @exception TaskException if there is an error
   */
  protected String getItemText(int  item) throws TaskException
  {
    return getItemText(item,0);
  }

  /**
   * gets the string from the given column to the end of the
   * specified item.
   *
   * @return the string from the column to the end of the item
   * @exception TaskException if there is an error
   */
  protected String getItemText(int  item, int col) throws TaskException
  {
      String result = null;
      if (inView(item,col)) {
        // substring(col) with a col that inView has checked, so it always returns at least one
        // character.
        result = new String(currentItemText_.substring(col));
      }
      if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
      return result;
  }



  /**
   * gets up to length characters starting at the given item and column.
   *
   * @return the requested part of the item text
   * @exception TaskException if there is an error
   */
  protected String getItemText(int  item, int col,int length) throws TaskException
  {
      String result = null;
      if (inView(item,col)) {
          // A length of 0 gives an empty string, a negative length sets BadStringLength, and a
          // length past the end returns the rest of the item; for length 5 at col 3 of an item of
          // length 6, 3 characters are returned.
          if ( length == 0 ) {
              result = new String("");
          }
          else if ( length > 0 ) {
              if ((col+length)<=currentItemLength_) {
                  result = new String(currentItemText_.substring(col,col+length));
              }
              else {
                result = new String(currentItemText_.substring(col));
              }
          } else {
              setRC(TaskX.BadStringLength);
          }
      }
      if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
      return result;
  }


  //****************************************************//
  //**************    SAY TEXT                        ******//
  //**************************************************//
  /**
   * sends the character found at the current pointer position to the speech engine
   */
  protected void sayChar() throws TaskException {
     char c = (char)0;
     String label; // label or description
     String s;  // composite string for icons
     if (inView(localPtr_.item,localPtr_.column)) {
              c = currentItemText_.charAt(localPtr_.column);
              // Marker characters are not spoken as text: icons are spoken by their image file
              // name, null and value markers by the component's name, description or class name.
              if (Word.isMarker(c)) {
                 if (Word.isIcon(c)) {
                   s = ae_.getIconDescription(localPtr_.item,localPtr_.column);
                   s = cleanIconDescription(s);
                   s = s + " " + AECharacter.getSpelling(c) + " ";
                   // The output is interrupted only when a single character is said, not while a
                   // whole line is being read.
                   ae_.sendString(state_.defaultOutput, s, !sayingLine_);
                 } else if (Word.isNull(c) ||
                       c == '\uf004' || c == '\uf002') {
                   // get the component information for null strings
                   label = ae_.getAccessibleName(localPtr_.item, localPtr_.column);
                   // The label falls back from accessible name to accessible description to the
                   // expanded class name, so something is always spoken for a null marker.
                   if (label == null || label.length() < 1) {
                     label = ae_.getAccessibleDescription(localPtr_.item, localPtr_.column );
                     if (label == null || label.length() < 1) {
                       label = cleanClass(ae_.getClassName(localPtr_.item));
                       label = expand(label);
                     }
                   }
                   // for value descriptions, we also want to query the value as well
                   if (c == '\uf002') {
                     AccessibleValue av = ae_.getAccessibleValue(
                                             localPtr_.item, localPtr_.column);
                     if (av != null)
                     {
                       // The value is spoken as an integer, so 3.7 is read as 3.
                       Number num = av.getCurrentAccessibleValue();
                       String[] args = new String[2];
                       args[0] = label;
                       args[1] = String.valueOf(num.intValue());
                       label = MessageFormat.format(
                                 tsResources.getString("valueMsg"), args);
                     }
                   }
                   ae_.sendString(state_.defaultOutput, label, !sayingLine_);
                 } else {
                   say(c);
                 }
              } else
                 say(c);
     } else if (getTrap()) throw new TaskException(rc_);
  }

  /**
   * Sends the rest of the word starting at the current pointer to the speech engine
   *
   */
  protected void sayWord() throws TaskException {
    ItemLocation ptr = new ItemLocation(localPtr_);
    Word word = null;
    if (inView(ptr.item,ptr.column)) {
            word = getRestOfWord(ptr.item, ptr.column);
            if (word != null)
               say(word);
    }
    if( (sayingLine_ == false && getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
  }

    /**
     * send current item (view indexed) text to the speech output pointer
     */
    protected void sayItem() throws TaskException {
        boolean keepGoing = true;
        // The pointer is moved word by word while speaking, so it is copied first and put back at
        // the end.
        ItemLocation ptr = localPtr_.getLocation();
        if (inView(localPtr_.item,localPtr_.column)) {
                // sayingLine_ makes the say calls queue without interrupting and stops
                // setPositionAtNextWord from throwing at the end of the item.
                sayingLine_=true;
                // Each word is said and the pointer is moved to the next word until a move fails;
                // the failure that ends the loop is cleared unless the view itself was lost.
                do {
                  sayWord();
                  setPositionAtNextWord();
                  keepGoing = noError();
                } while (keepGoing);
                if (rc_!=TaskX.ViewFailure)
                  setRC(TaskX.NoError);
                sayingLine_=false;
                ae_.talkNow(state_.defaultOutput);
        }
        localPtr_.setLocation(ptr);
        if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
    }

  /**
   * Sends character to the speech engine in lieu of queuing method.
   *
   * @param c the character to send to the speech engine
   * @see {@link #say(Word word) say(Word)}
   * @see {@link #say(String message) say(String)}
   */
  protected void say(char c) {
    ae_.sendString(state_.defaultOutput, AECharacter.getSpelling(c) + " ", !sayingLine_);
  }

  /**
   * queue the word and any leading and trailing characters to the speech engine
   *
   * @param word the string to send to  queue
   * @exception TaskException if Trap Mode is set and there is an error
   */
  protected void say(Word word) throws TaskException  {
        if (word == null) {
           setRC(TaskX.NullStringFailure);
        } else {
          // send the word index before it is spoken
          ItemLocation idex = word.getLocation();
          // An item of -1 marks text that did not come from the view, as set in say(String), so no
          // index is sent for it.
          if (idex.item != -1) sendIndex(idex);
          // Word listeners may call back into TaskTools and change sayingLine_, so its value is
          // kept and put back after them.
          boolean sl = sayingLine_;
          boolean valid = ae_.callWordListeners(word);
          sayingLine_ = sl;  // restore say-line mode
          // A listener that rejects the word stops it from being spoken, but speech already queued
          // is still flushed on the same terms as the normal path.
          if (valid == false) {
            // a word listener has rejected the word
            if (state_.Pause || !sayingLine_) ae_.talkNow(state_.defaultOutput);
            return;
          }
          if (word.isBlank() == true)
          {
            if (state_.Blank)
            {
              String msg = tsResources.getString("Msg_Blank");
              // During a line, the blank message is said only for a blank that fills the whole
              // item, so blank gaps between words are not announced.
              if (sayingLine_ == false) {
                ae_.sendString(state_.defaultOutput, msg, false);
              } else if (word.moreAvailable() == false
                         && word.getLocation().column == 0) {
                ae_.sendString(state_.defaultOutput, msg, false);
              }
            }
            ae_.sendString(state_.defaultOutput, " ", false);
          } else {

            String mainStr = word.getMainString();
            String trailStr =word.getTrailString();
            boolean spell = word.shouldBeSpelled();
            boolean spaceAdded=false;
            char lastcc='\0';
            int cc=0;
            String msg;
            char c;

            //
            // Send the leading repeated character or word
            //
            if (mainStr.length() > 0) {
                // A word that starts with a marker character is spoken through sayChar at its view
                // location; this moves localPtr_ to that location.
                if (Word.isMarker(mainStr.charAt(0))) {
                    ItemLocation ndx = word.getLocation();
                    if (ndx.item != -1) {
                      localPtr_.setLocation(ndx.item, ndx.column);
                      sayChar();
                    } else {
                      c = mainStr.charAt(0);
                      say(c);
                    }
                } else {
                  // index just before the start of the current run of characters
                  int runStart = -1;
                  int i;
                  for (i = 0; i < mainStr.length(); i++) {
                    c = mainStr.charAt(i);
                    // Runs of the same character are counted, and each run is spoken when the next
                    // different character starts. lastcc starts as the zero char, so the first
                    // character closes an empty run of 0.
                    if (c == lastcc) {
                        cc++;
                    } else {
                        // In a spelled word, a run as long as MaxRepeat is spoken as a count and
                        // the character's name; with MaxRepeat 4, "aaaaa" becomes the repeated
                        // message with 5 and "a".
                        if ((spell == true) && (cc >= state_.MaxRepeat)) {
                          if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                          String[] args = new String[2];
                          args[0] = String.valueOf(cc);
                          args[1] = AECharacter.getSpelling(lastcc);
                          msg = tsResources.getString("repeatedMsg");
                          ae_.sendString(state_.defaultOutput,
                                        MessageFormat.format(msg,args) + " ",
                                                    false);
                          spaceAdded=true;
                        } else if (lastcc == '.' && cc == 3) {
                          if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                          msg = tsResources.getString("Msg_Ellipsis");
                          ae_.sendString(state_.defaultOutput,
                                                    msg + " ",
                                                    false);
                          spaceAdded=true;
                        } else {
                          for (int ndx=0; ndx < cc; ndx++) {
                            if (lastcc == ' ') {
                              ae_.sendCH(state_.defaultOutput,lastcc);
                              spaceAdded=true;
                            } else if ( (spell) || (Word.isSymbol(lastcc) ||
                                               state_.SpelledChars.indexOf(lastcc)>=0)  ||
                                        (Word.isPunctuation(lastcc) &&
                                         (state_.Format==PRONOUNCE_FORMAT))) {
                                if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                                msg = new StringBuffer().append(AECharacter.getSpelling(lastcc)).append(" ").toString();
                                ae_.sendString(state_.defaultOutput,msg,false);
                                spaceAdded=true;
                            } else {
                              ae_.sendCH(state_.defaultOutput,lastcc);
                              spaceAdded=(lastcc==' ');
                            }
                          }
                        }
                        runStart = i - 1;
                        lastcc = c;
                        cc = 1;
                    }
                  }
                  // i equals the string length after the loop and runStart is at most length-2, so
                  // this test is always true and the last run is always spoken.
                  if (runStart < i) {
                    // speak the final run of characters
                       if ((spell == true) && (cc >= state_.MaxRepeat)) {
                        if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                          String[] args = new String[2];
                          args[0] = String.valueOf(cc);
                          args[1] = AECharacter.getSpelling(lastcc);
                          msg = tsResources.getString("repeatedMsg");
                          ae_.sendString(state_.defaultOutput,
                                        MessageFormat.format(msg,args) + " ",
                                                    false);
                          spaceAdded=true;
                        } else if (lastcc == '.' && cc == 3) {
                          if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                          msg = tsResources.getString("Msg_Ellipsis");
                          ae_.sendString(state_.defaultOutput,
                                                    msg + " ",
                                                    false);
                          spaceAdded=true;
                        } else {
                          for (int ndx=0; ndx < cc; ndx++) {
                            if (lastcc == ' ') {
                              ae_.sendCH(state_.defaultOutput,lastcc);
                              spaceAdded=true;
                            } else if ( (spell) || (Word.isSymbol(lastcc) ||
                                               state_.SpelledChars.indexOf(lastcc)>=0)  ||
                                        (Word.isPunctuation(lastcc) &&
                                         (state_.Format==PRONOUNCE_FORMAT))) {
                                if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                                msg = new StringBuffer().append(AECharacter.getSpelling(lastcc)).append(" ").toString();
                                ae_.sendString(state_.defaultOutput,msg,false);
                                spaceAdded=true;
                            } else {
                              ae_.sendCH(state_.defaultOutput,lastcc);
                              spaceAdded=(lastcc==' ');
                            }
                          }
                        }
                  } // end of final run
                } // end else for non-marker characters
            } // end mainStr length
            //
            // Send the trailing repeated character or word
            //
            cc=0;
            if (trailStr.length() > 0) {
              // index just before the start of the current run of characters
              int runStart = -1;
              int i;
              for (i = 0; i < trailStr.length(); i++) {
                c = trailStr.charAt(i);
                if (c == lastcc) {
                    cc++;
                } else {
                    if ( cc >= state_.MaxRepeat) {
                      // Runs of spaces are reduced to one space unless Trailing is on and the run
                      // is at least Spaces long; then the count and name are spoken.
                      if (lastcc == ' ' && (state_.Trailing == false || cc < state_.Spaces)) {
                        if (!spaceAdded) {
                          ae_.sendCH(state_.defaultOutput,' ');
                          spaceAdded=true;
                        }
                      } else {
                          if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                          String[] args = new String[2];
                          args[0] = String.valueOf(cc);
                          args[1] = AECharacter.getSpelling(lastcc);
                          msg = tsResources.getString("repeatedMsg");
                          ae_.sendString(state_.defaultOutput,
                                        MessageFormat.format(msg,args) + " ",
                                                    false);
                          spaceAdded=true;
                      }
                    } else {
                        for (int ndx=0; ndx < cc; ndx++) {
                          // Trailing characters are spoken by name when they are symbols or
                          // command characters, when any non-space character is outside text
                          // format, or when a run of spaces long enough is to be spoken under
                          // Trailing.
                          if ((Word.isSymbol(lastcc) || (state_.SpelledChars.indexOf(lastcc)>=0)) ||
                              ((state_.Format!=TEXT_FORMAT) && (lastcc != ' ')) ||
                              (state_.Trailing && lastcc == ' ' && cc >= state_.Spaces)) {
                            if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                            msg = new StringBuffer().append(AECharacter.getSpelling(lastcc)).append(" ").toString();
                            ae_.sendString(state_.defaultOutput,msg,false);
                            spaceAdded=true;
                          } else {
                              // Only one space is sent in a row, so runs of spaces are not passed
                              // on to the engine one by one.
                              if (lastcc!=' ')
                              {
                                ae_.sendCH(state_.defaultOutput,lastcc);
                                spaceAdded=false;
                              }
                              else
                                if (!spaceAdded) {
                                  ae_.sendCH(state_.defaultOutput,lastcc);
                                  spaceAdded=true;
                                }
                          }
                      }
                    }
                  cc = 1;
                  runStart = i - 1;
                  lastcc = c;
                }
              }
              if (runStart < i) {
                // speak the final run of characters
                    if ( cc >= state_.MaxRepeat) {
                      if (lastcc == ' ' && (state_.Trailing == false || cc < state_.Spaces)) {
                        if (!spaceAdded) {
                          ae_.sendCH(state_.defaultOutput,' ');
                          spaceAdded=true;
                        }
                      } else {
                          if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                          String[] args = new String[2];
                          args[0] = String.valueOf(cc);
                          args[1] = AECharacter.getSpelling(lastcc);
                          msg = tsResources.getString("repeatedMsg");
                          ae_.sendString(state_.defaultOutput,
                                        MessageFormat.format(msg,args) + " ",
                                                    false);
                          spaceAdded=true;
                      }
                    } else {
                        for (int ndx=0; ndx < cc; ndx++) {
                          if ((Word.isSymbol(lastcc) || (state_.SpelledChars.indexOf(lastcc)>=0)) ||
                              ((state_.Format!=TEXT_FORMAT) && (lastcc != ' ')) ||
                              (state_.Trailing && lastcc == ' ' && cc >= state_.Spaces)) {
                            if (!spaceAdded) ae_.sendCH(state_.defaultOutput,' ');
                            msg = new StringBuffer().append(AECharacter.getSpelling(lastcc)).append(" ").toString();
                            ae_.sendString(state_.defaultOutput,msg,false);
                            spaceAdded=true;
                          } else {
                                if (lastcc!=' ')
                                {
                                  ae_.sendCH(state_.defaultOutput,lastcc);
                                  spaceAdded=false;
                                }
                                else
                                  if (!spaceAdded) {
                                    ae_.sendCH(state_.defaultOutput,lastcc);
                                    spaceAdded=true;
                                  }

                          }
                    }
                    }
              } // end of final run
              } // end trailStr length
            } // end else for non-blank word
            // Queued speech is sent on every word outside a line, and only on Pause during a line;
            // in a line, sayItem sends it at the end.
            if (state_.Pause || !sayingLine_) ae_.talkNow(state_.defaultOutput);
        } // end else for non-null word
    if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);
  }

  /**
   * Sends string of letters beginning at current point (inclusive)
   * through the speech engine.
   *
   * @param srcMessage the string to send to the speech engine
   */
  protected void say ( String srcMessage)  throws TaskException
  {
        if (srcMessage == null) {
           setRC(TaskX.NullStringFailure);
        } else {

           // sayingLine_ keeps the words from interrupting one another; all speech is sent
           // together at the end.
           sayingLine_ = true;
           int index = 0;

           Word word = new Word(state_);
           word.setLocation(new ItemLocation(-1, 0));

           while (index < srcMessage.length())
           {
              // Characters are added to the word until Word refuses one; the refused character is
              // not consumed and starts the next word.
              if (word.append(srcMessage.charAt(index)))
              {
                index++;
                if (index == srcMessage.length())
                {
                  // finished the message, so say the word
                  say(word);
                }
              } else {
                // word could not be appended, so say it first
                if (word.isBlank())
                {
                  // A blank word is sent as one space instead of through say(Word), so no blank
                  // message is spoken for spaces inside the string.
                  ae_.sendString(state_.defaultOutput, " ", false);
                } else {
                  say(word);
                }

                // and then create a new word and append character
               word = new Word(state_);
               // The next word's column is its offset in the message, with item -1 so say(Word)
               // sends no index for it.
               word.setLocation(new ItemLocation(-1, index));
              }
           }
           sayingLine_ = false;
           ae_.talkNow(state_.defaultOutput);
        }
        if( (getTrap() && rc_ != TaskX.NoError) ) throw new TaskException(rc_);

  } // end of say

  //****************************************************//
  //**************    OTHER TOOLS                *******//
  //**************************************************//

  /**
   * Gets the character attributes of the current location.
   *
   * @return the character attributes at the current location
   * @exception TaskException if trap is On and there is an error
   */
  protected AttributeSet getCharacterAttributes()  throws TaskException {
      return getCharacterAttributes(localPtr_.item,localPtr_.column);
  }

  /**
   * Gets the character attributes at the supplied item and column.
   *
   * @param item an integer number which is the View Model item number.
   * @param col an integer number which is the View Model conlumn number.
   * @return the character attributes at the supplied item location
   * @exception TaskException if trap is On and there is an error
   */
  protected AttributeSet getCharacterAttributes(int item, int col)  throws TaskException {
    AttributeSet result = null;
    if (inView(item,col)) {
      result = ae_.getCharacterAttributes(item,col);
    } else if( (getTrap()) )
      throw new TaskException(rc_);
    return result;
  }

  /**
   * Gets the background color of the current location.
   *
   * @return the background color at the current caret location
   * @exception TaskException if trap is On and there is an error
   */
  protected Color getBackgroundColor() throws TaskException
  {
    return getBackgroundColor(localPtr_.item, localPtr_.column);
  }

  /**
   * Gets the background color of the supplied item and column.
   *
   * @param item the item
   * @param col the column
   * @return the background color at the supplied item location
   */
  protected Color getBackgroundColor(int item, int col) throws TaskException
  {
    Color result = null;
    if (inView(item,col)) {
      result = ae_.getBackgroundColor(item,col);
    } else if( (getTrap()) )
      throw new TaskException(rc_);
    return result;
  }

  /**
   * Gets the foreground color of the current location.
   *
   * @return the foreground color at the current caret location
   * @exception TaskException if trap is On and there is an error
   */
  protected Color getForegroundColor() throws TaskException
  {
    return getForegroundColor( localPtr_.item, localPtr_.column);
  }

  /**
   * Gets the foreground color of the supplied item and column.
   *
   * @param item the item
   * @param col the column
   * @return the foreground color at the supplied item location
   * @exception TaskException if trap is On and there is an error
   */
  protected Color getForegroundColor(int item, int col) throws TaskException
  {
    Color result = null;
    if (inView(item,col)) {
      result = ae_.getForegroundColor(item,col);
    } else if( (getTrap()) )
      throw new TaskException(rc_);
    return result;
  }

  /**
   * Gets the font family at the current caret location.
   * @return  the font family at the curretn caret location, or null
   */
  protected String getFontName()  throws TaskException {
    return getFontName(localPtr_.item,localPtr_.column);
  }

  /**
   * Gets the font family at the supplied item and column.
   * @return  the font family at the supplied location, or null
   */
  protected String getFontName(int item, int col) throws TaskException
  {
    String result = null;
    if (inView(item,col))
      result = ae_.getFontName(item,col);
    else if(getTrap()) throw new TaskException(rc_);
    return result;
  }

  /**
   * Gets the font style at the current caret location.  If there is an
   * error, and Trap is Off, then null is returned.
   * @return a AEFontStyle object
   * @exception TaskException  if trap is On and there is an error
   */
  protected AEFontStyle getFontStyle() throws TaskException
  {
    return getFontStyle(localPtr_.item, localPtr_.column);
  }


      /**
       * Gets the font style at the supplied item/column.  If there is an
       * error, and Trap is Off, then null is returned.
       * @return a AEFontStyle object
       * @exception TaskException  if trap is On and there is an error
       */
      protected AEFontStyle getFontStyle(int item, int col)
                throws TaskException
      {
      AEFontStyle result = null;
      if (inView(item,col))
        result = ae_.getFontStyle(item,col);
      else if(getTrap()) throw new TaskException(rc_);
      return result;
      }


      /**
       * Sets the focus at the current caret location.
       *
       * @return  true if the focus was set at the cursor, false otherwise
       * @exception TaskException if trap is On and there is an error
       */
      protected boolean setFocusAt() throws TaskException
      {
        return setFocusAt(localPtr_.item,localPtr_.column);
      }

      /**
       * Sets the focus to be in the location found at the given item and column.
       *
       * @param item an integer number which is the View Model item number.
       * @param col an integer number which is the View Model conlumn number.
       * @return  true if the focus was set in the item/col location, false otherwise
       * @exception TaskException if trap is On and there is an error
       */
     protected boolean setFocusAt(int item, int col) throws TaskException
      {
        boolean result = false;
        if (inView(item,col))
          result = ae_.setFocusAt(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }

      /**
       * Gets the component role.
       *
       * return the the component role at the current caret location.
       * @exception TaskException if trap is On and there is an error
       */
      protected AccessibleRole getAccessibleRole() throws TaskException
      {
        return getAccessibleRole(localPtr_.item,localPtr_.column);
      }

      /**
       * Gets the component role
       *
       * param item the view (row) index
       * param col the column within the row index
       * return the the component role at the supplied item location
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleRole getAccessibleRole(int item, int col)
                throws TaskException
      {
        AccessibleRole result = null;
        if (inView(item,col))
          result = ae_.getAccessibleRole(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }

      /**
       * Gets the component value
       *
       * return the the component value at the current caret location.
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleValue getAccessibleValue() throws TaskException
      {
        return getAccessibleValue(localPtr_.item, localPtr_.column);
      }

      /**
       * Gets the component value
       *
       * return the the component value at the supplied item location
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleValue getAccessibleValue(int item, int col)
                throws TaskException
      {
        AccessibleValue result = null;
        if (inView(item,col))
          result = ae_.getAccessibleValue(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }


      /**
       * Gets the component state set
       *
       * return the  AccessibleStateSet at the current caret location.
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleStateSet getAccessibleStateSet() throws TaskException
      {
        return getAccessibleStateSet(localPtr_.item,localPtr_.column);
      }


      /**
       * Gets the component state set
       *
       * return the  AccessibleStateSet at the supplied item location
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleStateSet getAccessibleStateSet(int item,int col)
                throws TaskException
      {
        AccessibleStateSet result = null;
        if (inView(item,col))
          result = ae_.getAccessibleStateSet(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }

      /**
       * Gets the description of the object.
       *
       * return the description at the current caret location
       * exception TaskException if trap is On and there is an error
       */
      protected String getAccessibleDescription() throws TaskException
      {
        return getAccessibleDescription(localPtr_.item, localPtr_.column);
      }


      /**
       * Gets the description of the object
       *
       * return the description at the supplied item/col location
       * exception TaskException if trap is On and there is an error
       */
      protected String getAccessibleDescription(int item, int col)
                throws TaskException
      {
        String result = null;
        if (inView(item,col))
          result = ae_.getAccessibleDescription(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
  }


  /**
   * Gets the tipText of the current caret location
   *
   * exception TaskException if trap is On and there is an error
   */
  protected String getToolTip() throws TaskException
  {
    return getToolTip(localPtr_.item, localPtr_.column);
  }

  /**
   * Gets the tipText -- "Tool Tip" -- of the specified item/col location
   *
   * return the tipText at the specified item/col location
   * exception TaskException if trap is On and there is an error
   */
  protected String getToolTip(int item, int col) throws TaskException
  {
    String result = null;
    if (inView(item,col))
      result = ae_.getToolTip(item,col);
    else if(getTrap()) throw new TaskException(rc_);
    return result;
  }


      /**
       * Gets the component name
       *
       * return the the name at the current caret location.
       * exception TaskException if trap is On and there is an error
       */
      protected String getAccessibleName()  throws TaskException
      {
        return getAccessibleName(localPtr_.item,localPtr_.column);
      }

      /**
       * Gets the component name
       *
       * return the the name at the specified item location
       * exception TaskException if trap is On and there is an error
       */
      protected String getAccessibleName(int item,int col) throws TaskException
      {
      String result = null;
      if (inView(item,col))
        result = ae_.getAccessibleName(item,col);
      else if(getTrap()) throw new TaskException(rc_);
      return result;
      }

  /**
   * gets the component action.
   *
   * @return the component action at the current location
   * @exception TaskException if trap is On and there is an error
   */
  protected AccessibleAction getAccessibleAction() throws TaskException
  {
    return getAccessibleAction(localPtr_.item, localPtr_.column);
  }

  /**
   * gets the component action.
   *
   * @param item the item
   * @param col the column
   * @return the component action at the specified item location
   * @exception TaskException if trap is On and there is an error
   */
  protected AccessibleAction getAccessibleAction(int item,int col)
            throws TaskException
  {
    AccessibleAction result = null;
    if (inView(item,col))
      result = ae_.getAccessibleAction(item,col);
    else if(getTrap()) throw new TaskException(rc_);
    return result;
  }

      /**
       * Gets the component relation set
       *
       * return the the AccessibleRelationSet of the current caret location.
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleRelationSet getAccessibleRelationSet()
                throws TaskException
      {
        return getAccessibleRelationSet(localPtr_.item,localPtr_.column);
      }

      /**
       * Gets the component relation set
       *
       * return the the AccessibleRelationSet of the specified item location
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleRelationSet
           getAccessibleRelationSet(int item,int col) throws TaskException
      {
        AccessibleRelationSet result = null;
        if (inView(item,col))
          result = ae_.getAccessibleRelationSet(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }

      /**
       * returns the icons present in the current caret location.
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleIcon[] getAccessibleIcon()
      throws TaskException
      {
        return getAccessibleIcon(localPtr_.item,localPtr_.column);
      }

      /**
       * returns the icon present over the specified item location.
       *
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleIcon[] getAccessibleIcon(int item,int col)
      throws TaskException
      {
        AccessibleIcon[] result = null;
        if (inView(item,col))
          result = ae_.getAccessibleIcon(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }

      /**
       * checks if the whether the current location is a hyperlink.
       *
       * exception TaskException if trap is On and there is an error
       */
      protected boolean isHyperlink()
                throws TaskException
      {
        return isHyperlink(localPtr_.item,localPtr_.column);
      }

      /**
       * checks if the whether the specified location is a hyperlink.
       *
       * exception TaskException if trap is On and there is an error
       */
      protected boolean isHyperlink(int item,int col)
                throws TaskException
      {
        boolean result = false;
        if (inView(item,col))
          result = ae_.isHyperlink(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }


      /**
       * if the current caret location is a link, then returns the
       * hyperlink, or returns null.
       *
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleHyperlink getAccessibleHyperlink()
      throws TaskException
      {
        return getAccessibleHyperlink(localPtr_.item,localPtr_.column);
      }

      /**
       * if the specified location is a link, then returns the
       * hyperlink, or returns null.
       *
       * param item the view index
       * param col the column within the indexed view
       * return the AccessibleHyperlink if the current item is a link;
       *         otherwise null
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleHyperlink getAccessibleHyperlink(int item,int col)
      throws TaskException
      {
        AccessibleHyperlink result = null;
        if (inView(item,col))
          result = ae_.getAccessibleHyperlink(item,col);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }

      /**
       * returns the hyperlinks of the current item
       *
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleHyperlink[] getAccessibleHyperlinks()
      throws TaskException
      {
        return getAccessibleHyperlinks(localPtr_.item);
      }


      /**
       * returns the hyperlinks of the specified item
       *
       * exception TaskException if trap is On and there is an error
       */
      protected AccessibleHyperlink[] getAccessibleHyperlinks(int item)
      throws TaskException
      {
        AccessibleHyperlink[] result = null;
        if (inView(item,0))
          result = ae_.getAccessibleHyperlinks(item);
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }


      /**
       * Returns the icon description at the current location.
       * @return the icon description
       */

      protected String getIconDescription()
      throws TaskException
      {
        return getIconDescription(localPtr_.item, localPtr_.column);
      }


      /**
       * Returns the icon description at the specified location.
       * @param item the item index
       * @param col the column within the index
       * @return the icon description
       */

      protected String getIconDescription(int item, int col)
                throws TaskException
      {
        String result = null;
        if (inView(item,col))
        {
          result = ae_.getIconDescription(item,col);
        }
        else if(getTrap()) throw new TaskException(rc_);
        return result;
      }


  /**
   * reads a string from the user
   *
   * @return the string entered, trimmed, or null
   */
  protected String read() {
    String messagetext = tsResources.getString("StringDialogMessage");
    String dialogtitle = tsResources.getString("StringDialogTitle");
    return read(messagetext, dialogtitle);
  }

  /**
   * reads a string from the user with a dialog
   *
   * @param messagetext message to be displayed in dialog box
   * @param dialogtitle title of dialog box
   */
  protected String read(String messagetext,String dialogtitle) {
     SRState state_save = state_;
     TaskX rc_save = rc_;
     ItemLocation localPtr_save = localPtr_;
     ItemLocation savedPtr_save = savedPtr_;
     AccessEngine ae_save = ae_;
     String result = ae_.read(messagetext,dialogtitle);
     // A dialog can run other tasks that replace the shared static fields, so they are captured
     // before the call and put back after it; the cached item is invalidated because the view may
     // have changed meanwhile.
     currentItem_ = -2;
     state_=state_save;
     rc_=rc_save;
     localPtr_=localPtr_save;
     savedPtr_ = savedPtr_save;
     ae_ = ae_save;
     if (result != null) result = result.trim();
     return result;
  }

  /**
   * gets the selected index from the list of selections passed to the window
   *
   * @param listSelections a String array which contains the entries which are selectable
   */
  protected int read(Object[] listSelections) {
    String messagetext = tsResources.getString("ListDialogMessage");
    String dialogtitle = tsResources.getString("ListDialogTitle");
        return read(listSelections,0, messagetext, dialogtitle);
    }

  /**
   * gets the selected index of the window
   *
   * @param obs The array of Strings or ListData objects
   * @param initialItem  indicates which item in the list is presented by default
   * @param messagetext message to be displayed in dialog box
   * @param dialogtitle title of dialog box
   */
  protected int read(Object[] obs, int initialItem,String messagetext,String dialogtitle) {
    SRState state_save = state_;
    TaskX rc_save = rc_;
    ItemLocation localPtr_save = localPtr_;
    ItemLocation savedPtr_save = savedPtr_;
    AccessEngine ae_save = ae_;
    // The initial selection is clamped into the array; for 5 entries, -3 becomes 0 and 9 becomes
    // 4. An empty array gives -1.
    int index = initialItem;
    if (index < 0) index = 0;
    else if (index >= obs.length) index=obs.length-1;
    int result = ae_.readList(obs,index,messagetext,dialogtitle);
    // The same capture and restore as the string dialog, so a list dialog leaves this instance's
    // state, pointer and return code as they were.
    currentItem_ = -2;
    state_=state_save;
    rc_=rc_save;
    localPtr_=localPtr_save;
    savedPtr_ = savedPtr_save;
    ae_ = ae_save;
    return result;
  }

  /**
    * Show Settings Dialog
    */
   protected void showSettingsDialog() {
       new SettingsDialog(state_);
   }

  /**
   * show the ViewTree
   */
  protected void showViewTree() {
    SRState state_save = state_;
    TaskX rc_save = rc_;
    ItemLocation localPtr_save = localPtr_;
    ItemLocation savedPtr_save = savedPtr_;
    AccessEngine ae_save = ae_;
    ae_.showViewTree();
    // Showing the view tree can change the shared statics and the view, so the cached item is
    // invalidated and the saved fields are restored.
    currentItem_ = -2;
    state_=state_save;
    rc_=rc_save;
    localPtr_=localPtr_save;
    savedPtr_ = savedPtr_save;
    ae_ = ae_save;
  }

  /**
   * sets the pointer at the next occurrence of the string s, searching
   * from the pointer position.
   *
   * @param s the string to search for
   * @param direction picks direction to search: forward or backward.  true means
   * forward, false is backward.
   * @exception TaskException if trap mode is On, and there is an error
   */
  protected void setPositionAt(String s, boolean direction)
             throws TaskException {
      int dest;
      int iRet = -1;
      String S = s;

    if (s == null) {
      setRC(TaskX.NullStringFailure);
    } else if ( this.inView(localPtr_.item,localPtr_.column) ) {
        ItemLocation ptr = new ItemLocation(localPtr_);
        // compare in lower case unless Caps is set
        String searchLine;  // use shorter name
        // Without Caps, both the text and the search string are lowered so the match ignores case.
        if ( getCaps() == false ) {
          S = s.toLowerCase();
          searchLine = currentItemText_.toLowerCase();
        } else {
          searchLine = currentItemText_ ;
        }
        // With Wrap on, the search runs to the last item going forward or to item 0 going back;
        // without it, only the current item is searched.
        if (getWrap()) {
          if (direction) {
            dest=currentItemCount_-1;
          }
          else {
            dest=0;
          }
        }
        else
          dest=ptr.item;

        // Items are searched one after another until a match is found or the destination item is
        // reached; the destination item itself is searched after the loop.
        while ((iRet == -1)&& (ptr.item!=dest)){
            if (direction)
                iRet = searchLine.indexOf(S,ptr.column);
            else
                iRet = searchLine.lastIndexOf(S,ptr.column);

            if ( iRet == -1 ) {
                if (direction) {
                  if (inView(ptr.item+1, 0)) {
                    ptr.setLocation(ptr.item+1,0); // set pointer to next item
                  }
                }
                else {
                  if (inView(ptr.item-1, 0)) {
                    ptr.setLocation(ptr.item-1,currentItemLength_-1); // set pointer to previous item
                  }
                }
                // A step that fails ends the loop by jumping to the destination, and the text of
                // the last item loaded is searched once more.
                if (rc_ != TaskX.NoError)
                  // stop the search at the destination item
                  ptr.item=dest;
                else {
                    if ( getCaps() ) {
                      searchLine = currentItemText_;
                    } else {
                      searchLine = currentItemText_.toLowerCase();
                    }
                }
            }
        }
        if (ptr.item==dest){
          if (direction)
            iRet=searchLine.indexOf(S, ptr.column); // look for string in remainder of current item
          else
            iRet=searchLine.lastIndexOf(S, ptr.column); // look for string in remainder of current item
        }
        if (iRet != -1) {
            // Position at found string
            localPtr_.setLocation(ptr.item,iRet);
            setRC(TaskX.NoError);
        } else {
            // Not found
            setRC(TaskX.SearchStringFailure);
          }
          // Any error from the search other than a lost view is reported as SearchStringFailure.
          if (rc_!=TaskX.ViewFailure && rc_!=TaskX.NoError)
            setRC(TaskX.SearchStringFailure);
      } // string is in view

      if (getTrap() && (!noError()))
        throw new TaskException(rc_);
  }

  /**
   * sets the location of the pointer to the next occurrence of the string s,
   * searching forward through the View Model
   * starting at the pointer.
   *
   * @param s the string value to search
   *
   * @exception TaskException if trap mode is On, and there is an error
   */
  protected void setPositionAt(String s)  throws TaskException {
     this.setPositionAt(s,true);
  }

  /**
   * gets the mnemonic for the Keystroke key (char key) for executing this component.
   *
   * @return the integer mnemonic
   * @exception TaskException if trap mode is On
   */
  protected int getMnemonic() throws TaskException {
    return getMnemonic(localPtr_.item, localPtr_.column);
  }

  /**
   * gets the mnemonic for the Keystroke key (char key) for executing the specified item component.
   *
   * @param item the view (row index)
   * @param col the column within the indexed row
   * @return the integer mnemonic
   * @exception TaskException if trap mode is On
   */
  protected int getMnemonic(int item, int col) throws TaskException {
    int nmemonic = -1;
    if (inView(item,col))
      nmemonic = ae_.getMnemonic(item,col);
    else if(getTrap()) throw new TaskException(rc_);
    return nmemonic;
  }


  /**
   * gets the labeledBy string for the current location.
   *
   * @return the labeledBy string
   * @exception TaskException if trap mode is On
   */
  protected String getLabeledBy() throws TaskException {
      return getLabeledBy(localPtr_.item, localPtr_.column);
  }

  /**
   * gets the ItemLocation Label for this ItemLocation
   * @return the item and column if available for a label, otherwise null
   * @throws TaskException
   */

  protected ItemLocation getLabelLocation(int item, int col) throws TaskException {
      ItemLocation labeledByTag = null;
      int mnemonic = -1;
      if (inView(item,col)) {
        labeledByTag = ae_.getLabelLocation(item,col);
      } else if(getTrap()) throw new TaskException(rc_);
      return labeledByTag;
  }

  /**
   * gets the labeledBy string for the specified location.
   *
   * @param item the item
   * @param col the column
   * @return the string identifying the labeledBy value at the location supplied
   * @exception TaskException if trap mode is On
   */
  protected String getLabeledBy(int item, int col) throws TaskException {
      String labeledByTag = null;
      int mnemonic = -1;
      if (inView(item,col)) {
        labeledByTag = ae_.getLabeledBy(item,col);
      } else if(getTrap()) throw new TaskException(rc_);
      return labeledByTag;
  }


  /**
   * gets the table rows of the object at the current location.
   *
   * @return the integer table rows value
   */
  protected int getTableRows() throws TaskException {
    return getTableRows(localPtr_.item,localPtr_.column);
  }

  /**
   * gets the table rows of the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the integer table rows value
   */
  protected int getTableRows(int item, int col) throws TaskException {
    int rows = -1;
    if (inView(item,col)) {
      rows = ae_.getTableRows(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return rows;
  }

  /**
   * gets the table row of the object at the current location.
   *
   * @return the integer table row value
   */
  protected int getTableRow() throws TaskException {
    return getTableRow(localPtr_.item,localPtr_.column);
  }

  /**
   * gets the table row of the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the integer table row value
   */
  protected int getTableRow(int item, int col) throws TaskException {
    int row = -1;
    if (inView(item,col)) {
      row = ae_.getTableRow(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return row;
  }

  /**
   * gets the table row header for the object at the current location.
   *
   * @return the corresponding row header
   */
  protected String getTableRowHeader() throws TaskException {
    return getTableRowHeader(localPtr_.item,localPtr_.column);
  }

  /**
   * gets the table row header for the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the corresponding row header
   */
  protected String getTableRowHeader(int item, int col) throws TaskException {
    String row = null;
    if (inView(item,col)) {
      row = ae_.getTableRowHeader(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return row;
  }

  /**
   * gets the table columns of the object at the current location.
   *
   * @return the integer table columns value
   */
  protected int getTableColumns() throws TaskException {
    return getTableColumns(localPtr_.item,localPtr_.column);
  }

  /**
   * gets the table columns of the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the integer table columns value
   */
  protected int getTableColumns(int item, int col) throws TaskException {
    int columns = -1;
    if (inView(item,col)) {
      columns = ae_.getTableColumns(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return columns;
  }

  /**
   * gets the table column of the object at the current location.
   *
   * @return the integer table column value
   */
  protected int getTableColumn() throws TaskException {
    return getTableColumn(localPtr_.item,localPtr_.column);
  }

  /**
   * gets the table column of the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the integer table column value
   */
  protected int getTableColumn(int item, int col) throws TaskException {
    int column = -1;
    if (inView(item,col)) {
      column = ae_.getTableColumn(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return column;
  }

  /**
   * gets the table column header for the object at the current location.
   *
   * @return the corresponding column header
   */
  protected String getTableColumnHeader() throws TaskException {
    return getTableColumnHeader(localPtr_.item,localPtr_.column);
  }

  /**
   * gets the table column header for the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the corresponding column header
   */
  protected String getTableColumnHeader(int item, int col) throws TaskException {
    String columnHeader = null;
    if (inView(item,col)) {
      columnHeader = ae_.getTableColumnHeader(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return columnHeader;
  }


  /**
   * gets the table caption for the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the corresponding caption for the referenced table, null if none
   */
  String  getTableCaption(int item, int col) {
    String caption  = null;
    if (inView(item,col)) {
      caption = ae_.getTableCaption(item, col);
    } else if(getTrap()) throw new TaskException(rc_);
    return caption;
  }



  /**
   * gets the table summary for the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the corresponding summary for the referenced table, null if none
   */
  protected String  getTableSummary(int item, int col) {
    String summary  = null;
    if (inView(item,col)) {
      summary = ae_.getTableSummary(item, col);
    } else if(getTrap()) throw new TaskException(rc_);
    return summary;
  }


  /**
   * gets the table column description for the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the corresponding column description
   */
  protected String  getTableColumnDescription(int item, int col) {
    String columnDescription  = null;
    if (inView(item,col)) {
      columnDescription = ae_.getTableColumnDescription(item, col);
    } else if(getTrap()) throw new TaskException(rc_);
    return columnDescription;
  }

  /**
   * gets the table row description for the indexed object.
   *
   * @param item input item row index
   * @param col column index
   * @return the corresponding row descriptor
   */
  protected String  getTableRowDescription(int item, int col) {
    String rowDesc = null;
    if (inView(item,col)) {
      rowDesc = ae_.getTableRowDescription(item,col);
    } else if(getTrap()) throw new TaskException(rc_);
    return rowDesc;
  }

  /**
   * Clicks the mouse button at the current location.
   *
   * @param  button the integer buttonCode value to be pressed
   * @exception TaskException if trap is On and there is an error
   */
  protected void clickMouseButton(int button)  throws TaskException {
     if (inView(localPtr_.item,localPtr_.column)) {
       if (!ae_.clickMouseButton(button))
         setRC(TaskX.MouseFailure);
     }
     if (rc_!=TaskX.NoError && getTrap()) throw new TaskException(rc_);
  }

  /**
   * Presses the mouse button down at the current location.
   *
   * @param  button integer
   * @exception TaskException if trap is On and there is an error
   */
  protected void pressMouseButton(int button) throws TaskException {
     if (inView(localPtr_.item,localPtr_.column)) {
       if (!ae_.pressMouseButton(button))
         setRC(TaskX.MouseFailure);
     }
     if (rc_!=TaskX.NoError && getTrap()) throw new TaskException(rc_);
  }

  /**
   * Releases the mouse button at the current location.
   *
   * @exception TaskException if trap is On and there is an error
   */
  protected void releaseMouseButton(int button) throws TaskException {
     if (inView(localPtr_.item,localPtr_.column)) {
       if (!ae_.releaseMouseButton(button))
         setRC(TaskX.MouseFailure);
     }
     if (rc_!=TaskX.NoError && getTrap()) throw new TaskException(rc_);
  }

  /**
   * moves the mouse to the specified item and column.
   */
  protected void setMousePositionAt(int item, int column)
          throws TaskException
  {
     if (inView(item,column)) {
       if (!ae_.setMousePositionAt(item, column))
         setRC(TaskX.MouseFailure);
     }
     if (rc_!= TaskX.NoError && getTrap()) throw new TaskException(rc_);
  }

  /**
   * moves the mouse to the specified item and column at the given point.
   */
  protected void setMousePositionAt(int item, int column, Point click)
          throws TaskException
  {
     if (inView(item, 0))  {
       if (!ae_.setMousePositionAt(item, column, click))
         setRC(TaskX.MouseFailure);
     }
     if (rc_ != TaskX.NoError && getTrap()) throw new TaskException(rc_);
  }

  /**
   * Waits for a keystroke comming from a specified AEInput object, and
   * returns it.
   */
  protected AEKey getNextKey(AEInput da, boolean keyWait)
            throws TaskException
  {
    AEKey result = null;
    if (da != null) {
        int timeout;
        // With keyWait, the wait is KeyDelay; otherwise it is a fixed 30000, in the same units
        // that ae_.getNextKey takes.
        if (keyWait)
          timeout = (int)SRState.KeyDelay;
        else timeout=30000;
        result = ae_.getNextKey(da,timeout);
    }
    // No key within the wait is reported as CancelledKey, the same as having no input device.
    if (result == null) {
      setRC(TaskX.CancelledKey);
      if (getTrap()) throw new TaskException(rc_);
    }
    return result;
  }



  /**
   * gets the default input device for the AccessEngine
   */
  protected AEInput getDefaultInput() {
      if (ae_ == null) return null;
      return ae_.getDefaultInput();
  }

  /**
   * gets the default output device, loading it from the AccessEngine
   * if none is set yet.
   *
   * @return the speech or braille object receiving output sent by the
   * "say" methods and the Output methods
   */
  protected AEOutput getDefaultOutput() {

      if (state_ == null) {
          if (ae_ == null) return null;
          return ae_.getDefaultOutput();
      }
      // The output is loaded on first use and SpelledChars is updated with it, the same as in
      // ToolkitInit.
      if (state_.defaultOutput == null) {
         state_.defaultOutput = ae_.getDefaultOutput();
         if (state_.defaultOutput != null) {
             state_.SpelledChars = state_.defaultOutput.getCommandChars();
         }
      }
      return state_.defaultOutput;
  }

  /**
   * sets the default output device.
   *
   * @param defaultAudioOutput the name of the speech or braille system
   * to receive output sent by the "say" methods and the
   * Output methods
   */
  protected void setDefaultOutput(String defaultAudioOutput) {
      ae_.setDefaultOutput(defaultAudioOutput);
      state_.defaultOutput =ae_.getDefaultOutput();
      // This uses the new output without a null check, so the name must select an existing device.
      state_.SpelledChars = state_.defaultOutput.getCommandChars();
  }

  /**
   * Sends a character to the current default audio output device
   *
   */
  protected void out(char c) {
      ae_.sendCH(state_.defaultOutput, c);
  }

  /**
   * Sends a char to the specified audio or
   * braille output device object
   *
   * @param output the audio output object
   *
   */
  protected void out(AEOutput output, char c) {
    ae_.sendCH(output, c);
  }

  /**
   * Sends a string to the current default audio output device
   *
   */
  protected void out(String s) {
    ae_.sendString(state_.defaultOutput, s, false);
  }

  /**
   * Sends a string to the specified output device
   *
   * @param output the audio output object
   */
  protected void out(AEOutput output, String s) {
    ae_.sendString(output, s, false);
  }

  /**
   * Interrupts current output and sends a character to the current
   * default audio output device
   *
   */
  protected void msg(char c) {
    ae_.sendString(state_.defaultOutput, String.valueOf(c), true);
  }

  /**
   * Interrupts current output and sends a character to the specified
   * output device
   *
   * @param output the audio output object
   *
   */
  protected void msg(AEOutput output, char c) {
    ae_.sendString(output, String.valueOf(c), true);
  }

  /**
   * Interrupts current output and sends a string to the current
   * default audio output device
   *
   */
  protected void msg(String s) {
    ae_.sendString(state_.defaultOutput, s, true);
  }

  /**
   * Interrupts current output and sends a string to the specified
   * output device
   *
   */
  protected void msg(AEOutput output, String s) {
    ae_.sendString(output, s, true);
  }

  /**
   * Stops the default output device if the state of stopping is true,
   * other wise ignores the call.  This is a convenience routine to
   * avoid having to test the value of Stopping.
   */
  protected void stop() {
    if (state_.Stopping) { ae_.stopNow(state_.defaultOutput); }
  }


  /**
   * Stops the specified output device if the state of stopping is true.
   *
   * @param output the audio output object, which must be a speech
   *               synthesizer in order to be stopped.
   */
  protected void stop(AEOutput output) {
    if (state_.Stopping)  { ae_.stopNow(output); }
  }

  /**
   * Stops the default output device
   *
   */
  protected void stopNow() {
     ae_.stopNow(state_.defaultOutput);
  }


  /**
   * Stops the specified output device.
   *
   * @param output the audio output object, which must be a speech
   *               synthesizer in order to be stopped.
   */
  protected void stopNow(AEOutput output) {
    ae_.stopNow(output);
  }

  /**
   * speech synthesizer parameters (rate, pitch, voice, volume)
   */
  protected void setRate(int rate) {
    // Rate, pitch, voice and volume exist only on speech devices; the getters return -1 for any
    // other output.
    if (state_.defaultOutput instanceof AESpeech) {
            ae_.sendCmd(state_.defaultOutput,5,rate);
    }
  }
  protected int getRate() {
    int rate = -1;
    if (state_.defaultOutput instanceof AESpeech)
        rate = ae_.getCmdLevel(state_.defaultOutput,5);
    return rate;
  }
  protected int getMaxRate() {
    int maxRate = -1;
    if (state_.defaultOutput instanceof AESpeech)
      maxRate = ae_.getCmdMax(state_.defaultOutput,5);
    return maxRate;
  }
  protected void setPitch(int pitch) {
    if (state_.defaultOutput instanceof AESpeech)
        ae_.sendCmd(state_.defaultOutput,7,pitch);
  }
  protected int getPitch() {
    int pitch = -1;
    if (state_.defaultOutput instanceof AESpeech)
      pitch = ae_.getCmdLevel(state_.defaultOutput,7);
    return pitch;
  }
  protected int getMaxPitch() {
    int maxPitch = -1;
    if (state_.defaultOutput instanceof AESpeech)
      maxPitch = ae_.getCmdMax(state_.defaultOutput,7);
    return maxPitch;
  }
  protected void setVoice(int voice) {
    if (state_.defaultOutput instanceof AESpeech)
        ae_.sendCmd(state_.defaultOutput,4,voice);
  }
  protected int getVoice() {
    int voice = -1;
    if (state_.defaultOutput instanceof AESpeech)
        voice = ae_.getCmdLevel(state_.defaultOutput,4);
    return voice;
  }
  protected int getMaxVoice() {
    int maxVoice = -1;
    if (state_.defaultOutput instanceof AESpeech)
        maxVoice = ae_.getCmdMax(state_.defaultOutput,4);
    return maxVoice;
  }
  protected void setVolume(int volume) {
    if (state_.defaultOutput instanceof AESpeech)
        ae_.sendCmd(state_.defaultOutput,6,volume);
  }
  protected int getVolume() {
    int volume = -1;
    if (state_.defaultOutput instanceof AESpeech)
        volume = ae_.getCmdLevel(state_.defaultOutput,6);
    return volume;
  }
  protected int getMaxVolume() {
    int maxVolume = -1;
    if (state_.defaultOutput instanceof AESpeech)
        maxVolume = ae_.getCmdMax(state_.defaultOutput,6);
    return maxVolume;
  }


  /**
   * saves engine state information locally in preparation for making radical changes
   * to settings in the state or core engine which have to be fixed back up.
   */
  protected void saveContext() {
      // The context counter moves only for speech devices, so cleanup's restore loop matches the
      // number of real saves.
      if (state_.defaultOutput instanceof AESpeech) {
          cntContexts++;
          ae_.saveContext( (AESpeech) state_.defaultOutput);
      }
  }

  /** restores the old engine state.  This must correspond each time if saveContext is called
  */
  protected void restoreContext() {
     if (state_.defaultOutput instanceof AESpeech) {
          cntContexts--;
          ae_.restoreContext( (AESpeech) state_.defaultOutput);
      }
  }

  void sendIndex() {
      sendIndex(localPtr_);
  }

  /**
   * sends word ItemLocation index to the output device if it understands indexing.
   */
  void sendIndex(ItemLocation ptr) {
    // Indexes are not sent while a position is saved, so pointer moves made between savePosition
    // and restorePosition produce no index markers.
    if ((state_.defaultOutput instanceof Indexing) && (savedPtr_ == null))
     ae_.sendIndex( (Indexing)state_.defaultOutput, new ItemLocation(ptr));
  }

  /**
   * gets the number of markers of the current perkolator tier for the
   * default output device.
   *
   * @return the marker count, or -1 if the output device does not support indexing
   */
  protected int getMarkerCount() {
       int cnt = -1;
        if (state_.defaultOutput instanceof Indexing) {
            cnt = ae_.getPerkolator().getCurrentTier().getMarkerCount( (Indexing)
                state_.defaultOutput);
        }
        return cnt;
  }

  /**
   * pushes a string onto the view model perkolator.
   *
   * @param s a string used to limit (inclusively) the View Model size
   * @exception TaskException if trap is On and there is an error
   */
  protected void addPerk(String s) throws TaskException {
    // Both null and empty strings are reported as NullStringFailure.
    if (s == null) setRC(TaskX.NullStringFailure);
    else if (s.equals("")) setRC(TaskX.NullStringFailure);
    else if (! ae_.Push(s)) setRC(TaskX.AddPerkFailure);
    if (getTrap() && rc_ != TaskX.NoError) throw new TaskException(rc_);
  }


  /**
   * removes the previous Perk from the current View
   *
   * @exception TaskException if trap is On and there is an error
   */
  protected void removePerk() throws TaskException {
    if (! ae_.Pop()) setRC(TaskX.RemovePerkFailure);
    if (getTrap() && rc_ != TaskX.NoError) throw new TaskException(rc_);
  }


  /**
   * This method get the names of the Perks (filters) in the current view
   */
  protected String[] getPerkNames() {

    return ae_.getPerkNames();

  }


  /**
   * getPerks fetches a Perk[] object
   * containing the current list of Perks
   *
   * @return the current Perks
   */
    protected Perk[] getPerks() {

    return ae_.getPerks();

  }

  /**
   * looks up a registered task or event task by name and executes it.
   *
   * @param s the name of the registered task
   * @exception TaskException if trap is On and there is an error
   */
  protected void executeTask(String s) throws TaskException {
    if (s != null) {
        Task aRT = ae_.getRegisteredTask(s);
        // Registered tasks are looked up before registered event tasks, so a task with the same
        // name wins.
        if (aRT != null) {
            aRT.execute();
            ae_.sendManageTask(aRT);
        } else {
            EventTask aRET = ae_.getRegisteredEventTask(s);
            if (aRET != null) {
                aRET.execute();
                ae_.sendManageEventTask(aRET);
            } else {
                setRC(TaskX.TaskNotRegisteredFailure);
            }
        }
    } else {
        setRC(TaskX.NullStringFailure);
    }
    if (getTrap() && rc_ != TaskX.NoError)
        throw new TaskException(rc_);
  }


  /**
   * removes the preceeding names of packages if there is a classname
   */
  public String cleanClass(String className) {
        String cleaned = new String("unknown");
        if (className != null) {
            int pos = className.lastIndexOf('.');
            // lastIndexOf returns -1 or a smaller index, so this test is always true; without a
            // dot the whole name is kept.
            if (pos < className.length()) {
                cleaned = className.substring(pos+1);
            }
            // attempt to clean up inner class names
            pos=cleaned.lastIndexOf('$');
            if (pos < cleaned.length()) {
              cleaned=cleaned.substring(pos+1);
            }
            // drop the leading 'J' of Swing class names
            if (cleaned.indexOf('J')==0) {
                cleaned=cleaned.substring(1);
            }
        }
        return cleaned;
  }

  /**
   * extracts the filename from a URL
   */
  public String cleanFileName(String fileName) {
    String cleaned = new String("");
    if (fileName != null) {
      // left strip to filename
      int pos = fileName.lastIndexOf(".");
      // The name ends at the last dot, or at the end of the string if there is none; "c:/a/b.gif"
      // gives "b".
      int end = pos;
      if (pos == -1) {
        pos=fileName.length()-1;
        end=fileName.length();
      }
      int startPos=pos;
      while (startPos >= 0 && fileName.charAt(startPos)!='/'
              && fileName.charAt(startPos)!='\\' && fileName.charAt(startPos)!=':')
              startPos--;
      cleaned=fileName.substring(startPos+1,end);

    }
    return cleaned;
  }

  /**
   * extracts the filename from a URL
   */
  public String cleanIconDescription(String fileName) {
    String cleaned = new String("");
    if (fileName != null) {
      // left strip to filename
      int pos = fileName.lastIndexOf(".gif");
      if (pos == -1) {
        pos = fileName.lastIndexOf(".jpg");
        if (pos == -1) {
          pos = fileName.lastIndexOf(".jpeg");
        }
      }
      if (pos != -1){
        int startPos=pos;
        while (startPos >= 0 && fileName.charAt(startPos)!='/'
              && fileName.charAt(startPos)!='\\' && fileName.charAt(startPos)!=':')
              startPos--;
        cleaned=fileName.substring(startPos+1,pos);
      } else {
        cleaned = fileName;
      }

    }
    return cleaned;
  }

  /**
   * separates words in a class name by inserting spaces before capital
   * letters and before digits that follow a letter
   */
    public String expand(String sin) {
      StringBuffer sb = new StringBuffer();
      if (sin != null) {
        for (int ndx=0; ndx < sin.length(); ndx++) {
          if (ndx > 0) {
            char c=sin.charAt(ndx);
            // A space goes before each capital and before a digit after a letter; "ToggleButton2"
            // becomes "Toggle Button 2 " with a final space added.
            if (Character.isUpperCase(c))
            {
              sb.append(" ");
            } else if (Character.isDigit(c)) {
                if (Character.isLetter(sin.charAt(ndx-1)))
                  sb.append(" ");
            }
          }
          sb.append(sin.charAt(ndx));
        }
        // For an empty string sb is empty and charAt(-1) throws, so the input must not be empty.
        if (!Character.isWhitespace(sb.charAt(sb.length()-1)))
            sb.append(" ");
      }
      return sb.toString();
    }

} // end of TaskTools

//-----------------------------------------------------------------------------
//  eof - TaskTools.java
//-----------------------------------------------------------------------------
