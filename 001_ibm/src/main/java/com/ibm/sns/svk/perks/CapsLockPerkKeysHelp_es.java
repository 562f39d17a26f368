/*
 * Supplies the Spanish help text for the Caps Lock key bindings as a ListResourceBundle holding a
 * "_title_" String and a "_body_" String. The superclass calls getContents for its pairs and
 * answers getString or getObject from them. ResourceBundle.getBundle chooses this class by its _es
 * suffix for Spanish-language locales. The body goes through the bindings from stopping speech to
 * changing the speech rate, giving each one's key combination, its action and any note.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * Spanish help text describing the Caps Lock key bindings.
 *
 * @see ResourceBundle
 */

public class CapsLockPerkKeysHelp_es
	extends ListResourceBundle
{

	/**
	 * Lookup table of key/object pairs.
	 */

	public Object[][] getContents()
	{
		// Hands back the one static table each time it is called, so all instances share the same
		// rows. The superclass is the usual caller and copies the pairs into its own lookup map on
		// first use. A lookup for any key other than the two row keys finds nothing here and goes
		// on to the parent bundle if there is one; otherwise getObject throws
		// MissingResourceException.
		return _contents;
	}

	/**
	 * Two rows with String keys "_title_" and "_body_" and String values, matching the key set of
	 * the German and Finnish bundles, so the same key names work whichever of them getBundle
	 * returns. The body literals are joined at compile time into one String, with "\n\n"
	 * separating entries and "\n" starting a note under its binding. Quotation marks inside the
	 * text are written as \" escapes so each literal stays a single Java string. Here Y rather
	 * than Z reads the previous item, and Caps Lock + Shift + Y reads the top of the view, as in
	 * the Finnish text. The notes describe cycles: pressing Caps Lock + K once reads the word,
	 * twice spells it, and three times spells it phonetically.
	 */
	static final Object[][] _contents = {
	{ "_title_",
	  "Lista de mapa de teclas Bloqueo Mayúsculas" },

	{ "_body_",
	  "Control - Deja de hablar.\n\n"
	+ "Bloqueo Mayúsculas + P o Bloqueo Mayúsculas + punto y coma - Cambia del modo de puntero al de cursor y viceversa.\n\n"
	+ "Bloqueo Mayúsculas + F1 o Insertar + F1 - Muestra ayuda.\n"
	+ "Nota: Esta secuencia de teclas es un ciclo. Púlsela una vez para obtener información de tipo \"¿Dónde estoy?\". Púlsela dos veces para visualizar un panel con pestañas con la ayuda de control, información accesible desde el control, ayuda de las teclas de Self-Voicing y textos proporcionados por un programador de Perk.\n\n"
	+ "Bloqueo Mayúsculas + Y o flecha arriba - Lee el elemento anterior.\n"
	+ "Nota: La flecha arriba sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + H - Lee el elemento actual.\n\n"
	+ "Bloqueo Mayúsculas + N o flecha abajo  - Lee el elemento siguiente.\n"
	+ "Nota: La flecha abajo sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + J o Control + flecha izquierda - Lee la palabra anterior.\n"
	+ "Nota: Control + flecha izquierda sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + K - Lee la palabra actual.\n"
	+ "Nota: Esta secuencia de teclas es un ciclo. Si la pulsa una vez, se lee la palabra. Si la pulsa dos veces, deletrea la palabra. Si la pulsa tres veces, deletrea la palabra fonéticamente.\n\n"
	+ "Bloqueo Mayúsculas + L o Control + flecha derecha - Lee la palabra siguiente.\n"
	+ "Nota: Control + flecha derecha sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + M o flecha izquierda - Lee el carácter anterior.\n"
	+ "Nota: La flecha izquierda sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + coma  - Lee el carácter actual.\n"
	+ "Nota: Esta secuencia de teclas es un ciclo. Si la pulsa una vez, se lee el carácter. Si la pulsa dos veces, se lee el carácter fonéticamente.\n\n"
	+ "Bloqueo Mayúsculas + punto o flecha derecha - Lee el carácter siguiente.\n"
	+ "Nota: La flecha derecha sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + Mayúsculas + Y - Lee el principio de la vista.\n"
	+ "Notas:\n\n"
	+ "1) Hay dos vistas: una vista de menú que contiene el menú principal y todos sus submenús, y la vista de la ventana completa.\n\n"
	+ "2) Cuando la vista es la ventana de la aplicación, se lee la barra de título.\n\n"
	+ "3) En modo de cursor, esta secuencia de teclas lee el elemento superior sin cambiar la ubicación del cursor o del puntero.\n\n"
	+ "4) En modo de puntero, esta secuencia de teclas mueve el puntero al elemento superior de la vista y lo lee.\n\n"
	+ "Bloqueo Mayúsculas + Mayúsculas + N - Lee el final de la vista.\n"
	+ "Notas:\n\n"
	+ "1) Hay dos vistas: una vista de menú que contiene el menú principal y todos sus submenús, y la vista de la ventana completa.\n\n"
	+ "2) Cuando la vista es la ventana de la aplicación, se lee la barra de estado.\n\n"
	+ "3) En el modo de cursor, esta secuencia de teclas lee el elemento inferior sin cambiar la ubicación del cursor o del puntero.\n\n"
	+ "4) En modo de puntero, esta secuencia de teclas mueve el puntero al elemento inferior de la vista y lo lee. \n\n"
	+ "Bloqueo Mayúsculas + O - Dirige el puntero al cursor o el cursor al puntero.\n"
	+ "Nota: Si está en modo de cursor, esta secuencia de teclas mueve el puntero a la ubicación del cursor y cambia al modo de puntero. En modo de puntero, ocurre lo contrario. Se activa el cursor y se mueve a la ubicación del puntero. Pasará al modo de cursor.\n\n"
	+ "Bloqueo Mayúsculas + Control + F - Busca desde la ubicación del puntero.\n"
	+ "Notas:\n\n"
	+ "1) Sólo funciona en modo de puntero.\n\n"
	+ "2) La búsqueda se inicia en la ubicación del puntero. Para buscar desde el principio, utilice la tecla Inicio de la vista y, a continuación, esta tecla. \n\n"
	+ "Bloqueo Mayúsculas + F3 - Sigue buscando.\n"
	+ "Nota: Sólo funciona en modo de puntero.\n\n"
	+ "Bloqueo Mayúsculas + 5 (el del teclado normal, no del numérico) - Anuncia el color y la fuente del carácter actual.\n"
	+ "Nota: Se trata de un ciclo. Si pulsa estas teclas una vez, se indica el color sobre color seguido de tres valores decimales sobre tres valores decimales. Si las pulsa dos veces, se indica la fuente, el tamaño y los atributos, como negrita, cursiva o subrayado.\n\n"
	+ "Bloqueo Mayúsculas + Mayúsculas + L - Lee el resto de la vista.\n\n"
	+ "Bloqueo Mayúsculas + F2 - Muestra el cuadro de diálogo de configuración.\n\n"
	+ "Alt + Mayúsculas + Intro - Activa una acción accesible.\n"
	+ "Nota: Si se encuentra en modo de puntero y tiene lugar una acción accesible que cambia el elemento activado, se pasará al modo de cursor y el puntero se quedará en su posición actual. El cursor se moverá a la ubicación del puntero, de modo que queden sincronizados. En modo de cursor, esta secuencia de teclas no tiene ningún efecto sobre el puntero.\n\n"
	+ "Control + Alt + Retroceso Página - Reduce la velocidad del habla.\n\n"
	+ "Control + Alt + Avance Página - Incrementa la velocidad del habla.\n" }
	};

} // End: CapsLockPerkKeysHelp_es
