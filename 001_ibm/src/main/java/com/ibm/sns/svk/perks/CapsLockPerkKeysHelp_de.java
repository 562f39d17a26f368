/*
 * Supplies the German help text for the Caps Lock key bindings as a ListResourceBundle with two
 * String entries: a title under "_title_" and the full help body under "_body_". The
 * ResourceBundle machinery calls getContents to get the pair table and builds its key lookup from
 * it, so a caller only needs the two key names. java.util.ResourceBundle.getBundle picks this
 * class by its _de suffix when the requested locale's language is German. The body lists each
 * binding as a key combination, a dash and its action, often followed by a note about pointer
 * mode, cursor mode or repeated presses.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * German help text describing the Caps Lock key bindings.
 *
 * @see ResourceBundle
 */

public class CapsLockPerkKeysHelp_de
	extends ListResourceBundle
{

	/**
	 * Lookup table of key/object pairs.
	 */

	public Object[][] getContents()
	{
		// Returns the single static table instead of building a new one, so every instance hands
		// the ListResourceBundle superclass the same pairs. The superclass reads them when it
		// first needs a lookup and keeps its own key-to-value map afterwards. Each row must be a
		// two-element array whose first element is a non-null String key, because the superclass
		// treats element 0 as the key and element 1 as the value. A key that is absent here, for
		// example "_footer_", is not answered from this table; the search moves on to the parent
		// bundle if one is set, and otherwise getObject throws MissingResourceException.
		return _contents;
	}

	/**
	 * Holds exactly two rows, keyed "_title_" and "_body_". Both values are Strings, so getString
	 * works for either key as well as getObject. The body is one constant expression built from
	 * string literals joined with +, so it is combined at compile time into a single String.
	 * Inside it, "\n\n" ends each binding's entry and a single "\n" puts that binding's note on
	 * the next line. The German text names Z, not Y, for reading the previous item, and Caps Lock
	 * + Shift + Z for reading the first item of the view, where the Spanish and Finnish bundles
	 * use Y. Otherwise the keys and the structure match those bundles.
	 */
	static final Object[][] _contents = {
	{ "_title_",
	  "Liste mit den Zuordnungen für die Feststelltaste" },

	{ "_body_",
	  "Steuertaste - Stoppt die Sprachausgabe.\n\n"
	+ "Feststelltaste + P oder Feststelltaste + Semikolon - Wechselt zwischen Zeiger- und Cursormodus.\n\n"
	+ "Feststelltaste + F1 oder Einfügen + F1 - Zeigt die Hilfe an.\n"
	+ "Anmerkung: Diese Tastenkombination führt nacheinander folgende Aktionen aus. Drücken Sie sie einmal, erhalten Sie Informationen dazu, wo Sie sich befinden. Wenn Sie sie ein zweites Mal drücken, erscheint ein Teilfenster mit Registern. Über diese Register können Sie Seiten mit Hilfetexten zu den Steuerelementen, über diese Steuerelemente zugängliche Informationen, Hilfetexten zu den Self-Voicing-Tasten und anderen Texten aufrufen, die von einem Perk-Autor bereitgestellt wurden.\n\n"
	+ "Feststelltaste + Z oder Aufwärtspfeil - Liest den vorherigen Eintrag vor.\n"
	+ "Anmerkung: Der Aufwärtspfeil funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + H - Liest den aktuellen Eintrag vor.\n\n"
	+ "Feststelltaste + N oder Abwärtspfeil - Liest den nächsten Eintrag vor.\n"
	+ "Anmerkung: Der Abwärtspfeil funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + J oder Steuertaste + Linkspfeil - Liest das vorherige Wort vor.\n"
	+ "Anmerkung: Die Tastenkombination Steuertaste + Linkspfeil funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + K - Liest das aktuelle Wort vor.\n"
	+ "Anmerkung: Diese Tastenkombination führt nacheinander folgende Aktionen aus. Wenn Sie sie zum ersten Mal drücken, wird das Wort vorgelesen. Beim zweiten Mal wird das Wort buchstabiert, und beim dritten Mal wird das Wort phonetisch buchstabiert.\n\n"
	+ "Feststelltaste + L oder Steuertaste + Rechtspfeil - Liest das nächste Wort vor.\n"
	+ "Anmerkung: Die Tastenkombination Steuertaste + Rechtspfeil funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + M oder Linkspfeil - Liest das vorherige Zeichen vor.\n"
	+ "Anmerkung: Der Linkspfeil funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + Komma - Liest das aktuelle Zeichen vor.\n"
	+ "Anmerkung: Diese Tastenkombination führt nacheinander folgende Aktionen aus. Wenn Sie sie zum ersten Mal drücken, wird das Zeichen gelesen. Beim zweiten Mal wird das Zeichen phonetisch buchstabiert.\n\n"
	+ "Feststelltaste + Punkt oder Rechtspfeil - Liest das nächste Zeichen vor.\n"
	+ "Anmerkung: Der Rechtspfeil funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + Umschalttaste + Z - Liest den ersten Eintrag in der Ansicht vor.\n"
	+ "Anmerkungen:\n\n"
	+ "1) Es gibt zwei Ansichten: eine Menüansicht, die das Hauptmenü und alle zugehörigen Untermenüs enthält, und die vollständige Fensteransicht.\n\n"
	+ "2) Wenn die Ansicht das Anwendungsfenster zeigt, wird die Titelleiste vorgelesen.\n\n"
	+ "3) Im Cursormodus wird beim Drücken dieser Tastenkombination der erste Eintrag vorgelesen. Cursor- und Zeigerposition werden nicht verändert.\n\n"
	+ "4) Im Zeigermodus wird mit dieser Tastenkombination der Zeiger auf den ersten Eintrag in der Ansicht verschoben und der Eintrag dann vorgelesen.\n\n"
	+ "Feststelltaste + Umschalttaste + N - Liest den letzten Eintrag in der Ansicht.\n"
	+ "Anmerkungen:\n\n"
	+ "1) Es gibt zwei Ansichten: eine Menüansicht, die das Hauptmenü und alle zugehörigen Untermenüs enthält, und die vollständige Fensteransicht.\n\n"
	+ "2) Wenn die Ansicht das Anwendungsfenster zeigt, wird die Statusleiste vorgelesen.\n\n"
	+ "3) Im Cursormodus wird beim Drücken dieser Tastenkombination der letzte Eintrag vorgelesen. Cursor- und Zeigerposition werden nicht verändert.\n\n"
	+ "4) Im Zeigermodus wird mit dieser Tastenkombination der Zeiger auf den letzten Eintrag in der Ansicht verschoben und der Eintrag dann vorgelesen. \n\n"
	+ "Feststelltaste + O - Leitet den Zeiger an den Cursor oder den Cursor an den Zeiger weiter.\n"
	+ "Anmerkung: Im Cursormodus wird mit dieser Tastenkombination der Zeiger an die Cursorposition verschoben und der Zeigermodus aktiviert. Im Zeigermodus ist es genau umgekehrt. Der Cursor wird aktiviert und an die Position des Zeigers verschoben. Es wird in den Cursormodus gewechselt.\n\n"
	+ "Feststelltaste + Steuertaste + F - Beginnt die Suche ausgehend von der Position des Zeigers.\n"
	+ "Anmerkungen:\n\n"
	+ "1) Funktioniert nur im Zeigermodus.\n\n"
	+ "2) Die Suche beginnt an der Position des Zeigers. Wenn die Suche beim ersten Eintrag der Ansicht beginnen soll, verwenden Sie zuerst die Tastenkombination für Anfang der Ansicht und dann diese Tastenkombination.\n\n"
	+ "Feststelltaste + F3 - Setzt die Suche fort.\n"
	+ "Anmerkung: Funktioniert nur im Zeigermodus.\n\n"
	+ "Feststelltaste + 5 im normalen Tastenfeld - Nennt Farbe und Schriftart des aktuellen Zeichens.\n"
	+ "Anmerkung: Diese Tastenkombination führt nacheinander folgende Aktionen aus. Wenn Sie diese Tastenkombination zum ersten Mal drücken, werden Vordergrundfarbe und Hintergrundfarbe, gefolgt von den entsprechenden dreistelligen Dezimalwerten genannt. Beim zweiten Mal werden Schriftart, Schriftgröße und Attribute, wie z. B. fett, kursiv oder unterstrichen, genannt.\n\n"
	+ "Feststelltaste + Umschalttaste + L - Liest den Rest der Ansicht vor.\n\n"
	+ "Feststelltaste + F2 - Zeigt das Dialogfenster mit den Einstellungen an.\n\n"
	+ "Alt + Umschalttaste + Eingabetaste - Aktiviert die behindertengerechte Aktion.\n"
	+ "Anmerkung: Wenn Sie im Zeigermodus arbeiten und eine behindertengerechte Aktion durchgeführt wird, die eine Fokusänderung zur Folge hat, wird in den Cursormodus gewechselt. Der Zeiger bleibt an der aktuellen Position. Der Cursor wird an die Zeigerposition verschoben, damit Cursor und Zeiger synchronisiert werden. Die Verwendung dieser Tastenkombination im Cursormodus hat keine Auswirkungen auf den Zeiger.\n\n"
	+ "Steuertaste + Alt + Bild auf - Verringert die Sprechgeschwindigkeit.\n\n"
	+ "Steuertaste + Alt + Bild ab - Erhöht die Sprechgeschwindigkeit.\n" }
	};

} // End: CapsLockPerkKeysHelp_de
