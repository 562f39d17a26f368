/*
 * Supplies the Finnish title and body of a help text for Alt + Shift key combinations. The text
 * covers stopping speech, switching between pointer and cursor modes, reading by item, word and
 * character, searching, and changing the speech rate. ResourceBundle.getBundle picks this class
 * for a Finnish locale because of the _fi suffix on the class name. The inherited lookup methods
 * then read the table through getContents. The French and Italian bundles use the same two keys,
 * "_title_" and "_body_", so a caller's lookup works unchanged whichever language is chosen.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only provides data; key lookup, key enumeration and
 * fallback to a parent bundle for missing keys come from the standard ResourceBundle code.
 * getBundle creates the class reflectively by name, so it needs to stay public with a public
 * no-argument constructor, here the implicit one.
 */
public class AltShiftPerkKeysHelp_fi extends ListResourceBundle {
  /**
   * Hands back the static array itself, not a copy. ListResourceBundle reads it once per bundle
   * instance to build its own lookup map, so every row must be a two-element array with a non-null
   * String key and a non-null value, or loading fails.
   */
  public Object[][] getContents() { return _contents; }
  /**
   * Each inner array is one key/value pair. The body's string literals joined with + are folded by
   * the compiler into a single constant. Entries are separated by "\n\n", and a "Huomautus" note
   * follows its key combination after a single "\n". A display that honours newlines therefore
   * shows each binding as its own paragraph. The trailing comma after the last row is allowed in
   * Java array initializers and adds no empty row.
   */
  static final Object[][] _contents =
  {
    {"_title_", "Alt + vaihtonäppäin -määritysluettelo"},
    {"_body_",
     "Control - Lopettaa puheen.\n\n" +
     "Alt + vaihtonäppäin + F4 - Vaihtaa osoitin- ja kohdistintilojen välillä.\n\n" +
     "Alt + vaihtonäppäin + F1 - Tuo esiin ohjeen.\n" +
     "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Painamalla sitä kerran saat käsiteltävää kohtaa koskevia tietoja. " + 
     "Painamalla sitä kahdesti saat esiin kielekkein varustetun ruudun, jossa on ohjausobjektin ohje, ohjausobjektia koskevia tietoja, self-voicing-näppäinten ohje ja " + 
     "Perk-kirjoitusohjelmasta mahdollisesti saatavaa tekstiä.\n\n" +
     "Alt + vaihtonäppäin + U tai ylänuoli - Lukee edellisen kohteen.\n" +
     "Huomautus: Ylänuoli toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + I - Lukee nykyisen kohteen.\n\n" +
     "Alt + vaihtonäppäin + O tai alanuoli - Lukee seuraavan kohteen.\n" +
     "Huomautus: Alanuoli toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + J tai Control + vasen nuoli - Lukee edellisen sanan.\n" +
     "Huomautus: Control + vasen nuoli toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + K - Lukee nykyisen sanan.\n" +
     "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Ensimmäinen painallus lausuu sanan. Toinen painallus tavaa sanan. Kolmas painallus tavaa sanan foneettisesti.\n\n" +
     "Alt + vaihtonäppäin + L tai Control + oikea nuoli - Lukee seuraavan sanan.\n" +
     "Huomautus: Control + oikea nuoli toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + M tai vasen nuoli - Lukee edellisen merkin.\n" +
     "Huomautus: Vasen nuoli toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + pilkku - Lukee nykyisen merkin.\n" +
     "Huomautus: Tämä näppäilysarja toimii kiertoperiaatteella. Ensimmäinen painallus lausuu merkin. Toinen painallus lausuu merkin foneettisesti.\n\n" +
     "Alt + vaihtonäppäin + piste tai oikea nuoli - Lukee seuraavan merkin.\n" +
     "Huomautus: Oikea nuoli toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + Home - Lukee näkymän yläosan.\n" + 
     "Huomautuksia:\n\n" +
     "1) Näkymiä on kaksi. Valikkonäkymä, joka sisältää päävalikon ja kaikki sen alivalikot, ja koko ikkunan näkymä.\n\n" +
     "2) Kun näkymänä on sovellusikkuna, otsikkorivi luetaan.\n\n" +
     "3) Kohdistintilassa tämä näppäilysarja lukee ylimmän kohteen muuttamatta kohdistimen tai osoittimen sijaintia.\n\n" +
     "4) Osoitintilassa tämä näppäilysarja siirtää osoittimen näkymän ylimpään kohteeseen ja lukee sen.\n\n" +
     "Alt + vaihtonäppäin + End - Lukee näkymän alaosan.\n" + 
     "Huomautuksia:\n\n" +
     "1) Näkymiä on kaksi. Valikkonäkymä, joka sisältää päävalikon ja kaikki sen alivalikot, ja koko ikkunan näkymä.\n\n" +
     "2) Kun näkymänä on sovellusikkuna, tilarivi luetaan.\n\n" +
     "3) Kohdistintilassa tämä näppäilysarja lukee alimman kohteen muuttamatta kohdistimen tai osoittimen sijaintia.\n\n" +
     "4) Osoitintilassa tämä näppäilysarja siirtää osoittimen näkymän alimpaan kohteeseen ja lukee sen.\n\n" +
     "Alt + vaihtonäppäin + F5 - Reitittää osoittimen kohdistimeen tai kohdistimen osoittimeen.\n" +
     "Huomautus: Kohdistintilassa tämä näppäilysarja siirtää osoittimen kohdistimen sijaintipaikkaan ja vaihtaa osoitintilaan. Osoitintilassa tapahtuu päinvastoin. Kohdistin aktivoituu ja siirtyy osoittimen sijaintipaikkaan. Tilaksi vaihtuu kohdistintila.\n\n" +
     "Alt + vaihtonäppäin + F3 - Tekee haun osoittimen sijaintipaikasta eteenpäin.\n" +
     "Huomautuksia:\n\n" +
     "1) Tämä toimii vain osoitintilassa.\n\n" +
     "2) Haku alkaa osoittimen sijaintipaikasta. Jos haluat hakea alusta, käytä näkymän alkuun -näppäintä ja sitten tätä näppäintä.\n\n" +
     "Control + F3 - Jatkaa hakua.\n" +
     "Huomautus: Tämä toimii vain osoitintilassa.\n\n" +
     "Alt + vaihtonäppäin + alanuoli - Ilmoittaa nykyisen merkin värin ja fontin.\n" +
     "Huomautus: Tämä toimii kiertoperiaatteella. Ensimmäinen näppäinpainallus kertoo värin ja taustavärin sekä sen jälkeen 3 desimaaliarvoa ja taustan 3 desimaaliarvoa. " +
     "Toinen painallus kertoo fontin, koon ja määritteet (kuten lihavoinnin, kursivoinnin tai alleviivauksen).\n\n" +
     "Alt + vaihtonäppäin + oikea nuoli - Lukee näkymän loppuosan.\n\n" +
     "Alt + vaihtonäppäin + F2 - Tuo esiin asetusvalintaikkunan.\n\n" +
     "Alt + vaihtonäppäin + Enter - Aktivoi helppokäyttötoiminnon.\n" +
     "Huomautus: Jos käytetään osoitintilaa ja tapahtuu helppokäyttötoiminto, joka aiheuttaa kohdistuksen muutoksen, " +
     "tilaksi vaihtuu kohdistintila ja osoitin jää nykyiseen sijaintipaikkaansa. Kohdistin siirtyy osoittimen sijaintipaikkaan, joten ne synkronoidaan. " +
     "Kohdistintilassa tämän näppäilysarjan käyttö ei vaikuta osoittimeen.\n\n" +
     "Alt + vaihtonäppäin + Page Down - Vähentää puheen nopeutta.\n\n" +
     "Alt + vaihtonäppäin + Page Up - Lisää puheen nopeutta.\n"
     },
  };
}
