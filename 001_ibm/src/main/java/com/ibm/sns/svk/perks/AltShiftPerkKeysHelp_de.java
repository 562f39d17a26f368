/*
 * Holds the German translation of the Alt + Shift key help under the same "_title_" and "_body_"
 * keys as the base AltShiftPerkKeysHelp table, so code that asks for those keys gets German text
 * without any change. Because the class name is the base name followed by _de,
 * ResourceBundle.getBundle returns it for locales whose language is German and makes the base
 * class its parent. A key missing here would then be looked up in the parent. The text is a static
 * table that getContents returns, and the class has no other state.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/** 
 * This class contains text for Help on self voicing keys for Alt Shift Perk
 */	
public class AltShiftPerkKeysHelp_de extends ListResourceBundle
{
	/**
	 * As in the base table, each row is a key/value pair with the String key in column 0. Umlauts
	 * and the sharp s are written as backslash-u Unicode escapes, which Java turns into the real
	 * characters before the source is parsed, so the strings are correct whatever encoding the
	 * file is saved in. Entries are separated by "\n\n", a note follows a single "\n", and
	 * numbered notes come after "Anmerkungen:" in their own paragraphs. The keys must be spelled
	 * exactly as in the base bundle, or they would not override the default text.
	 */
	static final Object[][] _contents =
	{
		{"_title_","Liste mit den Zuordnungen der Tasten Alt und Umschalttaste"},
		{"_body_",
			"Steuertaste - Stoppt die Sprachausgabe.\n\n"+
			"Alt + Umschalttaste + F4 - Wechselt zwischen Zeiger- und Cursormodus.\n\n"+
			"Alt + Umschalttaste + F1 - Zeigt die Hilfe an.\nAnmerkung: Diese Tastenkombination"+
			" f\u00fchrt nacheinander folgende Aktionen aus. Dr\u00fccken Sie sie einmal, erhalten Sie"+
			" Informationen dazu, wo Sie sich befinden. Wenn Sie sie ein zweites Mal dr\u00fccken, "+
			"erscheint ein Teilfenster mit Registern. \u00dcber diese Register k\u00f6nnen Sie "+
			"Seiten mit Hilfetexten zu den Steuerelementen, \u00fcber diese Steuerelemente "+
			"zug\u00e4ngliche Informationen, Hilfetexten zu den Self-Voicing-Tasten und anderen "+
			"Texten aufrufen, die von einem Perk-Autor bereitgestellt wurden.\n\n"+
			"Alt + Umschalttaste + U oder Aufw\u00e4rtspfeil - Liest den vorherigen Eintrag vor.\n"+
			"Anmerkung: Der Aufw\u00e4rtspfeil funktioniert nur im Zeigermodus.\n\n"+
			"Alt + Umschalttaste + I - Liest den aktuellen Eintrag vor.\n\n"+
			"Alt + Umschalttaste + O oder Abw\u00e4rtspfeil - Liest den n\u00e4chsten Eintrag vor.\n"+
			"Anmerkung: Der Abw\u00e4rtspfeil funktioniert nur im Zeigermodus.\n\n"+
			"Alt + Umschalttaste + J oder Steuertaste + Linkspfeil - Liest das vorherige Wort "+
			"vor.\nAnmerkung: Die Tastenkombination Steuertaste + Linkspfeil funktioniert nur im"+
			" Zeigermodus.\n\n"+
			"Alt + Umschalttaste + K - Liest das aktuelle Wort vor.\nAnmerkung: Diese "+
			"Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Wenn Sie sie zum "+
			"ersten Mal dr\u00fccken, wird das Wort vorgelesen. Beim zweiten Mal wird das Wort "+
			"buchstabiert, und beim dritten Mal wird das Wort phonetisch buchstabiert.\n\n"+
			"Alt + Umschalttaste + L oder Steuertaste + Rechtspfeil - Liest das n\u00e4chste Wort "+
			"vor.\nAnmerkung: Die Tastenkombination Steuertaste + Rechtspfeil funktioniert nur "+
			"im Zeigermodus.\n\n"+
			"Alt + Umschalttaste + M oder Linkspfeil - Liest das vorherige Zeichen vor.\nAnmerkung: "+
			"Der Linkspfeil funktioniert nur im Zeigermodus.\n\n"+
			"Alt + Umschalttaste + Komma - Liest das aktuelle Zeichen vor.\nAnmerkung: Diese "+
			"Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Wenn Sie sie zum "+
			"ersten Mal dr\u00fccken, wird das Zeichen vorgelesen. Beim zweiten Mal wird das "+
			"Zeichen phonetisch buchstabiert.\n\n"+
			"Alt + Umschalttaste + Punkt oder Rechtspfeil - Liest das n\u00e4chste Zeichen vor.\n"+
			"Anmerkung: Der Rechtspfeil funktioniert nur im Zeigermodus.\n\n"+
			"Alt + Umschalttaste + Pos 1 - Liest den ersten Eintrag in der Ansicht vor.\n"+
			"Anmerkungen:\n\n1) Es gibt zwei Ansichten: eine Men\u00fcansicht, die das "+
			"Hauptmen\u00fc und alle zugeh\u00f6rigen Untermen\u00fcs enth\u00e4lt, und die vollst\u00e4ndige "+
			"Fensteransicht.\n\n2) Wenn die Ansicht das Anwendungsfenster zeigt, wird die "+
			"Titelleiste vorgelesen.\n\n3) Im Cursormodus wird beim Dr\u00fccken dieser "+
			"Tastenkombination der erste Eintrag vorgelesen. Cursor- und Zeigerposition werden "+
			"nicht ver\u00e4ndert.\n\n4) Im Zeigermodus wird mit dieser Tastenkombination der "+
			"Zeiger auf den ersten Eintrag in der Ansicht verschoben und der Eintrag dann "+
			"vorgelesen.\n\n"+
			"Alt + Umschalttaste + Ende - Liest den letzten Eintrag in der Ansicht.\n"+
			"Anmerkungen:\n\n1) Es gibt zwei Ansichten: eine Men\u00fcansicht, die das Hauptmen\u00fc "+
			"und alle zugeh\u00f6rigen Untermen\u00fcs enth\u00e4lt, und die vollst\u00e4ndige "+
			"Fensteransicht.\n\n2) Wenn die Ansicht das Anwendungsfenster zeigt, wird die "+
			"Statusleiste vorgelesen.\n\n3) Im Cursormodus wird beim Dr\u00fccken dieser "+
			"Tastenkombination der letzte Eintrag vorgelesen. Cursor- und Zeigerposition werden "+
			"nicht ver\u00e4ndert.\n\n4) Im Zeigermodus wird mit dieser Tastenkombination der "+
			"Zeiger auf den letzten Eintrag in der Ansicht verschoben und der Eintrag dann "+
			"vorgelesen.\n\n"+
			"Alt + Umschalttaste + F5 - Leitet den Zeiger an den Cursor oder den Cursor an den"+
			" Zeiger weiter.\n"+
			"Anmerkung: Im Cursormodus wird mit dieser Tastenkombination der Zeiger an die "+
			"Cursorposition verschoben und der Zeigermodus aktiviert. Im Zeigermodus ist es genau "+
			"umgekehrt. Der Cursor wird aktiviert und an die Position des Zeigers verschoben. Es "+
			"wird in den Cursormodus gewechselt.\n\n"+
			"Alt + Umschalttaste + F3 - Beginnt die Suche ausgehend von der Position des Zeigers.\n"+
			"Anmerkungen:\n\n1) Funktioniert nur im Zeigermodus.\n\n2) Die Suche beginnt an der "+
			"Position des Zeigers. Wenn die Suche beim ersten Eintrag der Ansicht beginnen soll, "+
			"verwenden Sie zuerst die Tastenkombination f\u00fcr Anfang der Ansicht und dann diese "+
			"Tastenkombination.\n\n"+
			"Steuertaste + F3 - Setzt die Suche fort.\nAnmerkung: Funktioniert nur im Zeigermodus.\n\n"+
			"Alt + Umschalttaste + Abw\u00e4rtspfeil - Nennt Farbe und Schriftart des aktuellen Zeichens.\n"+
			"Anmerkung: Diese Tastenkombination f\u00fchrt nacheinander folgende Aktionen aus. Wenn Sie "+
			"diese Tastenkombination zum ersten Mal dr\u00fccken, werden Vordergrundfarbe und "+
			"Hintergrundfarbe, gefolgt von den entsprechenden dreistelligen Dezimalwerten genannt. "+
			"Beim zweiten Mal werden Schriftart, Schriftgr\u00f6\u00dfe und Attribute, wie z. B. "+
			"fett, kursiv oder unterstrichen, genannt.\n\n"+
			"Alt + Umschalttaste + Rechtspfeil - Liest den Rest der Ansicht vor.\n\n"+
			"Alt + Umschalttaste + F2 - Zeigt das Dialogfenster mit den Einstellungen an.\n\n"+
			"Alt + Umschalttaste + Eingabetaste - Aktiviert die behindertengerechte Aktion.\n"+
			"Anmerkung: Wenn Sie im Zeigermodus arbeiten und eine behindertengerechte Aktion "+
			"durchgef\u00fchrt wird, die eine Fokus\u00e4nderung zur Folge hat, wird in den "+
			"Cursormodus gewechselt. Der Zeiger bleibt an der aktuellen Position. Der Cursor wird "+
			"an die Zeigerposition verschoben, damit Cursor und Zeiger synchronisiert werden. "+
			"Die Verwendung dieser Tastenkombination im Cursormodus hat keine Auswirkungen auf "+
			"den Zeiger.\n\n"+
			"Alt + Umschalttaste + Bild ab - Verringert die Sprechgeschwindigkeit.\n\n"+
			"Alt + Umschalttaste + Bild auf - Erh\u00f6ht die Sprechgeschwindigkeit.\n"
		}
	};
	
	/**
	 * ListResourceBundle reads this once, on the first lookup in this bundle, and builds its map
	 * from the returned rows. Keys and values must not be null, or that loading fails with an
	 * exception. Any key not found in the built map is then looked up in the parent bundle, so
	 * only the two keys listed here take German text.
	 */
	public Object [][] getContents()
	{
		// The static array is handed out directly rather than copied, so every bundle instance of
		// this class and every caller share the same rows. Editing an element after a bundle has
		// loaded changes the array but not that bundle's already built map, so the change shows
		// only in bundles that load later.
		return _contents;
	}
}
