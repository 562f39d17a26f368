/*
 * Supplies the French help text that lists key combinations for reading items, words and
 * characters aloud, for switching between pointer and cursor modes, and for changing speech rate.
 * The class is a ListResourceBundle, so ResourceBundle.getBundle picks it for French locales by
 * matching the _fr suffix on the class name. On the first lookup the base class calls getContents,
 * copies the rows of _contents into its own map, and then answers getString for the two keys,
 * _title_ and _body_. A request for any other key goes on to the parent bundle if one is set, and
 * otherwise getString throws MissingResourceException.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This is the help text describing the key mappings for the caps lock perk.
 */
public class CapsLockPerkKeysHelp_fr extends ListResourceBundle
{
    /**
     * Get the textual information for this keys help.
     *
     * @return Object[][] The textual information.
     */
    public Object[][] getContents ()
    {
        // Returns the shared static table itself rather than building or copying an array, so
        // every instance hands out the same arrays. ListResourceBundle reads each inner array as
        // one pair, with index 0 as the String key and index 1 as the value. A null in either slot
        // makes the first lookup throw NullPointerException. Because the data sits in a static
        // final field, the result is identical on every call and does not depend on locale or
        // instance state.
        return _contents;
    }

    static final Object[][] _contents =
    {
        {"_title_", "Liste des affectations de la touche de verrouillage majuscules"},
        {"_body_",
            "Contr\u00f4le - Arr\u00eate la lecture.\n\n"
            + "Touche de verrouillage majuscules + P ou " + "Touche de verrouillage majuscules + Point-virgule - Bascule entre le mode pointeur et le mode curseur.\n\n"
            + "Touche de verrouillage majuscules + F1 ou Inser + F1 - Affiche l'aide.\n"
            + "Remarque : Cette s\u00e9quence de touches est un cycle. Appuyez une fois pour activer la fonction O\u00f9 suis-je? Appuyez deux fois pour afficher un \u00e9cran \u00e0 onglets contenant"
            + " l'aide sur les commandes, les informations accessibles via la commande, l'aide sur les touches de voisement automatique et du texte fourni par un \u00e9diteur Perk.\n\n"
            + "Touche de verrouillage majuscules + Y ou Fl\u00e8che de d\u00e9placement vers le haut - Lit l'\u00e9l\u00e9ment pr\u00e9c\u00e9dent.\n"
            + "Remarque : La fl\u00e8che de d\u00e9placement vers le haut fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + H - Lit l'\u00e9l\u00e9ment courant.\n\n"
            + "Touche de verrouillage majuscules + N ou Fl\u00e8che de d\u00e9placement vers le bas - Lit l'\u00e9l\u00e9ment suivant.\n"
            + "Remarque : La fl\u00e8che de d\u00e9placement vers le bas fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + J ou Contr\u00f4le + Fl\u00e8che de d\u00e9placement vers la gauche - Lit le mot pr\u00e9c\u00e9dent.\n"
            + "Remarque : La s\u00e9quence de touches Contr\u00f4le + Fl\u00e8che de d\u00e9placement vers la gauche fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + K - Lit le mot courant.\n"
            + "Remarque : Cette s\u00e9quence de touches est un cycle. Si vous appuyez une fois, le programme \u00e9nonce le mot. Si vous appuyez une deuxi\u00e8me fois, le programme \u00e9pelle le mot. Si vous appuyez une troisi\u00e8me fois, le programme \u00e9pelle le mot en phon\u00e9tique.\n\n"
            + "Touche de verrouillage majuscules + L ou Contr\u00f4le + Fl\u00e8che de d\u00e9placement vers la droite - Lit le mot suivant.\n"
            + "Remarque : La s\u00e9quence de touches Contr\u00f4le + Fl\u00e8che de d\u00e9placement vers la droite fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + N ou Fl\u00e8che de d\u00e9placement vers la gauche - Lit le caract\u00e8re pr\u00e9c\u00e9dent.\n"
            + "Remarque : La fl\u00e8che de d\u00e9placement vers la gauche fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + Point-virgule - Lit le caract\u00e8re courant.\n"
            + "Remarque : Cette s\u00e9quence de touches est un cycle. Si vous appuyez une fois, le programme \u00e9nonce le caract\u00e8re. Si vous appuyez une deuxi\u00e8me fois, le programme \u00e9pelle le caract\u00e8re en phon\u00e9tique.\n\n"
            + "Touche de verrouillage majuscules + Deux-points ou Fl\u00e8che de d\u00e9placement vers la droite - Lit le caract\u00e8re suivant.\n"
            + "Remarque : La fl\u00e8che de d\u00e9placement vers la droite fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + Majuscule + Y - Lit le haut de la vue.\n"
            + "Remarques :\n\n"
            + "1) Il existe deux vues : une vue de menu contenant le menu principal et tous ses sous-menus, et la fen\u00eatre d'affichage compl\u00e8te.\n\n"
            + "2) Lorsque la vue est la fen\u00eatre d'application, la barre de titre est lue.\n\n"
            + "3) En mode curseur, cette s\u00e9quence de touches permet de lire l'\u00e9l\u00e9ment sup\u00e9rieur sans changer la position du curseur ou du pointeur.\n\n"
            + "4) En mode pointeur, cette s\u00e9quence de touches permet de d\u00e9placer le pointeur sur l'\u00e9l\u00e9ment sup\u00e9rieur de la vue et de lire cet \u00e9l\u00e9ment.\n\n"
            + "Touche de verrouillage majuscules + Majuscule + N - Lit le bas de la vue.\n"
            + "Remarques :\n\n"
            + "1) Il existe deux vues : une vue de menu contenant le menu principal et tous ses sous-menus, et la fen\u00eatre d'affichage compl\u00e8te.\n\n"
            + "2) Lorsque la vue est la fen\u00eatre d'application, la barre d'\u00e9tat est lue.\n\n"
            + "3) En mode curseur, cette s\u00e9quence de touches permet de lire l'\u00e9l\u00e9ment inf\u00e9rieur sans changer la position du curseur ou du pointeur.\n\n"
            + "4) En mode pointeur, cette s\u00e9quence de touches permet de d\u00e9placer le pointeur sur l'\u00e9l\u00e9ment inf\u00e9rieur de la vue et de lire cet \u00e9l\u00e9ment.\n\n"
            + "Touche de verrouillage majuscules + O - Place le pointeur sur le curseur ou le curseur sur le pointeur.\n"
            + "Remarque : Si vous \u00eates en mode curseur, cette s\u00e9quence de touches permet de d\u00e9placer le pointeur sur la position du curseur et de passer en mode pointeur. En mode pointeur, l'op\u00e9ration est invers\u00e9e. Le curseur est activ\u00e9 et d\u00e9plac\u00e9 sur la position du pointeur. Le mode curseur est activ\u00e9.\n\n"
            + "Touche de verrouillage majuscules + Contr\u00f4le + F - Effectue une recherche \u00e0 partir de la position du pointeur.\n"
            + "Remarques :\n\n"
            + "1) Cette s\u00e9quence de touches fonctionne en mode pointeur uniquement.\n\n"
            + "2) La recherche commence \u00e0 partir de la position du pointeur. Pour effectuer une recherche depuis le d\u00e9but, utilisez la touche Haut de la vue, puis cette touche.\n\n"
            + "Touche de verrouillage majuscules + F3 - Poursuit la recherche.\n"
            + "Remarque : Cette s\u00e9quence de touches fonctionne en mode pointeur uniquement.\n\n"
            + "Touche de verrouillage majuscules + Parenth\u00e8se gauche - Indique la couleur et la police du caract\u00e8re courant.\n"
            + "Remarque : Cette s\u00e9quence de touches est un cycle. Si vous appuyez une premi\u00e8re fois, le programme indique la couleur sur la couleur, suivie de 3 valeurs d\u00e9cimales sur 3 valeurs d\u00e9cimales. Si vous appuyez une deuxi\u00e8me fois, le programme indique la police, la taille et les attributs du caract\u00e8re (gras, italique et soulignement).\n\n"
            + "Touche de verrouillage majuscules + Majuscule + L - Lit le reste de la vue.\n\n"
            + "Touche de verrouillage majuscules + F2 - Affiche la bo\u00eete de dialogue des param\u00e8tres.\n\n"
            + "Alt + Majuscule + Entr\u00e9e - Active l'action accessible.\n"
            + "Remarque : Si vous \u00eates en mode pointeur et qu'une action accessible entra\u00eene un changement de la vue active, le mode curseur est activ\u00e9 et le pointeur reste sur la position courante. Le curseur est d\u00e9plac\u00e9 sur la position du pointeur pour qu'ils soient synchronis\u00e9s. En mode curseur, l'utilisation de cette s\u00e9quence de touches n'affecte pas le pointeur.\n\n"
            + "Contr\u00f4le + Alt + Page arri\u00e8re - Diminue la vitesse d'\u00e9locution.\n\n"
            + "Contr\u00f4le + Alt + Page avant - Augmente la vitesse d'\u00e9locution.\n"
        }
    };
}
