/*
 * Supplies the French title and body of the same Insert-key command help, as a ListResourceBundle
 * that ResourceBundle.getBundle selects for a French locale. The text is held in one static
 * two-row table under the keys "_title_" and "_body_", and getContents returns that table to the
 * base class. The base class turns the table into a lookup map on first use, and callers read the
 * entries through getString with those two keys. A caller that asks for a key other than these two
 * gets the parent bundle's value, or a MissingResourceException if no bundle in the chain has it.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep a public no-argument constructor, here the implicit one,
 * because getBundle instantiates it reflectively from the base name plus the _fr suffix. Its
 * package and base name must match the other locale classes, or getBundle will not find it as a
 * variant of the same bundle.
 */
public class InsertPerkKeysHelp_fr extends ListResourceBundle {
	/**
	 * Hands over the static table directly rather than a copy. ListResourceBundle reads it once to
	 * fill its map, and any row whose key or value is null makes that step throw
	 * NullPointerException.
	 */
	public Object[][] getContents() {
		return _contents;
	}

	/**
	 * Rows are two-element key/value arrays. Their order only matters if a key repeats, and then
	 * just one value survives in the lookup map. The body follows the same layout as the other
	 * locales: key combination, spaced hyphen, action, then an optional "Remarque :" line or a
	 * "Remarques :" list. Entries are separated by blank lines. The French key names differ in
	 * places: the mode toggle is "Inser + A" and the routing key is "Inser + W", where the Finnish
	 * and Italian text have Q and Z. The colour-and-font command is "Inser + Parenthèse gauche"
	 * rather than Insert + 5. The + joins are constant expressions, so the whole body compiles to
	 * one string.
	 */
	static final Object[][] _contents = {
			/* LOCALIZE THIS */
			{ "_title_", "Liste des affections de touches Inser" },
			/* END OF MATERIAL TO LOCALIZE */

			/* LOCALIZE THIS */

			{
					"_body_",
					"Contrôle - Arrête la lecture.\n\n"
							+ "Inser + A ou Plus (bloc numérique) ou Moins (bloc numérique) - Bascule entre le mode pointeur et le mode curseur.\n\n"
							+ "Inser + F1 - Affiche l'aide.\n"
							+ "Remarque : Cette séquence de touches est un cycle. Appuyez une fois pour activer la fonction Où suis-je? Appuyez deux fois pour afficher un écran à onglets contenant l'aide sur les commandes, les informations accessibles via la commande, l'aide sur les touches de voisement automatique et du texte fourni par un éditeur Perk.\n\n"
							+ "Inser + T ou Flèche de déplacement vers le haut - Lit l'élément précédent.\n"
							+ "Remarque : La flèche de déplacement vers le haut fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + G ou Inser + Flèche de déplacement vers le haut - Lit l'élément courant.\n\n"
							+ "Inser + B ou Flèche de déplacement vers le bas - Lit l'élément suivant.\n"
							+ "Remarque : La flèche de déplacement vers le bas fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + S ou Inser + Flèche de déplacement vers la gauche ou Contrôle + Flèche de déplacement vers la gauche - Lit le mot précédent.\n"
							+ "Remarque : La séquence de touches Contrôle + Flèche de déplacement vers la gauche fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + D ou Inser + 5 (bloc numérique) - Lit le mot courant.\n"
							+ "Remarque : Cette séquence de touches est un cycle. Si vous appuyez une fois, le programme énonce le mot. Si vous appuyez une deuxième fois, le programme épelle le mot. Si vous appuyez une troisième fois, le programme épelle le mot en phonétique.\n\n"
							+ "Inser + F ou Inser + Flèche de déplacement vers la droite ou Contrôle + Flèche de déplacement vers la droite - Lit le mot suivant.\n"
							+ "Remarque : La séquence de touches Contrôle + Flèche de déplacement vers la droite fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + X ou Flèche de déplacement vers la gauche - Lit le caractère précédent.\n"
							+ "Remarque : La flèche de déplacement vers la gauche fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + C ou 5 (bloc numérique) - Lit le caractère courant.\n"
							+ "Remarque : Cette séquence de touches est un cycle. Si vous appuyez une fois, le programme énonce le caractère. Si vous appuyez une deuxième fois, le programme épelle le caractère en phonétique.\n\n"
							+ "Inser + V ou Flèche de déplacement vers la droite - Lit le caractère suivant.\n"
							+ "Remarque : La flèche de déplacement vers la droite fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + Fin - Lit le haut de la vue.\n"
							+ "Remarques :\n\n"
							+ "1) Il existe deux vues : une vue de menu contenant le menu principal et tous ses sous-menus, et la fenêtre d'affichage complète.\n\n"
							+ "2) Lorsque la vue est la fenêtre d'application, la barre de titre est lue.\n\n"
							+ "3) En mode curseur, cette séquence de touches permet de lire l'élément supérieur sans changer la position du curseur ou du pointeur.\n\n"
							+ "4) En mode pointeur, cette séquence de touches permet de déplacer et de lire le pointeur au niveau de l'élément supérieur de la vue.\n\n"
							+ "Inser + Page avant - Lit le bas de la vue.\n"
							+ "Remarques :\n\n"
							+ "1) Il existe deux vues : une vue de menu contenant le menu principal et tous ses sous-menus, et la fenêtre d'affichage complète.\n\n"
							+ "2) Lorsque la vue est la fenêtre d'application, la barre d'état est lue.\n\n"
							+ "3) En mode curseur, cette séquence de touches permet de lire l'élément inférieur sans changer la position du curseur ou du pointeur.\n\n"
							+ "4) En mode pointeur, cette séquence de touches permet de déplacer le pointeur sur l'élément inférieur de la vue et de lire cet élément.\n\n"
							+ "Inser + Moins (bloc numérique) ou Inser + W ou Inser + Plus (bloc numérique) - Place le pointeur sur le curseur ou le curseur sur le pointeur.\n"
							+ "Remarque : Si vous êtes en mode curseur, cette séquence de touches permet de déplacer le pointeur sur la position du curseur et de passer en mode pointeur. En mode pointeur, l'opération est inversée. Le curseur est activé et déplacé sur la position du pointeur. Le mode curseur est activé.\n\n"
							+ "Inser + Contrôle + F, ou Alt + Majuscule + F - Effectue une recherche à partir de la position du pointeur.\n"
							+ "Remarques :\n\n"
							+ "1) Cette séquence de touches fonctionne en mode pointeur uniquement.\n\n"
							+ "2) La recherche commence à partir de la position du pointeur. Pour effectuer une recherche depuis le début, utilisez la touche Haut de la vue, puis cette touche.\n\n"
							+ "Inser + F3 - Poursuit la recherche.\n"
							+ "Remarque : Cette séquence de touches fonctionne en mode pointeur uniquement.\n\n"
							+ "Inser + Parenthèse gauche - Indique la couleur et la police du caractère courant.\n"
							+ "Remarque : Cette séquence de touches est un cycle. Si vous appuyez une première fois, le programme indique la couleur sur la couleur, suivie de 3 valeurs décimales sur 3 valeurs décimales. Si vous appuyez une deuxième fois, le programme indique la police, la taille et les attributs du caractère (gras, italique et soulignement).\n\n"
							+ "Inser + Majuscule + F ou Inser + Page arrière - Lit le reste de la vue.\n\n"
							+ "Inser + F2 - Affiche la boîte de dialogue des paramètres.\n\n"
							+ "Alt + Majuscule + Entrée - Active l'action accessible.\n"
							+ "Remarque : Si vous êtes en mode pointeur et qu'une action accessible entraîne un changement de la vue active, le mode curseur est activé et le pointeur reste sur la position courante. Le curseur est déplacé sur la position du pointeur pour qu'ils soient synchronisés. En mode curseur, l'utilisation de cette séquence de touches n'affecte pas le pointeur.\n\n"
							+ "Contrôle + Alt + Page arrière - Diminue la vitesse d'élocution.\n\n"
							+ "Contrôle + Alt + Page avant - Augmente la vitesse d'élocution.\n"
					/* END OF MATERIAL TO LOCALIZE */
			}
	};

}
