/*
 * Holds the German title and body for the Insert key map help under the same two keys as the
 * default bundle, "_title_" and "_body_". A lookup for a German locale therefore finds both here
 * and never needs the parent. The _de suffix is how ResourceBundle.getBundle matches it to any
 * German-language locale, such as de_DE or de_AT. Umlauts and the sharp s are written as Java
 * Unicode escapes, keeping the source ASCII. The body names Einfügetaste + Y for routing, matching
 * the German branch in InsertPerk, and describes search and continued search as pointer-mode only.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This is the German language version of InsertPerkKeysHelp
 */
public class InsertPerkKeysHelp_de extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it loads the bundle and turns the returned rows into its
     * key lookup. A key is found only if callers ask for that exact string, and text for a key
     * missing here would come from the English parent.
     */
    public Object[][] getContents() {
        // Returns the static array directly, and every instance of this class shares it. Each row
        // must stay a two-element key and value pair with non-null entries, since
        // ListResourceBundle rejects a null key or value with NullPointerException.
        return _contents;
    }

    /**
     * The German one.
     */
    static final Object[][] _contents = {
        // LOCALIZE THIS
        {"_title_", "Liste mit den Zuordnungen f\u00fcr die Einf\u00fcgetaste"},
        // LOCALIZE THIS
        {"_body_", 
"Steuertaste - Stoppt die Sprachausgabe.\n"+
"\n"+
"Einf\u00fcgetaste + Q oder Plus im numerischen Tastenblock oder Minus im numerischen "+
"Tastenblock - Wechselt zwischen Zeiger- und Cursormodus.\n"+
"\n"+ 
"Einf\u00fcgetaste + F1 - Zeigt die Hilfe an.\n"+
"Anmerkung: Diese Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Dr\u00fccken "+
"Sie sie einmal, erhalten Sie Informationen dazu, wo Sie sich befinden. Wenn Sie sie ein "+
"zweites Mal dr\u00fccken, erscheint ein Teilfenster mit Registern. \u00dcber diese Register "+
"k\u00f6nnen Sie Seiten mit Hilfetexten zu den Steuerelementen, \u00fcber diese Steuerelemente "+
"zug\u00e4ngliche Informationen, Hilfetexten zu den Self-Voicing-Tasten und anderen Texten "+
"aufrufen, die von einem Perk-Autor bereitgestellt wurden.\n"+
"\n"+
"Einf\u00fcgetaste + T oder Aufw\u00e4rtspfeil - Liest den vorherigen Eintrag vor.\n"+
"Anmerkung: Der Aufw\u00e4rtspfeil funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + G oder Einf\u00fcgetaste + Aufw\u00e4rtspfeil - Liest den aktuellen Eintrag vor.\n"+
"\n"+
"Einf\u00fcgetaste + B oder Abw\u00e4rtspfeil - Liest den n\u00e4chsten Eintrag vor.\n"+
"Anmerkung: Der Abw\u00e4rtspfeil funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + S oder Einf\u00fcgetaste + Linkspfeil oder Steuertaste + Linkspfeil - "+
"Liest das vorherige Wort vor.\n"+
"Anmerkung: Die Tastenkombination Steuertaste + Linkspfeil funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + D oder Einf\u00fcgetaste + 5 im numerischen Tastenblock - Liest das "+
"aktuelle Wort vor.\n"+
"Anmerkung: Diese Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Wenn "+
"Sie sie zum ersten Mal dr\u00fccken, wird das Wort vorgelesen. Beim zweiten Mal wird das "+
"Wort buchstabiert, und beim dritten Mal wird das Wort phonetisch buchstabiert.\n"+
"\n"+
"Einf\u00fcgetaste + F oder Einf\u00fcgetaste + Rechtspfeil oder Steuertaste + Rechtspfeil - "+
"Liest das n\u00e4chste Wort vor.\n"+
"Anmerkung: Die Tastenkombination Steuertaste + Rechtspfeil funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + X oder Linkspfeil - Liest das vorherige Zeichen vor.\n"+
"Anmerkung: Der Linkspfeil funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + C oder 5 im numerischen Tastenblock - Liest das aktuelle Zeichen vor.\n"+
"Anmerkung: Diese Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Wenn Sie "+
"sie zum ersten Mal dr\u00fccken, wird das Zeichen vorgelesen. Beim zweiten Mal wird das "+
"Zeichen phonetisch buchstabiert.\n"+
"\n"+
"Einf\u00fcgetaste + V oder Rechtspfeil - Liest das n\u00e4chste Zeichen vor.\n"+
"Anmerkung: Der Rechtspfeil funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + Ende - Liest den ersten Eintrag in der Ansicht vor.\n"+
"Anmerkungen:\n"+
"\n"+
"1) Es gibt zwei Ansichten: eine Men\u00fcansicht, die das Hauptmen\u00fc und alle zugeh\u00f6rigen "+
"Untermen\u00fcs enth\u00e4lt, und die vollst\u00e4ndige Fensteransicht.\n"+
"\n"+
"2) Wenn die Ansicht das Anwendungsfenster zeigt, wird die Titelleiste vorgelesen.\n"+
"\n"+
"3) Im Cursormodus wird beim Dr\u00fccken dieser Tastenkombination der erste Eintrag vorgelesen. "+
"Cursor- und Zeigerposition werden nicht ver\u00e4ndert.\n"+
"\n"+
"4) Im Zeigermodus wird mit dieser Tastenkombination der Zeiger auf den ersten Eintrag in "+
"der Ansicht verschoben und der Eintrag dann vorgelesen.\n"+
"\n"+
"Einf\u00fcgetaste + Bild ab - Liest den letzten Eintrag in der Ansicht.\n"+
"Anmerkungen:\n"+
"\n"+
"1) Es gibt zwei Ansichten: eine Men\u00fcansicht, die das Hauptmen\u00fc und alle zugeh\u00f6rigen Untermen\u00fcs enth\u00e4lt, "+
"und die vollst\u00e4ndige Fensteransicht.\n"+
"\n"+
"2) Wenn die Ansicht das Anwendungsfenster zeigt, wird die Statusleiste vorgelesen.\n"+
"\n"+
"3) Im Cursormodus wird beim Dr\u00fccken dieser Tastenkombination der letzte Eintrag "+
"vorgelesen. Cursor- und Zeigerposition werden nicht ver\u00e4ndert.\n"+
"\n"+
"4) Im Zeigermodus wird mit dieser Tastenkombination der Zeiger auf den letzten Eintrag "+
"in der Ansicht verschoben und der Eintrag dann vorgelesen.\n"+
"\n"+
"Einf\u00fcgetaste + Minus im numerischen Tastenblock oder Einf\u00fcgetaste + Y oder "+
"Einf\u00fcgetaste + Plus im numerischen Tastenblock - Leitet den Zeiger an den Cursor oder "+
"den Cursor an den Zeiger weiter.\n"+
"Anmerkung: Im Cursormodus wird mit dieser Tastenkombination der Zeiger an die Cursorposition "+
"verschoben und der Zeigermodus aktiviert. Im Zeigermodus ist es genau umgekehrt. Der Cursor "+
"wird aktiviert und an die Position des Zeigers verschoben. Es wird in den Cursormodus "+
"gewechselt.\n"+
"\n"+
"Einf\u00fcgetaste + Steuertaste + F oder Alt + Umschalttaste + F - Beginnt die Suche "+
"ausgehend von der Position des Zeigers.\n"+
"Anmerkungen:\n"+
"\n"+
"1) Funktioniert nur im Zeigermodus.\n"+
"\n"+
"2) Die Suche beginnt an der Position des Zeigers. Wenn die Suche beim ersten Eintrag "+
"der Ansicht beginnen soll, verwenden Sie zuerst die Tastenkombination f\u00fcr Anfang der "+
"Ansicht und dann diese Tastenkombination.\n"+
"\n"+
"Einf\u00fcgetaste + F3 - Setzt die Suche fort.\n"+
"Anmerkung: Funktioniert nur im Zeigermodus.\n"+
"\n"+
"Einf\u00fcgetaste + 5 im normalen Tastenfeld - Nennt Farbe und Schriftart des aktuellen Zeichens.\n"+
"Anmerkung: Diese Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Wenn Sie diese "+
"Tastenkombination zum ersten Mal dr\u00fccken, werden Vordergrundfarbe und Hintergrundfarbe, "+
"gefolgt von den entsprechenden dreistelligen Dezimalwerten genannt. Beim zweiten Mal werden "+
"Schriftart, Schriftgr\u00f6\u00dfe und Attribute, wie z. B. fett, kursiv oder unterstrichen, "+
"genannt.\n"+
"\n"+
"Einf\u00fcgetaste + Umschalttaste + F oder Einf\u00fcgetaste + Bild auf - Liest den Rest der "+
"Ansicht vor.\n"+
"\n"+
"Einf\u00fcgetaste + F2 - Zeigt das Dialogfenster mit den Einstellungen an.\n"+
"\n"+
"Alt + Umschalttaste + Eingabetaste - Aktiviert die behindertengerechte Aktion.\n"+
"Anmerkung: Wenn Sie im Zeigermodus arbeiten und eine behindertengerechte Aktion "+
"durchgef\u00fchrt wird, die eine Fokus\u00e4nderung zur Folge hat, wird in den Cursormodus "+
"gewechselt. Der Zeiger bleibt an der aktuellen Position. Der Cursor wird an die "+
"Zeigerposition verschoben, damit Cursor und Zeiger synchronisiert werden. Die "+
"Verwendung dieser Tastenkombination im Cursormodus hat keine Auswirkungen auf "+
"den Zeiger.\n"+
"\n"+
"Steuertaste + Alt + Bild auf - Verringert die Sprechgeschwindigkeit.\n"+
"\n"+
"Steuertaste + Alt + Bild ab - Erh\u00f6ht die Sprechgeschwindigkeit.\n"
        }
    };
}
