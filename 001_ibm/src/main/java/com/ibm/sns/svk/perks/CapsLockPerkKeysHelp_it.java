/*
 * Holds the Italian wording of the key-combination help, packaged as a ListResourceBundle so
 * ResourceBundle.getBundle selects it for Italian locales through the _it suffix on the class
 * name. Lookups go through the base class, which takes its data from getContents and keeps it in a
 * map after first use. The table offers exactly two keys, _title_ and _body_. Any other key is
 * passed up the parent bundle chain, and if no bundle has it, the lookup ends in
 * MissingResourceException.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This is the help text describing the key mappings for the caps lock perk.
 */
public class CapsLockPerkKeysHelp_it extends ListResourceBundle
{
    /**
     * Get the textual information for this keys help.
     *
     * @return Object[][] The textual information.
     */
    public Object[][] getContents ()
    {
        // Hands back the static _contents array directly, with nothing built or copied per call.
        // The base class pulls the rows from here the first time a key or key set is requested and
        // keeps them in its own map. After that, changes made to _contents are not seen by that
        // instance. A row with a null key or value would make that first lookup throw
        // NullPointerException.
        return _contents;
    }

    static final Object[][] _contents =
    {
        {"_title_", "Elenco combinazioni di tasto Blocco maiuscole"},
        {"_body_",
            "Ctrl - Chiude il discorso.\n\n"
            + "Blocco maius + P o " + "Blocco maius + Punto e virgola - Scambia tra i modi puntatore e cursore.\n\n"
            + "Blocco maius + F1 o Ins + F1 - Visualizza la guida.\n"
            + "Nota: Questa sequenza di tasti \u00e8 un ciclo. Premerla una volta per la domanda dove sono?. Premerla due volte per visualizzare un pannello con separatori con la guida ai controlli, le informazioni accessibili dal controllo, la guida ai tasti di impostazione vocale automatica e al testo fornito dalla scrittura di voci di registro.\n\n"
            + "Blocco maius + Y o Freccia su - Legge la voce precedente.\n"
            + "Nota: La freccia su funziona solo in modo puntatore.\n\n"
            + "Blocco maius + H - Legge la voce corrente.\n\n"
            + "Blocco maius + N o Freccia gi\u00f9 - Legge la voce successiva.\n"
            + "Nota: La freccia gi\u00f9 funziona solo in modo puntatore.\n\n"
            + "Blocco maius + J o Ctrl + Freccia a sinistra - Legge la parola precedente.\n"
            + "Nota: Ctrl + Freccia a sinistra funziona solo in modo puntatore.\n\n"
            + "Blocco maius + K - Legge la parola corrente.\n"
            + "Nota: Questa sequenza di tasti \u00e8 un ciclo. Una sola pressione indica la parola. La seconda pressione scandisce la parola. La terza pressione sillaba la parola foneticamente.\n\n"
            + "Blocco maius + L o Ctrl + Freccia a destra - Legge la parola successiva.\n"
            + "Nota: Ctrl + Freccia a destra funziona solo in modo puntatore.\n\n"
            + "Blocco maius + M o Freccia a sinistra - Legge il carattere precedente.\n"
            + "Nota: La freccia a sinistra funziona solo in modo puntatore.\n\n"
            + "Blocco maius + Virgola - Legge il carattere corrente.\n"
            + "Nota: Questa sequenza di tasti \u00e8 un ciclo. Una sola pressione indica il carattere. La seconda pressione indica il carattere foneticamente.\n\n"
            + "Blocco maius + Punto o Freccia a destra - Legge il carattere successivo.\n"
            + "Nota: La freccia a destra funziona solo in modo puntatore.\n\n"
            + "Blocco maius + Maius + Y - Legge l'inizio della vista.\n"
            + "Note:\n\n"
            + "1) Sono presenti due viste, una vista di menu che contiene il menu principale e tutti i menu secondari e la vista a finestra completa.\n\n"
            + "2) Quando il pannello \u00e8 la finestra di applicazione, viene visualizzata la barra del titolo.\n\n"
            + "3) In modo cursore, questa sequenza di tasti legge la voce iniziale senza modificare la posizione del cursore o del puntatore.\n\n"
            + "4) In modo puntatore, questa sequenza di tasti sposta il puntatore verso la prima voce della vista e la legge.\n\n"
            + "Blocco maius + Maius + N - Legge la fine della vista.\n"
            + "Note:\n\n"
            + "1) Sono presenti due viste, una vista di menu che contiene il menu principale e tutti i menu secondari e la vista a finestra completa.\n\n"
            + "2) Quando il pannello \u00e8 la finestra di applicazione, viene visualizzata la barra di stato.\n\n"
            + "3) In modo cursore, questa sequenza di tasti legge la voce finale senza modificare la posizione del cursore o del puntatore.\n\n"
            + "4) In modo puntatore, questa sequenza di tasti sposta il puntatore verso l'ultima voce della vista e la legge. \n\n"
            + "Blocco maius + O - Trasforma il puntatore in cursore e viceversa.\n"
            + "Nota: In modalit\u00e0 cursore, questa sequenza di tasti sposta il puntatore nella posizione del cursore cambiando in modo puntatore. In modo puntatore, avviene il contrario. Il cursore viene attivato e spostato nella posizione del puntatore. Il modo cambia in modo cursore.\n\n"
            + "Blocco maius + Ctrl + F - Avvia la ricerca dalla posizione del puntatore.\n"
            + "Note:\n\n"
            + "1) Funziona solo in modo puntatore.\n\n"
            + "2) La ricerca parte dalla posizione del puntatore. Per avviare la ricerca dall'inizio utilizzare il tasto per andare all'inizio della vista e poi questo tasto.\n\n"
            + "Blocco maius + F3 - Continua la ricerca.\n"
            + "Nota: Funziona solo in modo puntatore.\n\n"
            + "Blocco maius + 5 - Riporta il colore e il carattere corrente.\n"
            + "Nota: Questa sequenza di tasti \u00e8 un ciclo. La prima pressione indica il colore su un colore seguito da tre valori decimali su 3. La seconda pressione indica il carattere, la dimensione e gli attributi, come grassetto, corsivo o sottolineatura.\n\n"
            + "Blocco maius + Maius + L - Legge il resto della vista.\n\n"
            + "Blocco maius + F2 - Visualizza la finestra di dialogo delle impostazioni.\n\n"
            + "Alt + Maius + Invio - Attiva l'azione accessibile.\n"
            + "Nota: Se si sta utilizzando il modo puntatore e si verifica un'azione accessibile che causa una modifica di focalizzazione, il modo cambia in modo cursore e il puntatore viene lasciato sulla posizione corrente. Il cursore verr\u00e0 spostato sulla posizione del puntatore e quindi le azioni verranno sincronizzate. Nel modo cursore, l'uso\tdi questa sequenza di tasti non ha alcun impatto sul puntatore.\n\n"
            + "Ctrl + Alt + Pag su - Riduce la velocit\u00e0 vocale.\n\n"
            + "Ctrl + Alt + Pag gi\u00f9 - Aumenta la velocit\u00e0 vocale.\n"
        }
    };
}
