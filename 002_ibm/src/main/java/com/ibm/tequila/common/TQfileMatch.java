/*
 * Tests file names and directory paths against a lower-cased wildcard mask in which '*' spans any
 * run of characters within one path segment and '?' matches any single character. The constructor
 * splits the mask into path segments and each segment into literal pieces between the stars.
 * checkMatch and checkPath compare segment by segment through testPath. testPath anchors the first
 * piece at the start and the last piece at the end, then finds the inner pieces in order using
 * testSegment. A leading "+" makes the mask recursive.
 */
package com.ibm.tequila.common;

public class TQfileMatch
  {
    static String copyright()
      { return "\r\n\r\n(C) Copyright Example Vendor 1998 2005.\r\n\r\n"; }

//------------------------------------------------------
// wildcard object class
//------------------------------------------------------

    private boolean allFiles = false;
    private boolean recursive = false;
    private String[][] maskArray;

    public boolean matchesAll()
      { return allFiles; }

//------------------------------------------------------
// possible file match against this wildcard spec
//------------------------------------------------------

    public boolean checkMatch(String filename)
      {
        if ( allFiles )  return true;
        filename = filename.replace('\\','/');
        String[] pathList = DictItem.toList(filename+'/','/');
        // Non-recursive masks need exactly as many segments as the name; recursive ones allow
        // extra directory levels in the name.
        if ( (!recursive && pathList.length!=maskArray.length)
             || (recursive && pathList.length<maskArray.length) )
          return false;
        boolean isMatch = true;
        int i;
        for (i=0; isMatch && i<pathList.length; i++)
          {
            // Extra middle directories are skipped and the last name segment is tested against the
            // last mask segment: with 2 mask segments and 4 name segments, i=0 uses mask 0, i=1
            // and 2 are skipped, and i=3 uses mask 1.
            if ( i>=(maskArray.length-1) && i<(pathList.length-1) )
              continue;
            isMatch =
                testPath(Math.min(i,maskArray.length-1),pathList[i]);
          }
        return isMatch;
      }

    public boolean checkPath(String path)
      {
        if ( allFiles )  return true;
        path = path.replace('\\','/');
        String[] pathList = DictItem.toList(path+'/','/');
        // Only the mask's directory segments, all but the last, are compared here, so a path
        // shorter than the mask passes if its segments match the leading mask segments;
        // non-recursive masks reject deeper paths.
        if ( (!recursive && pathList.length>maskArray.length-1) )
          return false;
        boolean isMatch = true;
        int i;
        for (i=0; isMatch && i<Math.min(pathList.length,maskArray.length-1); i++)
          {
            if ( i>=(maskArray.length-1) && i<(pathList.length-1) )
              continue;
            isMatch =
                testPath(i,pathList[i]);
          }
        return isMatch;
      }

  //--- test for a matching path value

      private final boolean testPath(int maskIndex, String pathName)
        {
          String[] wildcardList = maskArray[maskIndex];
          int maxWild = wildcardList.length - 1;
          int pos = wildcardList[0].length() - 1;       // end of the leading segment
          int tailPos = pathName.length() - wildcardList[maxWild].length();   // start of the trailing segment
          // With a single piece (maxWild 0) the segment must be exactly that piece's length; an
          // empty leading piece (pos -1) puts no constraint on the start.
          boolean isMatch = pos<pathName.length()
              && (pos==-1 || maxWild>0 || (maxWild==0 && pos==pathName.length()-1));
          if ( isMatch && pos>=0 )
              isMatch = testSegment(wildcardList[0],pathName.substring(0,pos+1))==0;
          // The trailing piece is matched from max(pos+1, tailPos), so it cannot overlap the
          // leading piece; a segment too short for both yields a substring shorter than the piece,
          // and testSegment returns -1.
          if ( isMatch && maxWild>0 )
              isMatch = testSegment(wildcardList[maxWild],pathName.substring(Math.max(pos+1,tailPos)))==0;
          int rm, ro;
          // inner segments must appear in order between the leading and trailing ones
          for (rm=1; isMatch && rm<maxWild; rm++)
            {
              ro = testSegment(wildcardList[rm],pathName.substring(pos+1,tailPos));
              // pos moves to the last character of this inner match, so the next piece is searched
              // only after it.
              pos += ro + wildcardList[rm].length();
              isMatch = ro>=0;
            }
          return(isMatch);
        }

  //--- compare a wildcard mask specification to a given string

      private final int testSegment(String wildcard, String subPath)
        {
          // An empty piece matches at offset 0.
          if ( wildcard.length()==0 )  return 0;
          int i, pos, pmax;
          pmax = subPath.length() - wildcard.length();
          boolean thisMatch;
          // Returns the first offset in subPath where the piece fits, with '?' matching any
          // character and other characters compared with the lower-cased path character, or -1 if
          // none; for example "b?d" in "abcde" fails at 0 and matches at 1.
          for (i=0; i<=pmax; i++)
            {
              for ( thisMatch=true, pos=0
                  ; thisMatch && pos<wildcard.length()
                  ; thisMatch = (wildcard.charAt(pos)=='?' || wildcard.charAt(pos)==Character.toLowerCase(subPath.charAt(i+pos))),pos++
                  );
              if ( thisMatch )  return i;
            }
          return  -1;
        }

//------------------------------------------------------
// constructor
//------------------------------------------------------

    public TQfileMatch(String matchMask)
      { int i;
        String wildcard;
        // Only a bare "+" or a "+ " prefix marks recursion; the rest is then trimmed.
        if ( matchMask.equals("+")
             || matchMask.startsWith("+ ") )
          { recursive = true;
            matchMask = matchMask.substring(1);
          }
        matchMask = matchMask.trim().toLowerCase().replace('\\','/');
        // Set only for recursive masks that are empty or "*", letting both check methods return
        // true at once.
        allFiles =  recursive  &&
            (matchMask.length()==0 || matchMask.equals("*"));
        String[] pathList = DictItem.toList(matchMask+'/','/');
        maskArray = new String[pathList.length][];
        for (i=0; i<pathList.length; i++)
          { wildcard = pathList[i] + '*';
            maskArray[i] = DictItem.toList(wildcard,'*');
          }
      }

  }
