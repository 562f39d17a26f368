/*
 * Supplies the Finnish title and body of a help screen that lists Insert-key commands for speech
 * output, as a java.util.ListResourceBundle that ResourceBundle.getBundle can choose for a Finnish
 * locale. The bundle holds two String entries keyed "_title_" and "_body_", kept in one static
 * table that getContents hands to the ListResourceBundle base class. The base class reads that
 * table on the first lookup and builds its own key-to-value map from it. getString calls after
 * that are answered from the map.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * The class is public and relies on the compiler-supplied public no-argument constructor, because
 * ResourceBundle.getBundle creates it reflectively from the base name plus the _fi locale suffix.
 * A key not found here is looked up in the parent bundle that getBundle links in, so an entry
 * added here changes the text only for Finnish.
 */
public class InsertPerkKeysHelp_fi extends ListResourceBundle {
	/**
	 * Returns the shared static table itself, not a copy. Each row is a two-element array holding
	 * a key and then its value. A null key or value in any row makes the base class throw
	 * NullPointerException when it builds its map.
	 */
	public Object[][] getContents() {
		return _contents;
	}

	/**
	 * Row order does not matter for lookup, because rows go into a map keyed by their first
	 * element; a repeated key would keep only one of its values. The body is a single String built
	 * by joining literals with +, and the compiler folds it into one constant. Each command line
	 * gives the key combination, then a spaced hyphen, then the action, for example "Insert + F2 -
	 * ...". A blank line ("\n\n") ends each entry, a single "\n" attaches a "Huomautus:" note to
	 * its command, and numbered notes are separated by blank lines.
	 */
	static final Object[][] _contents = {
			/* LOCALIZE THIS */
			{ "_title_", "Insert-näppäinmääritysluettelo" },
			/* END OF MATERIAL TO LOCALIZE */

			/* LOCALIZE THIS */

			{
					"_body_",
					"Control - Lopettaa puheen.\n\n"
							+ "Insert + Q tai numeronäppäimistön plus- tai miinusnäppäin - Vaihtaa osoitin- ja kohdistintilojen välillä.\n\n"
							+ "Insert + F1 - Tuo esiin ohjeen.\n"
							+ "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Painamalla sitä kerran saat käsiteltävää kohtaa koskevia tietoja. Painamalla sitä kahdesti saat esiin kielekkein varustetun ruudun, jossa on ohjausobjektin ohje, ohjausobjektia koskevia tietoja, self-voicing-näppäinten ohje ja Perk-kirjoitusohjelmasta mahdollisesti saatavaa tekstiä.\n\n"
							+ "Insert + T tai ylänuoli - Lukee edellisen kohteen.\n"
							+ "Huomautus: Ylänuoli toimii vain osoitintilassa.\n\n"
							+ "Insert + G tai Insert + ylänuoli - Lukee nykyisen kohteen.\n\n"
							+ "Insert + B tai alanuoli - Lukee seuraavan kohteen.\n"
							+ "Huomautus: Alanuoli toimii vain osoitintilassa.\n\n"
							+ "Insert + S tai Insert + vasen nuoli tai Control + vasen nuoli - Lukee edellisen sanan.\n"
							+ "Huomautus: Control + vasen nuoli toimii vain osoitintilassa.\n\n"
							+ "Insert + D tai Insert + numeronäppäimistön 5 - Lukee nykyisen sanan.\n"
							+ "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Ensimmäinen painallus lausuu sanan. Toinen painallus tavaa sanan. Kolmas painallus tavaa sanan foneettisesti.\n\n"
							+ "Insert + F tai Insert + oikea nuoli tai Control + oikea nuoli - Lukee seuraavan sanan.\n"
							+ "Huomautus: Control + oikea nuoli toimii vain osoitintilassa.\n\n"
							+ "Insert + X tai vasen nuoli - Lukee edellisen merkin.\n"
							+ "Huomautus: Vasen nuoli toimii vain osoitintilassa.\n\n"
							+ "Insert + C tai numeronäppäimistön 5 - Lukee nykyisen merkin.\n"
							+ "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Ensimmäinen painallus lausuu merkin. Toinen painallus lausuu merkin foneettisesti.\n\n"
							+ "Insert + V tai oikea nuoli - Lukee seuraavan merkin.\n"
							+ "Huomautus: Oikea nuoli toimii vain osoitintilassa.\n\n"
							+ "Insert + End - Lukee näkymän yläosan.\n"
							+ "Huomautuksia:\n\n"
							+ "1) Näkymiä on kaksi. Valikkonäkymä, joka sisältää päävalikon ja kaikki sen alivalikot, ja koko ikkunan näkymä.\n\n"
							+ "2) Kun näkymänä on sovellusikkuna, otsikkorivi luetaan.\n\n"
							+ "3) Kohdistintilassa tämä näppäilysarja lukee ylimmän kohteen muuttamatta kohdistimen tai osoittimen sijaintia.\n\n"
							+ "4) Osoitintilassa tämä näppäilysarja siirtää osoittimen näkymän ylimpään kohteeseen ja lukee sen.\n\n"
							+ "Insert + Page Down - Lukee näkymän alaosan.\n"
							+ "Huomautuksia:\n\n"
							+ "1) Näkymiä on kaksi. Valikkonäkymä, joka sisältää päävalikon ja kaikki sen alivalikot, ja koko ikkunan näkymä.\n\n"
							+ "2) Kun näkymänä on sovellusikkuna, tilarivi luetaan.\n\n"
							+ "3) Kohdistintilassa tämä näppäilysarja lukee alimman kohteen muuttamatta kohdistimen tai osoittimen sijaintia.\n\n"
							+ "4) Osoitintilassa tämä näppäilysarja siirtää osoittimen näkymän alimpaan kohteeseen ja lukee sen.\n\n"
							+ "Insert + numeronäppäimistön miinus tai Insert + Z tai Insert + numeronäppäimistön plus - Reitittää osoittimen kohdistimeen tai kohdistimen osoittimeen.\n"
							+ "Huomautus: Kohdistintilassa tämä näppäilysarja siirtää osoittimen kohdistimen sijaintipaikkaan ja vaihtaa osoitintilaan. Osoitintilassa tapahtuu päinvastoin. Kohdistin aktivoituu ja siirtyy osoittimen sijaintipaikkaan. Tilaksi vaihtuu kohdistintila.\n\n"
							+ "Insert + Control + F tai Alt + vaihtonäppäin + F - Tekee haun osoittimen sijaintipaikasta eteenpäin.\n"
							+ "Huomautuksia:\n\n"
							+ "1) Tämä toimii vain osoitintilassa.\n\n"
							+ "2) Haku alkaa osoittimen sijaintipaikasta. Jos haluat hakea alusta, käytä näkymän alkuun -näppäintä ja sitten tätä näppäintä.\n\n"
							+ "Insert + F3 - Jatkaa hakua.\n"
							+ "Huomautus: Tämä toimii vain osoitintilassa.\n\n"
							+ "Insert + 5 (ei numeronäppäimistöstä) - Ilmoittaa nykyisen merkin värin ja fontin.\n"
							+ "Huomautus: Tämä toimii kiertoperiaatteella. Ensimmäinen näppäinpainallus kertoo värin ja taustavärin sekä sen jälkeen 3 desimaaliarvoa ja taustan 3 desimaaliarvoa. Toinen painallus kertoo fontin, koon ja määritteet (kuten lihavoinnin, kursivoinnin tai alleviivauksen).\n\n"
							+ "Insert + vaihtonäppäin + F tai Insert + Page Up - Lukee näkymän loppuosan.\n\n"
							+ "Insert + F2 - Tuo esiin asetusvalintaikkunan.\n\n"
							+ "Alt + vaihtonäppäin + Enter - Aktivoi helppokäyttötoiminnon.\n"
							+ "Huomautus: Jos käytetään osoitintilaa ja tapahtuu helppokäyttötoiminto, joka aiheuttaa kohdistuksen muutoksen, tilaksi vaihtuu kohdistintila ja osoitin jää nykyiseen sijaintipaikkaansa. Kohdistin siirtyy osoittimen sijaintipaikkaan, joten ne synkronoidaan. Kohdistintilassa tämän näppäilysarjan käyttö ei vaikuta osoittimeen.\n\n"
							+ "Control + Alt + Page Up - Vähentää puheen nopeutta.\n\n"
							+ "Control + Alt + Page Down - Lisää puheen nopeutta.\n"
					/* END OF MATERIAL TO LOCALIZE */
			}
	};
}
