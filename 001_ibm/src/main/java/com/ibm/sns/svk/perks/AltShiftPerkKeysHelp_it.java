/*
 * Provides the Italian-language title and body of the Alt + Shift key help. This is the text that
 * lists the speech, navigation, search, settings and speech-rate key combinations and their notes.
 * The _it suffix lets ResourceBundle.getBundle choose this class for an Italian locale. Its two
 * keys, "_title_" and "_body_", match the Finnish and French bundles, so the same lookup code
 * serves all three. The data lives in one static table that getContents exposes to the inherited
 * ListResourceBundle lookup.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * Carries no fields beyond the static table and no constructor of its own. The implicit public
 * no-argument constructor is what getBundle uses when it loads the class by name. Key lookup and
 * parent fallback are all inherited.
 */
public class AltShiftPerkKeysHelp_it extends ListResourceBundle {
  /**
   * Exposes the static array as is. ListResourceBundle reads it lazily on the first key request
   * and builds a map from it, so a null key or value in any row, or a non-String key, would
   * surface as an exception at that point.
   */
  public Object[][] getContents() { return _contents; }
  /**
   * Each row pairs a key with its text. The body is a compile-time constant built from many
   * literals joined with +, so splitting or merging lines of the source does not change the
   * resulting string. Notes start with "Nota:" on the line after their key combination, or "Note:"
   * followed by a numbered list, and blank lines from "\n\n" separate the entries. The closing
   * comma after the row is permitted by Java's array initializer grammar and creates no extra
   * element.
   */
  static final Object[][] _contents =
  {
    {"_title_", "Elenco combinazioni del tasto Maius"},
    {"_body_",
     "Controllo - Chiude il discorso.\n\n" +
     "Alt + Maius + F4 - Scambia tra i modi puntatore e cursore.\n\n" +
     "Alt + Maius + F1 - Visualizza la guida.\n" +
     "Nota: Questa sequenza di tasti è un ciclo. Premerla una volta per la domanda dove sono?. Premerla due volte per visualizzare un pannello con separatori " + 
     "con la guida ai controlli, le informazioni accessibili dal controllo, la guida ai tasti di impostazione vocale automatica e al testo fornito dalla scrittura di voci " + 
     "di registro.\n\n" +
     "Alt + Maius + U o freccia su - Legge la voce precedente.\n" +
     "Nota: La freccia su funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + I - Legge la voce corrente.\n\n" +
     "Alt + Maius + O o freccia giù - Legge la voce successiva.\n" +
     "Nota: La freccia giù funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + J o Ctrl + Freccia a sinistra - Legge la parola precedente.\n" +
     "Nota: Ctrl + Freccia a sinistra funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + K - Legge la parola corrente.\n" +
     "Nota: Questa sequenza di tasti è un ciclo. Una sola pressione indica la parola. La seconda pressione scandisce la parola. La terza pressione sillaba la " +
     "parola foneticamente.\n\n" +
     "Alt + Maius + L o Ctrl + Freccia a destra - Legge la parola successiva.\n" +
     "Nota: Ctrl + Freccia a destra funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + M o Freccia a sinistra - Legge il carattere precedente.\n" +
     "Nota: La freccia a sinistra funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + Punto - Legge il carattere corrente.\n" +
     "Nota: Questa sequenza di tasti è un ciclo. Una sola pressione indica il carattere. La seconda pressione indica il carattere foneticamente. \n\n" +
     "Alt + Maius + Punto o Freccia a destra - Legge il carattere successivo.\n" +
     "Nota: La freccia a destra funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + Rit Cursore - Legge l'inizio della vista.\n" + 
     "Note:\n\n" +
     "1) Sono presenti due viste, una vista di menu che contiene il menu principale e tutti i menu secondari e la vista a finestra completa.\n\n" +
     "2) Quando il pannello è la finestra di applicazione, viene visualizzata la barra del titolo.\n\n" +
     "3) In modo cursore, questa sequenza di tasti legge la voce iniziale senza modificare la posizione del cursore o del puntatore.\n\n" +
     "4) In modo puntatore, questa sequenza di tasti sposta il puntatore verso la prima voce della vista e la legge.\n\n" +
     "Alt + Maius + Fine - Legge la fine della vista.\n" + 
     "Note:\n\n" +
     "1) Sono presenti due viste, una vista di menu che contiene il menu principale e tutti i menu secondari e la vista a finestra completa.\n\n" +
     "2) Quando il pannello è la finestra di applicazione, viene visualizzata la barra di stato.\n\n" +
     "3) In modo cursore, questa sequenza di tasti legge la voce finale senza modificare la posizione del cursore o del puntatore.\n\n" +
     "4) In modo puntatore, questa sequenza di tasti sposta il puntatore verso l'ultima voce della vista e la legge.\n\n" +
     "Alt + Maius + F5 - Trasforma il puntatore in cursore e viceversa.\n" +
     "Nota: In modalità cursore, questa sequenza di tasti sposta il puntatore nella posizione del cursore cambiando in modo puntatore. " + 
     "In modo puntatore, avviene il contrario. Il cursore viene attivato e spostato nella posizione del puntatore. Il modo cambia in modo cursore.\n\n" +
     "Alt + Maius + F3 - Avvia la ricerca dalla posizione del puntatore.\n" +
     "Note:\n\n" +
     "1) Funziona solo in modo puntatore.\n\n" +
     "2) La ricerca parte dalla posizione del puntatore. Per avviare la ricerca dall'inizio utilizzare il tasto per andare all'inizio della vista e poi questo tasto.\n\n" +
     "Ctrl + F3 - Continua la ricerca.\n" +
     "Nota: Funziona solo in modo puntatore.\n\n" +
     "Alt + Maius + Freccia giù - Riporta il colore e il carattere corrente.\n" +
     "Nota: Questa sequenza di tasti è un ciclo. La prima pressione indica il colore su un colore seguito da tre valori decimali su 3. " + 
     "La seconda pressione indica il carattere, la dimensione e gli attributi, come grassetto, corsivo e sottolineatura.\n\n" +
     "Alt + Maius + Freccia a destra - Legge il resto della vista.\n\n" +
     "Alt + Maius + F2 - Visualizza la finestra di dialogo delle impostazioni.\n\n" +
     "Alt + Maius + Invio - Attiva l'azione accessibile.\n" +
     "Nota: Se si sta utilizzando il modo indicatore e si verifica un'azione accessibile che causa una modifica di focalizzazione, " +
     "il modo cambia in modo cursore e l'indicatore viene lasciato sulla posizione corrente. Il cursore verrà spostato sulla posizione del puntatore e quindi " + 
     "le azioni verranno sincronizzate. Nel modo cursore, l'uso di questa sequenza di tasti non ha alcun impatto sul puntatore.\n\n" +
     "Alt + Maius + Pagina giù - Riduce la velocità vocale.\n\n" +
     "Alt + Maius + Pagina su - Aumenta la velocità vocale.\n"
    },
  };
}
