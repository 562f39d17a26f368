package com.ibm.rtpwid.util;

import java.util.StringTokenizer;

/**
 * A version string such as "5.1.2.0" read as numbers, so that "5.10" is newer than "5.9".
 * Parts that are not numbers count as 0, and missing trailing parts count as 0.
 */
public class NumericVersion {

   private int[] m_iaParts = new int[0];

   public NumericVersion() {
   }

   public NumericVersion(String sVersion) {
      set(sVersion);
   }

   public void set(String sVersion) {
      if (sVersion == null) {
         m_iaParts = new int[0];
         return;
      }
      // Dots, commas, underscores, hyphens and spaces all separate parts, so "5_1-2" reads as 5,
      // 1, 2. Empty parts between separators are dropped.
      StringTokenizer st = new StringTokenizer(sVersion, ".,_- ");
      m_iaParts = new int[st.countTokens()];
      for (int i = 0; i < m_iaParts.length; i++) {
         try {
            m_iaParts[i] = Integer.parseInt(st.nextToken().trim());
         } catch (NumberFormatException e) {
            // A part such as "1b", or one beyond int range, counts as 0, so "5.1b" reads as 5, 0.
            m_iaParts[i] = 0;
         }
      }
   }

   /**
    * @return a negative number, 0 or a positive number as this version is lower than, equal to
    * or higher than the other one.
    */
   public int compareTo(NumericVersion other) {
      // The shorter version is padded with zeros, so "5.1" equals "5.1.0".
      int iLen = Math.max(m_iaParts.length, other.m_iaParts.length);
      for (int i = 0; i < iLen; i++) {
         int a = i < m_iaParts.length ? m_iaParts[i] : 0;
         int b = i < other.m_iaParts.length ? other.m_iaParts[i] : 0;
         if (a != b) {
            return a < b ? -1 : 1;
         }
      }
      return 0;
   }
}
