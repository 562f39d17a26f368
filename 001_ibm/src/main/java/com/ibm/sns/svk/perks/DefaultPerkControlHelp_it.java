package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This class contains "locale-specific" help content for DefaultPerkControlHelp.
 * DefaultPerkControlHelp_it implements an Italian language version.
 */
public class DefaultPerkControlHelp_it extends ListResourceBundle {
	/**
	 * Overrides the single abstract method of ListResourceBundle. The superclass calls it once,
	 * lazily, and copies every row into its own lookup map, so a row's first element is the key
	 * and its second is the value handed back by getObject or getString. Each row must have
	 * exactly these two elements, and neither may be null. A key that is not in the table is
	 * searched for in the parent bundle chain, and if no bundle has it, MissingResourceException
	 * is thrown.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, and nothing here copies it.
		// Because the superclass reads it only once, a change made to the array after the first
		// lookup would not be seen by that bundle instance.
		return _contents;
	}
	/** Help text for the controls, keyed by Swing class name. */
	static final Object[][] _contents = new Object[][] {{"javax.swing.JApplet", // JApplet
		"Il componente JApplet \u00e8 una versione del componente applet di Java che viene esteso in modo da includere il supporto per l'architettura del componente JFC (o Swing).\n\n"
		+"E' possibile utilizzare i seguenti tasti:\n\n"
		+"Invio attiva il pulsante predefinito, se ne viene definito uno.\n\n"
		+"Tab e Ctrl + Tab scorre fino al successivo controllo esterno a JApplet. \n\n"
		+"Maius + Tab e Maius + Ctrl + Tab scorre fino al precedente controllo esterno a JApplet.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."}, 
		{"javax.swing.JButton", // JButton
		"Si tratta di un pulsante come i pulsanti OK o Annulla in una finestra di dialogo, che invia informazioni di elaborazione al sistema.\n\n"
		+"Premere la barra spaziatrice o Invio per attivare il pulsante.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno pulsante.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."}, 
		{"javax.swing.JCheckBox", // JCheckBox
		"Una casella di controllo rappresenta un'impostazione true o false. Se \u00e8 \"contrassegnata\", l'impostazione \u00e8 true. Se non \u00e8 \"contrassegnata\", l'impostazione \u00e8 false. \n\n"
		+"Premere la barra spaziatrice per scambiare tra contrassegnato e annullato.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno casella di controllo.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"I tasti freccia per scorrere all'interno di un gruppo. Questa funzione non ha operato durante la verifica del prodotto."}, 
		{"javax.swing.JCheckBoxMenuItem", // JCheckBoxMenuItem
		"Questa voce di menu \u00e8 un'impostazione true o false indicata da "
		+"\"contrassegnato\" o \"annullato\". La casella di controllo della voce associata riporta l'impostazione corrente.\n\n"
		+"I tasti freccia scorrono tutte le voci di casella di controllo nel menu e poi si spostano sul controllo successivo.\n\n"
		+"Invio o Barra spaziatrice contrassegna o annulla una voce e nasconde il menu.\n\n"
		+"Esc o F10 rivisualizza l'applicazione.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JComboBox", // JComboBox
		"Questo componente del programma, chiamato casella combinata, combina un campo di testo con un elenco a discesa. "
		+"E' possibile selezionare un valore dall'elenco o immettere un valore nel campo di testo. Se il campo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo.\n\n"
		+"Tasti di elenco:\n\n"
		+"Alt + Freccia gi\u00f9 visualizza l'elenco.\n\n"
		+"Esc o Alt + Freccia su nasconde l'elenco.\n\n"
		+"I tasti Freccia su e gi\u00f9 scorrono l'elenco.\n\n"
		+"Il carattere iniziale di una voce riporta a una voce senza selezionarla.\n\n"
		+"La barra spaziatrice seleziona la voce corrente.\n\n"
		+"Invio attiva la voce selezionata.\n\n"
		+"Tasti di campo di testo:\n\n"
		+"Alt + Carattere sottolineato scorre il campo di testo.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere.\n\n"
		+"Ctrl + Freccia a sinistra o a destra consente uno spostamento di una parola.\n\n"
		+"Home o Fine raggiunge l'inizio o la fine del campo di testo.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un campo di testo.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Ctrl + Maius + Freccia sinistra o destra esegue la selezione per parola.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine del campo di testo.\n\n"
		+"Tasti funzionali:\n\n"
		+"Ctrl + C copia la selezione.\n\n"
		+"Ctrl + X elimina il testo selezionato.\n\n"
		+"Ctrl + V inserisce il testo selezionato nel campo di testo.\n\n"
		+"Invio inoltra la voce.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno casella combinata.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"Ctrl + Home o Fine spostano rispettivamente all'inizio o alla fine dell'elenco e Esc chiude il menu. Questa funzione non ha operato durante la verifica del prodotto."},
		{"javax.swing.JEditorPane", // JEditorPane
		"Viene visualizzato un componente di programma chiamato editor che contiene testo. Esso pu\u00f2 contenere collegamenti HTML e "
		+"possono esserci aree in cui \u00e8 possibile immettere e modificare testo. Notare che se il campo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo. E' possibile utilizzare i seguenti tasti.\n\n"
		+"Tasti HTML:\n\n"
		+"Ctrl + T e Ctrl + Maius + T si spostano sul collegamento precedente o successivo o su un altro elemento evidenziabile.\n\n"
		+"Ctrl + Barra spaziatrice attiva un collegamento.\n\n"
		+"Tasti di area di testo:\n\n"
		+"Tab o Alt + Carattere sottolineato scorre l'area di testo.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere o di un componente.\n\n"
		+"Ctrl + Freccia a sinistra o a destra consente uno spostamento di una parola.\n\n"
		+"Freccia su o gi\u00f9 consente uno spostamento di una riga.\n\n"
		+"Home o Fine raggiunge l'inizio o la fine della riga corrente.\n\n"
		+"CTRL + Home o Fine evidenzia l'inizio o la fine dei dati.\n\n"
		+"Tasti di spostamento blocco:\n\n"
		+"Pag su o gi\u00f9 sposta blocchi in verticale.\n\n"
		+"Maius + Pag su o gi\u00f9 estende il blocco in alto o in basso.\n\n"
		+"Ctrl + Pag su o gi\u00f9 sposta blocchi in orizzontale.\n\n"
		+"Ctrl + Maius + Pag su o gi\u00f9 estende il blocco in orizzontale.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un'area di testo.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Ctrl + Maius + Freccia sinistra o destra esegue la selezione per parola.\n\n"
		+"Maius + Freccia su o gi\u00f9 esegue la selezione per riga.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine della riga.\n\n"
		+"Ctrl + Maius + Home o Fine seleziona fino all'inizio o alla fine dei dati.\n\n"
		+"I tasti Freccia annullano la selezione corrente.\n\n"
		+"Maius + Pag su o gi\u00f9 estende la selezione di un blocco in verticale.\n\n"
		+"Ctrl + Maius + Pag su o gi\u00f9 estende la selezione di un blocco in orizzontale.\n\n"
		+"Tasti funzionali:\n\n"
		+"Ctrl + C copia la selezione.\n\n"
		+"Ctrl + X elimina il testo selezionato.\n\n"
		+"Ctrl + V inserisce il testo selezionato.\n\n"
		+"Invio inserisce un'interruzione di riga.\n\n"
		+"Tab inserisce un separatore.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno pannello editor.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JFormattedTextField", // JFormattedTextField
		"Viene evidenziato un campo di testo formattato che consente di immettere e modificare testo. Se il campo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo.\n\n"
		+"Tasti di campo di testo:\n\n"
		+"Alt + Carattere sottolineato scorre il campo di testo.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere.\n\n"
		+"Ctrl + Freccia a sinistra o a destra consente uno spostamento di una parola.\n\n"
		+"Home o Fine raggiunge l'inizio o la fine del campo.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un campo di testo.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Ctrl + Maius + Freccia sinistra o destra esegue la selezione per parola.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine del campo di testo.\n\n"
		+"Tasti funzionali:\n\n"
		+"Ctrl + C copia la selezione.\n\n"
		+"Ctrl + X elimina il testo selezionato.\n\n"
		+"Ctrl + V inserisce il testo selezionato nel campo di testo.\n\n"
		+"Invio inoltra la voce.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno campo di testo formattato.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JList", // JList
		"Questo componente consente di selezionare uno o pi\u00f9 oggetti da un elenco."
		+" Utilizzare i seguenti tasti:\n\n"
		+"I tasti Freccia su e gi\u00f9 scorrono l'elenco.\n\n"
		+"Pag su o gi\u00f9 consente uno spostamento di un blocco di voci selezionate.\n\n"
		+"Tasti di selezione:\n\n"
		+"La barra spaziatrice seleziona la voce di elenco corrente.\n\n"
		+"Home o Fine seleziona la prima o l'ultima voce dell'elenco.\n\n"
		+"Ctrl + A seleziona tutte le voci se consentito.\n\n"
		+"Maius + Freccia su o gi\u00f9 estende la selezione in alto o in basso di una voce.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine dell'elenco.\n\n"
		+"Maius + Pag su o gi\u00f9 estende la selezione di un blocco in alto o in basso, se consentito.\n\n"
		+"Tasti funzionali:\n\n"
		+"Invio attiva la selezione corrente.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno elenco.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"I tasti Ctrl + Home o Fine evidenziano rispettivamente l'inizio o la fine dell'elenco, Maius + Barra spaziatrice consentono di selezionare una gamma di voci e Ctrl + Barra spaziatrice di selezionare altre voci. Questa funzione non ha operato durante la verifica del prodotto."},
		{"javax.swing.JMenu", // JMenu
		"E' una finestra a discesa visualizzata quando viene selezionata una voce dalla barra dei menu. Sono disponibili le seguenti operazioni sui tasti.\n\n"
		+"F10 visualizza un menu.\n\n"
		+"Freccia a destra visualizza un menu secondario.\n\n"
		+"Freccia a sinistra chiude un menu secondario.\n\n"
		+"Freccia su o gi\u00f9 consente uno spostamento alla voce precedente o successiva.\n\n"
		+"Invio attiva la voce predefinita o selezionata.\n\n"
		+"Esc chiude l'intero menu.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JMenuBar", // JMenuBar
		"Barra menu elenca le voci da selezionare. Una volta selezionata una voce, viene visualizzato il suo menu. Sulla barra menu \u00e8 possibile utilizzare i seguenti tasti.\n\n"
		+"F10 evidenzia e seleziona la prima voce sulla barra menu.\n\n"
		+"Freccia destra e sinistra scorrono e selezionano le voci sulla barra menu.\n\n"
		+"Freccia su o gi\u00f9, Invio, Barra spaziatrice e Alt + Carattere sottolineato indicano il menu della voce evidenziati.\n\n"
		+"Esc ritorna al livello precedente di menu e scorre all'esterno della barra menu.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"Il tasto Alt riporta alla barra menu, scorre all'esterno della barra menu e chiude il menu. Questa funzione non ha operato durante la verifica del prodotto."},
		{"javax.swing.JMenuItem", // JMenuItem
		"E' una voce di menu, in genere un pulsante in un elenco. Quando viene selezionata la voce di menu viene eseguita l'azione associata ad esso. "
		+"E' possibile utilizzare i seguenti tasti quando viene evidenziata una voce di menu.\n\n"
		+"Le frecce su e gi\u00f9 scorrono internamente o esternamente ad una voce di menu. Freccia a destra visualizza un menu secondario.\n\n"
		+"Freccia a sinistra chiude un menu secondario.\n\n"
		+"Invio, Barra spaziatrice o Alt + Carattere sottolineato attiva la voce e la evidenzia.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JPasswordField", // JPasswordField
		"E' un campo password in cui \u00e8 possibile immettere una sola riga di testo. Il campo indica che \u00e8 stato immesso del testo, ma non vengono mostrati i caratteri originali. Se il campo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo. E' possibile utilizzare i seguenti tasti.\n\n"
		+"Alt + Carattere sottolineato scorre il campo password.\n\n"
		+"Tasti di modifica:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere.\n\n"
		+"Ctrl + Freccia a sinistra e a destra consente uno spostamento di una parola.\n\n"
		+"Home e Fine va all'inizio e alla fine del campo password.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un campo password.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Tasti funzionali:\n\n"
		+"Ctrl + C copia la selezione.\n\n"
		+"Ctrl + X elimina il testo selezionato.\n\n"
		+"Ctrl + V inserisce il testo selezionato nel campo password.\n\n"
		+"Invio inoltra la voce.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno campo password.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JPopupMenu", // JPopupMenu
		"L'attivazione \u00e8 su un menu concatenato che \u00e8 una piccola finestra che visualizza una serie di opzioni. E' possibile utilizzare i seguenti tasti.\n\n"
		+"I tasti Freccia su e gi\u00f9 scorrono il menu.\n\n"
		+"Freccia a destra visualizza un menu secondario.\n\n"
		+"Freccia a sinistra chiude un menu secondario.\n\n"
		+"Invio o Barra spaziatrice attiva la voce selezionata.\n\n"
		+"Esc chiude il menu.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"Maius + F10 visualizza un menu. Questa funzione non ha operato durante la verifica del prodotto."},
		{"javax.swing.JRadioButton", // JRadioButton
		"Un pulsante di opzione \u00e8 una voce che pu\u00f2 essere selezionata o annullata. Scorrendo su un pulsante di opzione questo viene selezionato. "
		+"In un gruppo di pulsanti di opzione, \u00e8 possibile selezionare solo un pulsante per volta. I tasti disponibili quando viene attivato un pulsante di opzione sono:\n\n"
		+"Tab e Maius + Tab scorre all'interno del gruppo di pulsanti di opzione. "
		+"Notare che il tasto Tab scorre in avanti, anche esternamente al gruppo di pulsanti di opzione.\n\n"
		+"La barra spaziatrice seleziona e annulla un pulsante.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"i tasti freccia per scorrere all'interno di un gruppo di pulsanti di opzione."
		+"Questa funzione non ha operato durante la verifica del prodotto."},
		{"javax.swing.JRadioButtonMenuItem", // JRadioButtonMenuItem
		"Viene attivata una voce di menu di pulsante di opzione. Questo componente \u00e8 una voce in un gruppo, in cui \u00e8 possibile selezionare una sola voce nel gruppo. "
		+"La selezione di una voce causa che qualsiasi altra voce selezionata viene annullata.\n\n"
		+"I tasti Freccia scorrono l'elenco dei menu dei pulsanti di opzione.\n\n"
		+"Invio contrassegna o annulla una voce e chiude il menu.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JScrollPane", // JScrollPane
		"Il programma \u00e8 al momento attivato su un pannello di scorrimento. E' un'area di testo che include una barra di scorrimento per spostare l'attivazione del programma nell'area di testo. E' possibile utilizzare i seguenti tasti.\n\n"
		+"Tasti di spostamento:\n\n"
		+"I tasti Freccia spostano in alto, in basso, a sinistra o destra.\n\n"
		+"Ctrl + Home o Fine va all'inizio o alla fine dei dati.\n\n"
		+"Tasti di spostamento blocco:\n\n"
		+"Pag su e gi\u00f9 consentono uno spostamento di un blocco.\n\n"
		+"Ctrl + Pag gi\u00f9 consente uno spostamento di un blocco a sinistra.\n\n"
		+"Ctrl + Pag su consente uno spostamento di un blocco a destra.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno pannello di scorrimento.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JSlider", // JSlider
		"Questo componente di programma \u00e8 un cursore. Consente di selezionare graficamente un valore facendo scorrere un indicatore tra due limiti.\n\n"
		+"Freccia su o destra aumenta il valore.\n\n"
		+"Freccia gi\u00f9 o sinistra riduce il valore.\n\n"
		+"Pagina su e gi\u00f9 spostano i blocchi con valore crescente e decrescente.\n\n"
		+"Home si sposta sul valore minimo.\n\n"
		+"Fine si sposta sul valore massimo.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno componente cursore.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JSpinner", // JSpinner
		"Il programma attiva una casella di selezione che \u00e8 un campo di immissione che consente di selezionare un valore da una sequenza ordinata. "
		+"Le caselle di selezione forniscono in genere una coppia di pulsanti freccia per scorrere gli elementi della sequenza. "
		+"I tasti che seguono eseguono la stessa funzione attuata dalla pressione sui pulsanti freccia.\n\n"
		+"I tasti Freccia su e gi\u00f9 eseguono un ciclo degli elementi della casella di selezione.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JSplitPane", // JSplitPane
		"La visualizzazione corrente riguarda un pannello suddiviso che viene utilizzato per dividere due componenti di programma in orizzontale o in verticale. E' possibile definire le dimensioni di entrambe le parti. E' possibile utilizzare i seguenti tasti.\n\n"
		+"Tab o F6 consente lo scambio tra i pannelli.\n\n"
		+"F8 attiva la barra di divisione.\n\n"
		+"Freccia su o gi\u00f9 dimensiona il pannello in verticale.\n\n"
		+"Freccia a destra o a sinistra dimensiona il pannello in orizzontale.\n\n"
		+"Home riduce la dimensione al minimo.\n\n"
		+"Fine aumenta la dimensione al massimo.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno componente pannello divisorio.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JTabbedPane", // JTabbedPane
		"Questo componente, chiamato finestra a schede, che consente di consultare un gruppo di pagine utilizzando dei separatori che presentano etichette di testo o icone.\n\n"
		+"Freccia a destra o a sinistra apre la pagina successiva.\n\n"
		+"Freccia su o gi\u00f9 apre la pagina precedente o successiva.\n\n"
		+"Ctrl + Freccia su chiude la pagina e seleziona i separatori. Ctrl + Freccia gi\u00f9 o Invio consente la selezione della pagina.\n\n"
		+"Ctrl + Pag gi\u00f9 apre la pagina successiva.\n\n"
		+"Ctrl + Pag su apre la pagina precedente.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno componente finestra a schede.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JTable", // JTable
		"Si tratta di una tabella di celle regolari a due dimensioni. E' possibile utilizzare i seguenti tasti.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Tab o Freccia a destra apre la cella successiva.\n\n"
		+"Maius + Tab o Freccia a sinistra apre la cella precedente.\n\n"
		+"Con Home si va alla prima cella della riga.\n\n"
		+"Con Fine si va all'ultima cella della riga.\n\n"
		+"Ctrl + Home attiva la prima cella della tabella.\n\n"
		+"Ctrl + Fine attiva l'ultima cella della tabella.\n\n"
		+"Tasti di spostamento blocco:\n\n"
		+"Pag su o gi\u00f9 sposta blocchi di celle in verticale.\n\n"
		+"Maius + Pag su o gi\u00f9 estende il blocco in verticale.\n\n"
		+"Ctrl + Pag su o gi\u00f9 consente lo spostamento di un blocco di celle in orizzontale.\n\n"
		+"Ctrl + Maius + Pag su o gi\u00f9 estende il blocco in orizzontale.\n\n"
		+"Tasti di modifica:\n\n"
		+"F2 abilita la modifica di una cella senza riscoprire il contenuto.\n\n"
		+"Esc ripristina il contenuto della cella prima di modificarla.\n\n"
		+"Tasti di selezione:\n\n"
		+"Maius + Freccia su o gi\u00f9 seleziona una riga.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine della riga.\n\n"
		+"Maius + Freccia sinistra o destra seleziona una colonna.\n\n"
		+"Ctrl + Maius + Home o Fine seleziona fino all'inizio o alla fine di una colonna.\n\n"
		+"Ctrl + A seleziona tutte le celle.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"Tab e Maius + Tab scorre in avanti o indietro fino al successivo controllo esterno alla tabella. Questa funzione non ha operato durante la verifica del prodotto."},
		{"javax.swing.JTextArea", // JTextArea
		"Il programma attiva un'area di testo che fornisce un'area a pi\u00f9 righe che consente di immettere e editare testo, se l'area di testo \u00e8 modificabile. "
		+"Se l'area di testo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo. Sono disponibili i seguenti tasti.\n\n"
		+"Tab o Alt + Carattere sottolineato scorre l'area di testo.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere.\n\n"
		+"Ctrl + Freccia a sinistra o a destra consente uno spostamento di una parola.\n\n"
		+"Freccia su o gi\u00f9 consente uno spostamento di una riga.\n\n"
		+"Home o Fine raggiunge l'inizio o la fine di una riga.\n\n"
		+"Ctrl + Home o Fine va all'inizio o alla fine dell'area di testo.\n\n"
		+"Tasti di spostamento blocco:\n\n"
		+"Pag su o gi\u00f9 sposta blocchi in verticale.\n\n"
		+"Maius + Pag su o gi\u00f9 estende il blocco in alto o in basso.\n\n"
		+"Ctrl + Pag su o gi\u00f9 sposta blocchi in orizzontale.\n\n"
		+"Ctrl + Maius + Pag su o gi\u00f9 estende il blocco in orizzontale.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un'area di testo.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Ctrl + Maius + Freccia sinistra o destra esegue la selezione per parola.\n\n"
		+"Maius + Freccia su o gi\u00f9 esegue la selezione per riga.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine della riga.\n\n"
		+"Ctrl + Maius + Home o Fine seleziona fino all'inizio o alla fine dei dati.\n\n"
		+"I tasti Freccia annullano la selezione corrente.\n\n"
		+"Tasti funzionali:\n\n"
		+"Ctrl + C copia la selezione.\n\n"
		+"Ctrl + X elimina il testo selezionato.\n\n"
		+"Ctrl + V inserisce il testo selezionato nell'area di testo.\n\n"
		+"Invio inserisce un'interruzione di riga.\n\n"
		+"Tab inserisce un separatore.\n\n"
		+"Ctrl + Tab o Ctrl + Maius + Tab scorre fino al controllo successivo esterno all'area di testo.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JTextField", // JTextField
		"Questo controllo consente di modificare una sola riga di testo, se il campo \u00e8 modificabile. "
		+"Se il campo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo. In un campo di testo \u00e8 possibile utilizzare i seguenti tasti.\n\n"
		+"Alt + Carattere sottolineato scorre il campo di testo.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere.\n\n"
		+"Ctrl + Freccia a sinistra o a destra consente uno spostamento di una parola.\n\n"
		+"Home o Fine raggiunge l'inizio o la fine del campo di testo.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un campo di testo.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Ctrl + Maius + Freccia sinistra o destra esegue la selezione per parola.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine del campo di testo.\n\n\n"
		+"Tasti funzionali:\n\n"
		+"Ctrl + C copia la selezione.\n\n"
		+"Ctrl + X elimina il testo selezionato.\n\n"
		+"Ctrl + V inserisce il testo selezionato nel campo di testo.\n\n"
		+"Invio inoltra la voce.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno componente campo di testo.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JTextPane", //JTextPane
		"E' un pannello di testo che pu\u00f2 visualizzare testo utilizzando pi\u00f9 di un carattere.  "
		+"I pannelli di testo contengono talvolta immagini o componenti integrati. Se il pannello di testo non \u00e8 modificabile, non \u00e8 possibile modificare, aggiungere o eliminare testo. E' possibile utilizzare i seguenti tasti quando \u00e8 evidenziato un pannello di testo.\n\n"
		+"Tab naviga nel pannello di testo.\n\n"
		+"Del o Rit unitario cancella i caratteri.\n\n"
		+"Tasti di spostamento:\n\n"
		+"Freccia a destra o a sinistra consente uno spostamento di un carattere.\n\n"
		+"Ctrl + Freccia a sinistra o a destra consente uno spostamento di una parola.\n\n"
		+"Freccia su o gi\u00f9 consente uno spostamento di una riga.\n\n"
		+"Home o Fine raggiunge l'inizio o la fine di una riga.\n\n"
		+"Ctrl + Home o Fine va all'inizio o alla fine dei dati nel pannello di testo.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A seleziona tutte le informazioni in un'area di testo.\n\n"
		+"Maius + Freccia destra o sinistra esegue la selezione per carattere.\n\n"
		+"Ctrl + Maius + Freccia sinistra o destra esegue la selezione per parola.\n\n"
		+"Maius + Freccia su o gi\u00f9 esegue la selezione per riga.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine della riga.\n\n"
		+"Ctrl + Maius + Home o Fine seleziona fino all'inizio o alla fine dei dati.\n\n"
		+"I tasti Freccia annullano la selezione corrente.\n\n"
		+"Tasti di selezione blocco:\n\n"
		+"Maius + Pag su o gi\u00f9 estende la selezione di un blocco di dati in verticale.\n\n"
		+"Ctrl + Maius + Pag su o gi\u00f9 estende la selezione di un blocco di dati in orizzontale.\n\n"
		+"Ctrl + Tab e Maius + Ctrl + Tab scorre in avanti o indietro fino al successivo controllo esterno al componente del pannello di testo.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JToggleButton", // JToggleButton
		"Questo controllo \u00e8 un pulsante di attivazione ed \u00e8 un'implementazione di un pulsante a due movimenti che fa da pulsante di opzione o da casella di controllo. E' possibile utilizzare i seguenti tasti quando questo pulsante \u00e8 evidenziato.\n\n"
		+"I tasti Freccia scorrono i gruppi di pulsanti.\n\n"
		+"La barra spaziatrice seleziona e annulla il pulsante evidenziato.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno componente pulsante attiva/disattiva.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JToolBar", // JToolBar
		"E' la barra degli strumenti che \u00e8 un componente che visualizza le azioni e i controlli pi\u00f9 utilizzati. E' possibile utilizzare i seguenti tasti quando \u00e8 attiva la barra degli strumenti.\n\n"
		+"I tasti Freccia scorrono le voci sulla barra degli strumenti.\n\n"
		+"Invio attiva la voce al momento selezionata.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno barra degli strumenti.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti."},
		{"javax.swing.JToolTip", // JToolTip
		"E' disponibile una descrizione comandi che fornisce un testo di guida semplificato per qualsiasi componente del programma. E' possibile utilizzare i seguenti tasti.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Esc o Ctrl + F1 chiude la descrizione."},
		{"javax.swing.JTree", // JTree
		"Questo controllo, una struttura ad albero, visualizza una serie di dati gerarchici come una linea tratteggiata. E' possibile utilizzare i seguenti tasti.\n\n"
		+"I tasti Freccia su e gi\u00f9 scorrono le voci.\n\n"
		+"Home e Fine va alla prima e all'ultima voce visibile.\n\n"
		+"Freccia a destra espande una voce.\n\n"
		+"Freccia a sinistra chiude una voce.\n\n"
		+"Pag su o gi\u00f9 consente uno spostamento di un blocco di voci.\n\n"
		+"Maius + Pag su o gi\u00f9 estende il blocco in verticale.\n\n"
		+"Ctrl + Pag su o gi\u00f9 sposta un blocco in verticale.\n\n"
		+"Tasti di selezione:\n\n"
		+"Ctrl + A o Ctrl + / seleziona tutte le voci.\n\n"
		+"Ctrl + Barra spaziatrice esegue una selezione singola.\n\n"
		+"Maius + Barra spaziatrice seleziona una serie di voci.\n\n"
		+"Maius + Freccia su o gi\u00f9 estende la selezione in alto o in basso.\n\n"
		+"Maius + Home o Fine seleziona fino all'inizio o alla fine dei dati.\n\n"
		+"Ctrl + \\ deseleziona tutte le voci.\n\n"
		+"Tab e Maius + Tab scorre in avanti o indietro al successivo controllo esterno componente struttura ad albero.\n\n"
		+"Ctrl + F1 riporta la guida per gli strumenti.\n\n"
		+"Nota: la documentazione Sun indica che \u00e8 possibile utilizzarlo "
		+"Il tasto Invio attiva l'estensione della voce corrente."
		+"Questa funzione non ha operato durante la verifica del prodotto."}
		}; // end of _contents
}
