/*
 * Holds the French version of the Alt + Shift key help: a window title and one long body
 * describing each key combination. That body covers stopping speech, pointer and cursor modes,
 * navigation by item, word and character, view top and bottom, searching, colour and font
 * reporting, and speech rate. getBundle selects this class for a French locale through the _fr
 * suffix. Callers then ask for "_title_" and "_body_" exactly as they would with any other
 * language bundle. Only getContents is overridden, so everything else comes from
 * ListResourceBundle.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it is instantiated reflectively by getBundle and cached there,
 * so it keeps a public implicit no-argument constructor and no instance state. Lookups for keys it
 * lacks go to the parent bundle chain that getBundle sets up, not to this class.
 */
public class AltShiftPerkKeysHelp_fr extends ListResourceBundle {
  /**
   * Returns the shared _contents array directly. The base class copies the pairs into its own map
   * the first time a key or key set is requested. Changes made to the array after that first load
   * are therefore not seen by lookups on the same instance.
   */
  public Object[][] getContents() { return _contents; }
  /**
   * Two rows, two keys. The "_title_" value is a short single-line string, while "_body_" is one
   * constant assembled at compile time from many literals. Within the body, a key combination is
   * followed on the next line by a "Remarque :" note, or by "Remarques :" with items numbered
   * "1)", "2)" and so on, each set off by "\n\n". A blank line also separates consecutive
   * combinations. The comma after the body string, inside the row, is legal initializer syntax,
   * and the row still has exactly two elements. The body ends with a single "\n" rather than a
   * blank line.
   */
  static final Object[][] _contents =
  {
    {"_title_", "Liste des affections de touches Alt Majuscule"},
    {"_body_",
     "Contrôle - Arrête la lecture.\n\n" +
     "Alt + Majuscule + F4 - Bascule entre le mode pointeur et le mode curseur.\n\n" +
     "Alt + Majuscule + F1 - Affiche l'aide.\n" +
     "Remarque : Cette séquence de touches est un cycle. Appuyez une fois pour activer la fonction Où suis-je? Appuyez deux fois pour afficher un écran à onglets " + 
     "contenant l'aide sur les commandes, les informations accessibles via la commande, l'aide sur les touches de voisement automatique et du texte fourni par un éditeur Perk.\n\n" +
     "Alt + Majuscule + U ou Flèche de déplacement vers le haut - Lit l'élément précédent.\n" +
     "Remarque : La flèche de déplacement vers le haut fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + I - Lit l'élément courant.\n\n" +
     "Alt + Majuscule + O ou Flèche de déplacement vers le bas - Lit l'élément suivant.\n" +
     "Remarque : La flèche de déplacement vers le bas fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + J ou Contrôle + Flèche de déplacement vers la gauche - Lit le mot précédent.\n" +
     "Remarque : La séquence de touches Contrôle + Flèche de déplacement vers la gauche fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + K - Lit le mot courant.\n" +
     "Remarque : Cette séquence de touches est un cycle. Si vous appuyez une fois, le programme énonce le mot. Si vous appuyez une deuxième fois, " +
     "le programme épelle le mot. Si vous appuyez une troisième fois, le programme épelle le mot en phonétique.\n\n" +
     "Alt + Majuscule + L ou Contrôle + Flèche de déplacement vers la droite - Lit le mot suivant.\n" +
     "Remarque : La séquence de touches Contrôle + Flèche de déplacement vers la droite fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + Virgule ou Flèche de déplacement vers la gauche - Lit le caractère précédent.\n" +
     "Remarque : La flèche de déplacement vers la gauche fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + Point-virgule - Lit le caractère courant.\n" +
     "Remarque : Cette séquence de touches est un cycle. Si vous appuyez une fois, le programme énonce le caractère. " + 
     "Si vous appuyez une deuxième fois, le programme épelle le caractère en phonétique.\n\n" +
     "Alt + Majuscule + Deux-points ou Flèche de déplacement vers la droite - Lit le caractère suivant.\n" +
     "Remarque : La flèche de déplacement vers la droite fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + Pos 1 - Lit le haut de la vue.\n" + 
     "Remarques :\n\n" +
     "1) Il existe deux vues : une vue de menu contenant le menu principal et tous ses sous-menus, et la fenêtre d'affichage complète.\n\n" +
     "2) Lorsque la vue est la fenêtre d'application, la barre de titre est lue.\n\n" +
     "3) En mode curseur, cette séquence de touches permet de lire l'élément supérieur sans changer la position du curseur ou du pointeur.\n\n" +
     "4) En mode pointeur, cette séquence de touches permet de déplacer le pointeur sur l'élément supérieur de la vue et de lire cet élément.\n\n" +
     "Alt + Majuscule + Fin - Lit le bas de la vue.\n" + 
     "Remarques :\n\n" +
     "1) Il existe deux vues : une vue de menu contenant le menu principal et tous ses sous-menus, et la fenêtre d'affichage complète.\n\n" +
     "2) Lorsque la vue est la fenêtre d'application, la barre d'état est lue.\n\n" +
     "3) En mode curseur, cette séquence de touches permet de lire l'élément inférieur sans changer la position du curseur ou du pointeur.\n\n" +
     "4) En mode pointeur, cette séquence de touches permet de déplacer le pointeur sur l'élément inférieur de la vue et de lire cet élément.\n\n" +
     "Alt + Majuscule + F5 - Place le pointeur sur le curseur ou le curseur sur le pointeur.\n" +
     "Remarque : Si vous êtes en mode curseur, cette séquence de touches permet de déplacer le pointeur sur la position du curseur et de passer en mode pointeur. " + 
     "En mode pointeur, l'opération est inversée. Le curseur est activé et déplacé sur la position du pointeur. Le mode curseur est activé.\n\n" +
     "Alt + Majuscule + F3 - Effectue une recherche à partir de la position du pointeur.\n" +
     "Remarques :\n\n" +
     "1) Cette séquence de touches fonctionne en mode pointeur uniquement.\n\n" +
     "2) La recherche commence à partir de la position du pointeur. Pour effectuer une recherche depuis le début, utilisez la touche Haut de la vue, puis cette touche.\n\n" +
     "Contrôle + F3 - Poursuit la recherche.\n" +
     "Remarque : Cette séquence de touches fonctionne en mode pointeur uniquement.\n\n" +
     "Alt + Majuscule + Flèche de déplacement vers le bas - Indique la couleur et la police du caractère courant.\n" +
     "Remarque : Cette séquence de touches est un cycle. Si vous appuyez une première fois, le programme indique la couleur sur la couleur, " + 
     "suivie de 3 valeurs décimales sur 3 valeurs décimales. Si vous appuyez une deuxième fois, le programme indique la police, la taille et " + 
     "les attributs du caractère (gras, italique et soulignement).\n\n" +
     "Alt + Majuscule + Flèche de déplacement vers la droite - Lit le reste de la vue.\n\n" +
     "Alt + Majuscule + F2 - Affiche la boîte de dialogue des paramètres.\n\n" +
     "Alt + Majuscule + Entrée - Active l'action accessible.\n" +
     "Remarque : Si vous êtes en mode pointeur et qu'une action accessible entraîne un changement de la vue active, le mode curseur est activé et le pointeur reste sur " + 
     "la position courante. Le curseur est déplacé sur la position du pointeur pour qu'ils soient synchronisés. En mode curseur, l'utilisation de cette séquence de touches " + 
     "n'affecte pas le pointeur.\n\n" +
     "Alt + Majuscule + Page avant - Diminue la vitesse d'élocution.\n\n" +
     "Alt + Majuscule + Page arrière - Augmente la vitesse d'élocution.\n",
    },
  };
}
