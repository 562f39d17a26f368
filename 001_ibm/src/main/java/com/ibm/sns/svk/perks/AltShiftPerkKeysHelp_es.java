/*
 * Supplies the Spanish version of the Alt + Shift key help as a ListResourceBundle with the same
 * two keys, "_title_" and "_body_", as the base AltShiftPerkKeysHelp table.
 * ResourceBundle.getBundle selects it for locales whose language is Spanish, because its name is
 * the base name plus _es, and makes the base class its parent. A key absent here therefore falls
 * back to the default text. The only state is the static table, which getContents returns.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/** 
 * This class contains text for Help on self voicing keys for Alt Shift Perk
 */	
public class AltShiftPerkKeysHelp_es extends ListResourceBundle 
{
	/**
	 * Each row pairs a String key in column 0 with its String value. Non-ASCII letters, including
	 * the inverted question mark and the accented vowels, are written as backslash-u Unicode
	 * escapes, which Java replaces with the actual characters before the source is parsed, so the
	 * text does not depend on the file's encoding. The quotation marks around the "where am I"
	 * question are escaped with a backslash so they stay inside the literal. Descriptions are
	 * separated by "\n\n"; a note follows a single "\n", and numbered notes follow "Notas:" and
	 * blank lines.
	 */
	static final Object[][] _contents =
	{
		{"_title_","Lista de mapa de teclas Alt + May\u00fasculas"},
		{"_body_",
			"Control - Deja de hablar.\n\n"+
			"Alt + May\u00fasculas + F4 - Cambia del modo de puntero al de cursor y viceversa.\n\n"+
			"Alt + May\u00fasculas + F1 - Muestra ayuda.\nNota: Esta secuencia de teclas es un ciclo. "+
			"P\u00falsela una vez para obtener informaci\u00f3n de tipo \"\u00bfD\u00f3nde estoy?\". "+
			"P\u00falsela dos veces para visualizar un panel con pesta\u00f1as con la ayuda de "+
			"control, informaci\u00f3n accesible desde el control, ayuda de las teclas de Self-Voicing "+
			"y textos proporcionados por un programador de Perk.\n\n"+
			"Alt + May\u00fasculas + U o flecha arriba - Lee el elemento anterior.\n"+
			"Nota: La flecha arriba s\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + I - Lee el elemento actual.\n\n"+
			"Alt + May\u00fasculas + O o flecha abajo - Lee el elemento siguiente.\n"+
			"Nota: La flecha abajo s\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + J o Control + flecha izquierda - Lee la palabra anterior.\n"+
			"Nota: Control + flecha izquierda s\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + K - Lee la palabra actual.\nNota: Esta secuencia de teclas es un"+
			" ciclo. Si la pulsa una vez, se lee la palabra. Si la pulsa dos veces, deletrea la "+
			"palabra. Si la pulsa tres veces, deletrea la palabra fon\u00e9ticamente.\n\n"+
			"Alt + May\u00fasculas + L o Control + flecha derecha - Lee la palabra siguiente.\n"+
			"Nota: Control + flecha derecha s\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + M o flecha izquierda - Lee el car\u00e1cter anterior.\n"+
			"Nota: La flecha izquierda s\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + coma - Lee el car\u00e1cter actual.\nNota: Esta secuencia de "+
			"teclas es un ciclo. Si la pulsa una vez, se lee el car\u00e1cter. Si la pulsa dos veces,"+
			" se lee el car\u00e1cter fon\u00e9ticamente.\n\n"+
			"Alt + May\u00fasculas + punto o flecha derecha - Lee el car\u00e1cter siguiente.\n"+
			"Nota: La flecha derecha s\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + Inicio - Lee el principio de la vista.\nNotas:\n\n1) Hay dos"+
			" vistas: una vista de men\u00fa que contiene el men\u00fa principal y todos sus "+
			"submen\u00fas, y la vista de la ventana completa.\n\n2) Cuando la vista es la ventana "+
			"de la aplicaci\u00f3n, se lee la barra de t\u00edtulo.\n\n3) En modo de cursor, esta "+
			"secuencia de teclas lee el elemento superior sin cambiar la ubicaci\u00f3n del cursor "+
			"o del puntero.\n\n4) En modo de puntero, esta secuencia de teclas mueve el puntero al"+
			" elemento superior de la vista y lo lee.\n\n"+
			"Alt + May\u00fasculas + Fin - Lee el final de la vista.\nNotas:\n\n1) Hay dos vistas: "+
			"una vista de men\u00fa que contiene el men\u00fa principal y todos sus submen\u00fas, "+
			"y la vista de la ventana completa.\n\n2) Cuando la vista es la ventana de la aplicaci"+
			"\u00f3n, se lee la barra de estado.\n\n3) En el modo de cursor, esta secuencia de "+
			"teclas lee el elemento inferior sin cambiar la ubicaci\u00f3n del cursor o del puntero"+
			".\n\n4) En modo de puntero, esta secuencia de teclas mueve el puntero al elemento "+
			"inferior de la vista y lo lee. \n\n"+
			"Alt + May\u00fasculas + F5 - Dirige el puntero al cursor o el cursor al puntero.\n"+
			"Nota: Si est\u00e1 en modo de cursor, esta secuencia de teclas mueve el puntero a la "+
			"ubicaci\u00f3n del cursor y cambia al modo de puntero. En modo de puntero, ocurre lo "+
			"contrario. Se activa el cursor y se mueve a la ubicaci\u00f3n del puntero. Pasar\u00e1 "+
			"al modo de cursor.\n\n"+
			"Alt + May\u00fasculas + F3 - Busca desde la ubicaci\u00f3n del puntero.\nNotas:\n\n"+
			"1) S\u00f3lo funciona en modo de puntero.\n\n2) La b\u00fasqueda se inicia en la "+
			"ubicaci\u00f3n del puntero. Para buscar desde el principio, utilice la tecla Inicio de "+
			"la vista y, a continuaci\u00f3n, esta tecla. \n\n"+
			"Control + F3 - Sigue buscando.\nNota: S\u00f3lo funciona en modo de puntero.\n\n"+
			"Alt + May\u00fasculas + flecha abajo - Anuncia el color y la fuente del car\u00e1cter "+
			"actual.\nNota: Se trata de un ciclo. Si pulsa estas teclas una vez, se indica el color "+
			"sobre color seguido de tres valores decimales sobre tres valores decimales. Si las "+
			"pulsa dos veces, se indica la fuente, el tama\u00f1o y los atributos, como negrita, "+
			"cursiva o subrayado.\n\n"+
			"Alt + May\u00fasculas + flecha derecha - Lee el resto de la vista.\n\n"+
			"Alt + May\u00fasculas + F2 - Muestra el cuadro de di\u00e1logo de configuraci\u00f3n.\n\n"+
			"Alt + May\u00fasculas + Intro - Activa una acci\u00f3n accesible.\n"+
			"Nota: Si se encuentra en modo de puntero y tiene lugar una acci\u00f3n accesible que "+
			"cambia el elemento activado, se pasar\u00e1 al modo de cursor y el puntero se quedar"+
			"\u00e1 en su posici\u00f3n actual. El cursor se mover\u00e1 a la ubicaci\u00f3n del "+
			"puntero, de modo que queden sincronizados. En modo de cursor, esta secuencia de teclas"+
			" no tiene ning\u00fan efecto sobre el puntero.\n\n"+
			"Alt + May\u00fasculas + Avance P\u00e1gina - Reduce la velocidad del habla.\n\n"+
			"Alt + May\u00fasculas + Retroceso P\u00e1gina - Incrementa la velocidad del habla.\n"
		}
	};
	
	/**
	 * ListResourceBundle calls this on the first lookup to fill its key map, and the rows must
	 * contain no null key or value, otherwise that loading throws. After the load, the bundle
	 * answers from its map and does not call this method again for the same instance.
	 */
	public Object [][] getContents()
	{

		// Returns the one shared static array rather than a copy. Changes a caller makes to its
		// rows are visible to later callers of this method, but not to a bundle that has already
		// built its map.
		return _contents;
	}
}
