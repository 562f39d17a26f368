/*
 * Supplies the Finnish help text for the Caps Lock key bindings through a ListResourceBundle with
 * a "_title_" String and a "_body_" String. The superclass gets the pairs from getContents and
 * serves key lookups from them, and ResourceBundle.getBundle selects this class by its _fi suffix
 * for Finnish-language locales. The body describes each binding's keys and action, with notes on
 * pointer mode, cursor mode and keys whose effect changes on repeated presses.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * Finnish help text describing the Caps Lock key bindings.
 *
 * @see ResourceBundle
 */

public class CapsLockPerkKeysHelp_fi
	extends ListResourceBundle
{

	/**
	 * Lookup table of key/object pairs.
	 */

	public Object[][] getContents()
	{
		// Returns the shared static table: the same array on every call and for every instance.
		// ListResourceBundle reads it when its lookup is first needed. In each row, element 0 must
		// be a non-null String key and element 1 the value, which here is always a String, so
		// getString on either key returns the text without a cast failure.
		return _contents;
	}

	/**
	 * The keys match the other language bundles, "_title_" and "_body_", so callers ask for the
	 * same names whatever the locale. Every value is a String returned as written, with no
	 * formatting placeholders to fill. The body's literals form one compile-time constant, where
	 * each binding ends with "\n\n" and its note follows after a single "\n". For example, the
	 * Caps Lock + 5 note says the first press gives foreground and background colours with three
	 * decimal values each, and the second press gives font, size and attributes such as bold,
	 * italic or underline.
	 */
	static final Object[][] _contents = {
	{ "_title_",
	  "Caps Lock  -näppäinmääritysluettelo" },

	{ "_body_",
	  "Control - Lopettaa puheen.\n\n"
	+ "Caps Lock + P tai Caps Lock + puolipiste - Vaihtaa osoitin- ja kohdistintilojen välillä.\n\n"
	+ "Caps Lock + F1 tai Insert + F1 - Tuo esiin ohjeen.\n"
	+ "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Painamalla sitä kerran saat käsiteltävää kohtaa koskevia tietoja. Painamalla sitä kahdesti saat esiin kielekkein varustetun ruudun, jossa on ohjausobjektin ohje, ohjausobjektia koskevia tietoja, self-voicing-näppäinten ohje ja Perk-kirjoitusohjelmasta mahdollisesti saatavaa tekstiä.\n\n"
	+ "Caps Lock + Y tai ylänuoli - Lukee edellisen kohteen.\n"
	+ "Huomautus: Ylänuoli toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + H - Lukee nykyisen kohteen.\n\n"
	+ "Caps Lock + N tai alanuoli - Lukee seuraavan kohteen.\n"
	+ "Huomautus: Alanuoli toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + J tai Control + vasen nuoli - Lukee edellisen sanan.\n"
	+ "Huomautus: Control + vasen nuoli toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + K - Lukee nykyisen sanan.\n"
	+ "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Ensimmäinen painallus lausuu sanan. Toinen painallus tavaa sanan. Kolmas painallus tavaa sanan foneettisesti.\n\n"
	+ "Caps Lock + L tai Control + oikea nuoli - Lukee seuraavan sanan.\n"
	+ "Huomautus: Control + oikea nuoli toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + M tai vasen nuoli - Lukee edellisen merkin.\n"
	+ "Huomautus: Vasen nuoli toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + pilkku - Lukee nykyisen merkin.\n"
	+ "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Ensimmäinen painallus lausuu merkin. Toinen painallus lausuu merkin foneettisesti.\n\n"
	+ "Caps Lock + piste tai oikea nuoli - Lukee seuraavan merkin.\n"
	+ "Huomautus: Oikea nuoli toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + vaihtonäppäin + Y - Lukee näkymän yläosan.\n"
	+ "Huomautuksia:\n\n"
	+ "1) Näkymiä on kaksi. Valikkonäkymä, joka sisältää päävalikon ja kaikki sen alivalikot, ja koko ikkunan näkymä.\n\n"
	+ "2) Kun näkymänä on sovellusikkuna, otsikkorivi luetaan.\n\n"
	+ "3) Kohdistintilassa tämä näppäilysarja lukee ylimmän kohteen muuttamatta kohdistimen tai osoittimen sijaintia.\n\n"
	+ "4) Osoitintilassa tämä näppäilysarja siirtää osoittimen näkymän ylimpään kohteeseen ja lukee sen.\n\n"
	+ "Caps Lock + vaihtonäppäin + N - Lukee näkymän alaosan.\n"
	+ "Huomautuksia:\n\n"
	+ "1) Näkymiä on kaksi. Valikkonäkymä, joka sisältää päävalikon ja kaikki sen alivalikot, ja koko ikkunan näkymä.\n\n"
	+ "2) Kun näkymänä on sovellusikkuna, tilarivi luetaan.\n\n"
	+ "3) Kohdistintilassa tämä näppäilysarja lukee alimman kohteen muuttamatta kohdistimen tai osoittimen sijaintia.\n\n"
	+ "4) Osoitintilassa tämä näppäilysarja siirtää osoittimen näkymän alimpaan kohteeseen ja lukee sen.\n\n"
	+ "Caps Lock + O - Reitittää osoittimen kohdistimeen tai kohdistimen osoittimeen.\n"
	+ "Huomautus: Kohdistintilassa tämä näppäilysarja siirtää osoittimen kohdistimen sijaintipaikkaan ja vaihtaa osoitintilaan. Osoitintilassa tapahtuu päinvastoin. Kohdistin aktivoituu ja siirtyy osoittimen sijaintipaikkaan. Tilaksi vaihtuu kohdistintila.\n\n"
	+ "Caps Lock + Control + F - Tekee haun osoittimen sijaintipaikasta eteenpäin.\n"
	+ "Huomautuksia:\n\n"
	+ "1) Tämä toimii vain osoitintilassa.\n\n"
	+ "2) Haku alkaa osoittimen sijaintipaikasta. Jos haluat hakea alusta, käytä näkymän alkuun -näppäintä ja sitten tätä näppäintä.\n\n"
	+ "Caps Lock + F3 - Jatkaa hakua.\n"
	+ "Huomautus: Tämä toimii vain osoitintilassa.\n\n"
	+ "Caps Lock + 5 (ei numeronäppäimistöstä) - Ilmoittaa nykyisen merkin värin ja fontin.\n"
	+ "Huomautus: Tämä toimii kiertoperiaatteella. Ensimmäinen näppäinpainallus kertoo värin ja taustavärin sekä sen jälkeen 3 desimaaliarvoa ja taustan 3 desimaaliarvoa. Toinen painallus kertoo fontin, koon ja määritteet (kuten lihavoinnin, kursivoinnin tai alleviivauksen).\n\n"
	+ "Caps Lock + vaihtonäppäin + L - Lukee näkymän loppuosan.\n\n"
	+ "Caps Lock + F2 - Tuo esiin asetusvalintaikkunan.\n\n"
	+ "Alt + vaihtonäppäin + Enter - Aktivoi helppokäyttötoiminnon.\n"
	+ "Huomautus: Jos käytetään osoitintilaa ja tapahtuu helppokäyttötoiminto, joka aiheuttaa kohdistuksen muutoksen, tilaksi vaihtuu kohdistintila ja osoitin jää nykyiseen sijaintipaikkaansa. Kohdistin siirtyy osoittimen sijaintipaikkaan, joten ne synkronoidaan. Kohdistintilassa tämän näppäilysarjan käyttö ei vaikuta osoittimeen.\n\n"
	+ "Control + Alt + Page Up - Vähentää puheen nopeutta.\n\n"
	+ "Control + Alt + Page Down - Lisää puheen nopeutta.\n" }
	};

} // End: CapsLockPerkKeysHelp_fi
