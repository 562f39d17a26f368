package com.ibm.sns.svk;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class represents a generic Word together
 * with the trail that follows it.
 */

public class Word {

    public final static int NON_BLANK               = 0;
    public final static int ALPHABETIC              = 1;
    public final static int ALPHA_NUMERIC           = 2;
    public final static int ALPHA_PUNCT             = 3;
    public final static int ALPHA_NUMERIC_PUNCT     = 4;

    private static ResourceBundle resources;
    private static String VOWELS_;
    static {
	try {
	    resources = ResourceBundle.getBundle( "com.ibm.sns.svk.messages",
						  Locale.getDefault() );
	    VOWELS_ = resources.getString("Vowels");
	} catch ( MissingResourceException e ) {
	    VOWELS_ = "AEIOUYaeiouy";
	}
    }

    protected static SRState state_ = null;
    protected ItemLocation location_ = null;
    protected StringBuffer sourceWord = null;
    protected StringBuffer mainString = null;
    protected StringBuffer trailString = null;

    private boolean failed2Add = false;
    private boolean mainDone = false;
    private boolean hasVowel = false;
    private int numCount = 0;
    private int punctCount = 0;
    private int alphaCount = 0;
    private int capCount = 0;
    private int mainCount = 0;
    private int repeatCount = 0;
    private int curRepeat = 1;
    private char lastChar = '\0';

    Word( SRState state ) {
	// state_ is static, so each new Word replaces the settings seen by every Word and by the
	// static helpers.
	state_ = state;
	sourceWord = new StringBuffer("");
	mainString = new StringBuffer("");
	trailString = new StringBuffer("");
    } // Word

    public Word( Word word, int begin, int end ) {
	state_ = word.getSettings();
	sourceWord = new StringBuffer("");
	mainString = new StringBuffer("");
	trailString = new StringBuffer("");
	String source = word.getSource();
	// The range is clamped to the source, so for a source of 5 characters, begin -2 and end 9 copy
	// characters 0 to 4.
	if ( begin < 0 )
	  begin = 0;
	if ( end > source.length() )
	  end = source.length();
	for ( int i = begin; i < end; i++ ) {
	    // Characters are replayed through append so counts, main and trail are rebuilt under the
	    // current settings rather than copied.
	    append ( source.charAt(i) );
	}
	ItemLocation l = word.getLocation();
	if ( l != null ) {
	    // The column is shifted by begin, so a word at column 10 split from index 3 starts at
	    // column 13.
	    location_ = new ItemLocation( l.item, l.column + begin );
	}
    } // Word

    protected SRState getSettings( ) {
	return state_;
    } // getSettings

    /**
     * Get the word location data.
     * @return ItemLocation containing the
     *                      <ul>
     *                      <li>source document
     *                      <li>row location
     *                      <li>column location
     *                      </ul>
     */
    public ItemLocation getLocation( ) {
	if ( location_ == null ) {
	    // A word with no location gets item -1, column 0, and that object is kept, so equals can
	    // compare against it.
	    location_ = new ItemLocation( -1, 0 );
	}
	return location_;
    } // getLocation

    protected void setLocation( ItemLocation loc ) {
	location_ = loc;
    } // setLocation

    /**
     * Is a character a Blank?
     * A character will be considered blank
     * according to the following rules:
     * <ol>
     * <li>Icons and Null markers are blank
     * if <b>IconToggle</b> and <b>NullToggle</b> are not set
     * <li>Characters in the <b>Ignore</b> list are blank
     * <li>Symbols are blank if <b>Symbols</b> is not set
     * <li>Space and whitespace characters are blank.
     * </ol>
     * @return true if the character is blank
     * @see java.lang.Character
     */
    public static boolean isBlank( char ch ) {
	// With no settings yet, only space and whitespace count as blank.
	if ( state_ != null ) {
	  if ( state_.Ignore.indexOf( ch ) >= 0 ) {
	      return true;
	  }
	  // Markers are never treated as symbols; an icon or null marker is blank only when its toggle
	  // is off.
	  if ( isMarker( ch ) ) {
	      if ( isIcon( ch )  && ! state_.IconToggle )
		return true;
	      if ( isNull( ch ) && ! state_.NullToggle )
		return true;
	  } else if ( isSymbol( ch ) && ! state_.Symbols ) {
	      return true;
	  }
	}

	return Character.isSpaceChar( ch ) || Character.isWhitespace( ch );
    } // isBlank

    public boolean isBlank( ) {
	boolean b = true;
	int i = 0;
	// Stops at the first non-blank character; an empty word counts as blank.
	for ( ; (b == true) && (i < sourceWord.length() ); i++ ) {
	    b = isBlank ( sourceWord.charAt(i) );
	}
	return b;
    }

    public static boolean isAlpha( char ch ) {
	return Character.isLetter( ch );
    } // isAlpha

    public static boolean isCap( char ch ) {
	return Character.isUpperCase( ch );
    } // isCap

    public static boolean isIcon( char ch ) {
      return ( ch == '\uf000' );
    } // isIcon

    public static boolean isMarker( char ch ) {
      switch ( ch ) {
      case '\uf000':
      case '\uf001':
      case '\uf002':
      case '\uf003':
      case '\uf004':
	return true;
      default:
      }
      return false;
    } // isMarker

    public static boolean isNull( char ch ) {
	return ch == '\uf001';
    } // isNull

    public static boolean isNumeric( char ch ) {
	boolean b = false;
	
	switch ( Character.getType( ch ) ) {
	case Character.DECIMAL_DIGIT_NUMBER:
	case Character.LETTER_NUMBER:
	case Character.OTHER_NUMBER:
	    b = true;
	    break;
	default:
	}
	return b;
    } // isNumeric

    public static boolean isPunctuation( char ch ) {
	boolean b = false;
	
	switch ( Character.getType( ch ) ) {
	case Character.MODIFIER_LETTER:
	case Character.NON_SPACING_MARK:
	case Character.ENCLOSING_MARK:
	case Character.COMBINING_SPACING_MARK:
	case Character.DASH_PUNCTUATION:
	case Character.START_PUNCTUATION:
	case Character.END_PUNCTUATION:
	case Character.CONNECTOR_PUNCTUATION:
	case Character.OTHER_PUNCTUATION:
	case Character.MATH_SYMBOL:
	case Character.CURRENCY_SYMBOL:
	case Character.MODIFIER_SYMBOL:
	    b = true;
	    break;
	default:
	    // Any type code above OTHER_SYMBOL is also counted as punctuation.
	    if ( Character.getType( ch ) > Character.OTHER_SYMBOL ) {
		b = true;
	    }
	}
	return b;
    } // isPunctuation

    public static boolean isSymbol( char ch ) {
	boolean b = false;
	
	switch ( Character.getType( ch ) ) {
	case Character.UNASSIGNED:
	case Character.CONTROL:
	case Character.PRIVATE_USE:
	case Character.SURROGATE:
	case Character.OTHER_SYMBOL:
	    b = true;
	    break;
	default:
	}
	return b;
    } // isSymbol

    /**
     * Uses the vowel list from the message resources.
     * @return true if the character is a Vowel
     */
    public static boolean isVowel( char ch ) {
	// If the resource bundle or its Vowels key is missing, the built-in list from the static block
	// is used.
	return ( VOWELS_.indexOf( ch ) >= 0 );
    } // isVowel

    public static String getCharDescription( char ch ) {

	StringBuffer s = new StringBuffer("");
	if ( state_ != null ) {
	    if ( state_.SpelledChars.indexOf( ch ) >= 0 ) {
		// resources is null if the bundle failed to load, and then these lookups throw
		// NullPointerException.
		s.append(resources.getString("Desc_AlwaysSpell") + " ");
	    } 
	    if ( state_.Ignore.indexOf( ch ) >= 0 ) {
		s.append(resources.getString("Desc_Ignore") + " ");
	    }
	}
	
	if ( Word.isBlank( ch ) ) {
	    s.append(resources.getString( "Msg_Blank" ));
	}
	if ( Word.isAlpha( ch ) ) {
	    if (Word.isCap( ch ) ) {
		s.append(resources.getString("Desc_Cap") + " ");
	    }
	    if ( Word.isVowel( ch ) ) {
		s.append(resources.getString("Desc_Vowel"));
	    } else {
		s.append(resources.getString("Desc_Alpha"));
	    }
	} else if ( Word.isNumeric( ch ) ) {
	    s.append(resources.getString("Desc_Number"));
	} else if ( Word.isPunctuation( ch ) ) {
	    s.append(resources.getString("Desc_Punct"));
	} else if ( Word.isMarker( ch ) ) {
	    s.append(" " + AECharacter.getSpelling(ch) + " ");
	    s.append(resources.getString("Desc_Marker"));
	} else if ( Word.isSymbol( ch ) ) {
	    s.append(resources.getString("Desc_Symbol"));
	}
	return s.toString();
    } // getCharDescription

    /**
     * Get the original source for the word.
     * @return String containing the orignal word + trail
     *         (if any).
     */
    public String getSource( ) {
	return sourceWord.toString();
    } // getSource

    /**
     * Get the length of the word.
     * @return int containing the length of the source,
     *             including any trail.
     */
    public int length() {
	return sourceWord.length();
    } // length

    public int mainLength() {
	// Until a trail character arrives, the whole source is main text.
	if ( mainDone )
	  return mainCount;
	else
	  return sourceWord.length();
    } // mainLength

    /**
     * Are there more characters from the last WordIterator?
     * @return true if a word has not been terminated.
     */
    public boolean moreAvailable( ) {
	return failed2Add;
    } // moreAvailable

    public boolean hasCap( ) {
	return ( capCount > 0 );
    } // hasCap

    public boolean isAllCaps( ) {
	return ( ( hasCap() == true )
		 && ( capCount == alphaCount ) );
    } // isAllCaps

    public boolean isAllNumeric( ) {
	// For example "3.14" has 3 digits and 1 punctuation mark over 4 main characters, so it counts
	// as all numeric.
	return ( (numCount > 0)
		 && ((numCount + punctCount) == mainCount ) );
    } // isAllNumeric

    /**
     * Decide if this word should be spelled based
     * on the user settings for Format, ForceSpell,
     * SpellCaps, and MaxRepeat.
     * @return true if any of the criteria is met.
     */
    public boolean shouldBeSpelled( ) {
	boolean b = false;
	boolean allNumeric = isAllNumeric();

	// Formats 2 and 3 spell every word, blank or not.
	if ( (state_.Format == 2)
	     || ( state_.Format == 3 ) ) {
	    b =true;
	} else if ( isBlank() == false ) {
	// A single marker is always spelled; other single characters only with ForceSpell and a
	// nonzero Format.
	if ( (mainLength() == 1) 
	     && ( isMarker( sourceWord.charAt(0) )
	          || (( state_.ForceSpell ) 
	              && ( state_.Format != 0 )) ) ) {
	    b = true;
	} else if ( (state_.ForceSpell )
		    && ( allNumeric == false )
		    && ( hasVowel == false ) ) {
	    b = true;
	} else if ( (state_.SpellCaps) && (isAllCaps()) ) {
	    b = true;
	} else if ( ! allNumeric
		    && hasRepeatedChars() ) {
	    b = true;
	}
	}
	return b;
    } // shouldBeSpelled

    public boolean hasRepeatedChars( ) {
	// While the word is still open, the current run is counted too, except runs of up to three
	// dots.
	if ( (mainDone != true)
	     && ( (lastChar != '.' )
		  || ( (lastChar == '.' ) && (curRepeat > 3) ) ) ) {
	    repeatCount = curRepeat;
	}
	return ( repeatCount >= state_.MaxRepeat );
    } // hasRepeatedChars


    /**
     * Append a character to the word.
     * @return true if the character is in
     *              the current word.
     */
    protected boolean append( char ch ) {
	boolean fMain = false;
	boolean fTrail = false;

	if ( mainDone ) {
	    if ( isTrailChar( ch ) )
	      fTrail = true;
	} else if ( isTrailChar( ch ) ) {
	    mainDone = true;
	    fTrail = true;
	    // check to see if previous char restarted count
	    if ( (curRepeat > repeatCount) 
		 && ( (lastChar != '.' )
		      || ( (lastChar == '.' ) && (curRepeat > 3) ) ) ) {
		repeatCount = curRepeat;
	    }
	    curRepeat = 1;
	} else {
	    fMain = true;
	}
	if ( fMain ) {
	    // sourceWord keeps the original character even when mainString gets a lowercased or
	    // space-separated form.
	    sourceWord.append( ch );
	    mainCount++;
	    if ( isAlpha( ch ) ) {
		alphaCount++;
		if ( Word.isVowel( ch ) ) {
		    hasVowel = true;
		}
		if ( Word.isCap( ch ) ) {
		    capCount++;
		    if ( state_.Caps == false ) {
			// use lower case internally
			ch = Character.toLowerCase( ch );
		    }

		    // Handle Cap Expansion
		    if ( (mainString.length() > punctCount)
			 && state_.CapExpand ) {
			mainString.append( " " );
			// The inserted space splits a run, so the repeat count is lowered here and raised
			// again below to leave it unchanged.
			if ( lastChar == ch )
			  curRepeat--;
		    }
		}
	    } else if ( isNumeric( ch ) ) {
		numCount++;
		// Handle Number Expansion
		if ( (mainString.length() > punctCount)
		     && state_.NumExpand ) {
		    mainString.append( " " );
		    if ( lastChar == ch )
		      curRepeat--;
		}
	    } else if ( isPunctuation( ch ) ) {
		punctCount++;
	    }
	    mainString.append( ch );
	    if ( lastChar == ch ) {
		curRepeat++;
	    } else {
		// check to see if previous char restarted count
		if ( (curRepeat > repeatCount) 
		     && ( (lastChar != '.' )
			  || ( (lastChar == '.' ) && (curRepeat > 3) ) ) ) {
		    repeatCount = curRepeat;
		}
		curRepeat = 1;
		lastChar = ch;
	    }
	} else if ( fTrail ) {
	    // Trail characters never touch the counts, and blanks in the trail are shown as a single
	    // space each.
	    sourceWord.append( ch );
	    if ( isBlank(ch) ) {
		trailString.append( " " );
	    } else {
		trailString.append( ch );
	    }
	    lastChar = ch;
	}
	// A main character after the trail has begun is rejected; moreAvailable then tells the caller
	// a new word starts here.
	failed2Add = ( !fMain && !fTrail );
	
	return fMain || fTrail;
    } // append

    protected boolean isMainChar( char ch ) {
	boolean b = false;
	if ( isBlank( ch ) ) {
	    b = false;
	} else if ( isMarker( ch ) ) {
	    b = true;
	} else {
	    // An unknown WordDef value makes every non-marker, non-blank character a trail character.
	    switch ( state_.WordDef ) {
	    case ALPHABETIC:
		if ( isAlpha( ch ) )
		  b = true;
		break;
	    case ALPHA_NUMERIC:
		if ( isAlpha( ch ) || isNumeric( ch ) )
		  b = true;
		break;
	    case ALPHA_PUNCT:
		if ( isAlpha( ch ) || isPunctuation( ch ) )
		  b = true;
		break;
	    case ALPHA_NUMERIC_PUNCT:
		if ( isAlpha( ch ) || isNumeric( ch )
		     || isPunctuation( ch ) )
		  b = true;
		break;
	    case NON_BLANK:
		b = true;
		break;
	    default:
	    }
	}
	return b;
    } // isMainChar

    protected final boolean isTrailChar( char ch ) {
	return ( isMainChar( ch ) == false );
    } // isTrailChar

    /**
     * Get the String that will be used by the speech engine.
     * @return String
     */
    public String getMainString( ) {
	// An all-caps word of two or more letters is read as a whole word: expansion spaces are
	// removed unless it is to be spelled.
	if ( (capCount == alphaCount) && (capCount > 1) &&
	     !state_.SpellCaps && state_.CapExpand ) {
	  StringBuffer newStringBuffer = new StringBuffer( );
	  for ( int i = 0; i < mainString.length(); i++ ) {
	      if ( mainString.charAt(i) != ' ' ) {
		  newStringBuffer.append(mainString.charAt(i));
	      }
	  }
	  return newStringBuffer.toString();
	} else {
	  return mainString.toString();
	}
    } // getMainString

    /**
     * Get the String containing the "trail" (if any)
     * for this word.
     * @return String
     */
    public String getTrailString( ) {
	return trailString.toString();
    } // getTrailString

    public String toString( ) {
	return mainString.toString() + trailString.toString();
    } // toString

    public boolean equals( Word word ) {
	boolean isEqual = false;
	// getLocation supplies a default location if none was ever set or read.
	if ( (word != null)
	     && getLocation().equals( word.getLocation() ) 
	     && getSource().equals(word.getSource()) ) {
	    isEqual = true;
	}
	return isEqual;
    } // equals

} // Word
