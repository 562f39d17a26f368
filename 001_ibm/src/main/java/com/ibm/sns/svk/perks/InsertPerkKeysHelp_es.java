/*
 * Holds the Spanish title and body for the Insert key map help, keyed "_title_" and "_body_" like
 * the default bundle. ResourceBundle.getBundle selects it for any Spanish-language locale because
 * its class name ends in _es. Accented letters and inverted punctuation are written as Unicode
 * escapes, and the quoted phrase in the F1 note uses escaped double quotes inside the Java string.
 * It names Insertar + Z for routing, matching the branch InsertPerk takes for languages other than
 * French and German, and, like the German text, limits search and continued search to pointer
 * mode.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This is the Spanish version: InsertPerkKeysHelp
 */
public class InsertPerkKeysHelp_es extends ListResourceBundle {

    /**
     * ListResourceBundle reads these rows when it loads the bundle and serves later getString
     * calls from that lookup. Both keys therefore resolve here for Spanish locales and never reach
     * the English parent.
     */
    public Object[][] getContents() {
        // Returns the class's shared static array itself. Each row must remain a pair of a
        // non-null String key and a non-null value, because ListResourceBundle throws
        // NullPointerException on a null key or value.
        return _contents;
    }

    /**
     * The Spanish one.
     */
    static final Object[][] _contents = {
        // LOCALIZE THIS
        {"_title_", "Lista de mapa de teclas Insertar "},
        // LOCALIZE THIS
        {"_body_", 
"Control - Deja de hablar.\n"+
"\n"+
"Insertar + Q o tecla m\u00e1s del teclado num\u00e9rico o tecla menos del teclado num\u00e9rico - Cambia del modo de puntero al de cursor y viceversa.\n"+
"\n"+ 
"Insertar + F1 - Muestra ayuda.\n"+
"Nota: Esta secuencia de teclas es un ciclo. P\u00falsela una vez para obtener informaci\u00f3n de tipo \"\u00bfD\u00f3nde estoy?\". P\u00falsela dos veces para visualizar un panel con pesta\u00f1as "+
"con la ayuda de control, informaci\u00f3n accesible desde el control, ayuda de las teclas de Self-Voicing y textos proporcionados por un programador de Perk.\n"+
"\n"+
"Insertar + T o flecha arriba - Lee el elemento anterior.\n"+
"Nota: La flecha arriba s\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + G o Insertar + flecha arriba - Lee el elemento actual.\n"+
"\n"+
"Insertar + B o flecha abajo - Lee el elemento siguiente.\n"+
"Nota: La flecha abajo s\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + S o Insertar + flecha izquierda o Control + flecha izquierda - Lee la palabra anterior.\n"+
"Nota: Control + flecha izquierda s\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + D o Insertar + 5 del teclado num\u00e9rico - Lee la palabra actual.\n"+
"Nota: Esta secuencia de teclas es un ciclo. Si la pulsa una vez, se lee la palabra. Si la pulsa dos veces, deletrea la palabra. Si la pulsa tres veces, deletrea la palabra fon\u00e9ticamente.\n"+
"\n"+
"Insertar + F o Insertar + flecha derecha o Control + flecha derecha - Lee la palabra siguiente.\n"+
"Nota: Control + flecha derecha s\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + X o flecha izquierda - Lee el car\u00e1cter anterior.\n"+
"Nota: La flecha izquierda s\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + C o 5 del teclado num\u00e9rico - Lee el car\u00e1cter actual.\n"+
"Nota: Esta secuencia de teclas es un ciclo. Si la pulsa una vez, se lee el car\u00e1cter. Si la pulsa dos veces, se lee el car\u00e1cter fon\u00e9ticamente.\n"+
"\n"+
"Insertar + V o flecha derecha - Lee el car\u00e1cter siguiente.\n"+
"Nota: La flecha derecha s\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + Fin - Lee el principio de la vista.\n"+
"Notas:\n"+
"\n"+
"1) Hay dos vistas: una vista de men\u00fa que contiene el men\u00fa principal y todos sus submen\u00fas, "+
"y la vista de la ventana completa.\n"+
"\n"+
"2) Cuando la vista es la ventana de la aplicaci\u00f3n, se lee la barra de t\u00edtulo.\n"+
"\n"+
"3) En modo de cursor, esta secuencia de teclas lee el elemento superior sin cambiar la "+
"ubicaci\u00f3n del cursor o del puntero.\n"+
"\n"+
"4) En modo de puntero, esta secuencia de teclas mueve el puntero al elemento superior de la vista y lo lee.\n"+
"\n"+
"Insertar + Avance P\u00e1gina - Lee el final de la vista.\n"+
"Notas:\n"+
"\n"+
"1) Hay dos vistas: una vista de men\u00fa que contiene el men\u00fa principal y todos sus "+
"submen\u00fas, y la vista de la ventana completa.\n"+
"\n"+
"2) Cuando la vista es la ventana de la aplicaci\u00f3n, se lee la barra de estado.\n"+
"\n"+
"3) En el modo de cursor, esta secuencia de teclas lee el elemento inferior sin cambiar "+
"la ubicaci\u00f3n del cursor o del puntero.\n"+
"\n"+
"4) En modo de puntero, esta secuencia de teclas mueve el puntero al elemento inferior de la vista y lo lee.\n"+
"\n"+
"Insertar + tecla menos del teclado num\u00e9rico o Insertar + Z o Insertar + tecla m\u00e1s del "+
"teclado num\u00e9rico - Dirige el puntero al cursor o el cursor al puntero.\n"+
"Nota: Si est\u00e1 en modo de cursor, esta secuencia de teclas mueve el puntero a la ubicaci\u00f3n "+
"del cursor y cambia al modo de puntero. En modo de puntero, ocurre lo contrario. Se activa el "+
"cursor y se mueve a la ubicaci\u00f3n del puntero. Pasar\u00e1 al modo de cursor.\n"+
"\n"+
"Insertar + Control + F o Alt + May\u00fasculas + F - Busca desde la ubicaci\u00f3n del puntero.\n"+
"Notas:\n"+
"\n"+
"1) S\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"2) La b\u00fasqueda se inicia en la ubicaci\u00f3n del puntero. Para buscar desde el principio, "+
"utilice la tecla Inicio de la vista y, a continuaci\u00f3n, esta tecla.\n"+
"\n"+
"Insertar + F3 - Sigue buscando.\n"+
"Nota: S\u00f3lo funciona en modo de puntero.\n"+
"\n"+
"Insertar + 5 (el del teclado normal, no del num\u00e9rico)  - Anuncia el color y la fuente "+
"del car\u00e1cter actual.\n"+
"Nota: Se trata de un ciclo. Si pulsa estas teclas una vez, se indica el color sobre color "+
"seguido de tres valores decimales sobre tres valores decimales. Si las pulsa dos veces, se "+
"indica la fuente, el tama\u00f1o y los atributos, como negrita, cursiva o subrayado.\n"+
"\n"+
"Insertar + May\u00fasculas + F o Insertar + Retroceso P\u00e1gina - Lee el resto de la vista.\n"+
"\n"+
"Insertar + F2 - Muestra el cuadro de di\u00e1logo de configuraci\u00f3n.\n"+
"\n"+
"Alt + May\u00fasculas + Intro - Activa una acci\u00f3n accesible.\n"+
"Nota: Si se encuentra en modo de puntero y tiene lugar una acci\u00f3n accesible que cambia el "+
"elemento activado, se pasar\u00e1 al modo de cursor y el puntero se quedar\u00e1 en su posici\u00f3n "+
"actual. El cursor se mover\u00e1 a la ubicaci\u00f3n del puntero, de modo que queden sincronizados. "+
"En modo de cursor, esta secuencia de teclas no tiene ning\u00fan efecto sobre el puntero.\n"+
"\n"+
"Control + Alt + Retroceso P\u00e1gina - Reduce la velocidad del habla.\n"+
"\n"+
"Control + Alt + Avance P\u00e1gina - Incrementa la velocidad del habla.\n"
        }
    };
}
