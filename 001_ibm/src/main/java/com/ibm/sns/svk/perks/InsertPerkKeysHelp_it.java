/*
 * Supplies the Italian title and body of the Insert-key command help, as a ListResourceBundle that
 * ResourceBundle.getBundle returns for an Italian locale. Exactly two String entries are defined,
 * "_title_" and "_body_", in a static table that getContents gives to the base class. The base
 * class builds its lookup map from that table on first access, and getString then answers from the
 * map. Keys missing here fall through to the parent bundle in the chain.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * The class stays public, with the implicit public no-argument constructor, because getBundle
 * creates it reflectively by appending _it to the base name. Renaming or moving it would stop
 * getBundle from finding it for Italian.
 */
public class InsertPerkKeysHelp_it extends ListResourceBundle {
	/**
	 * Returns the static table as is; nothing is copied here. The base class reads it to build its
	 * map, throwing NullPointerException if any key or value in it is null.
	 */
	public Object[][] getContents() {
		return _contents;
	}

	/**
	 * Each row pairs a key with its value, and order does not affect lookup; a duplicated key
	 * would leave only one value in the map. The body uses the shared layout: key combination,
	 * spaced hyphen, then the action. A single newline leads into a "Nota:" line, or into a
	 * "Note:" heading followed by numbered points, and blank lines separate the entries. The
	 * concatenated literals are compile-time constants, so the body is one interned string, and
	 * editing it means changing only the literal text inside the row.
	 */
	static final Object[][] _contents = {
			/* LOCALIZE THIS */
			{ "_title_", "Elenco combinazioni di tasto Ins" },
			/* END OF MATERIAL TO LOCALIZE */

			/* LOCALIZE THIS */

			{
					"_body_",
					"Ctrl - Chiude il discorso.\n\n"
							+ "Ins + Q o Più o Meno di tastiera num - Scambia tra i modi puntatore e cursore.\n\n"
							+ "Ins + F1 - Visualizza la guida.\n"
							+ "Nota: Questa sequenza di tasti è un ciclo. Premerla una volta per la domanda dove sono?. Premerla due volte per visualizzare un pannello con separatori con la guida ai controlli, le informazioni accessibili dal controllo, la guida ai tasti di impostazione vocale automatica e al testo fornito dalla scrittura di voci di registro.\n\n"
							+ "Ins + T o Freccia su - Legge la voce precedente.\n"
							+ "Nota: La freccia su funziona solo in modo puntatore.\n\n"
							+ "Ins + G o Ins + Freccia su - Legge la voce corrente.\n\n"
							+ "Ins + B o Freccia giù - Legge la voce successiva.\n"
							+ "Nota: La freccia giù funziona solo in modo puntatore.\n\n"
							+ "Ins + S o Ins + Freccia sinistra o Ctrl + Freccia sinistra - Legge la parola precedente.\n"
							+ "Nota: Ctrl + Freccia a sinistra funziona solo in modo puntatore.\n\n"
							+ "Ins + D o Ins + 5 di tastierina num - Legge la parola corrente.\n"
							+ "Nota: Questa sequenza di tasti è un ciclo. Una sola pressione indica la parola. La seconda pressione scandisce la parola. La terza pressione sillaba la parola foneticamente.\n\n"
							+ "Ins + F o Ins + Freccia a destra o Ctrl + Freccia a destra - Legge la parola successiva.\n"
							+ "Nota: Ctrl + Freccia a destra funziona solo in modo puntatore.\n\n"
							+ "Ins + X o Freccia a sinistra - Legge il carattere precedente.\n"
							+ "Nota: La freccia a sinistra funziona solo in modo puntatore.\n\n"
							+ "Ins + C o 5 di tastierina num - Legge il carattere corrente.\n"
							+ "Nota: Questa sequenza di tasti è un ciclo. Una sola pressione indica il carattere. La seconda pressione indica il carattere foneticamente.\n\n"
							+ "Ins + V o Freccia a destra - Legge il carattere successivo.\n"
							+ "Nota: La freccia a destra funziona solo in modo puntatore.\n\n"
							+ "Ins + Fine - Legge l'inizio della vista.\n"
							+ "Note:\n\n"
							+ "1) Sono presenti due viste, una vista di menu che contiene il menu principale e tutti i menu secondari e la vista a finestra completa.\n\n"
							+ "2) Quando il pannello è la finestra di applicazione, viene visualizzata la barra del titolo.\n\n"
							+ "3) In modo cursore, questa sequenza di tasti legge la voce iniziale senza modificare la posizione del cursore o del puntatore.\n\n"
							+ "4) In modo puntatore, questa sequenza di tasti sposta il puntatore verso la prima voce della vista e la legge.\n\n"
							+ "Ins + Pag giù - Legge la fine della vista.\n"
							+ "Note:\n\n"
							+ "1) Sono presenti due viste, una vista di menu che contiene il menu principale e tutti i menu secondari e la vista a finestra completa.\n\n"
							+ "2) Quando il pannello è la finestra di applicazione, viene visualizzata la barra di stato.\n\n"
							+ "3) In modo cursore, questa sequenza di tasti legge la voce finale senza modificare la posizione del cursore o del puntatore.\n\n"
							+ "4) In modo puntatore, questa sequenza di tasti sposta il puntatore verso l'ultima voce della vista e la legge.\n\n"
							+ "Ins + Meno di tastierina num o Ins + Z o Ins + Più di tastierina num - Trasforma il puntatore in cursore o viceversa.\n"
							+ "Nota: In modalità cursore, questa sequenza di tasti sposta il puntatore nella posizione del cursore cambiando in modo puntatore. In modo puntatore, avviene il contrario. Il cursore viene attivato e spostato nella posizione del puntatore. Il modo cambia in modo cursore.\n\n"
							+ "Ins + Ctrl + F o Alt + Maius + F - Avvia la ricerca dalla posizione del puntatore.\n"
							+ "Note:\n\n"
							+ "1) Funziona solo in modo puntatore.\n\n"
							+ "2) La ricerca parte dalla posizione del puntatore. Per avviare la ricerca dall'inizio utilizzare il tasto per andare all'inizio della vista e poi questo tasto.\n\n"
							+ "Ins + F3 - Continua la ricerca.\n"
							+ "Nota: Funziona solo in modo puntatore.\n\n"
							+ "Ins + 5 - Riporta il colore e il carattere corrente.\n"
							+ "Nota: Questa sequenza di tasti è un ciclo. La prima pressione indica il colore su un colore seguito da tre valori decimali su 3. La seconda pressione indica il carattere, la dimensione e gli attributi, come grassetto, corsivo o sottolineatura.\n\n"
							+ "Ins + Maius + F o Ins + Pag su - Legge il resto della vista.\n\n"
							+ "Ins + F2 - Visualizza la finestra di dialogo delle impostazioni.\n\n"
							+ "Alt + Maius + Invio - Attiva l'azione accessibile.\n"
							+ "Nota: Se si sta utilizzando il modo indicatore e si verifica un'azione accessibile che causa una modifica di focalizzazione, il modo cambia in modo cursore e il puntatore viene lasciato sulla posizione corrente. Il cursore verrà spostato sulla posizione\tdel puntatore e quindi le azioni verranno sincronizzate. Nel modo cursore, l'uso\tdi questa sequenza di tasti non ha alcun impatto sul puntatore.\n\n"
							+ "Ctrl + Alt + Pag su - Riduce la velocità vocale.\n\n"
							+ "Ctrl + Alt + Pag giù - Aumenta la velocità vocale.\n"
					/* END OF MATERIAL TO LOCALIZE */
			}
	};

}
