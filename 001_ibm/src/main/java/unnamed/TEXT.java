package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The installer's display strings, from the bundle unnamed/installtext.properties.
 */
public class TEXT {

   private static ResourceBundle bundle = null;

   /**
    * @return the text for sKey, or "" when there is no such text
    */
   public static String get(String sKey) {
      try {
         // Loaded on the first call and kept for every later call.
         if (bundle == null) {
            bundle = ResourceBundle.getBundle("unnamed.installtext");
         }
         return bundle.getString(sKey);
      } catch (MissingResourceException e) {
         // A missing bundle and a missing key both give "", so callers cannot tell them apart.
         return "";
      }
   }
}
