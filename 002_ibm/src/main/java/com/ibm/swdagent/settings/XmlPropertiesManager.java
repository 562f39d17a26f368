/*
 * Keeps one shared UCSettingsManager and one shared UserSettingsManager, built in a static
 * initializer when the class first loads. If that construction throws IOException, it asks a
 * localized yes/no question through Messages.showMessage. The text comes from getNlsMessage, which
 * chooses it from the Windows registry UI language. A reply of 0 builds the UC settings with the
 * true-argument constructor, and any other reply ends the JVM. Callers then fetch the instances
 * through the two static getters, and user settings are built lazily if still missing.
 */
package com.ibm.swdagent.settings;

import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.settings.usersettings.UserSettingsManager;

import java.io.IOException;

public class XmlPropertiesManager
{
  //FIELDS
  private static UserSettingsManager iUserSettings = null;
  private static UCSettingsManager iUCSettings = null;
  private static XmlPropertiesManager iXmlPropertiesManager = null;
  
  /**
   * Runs once, before any static method here returns, and can block on the dialog or stop the
   * process.
   */
  static
  {
    try
    {
      // UC settings are built first. The IOException can only come from this line, because
      // getUserSettingsManager calls new UserSettingsManager() without handling checked
      // exceptions. So when the catch runs, iUserSettings is still null.
      iUCSettings   = new UCSettingsManager();
      iUserSettings = new UserSettingsManager();
    }
    catch (IOException io)
    {
      iUCSettings = null;
      // Passed as the first argument of showMessage, next to the localized question.
      String userWantsToContinue = "ThinkVantage System Update";
      String nlsMessage = getNlsMessage();
      // Only a return value of 0 leads to loading defaults, and every other value takes the exit
      // branch.
      if (Messages.showMessage(userWantsToContinue, nlsMessage, Messages.QUESTION) == 0)
      {
        // If this returns normally, class loading finishes with this instance as the shared UC
        // settings.
        iUCSettings = new UCSettingsManager(true);
      }
      else
      {
        //exit the system
        System.out.println("System will exit");
        // Exit status 1 ends the JVM during class initialization, so the code that triggered
        // loading never continues.
        System.exit(1);
      }
    }
  }

  //METHODS

  public static UserSettingsManager getUserSettingsManager()
  {
    // Builds user settings on first request when the static block left them null, which happens
    // after the IOException path. Later calls get the same instance.
    if (iUserSettings == null) iUserSettings = new UserSettingsManager();
    return iUserSettings;

  }

  public static UCSettingsManager getUCSettingsManager()
  {
    // Returns the field as set by the static block, with no lazy rebuild like the user settings
    // getter has.
    return iUCSettings;
  }
  
  /**
   * Reads the sLanguage value under HKEY_CURRENT_USER\Control Panel\International through
   * JNITools.getRegData. It reduces that value to a code and returns the matching message from a
   * chain of equals tests.
   */
  public static String getNlsMessage()
  {
    String systemUILanguage = "";
    String nlsMessage = "";
    try
    {
      // If the read throws, the stack trace is printed and the value stays "". That fails every
      // comparison and gets the English fallback text.
      systemUILanguage = JNITools.getRegData("HKEY_CURRENT_USER", "Control Panel\\International", "sLanguage");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }    
    
    //checking if Chinese
    String systemlang = systemUILanguage.length() > 2 ? systemUILanguage.substring(0,2) : systemUILanguage;
    // Values starting with "CH" are kept whole so the three-letter Chinese codes can match. A
    // longer value such as "CHSX" matches neither and falls to English.
    if (systemUILanguage.startsWith("CH"))
      systemlang=systemUILanguage;
    
    systemUILanguage = systemlang;
    
    // All tests are case-sensitive equals, so a lower-case registry value matches no branch.
    if (systemUILanguage.equals(ElementNamesAndValues.SIMPLIFIED_CHINESE))
    {
      nlsMessage = "\u00b4\u00d3\u00ca\u00f4\u00d0\u00d4\u00ce\u00c4\u00bc\u00fe\u00d7\u00b0\u00c8\u00eb ThinkVantage System Update \u00c5\u00e4\u00d6\u00c3\u00c9\u00e8\u00d6\u00c3\u00ca\u00b1\u00b3\u00f6\u00cf\u00d6\u00ce\u00ca\u00cc\u00e2\u00a1\u00a3\u00cf\u00eb\u00d2\u00aa\u00d7\u00b0\u00c8\u00eb\u00c8\u00b1\u00ca\u00a1\u00ca\u00f4\u00d0\u00d4\u00ce\u00c4\u00bc\u00fe\u00c2\u00f0\u00a3\u00bf";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.TRADITIONAL_CHINESE))
    {
      nlsMessage = "\u00b1q\u00a4\u00ba\u00aee\u00c0\u00c9\u00b8\u00fc\u00a4J ThinkVantage System Update \u00b0t\u00b8m\u00b3]\u00a9w\u00ae\u00c9\u00a1A\u00b5o\u00a5\u00cd\u00b0\u00dd\u00c3D\u00a1C\u00adn\u00b8\u00fc\u00a4J\u00b9w\u00b3]\u00aa\u00ba\u00a4\u00ba\u00aee\u00c0\u00c9\u00b6\u00dc\u00a1H";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.DANISH))
    {
      nlsMessage = "Der er opst\u00e5et et problem under indl\u00e6sning af konfigurationsindstillingerne til ThinkVantage System Update fra egenskabsfilen. Vil du indl\u00e6se standardegenskabsfilen?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.GERMAN))
    {
      nlsMessage = "Beim Laden der Konfigurationseinstellungen f\u00fcr ThinkVantage System Update aus den Eigenschaftendateien ist ein Fehler aufgetreten. M\u00f6chten Sie die Standardeigenschaftendateien laden?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.ENGLISH))
    {
      // Same text as the final else, so "EN" and any unmatched code give identical results.
      nlsMessage = "A problem occurred while loading the ThinkVantage System Update configuration settings from the property files. Do you want to load the default property files?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.SPANISH))
    {
      nlsMessage = "Se ha producido un problema al cargar los valores de configuraci\u00f3n de ThinkVantage System Update desde los archivos de propiedades. \u00bfDesea cargar los archivos de propiedades por omisi\u00f3n?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.FINISH))
    {
      nlsMessage = "On ilmennyt h\u201eiri\u201d ladattaessa ThinkVantage System Update -kokoonpanoasetuksia ominaisuustiedostoista. Haluatko ladata oletusominaisuustiedostot?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.FRENCH))
    {
      nlsMessage = "Incident lors du chargement des param\u00e8tres de configuration de ThinkVantage System Update \u00e0 partir des fichiers de propri\u00e9t\u00e9s. Voulez-vous charger les fichiers de propri\u00e9t\u00e9s par d\u00e9faut ?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.ITALIAN))
    {
      nlsMessage = "Si \u0160 verificato un errore durante il caricamento delle impostazioni di configurazione di ThinkVantage System Update dai file di propriet\u2026. Si desidera caricare i file di propriet\u2026 predefiniti?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.JAPANESE))
    {
      nlsMessage = "\u0192v\u0192?\u0192p\u0192e\u0192B?[?E\u0192t\u0192@\u0192C\u0192\u2039\u201a\u00a9\u201a\u00e7\u201a\u00cc ThinkVantage System Update \u201a\u00cc?\\?\u00ac?\u00dd\u2019\u00e8\u201a\u00cc\u0192??[\u0192h\u2019\u2020\u201a\u00c9\u2013\u00e2\u2018\u00e8\u201a\u00aa\u201d\u00ad?\u00b6\u201a\u00b5\u201a\u00dc\u201a\u00b5\u201a\u00bd?B \u0192f\u0192t\u0192H\u0192\u2039\u0192g\u201a\u00cc\u0192v\u0192?\u0192p\u0192e\u0192B?[?E\u0192t\u0192@\u0192C\u0192\u2039\u201a\u00f0\u0192??[\u0192h\u201a\u00b5\u201a\u00dc\u201a\u00b7\u201a\u00a9?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.KOREAN))
    {
      nlsMessage = "\u00bc\u00d3\u00bc\u00ba \u00c6\u00c4\u00c0\u00cf\u00bf\u00a1\u00bc\u00ad ThinkVantage System Update \u00b1\u00b8\u00bc\u00ba \u00bc\u00b3\u00c1\u00a4\u00c0\u00bb \u00b7\u00ce\u00b5\u00e5\u00c7\u00cf\u00b4\u00c2 \u00b5\u00bf\u00be\u00c8 \u00b9\u00ae\u00c1\u00a6\u00b0\u00a1 \u00b9\u00df\u00bb\u00fd\u00c7\u00df\u00bd\u00c0\u00b4\u00cf\u00b4\u00d9. \u00b1\u00e2\u00ba\u00bb \u00bc\u00d3\u00bc\u00ba \u00c6\u00c4\u00c0\u00cf\u00c0\u00bb \u00b7\u00ce\u00b5\u00e5\u00c7\u00cf\u00bd\u00c3\u00b0\u00da\u00bd\u00c0\u00b4\u00cf\u00b1\u00ee?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.DUTCH))
    {
      nlsMessage = "Er is een probleem opgetreden bij het laden van de configuratie-instellingen van ThinkVantage System Update vanuit de eigenschappenbestanden. Wilt u dat de standaard eigenschappenbestanden worden geladen?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.NORWEGIAN))
    {
      nlsMessage = "Det oppstod et problem ved innlasting av konfigurasjonsinnstillingene for ThinkVantage System Update fra egenskapsfilene. Vil du laste inn standard egenskapsfiler?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.PORTUGUESE))
    {
      nlsMessage = "Ocorreu um problema ao carregar as defini\u00e7\u00f5es de configura\u00e7\u00e3o do ThinkVantage System Update dos arquivos de propriedade. Deseja carregar os arquivos de propriedade padr\u00e3o?";
    }
    else if (systemUILanguage.equals(ElementNamesAndValues.SWEDISH))
    {
      nlsMessage = "Ett fel intr\u00e4ffade under inl\u00e4sningen av konfigurationsinst\u00e4llningarna f\u00f6r ThinkVantage System Update fr\u00e5n egenskapsfilerna.  Vill du l\u00e4sa in standardfilerna i st\u00e4llet?";
    }
    else nlsMessage = "A problem occurred while loading the ThinkVantage System Update configuration settings from the property files. Do you want to load the default property files?";
    
    // Never null on the shown paths, because every branch, including the fallback, assigns a
    // message.
    return nlsMessage;
  }

}
