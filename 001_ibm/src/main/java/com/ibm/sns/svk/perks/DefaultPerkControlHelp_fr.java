/*
 * Supplies French keyboard-help text for Swing components as a standard Java ResourceBundle. Each
 * key is the fully qualified name of a Swing class, such as "javax.swing.JButton", and its value
 * is a multi-paragraph description of that component and the keys that work with it. By the
 * standard "_fr" suffix convention, ResourceBundle.getBundle can select this class when asked for
 * a French locale. ListResourceBundle calls getContents on the first lookup, copies the key/value
 * pairs into its own map and serves every later getString or getObject call from that map, so the
 * shared static table is the only data source.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * The DefaultPerkControlHelp_fr class stores the default descriptions for 
 * all of the Swing components in French.
 *
 */
public class DefaultPerkControlHelp_fr extends ListResourceBundle
{
   // Override the getContents method.

     public Object[][] getContents()
   {
      // Returns the same static array on every call instead of building a new one.
      // ListResourceBundle reads it once and caches the pairs, so changes made to the array after
      // the first lookup are not seen by that bundle instance. A null key or value in any row
      // makes that first load throw NullPointerException. If two rows share a key, the later row
      // overwrites the earlier one.
      return _contents;
   }

   final static Object[][] _contents =
   {
      {"javax.swing.JApplet",
      "Le composant JApplet est la version d'une applet Java \u00E9tendue pour " +
      "prendre en charge l'architecture de composant JFC (ou Swing)." +
      "\n\n" +
      "Vous pouvez utiliser les touches suivantes :\n\n" +
      "La touche Entr\u00E9e permet d'activer le bouton par d\u00E9faut (si un " +
      "bouton a \u00E9t\u00E9 d\u00E9fini)." +
      "\n\n" +
      "La touche Tabulation et la s\u00E9quence de touches Contr\u00F4le + " +
      "Tabulation permettent de se d\u00E9placer jusqu'\u00E0 la commande " +
      "suivante hors du composant JApplet." +
      "\n\n" +
      "Les s\u00E9quences de touches Majuscule + Tabulation et Majuscule + " +
      "Contr\u00F4le + Tabulation permettent de se d\u00E9placer jusqu'\u00E0 " +
      "la commande pr\u00E9c\u00E9dente hors du composant JApplet." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JButton",
      "Il s'agit d'un bouton de fonction, comme le bouton OK ou Annuler " +
      "d'une bo\u00EEte de dialogue, qui permet d'envoyer des informations " +
      "au syst\u00E8me pour qu'elles soient trait\u00E9es." +
      "\n\n" +
      "Appuyez sur la barre d'espacement ou sur la touche Entr\u00E9e pour " +
      "activer le bouton." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors du bouton." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JCheckBox",
      "Une case \u00E0 cocher repr\u00E9sente un param\u00E8tre d\u00E9fini sur " +
      "vrai ou faux. Si la case est \"coch\u00E9e\", le param\u00E8tre est " +
      "d\u00E9fini sur vrai. Si la case est \"non coch\u00E9e\", le param\u00E8tre " +
      "est d\u00E9fini sur faux." +
      "\n\n" +
      "Appuyez sur la barre d'espacement pour cocher ou d\u00E9cocher la case." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la case \u00E0 cocher." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser " +
      "les touches de direction pour se d\u00E9placer dans un groupe. " +
      "Cette fonctionnalit\u00E9 n'\u00E9tait pas op\u00E9rationnelle au cours des tests."},

      {"javax.swing.JCheckBoxMenuItem",
      " Cette option de menu est un param\u00E8tre d\u00E9fini sur vrai ou faux " +
      "selon si elle est \"coch\u00E9e\" ou \"non coch\u00E9e\".  La case " +
      "\u00E0 cocher associ\u00E9e \u00E0 l'option affiche le param\u00E8tre courant." +
      "\n\n" +
      "Les touches de direction permettent de se d\u00E9placer jusqu'aux " +
      "options de case \u00E0 cocher du menu ou jusqu'\u00E0 la prochaine commande " +
      "hors du menu." +
      "\n\n" +
      "La touche Entr\u00E9e ou la barre d'espacement permet de cocher ou " +
      "de d\u00E9cocher une option et de r\u00E9duire le menu." +
      "\n\n" +
      "La touche Echap ou F10 permet de revenir \u00E0 l'application." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JComboBox",
      "Ce composant programme, appel\u00E9 zone de liste, combine une zone " +
      "de texte et une liste d\u00E9roulante. Vous pouvez s\u00E9lectionner une " +
      "valeur dans la liste ou taper la valeur de votre choix dans la zone de " +
      "texte.  Si la zone n'est pas \u00E9ditable, vous ne pouvez pas modifier, " +
      "ajouter ou supprimer du texte." +
      "\n\n" +
      "Touches de liste :" +
      "\n\n" +
      "La s\u00E9quence de touches Alt + Fl\u00E8che de d\u00E9placement vers le " +
      "bas affiche la liste." +
      "\n\n" +
      "La s\u00E9quence de touches Echap ou Alt + Fl\u00E8che de d\u00E9placement " +
      "vers le haut permet de r\u00E9duire la liste." +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers le haut et vers le bas permettent " +
      "de parcourir la liste." +
      "\n\n" +
      "Vous pouvez utiliser le caract\u00E8re initial d'un \u00E9l\u00E9ment pour " +
      "atteindre l'\u00E9l\u00E9ment sans avoir \u00E0 le s\u00E9lectionner." +
      "\n\n" +
      "La barre d'espacement permet de s\u00E9lectionner l'\u00E9l\u00E9ment " +
      "courant." +
      "\n\n" +
      "La touche Entr\u00E9e permet d'activer l'\u00E9l\u00E9ment s\u00E9lectionn\u00E9." +
      "\n\n" +
      "Touches de zone de texte :" +
      "\n\n" +
      "Le raccourci-clavier Alt + Caract\u00E8re permet de se placer dans la zone " +
      "de texte." +
      "\n\n" +
      "La touche Suppr ou Retour arri\u00E8re permet de supprimer les caract\u00E8res." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite permet de " +
      "se d\u00E9placer d'un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de d\u00E9placement vers " +
      "la gauche ou vers la droite permet de se d\u00E9placer d'un mot." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de se placer au d\u00E9but ou \u00E0 la fin de la " +
      "zone de texte." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A, permet de s\u00E9lectionner l'ensemble " +
      "des informations dans une zone de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers la " +
      "droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Fl\u00E8che de d\u00E9placement " +
      "vers la droite ou vers la gauche permet de s\u00E9lectionner un mot." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection jusqu'au " +
      "d\u00E9but ou jusqu'\u00E0 la fin de la zone de texte." +
      "\n\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + C, copie la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + X, coupe la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + V, colle la s\u00E9lection dans " +
      "la zone de texte." +
      "\n\n" +
      "La touche Entr\u00E9e valide l'op\u00E9ration." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la zone de liste." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser " +
      "la s\u00E9quence de touches Contr\u00F4le + Pos 1 ou Fin pour " +
      "d\u00E9placer la surbrillance au d\u00E9but ou \u00E0 la fin " +
      "de la liste, respectivement, et la touche Echap pour " +
      "r\u00E9duire un menu. Cette fonctionnalit\u00E9 n'\u00E9tait " +
      "pas op\u00E9rationnelle au cours des tests."},

      {"javax.swing.JEditorPane",
      "Le programme active un composant de programme, " +
      "appel\u00E9 \u00E9diteur, qui contient du texte. Il peut contenir " +
      "des liens HTML et des zones vous permettant de taper et d'\u00E9diter " +
      "du texte. Si les zones ne sont pas \u00E9ditables, vous ne pouvez pas " +
      "modifier, ajouter ou supprimer du texte. Vous pouvez utiliser les " +
      "touches suivantes." +
      "\n\n" +
      "Touches HTML :" +
      "\n\n" +
      "Les s\u00E9quences de touches Contr\u00F4le + T, et Contr\u00F4le + " +
      "Majuscule + T permettent de d\u00E9placer la s\u00E9lection sur le lien " +
      "pr\u00E9c\u00E9dent ou suivant ou sur un autre \u00E9l\u00E9ment pouvant " +
      "\u00EAtre s\u00E9lectionn\u00E9." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Barre d'espacement permet " +
      "d'activer un lien." +
      "\n\n" +
      "Touches de bloc de texte :" +
      "\n\n" +
      "Le raccourci-clavier Alt + Caract\u00E8re permet de se placer dans " +
      "le bloc de texte." +
      "\n\n" +
      "La touche Suppr ou Retour arri\u00E8re permet de supprimer les " +
      "caract\u00E8res." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite " +
      "permet de se d\u00E9placer d'un caract\u00E8re ou d'un composant." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de " +
      "d\u00E9placement vers la gauche ou vers la droite permet de se " +
      "d\u00E9placer d'un mot." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le haut ou vers le bas " +
      "permet de se d\u00E9placer d'une ligne." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de se placer au d\u00E9but ou \u00E0 " +
      "la fin de la ligne courante." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Pos 1 ou Fin permet de " +
      "d\u00E9placer le curseur au d\u00E9but ou \u00E0 la fin des donn\u00E9es." +
      "\n\n" +
      "Touches de d\u00E9placement dans un bloc :" +
      "\n\n" +
      "La touche Page avant ou Page arri\u00E8re permet de se d\u00E9placer " +
      "verticalement d'un bloc." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou " +
      "Page avant permet d'\u00E9tendre le bloc vers le haut ou vers le bas." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page arri\u00E8re ou " +
      "Page avant permet de se d\u00E9placer horizontalement d'un bloc." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Page " +
      "arri\u00E8re ou Page avant permet d'\u00E9tendre le bloc horizontalement." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  permet de " +
      "s\u00E9lectionner l'ensemble des informations dans un bloc " +
      "de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement " +
      "vers la droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Fl\u00E8che de " +
      "d\u00E9placement vers la droite ou vers la gauche permet de s\u00E9lectionner " +
      "un mot." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "le haut ou vers le bas permet de s\u00E9lectionner la ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection " +
      "jusqu'au d\u00E9but ou jusqu'\u00E0 la fin d'une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Pos 1 ou Fin effectue " +
      "la s\u00E9lection jusqu'au d\u00E9but ou jusqu'\u00E0 la fin des donn\u00E9es." +
      "\n\n" +
      "Les touches de direction d\u00E9s\u00E9lectionnent la s\u00E9lection courante." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou Page avant permet " +
      "d'\u00E9tendre la s\u00E9lection verticalement sur un bloc." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Page arri\u00E8re " +
      "ou Page avant permet d'\u00E9tendre la s\u00E9lection horizontalement " +
      "sur un bloc." +
      "\n\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + C, copie la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + X, coupe la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + V, colle la s\u00E9lection." +
      "\n\n" +
      "La touche Entr\u00E9e permet de passer \u00E0 la ligne." +
      "\n\n" +
      "La touche Tabulation permet d'ins\u00E9rer une tabulation." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de l'\u00E9diteur." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JFormattedTextField",
      "Un texte format\u00E9 est actif, vous permettant ainsi de taper et d'\u00E9diter " +
      "du texte. Si la zone n'est pas \u00E9ditable, vous ne pouvez pas modifier, " +
      "ajouter ou supprimer du texte." +
      "\n\n" +
      "Touches de zone de texte :" +
      "\n\n" +
      "Le raccourci-clavier Alt + Caract\u00E8re permet de se placer dans la zone " +
      "de texte." +
      "\n\n" +
      "La touche Suppr ou Retour arri\u00E8re permet de supprimer les caract\u00E8res." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite permet de " +
      "se d\u00E9placer d'un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de d\u00E9placement vers " +
      "la gauche ou vers la droite permet de se d\u00E9placer d'un mot." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de se placer au d\u00E9but ou \u00E0 la fin de la " +
      "zone." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A, permet de s\u00E9lectionner l'ensemble " +
      "des informations dans une zone de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers la " +
      "droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Fl\u00E8che de d\u00E9placement " +
      "vers la droite ou vers la gauche permet de s\u00E9lectionner un mot." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection jusqu'au " +
      "d\u00E9but ou jusqu'\u00E0 la fin de la zone de texte." +
      "\n\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + C, copie la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + X, coupe la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + V, colle la s\u00E9lection dans " +
      "la zone de texte." +
      "\n\n" +
      "La touche Entr\u00E9e valide l'op\u00E9ration." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la zone de texte format\u00E9." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JList",
      "Ce composant vous permet de s\u00E9lectionner un ou plusieurs objets dans " +
      "une liste. Utilisez les touches suivantes :" +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers le haut et vers le bas permettent " +
      "de d\u00E9placer la surbrillance dans la liste." +
      "\n\n" +
      "La touche Page avant ou Page arri\u00E8re permet de se d\u00E9placer " +
      "d'un bloc d'\u00E9l\u00E9ments s\u00E9lectionn\u00E9s." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La barre d'espacement permet de s\u00E9lectionner l'\u00E9l\u00E9ment " +
      "courant de la liste." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de s\u00E9lectionner le premier ou " +
      "le dernier \u00E9l\u00E9ment de la liste." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  permet de s\u00E9lectionner " +
      "tous les \u00E9l\u00E9ments si l'op\u00E9ration est autoris\u00E9e." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "le haut ou vers le bas permet d'\u00E9tendre la s\u00E9lection au dessus ou " +
      "en dessous d'un \u00E9l\u00E9ment." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection " +
      "jusqu'au d\u00E9but ou jusqu'\u00E0 la fin de la liste." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou Page avant " +
      "permet d'\u00E9tendre la s\u00E9lection au dessus ou en dessous d'un bloc si " +
      "l'op\u00E9ration est autoris\u00E9e." +
      "\n\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La touche Entr\u00E9e permet d'activer la s\u00E9lection courante." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la liste." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser la " +
      "s\u00E9quence de touches Contr\u00F4le + Pos 1 ou Fin pour d\u00E9placer " +
      "la surbrillance au d\u00E9but ou \u00E0 la fin de la liste, respectivement, " +
      "la s\u00E9quence de touches Majuscule + Barre d'espacement pour " +
      "s\u00E9lectionner un ensemble d'\u00E9l\u00E9ments et la s\u00E9quence " +
      "de touches Contr\u00F4le + Barre d'espacement pour s\u00E9lectionner " +
      "des \u00E9l\u00E9ments suppl\u00E9mentaires. Cette fonctionnalit\u00E9 " +
      "n'\u00E9tait pas op\u00E9rationnelle au cours des tests."},

      {"javax.swing.JMenu",
      "Cette fen\u00EAtre appara\u00EEt lorsque vous s\u00E9lectionnez " +
      "un \u00E9l\u00E9ment dans la barre de menus. Les touches de " +
      "s\u00E9lection suivantes sont disponibles." +
      "\n\n" +
      "F10 affiche le menu." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la droite affiche un sous-menu." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche permet de r\u00E9duire un " +
      "sous-menu." +
      "\n\n" +
      " La fl\u00E8che de d\u00E9placement vers le haut ou vers le bas permet de " +
      "passer \u00E0 l'\u00E9l\u00E9ment pr\u00E9c\u00E9dent ou suivant." +
      "\n\n" +
      "La touche Entr\u00E9e permet d'activer l'\u00E9l\u00E9ment par d\u00E9faut " +
      "ou s\u00E9lectionn\u00E9." +
      "\n\n" +
      "La touche Echap permet de r\u00E9duire l'ensemble du menu." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JMenuBar",
      "La barre de menus affiche les \u00E9l\u00E9ments que vous pouvez s\u00E9lectionner. " +
      "Lorsque vous s\u00E9lectionnez un \u00E9l\u00E9ment, le menu correspondant appara\u00EE" +
      "t. Vous pouvez utiliser les touches suivantes dans la barre de menus." +
      "\n\n" +
      "F10 permet d'activer et de s\u00E9lectionner le premier \u00E9l\u00E9ment " +
      "de la barre de menus." +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers la gauche et vers la droite " +
      "permettent de parcourir et de s\u00E9lectionner des options dans la " +
      "barre de menus." +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers le haut ou vers le bas, la touche " +
      "Entr\u00E9e, la barre d'espacement et le raccourci-clavier Alt + Caract\u00E8re " +
      "affichent le menu de l'option active." +
      "\n\n" +
      "La touche Echap permet de revenir au niveau pr\u00E9c\u00E9dent du menu " +
      "et de se d\u00E9placer hors de la barre de menus." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser la " +
      "touche Alt pour acc\u00E9der \u00E0 la barre de menus, la quitter " +
      "et r\u00E9duire un menu. Cette fonctionnalit\u00E9 n'\u00E9tait pas " +
      "op\u00E9rationnelle au cours des tests."},

      {"javax.swing.JMenuItem",
      "Cette option de menu est en fait un bouton figurant dans " +
      "une liste. Lorsque vous s\u00E9lectionnez cette option de " +
      "menu, l'action associ\u00E9e est ex\u00E9cut\u00E9e. Vous pouvez " +
      "utiliser les touches suivantes lorsqu'une option de menu " +
      "est active." +
      "\n\n" +
      "Les touches de d\u00E9placement vers le haut et vers le bas " +
      "permettent de parcourir une option de menu. La fl\u00E8che " +
      "de d\u00E9placement vers la droite affiche un sous-menu." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou la touche " +
      "Echap permet de r\u00E9duire un sous-menu." +
      "\n\n" +
      "La touche Entr\u00E9e, la barre d'espacement ou le raccourci-clavier " +
      "Alt + Caract\u00E8re permet d'activer l'\u00E9l\u00E9ment actif." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JPasswordField",
      "Cette zone de mot de passe permet d'entrer une ligne de " +
      "texte. La zone indique que vous avez tap\u00E9 quelque " +
      "chose, mais n'affiche pas les caract\u00E8res originaux. " +
      "Si la zone de mot de passe n'est pas \u00E9ditable, vous " +
      "ne pouvez pas modifier, ajouter ou supprimer du texte. Vous " +
      "pouvez utiliser les touches suivantes." +
      "\n\n" +
      "Le raccourci-clavier Alt + Caract\u00E8re permet de se " +
      "placer dans la zone de mot de passe." +
      "\n\n" +
      "Touches d'\u00E9dition :" +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers la gauche et vers " +
      "la droite permettent de se d\u00E9placer d'un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de " +
      "d\u00E9placement vers la gauche ou vers la droite permet de " +
      "se d\u00E9placer d'un mot." +
      "\n\n" +
      "Les touches Pos 1 et Fin permettent de se placer au d\u00E9but " +
      "et \u00E0 la fin de la zone de mot de passe." +
      "\n\n" +
      "Les touches Suppr ou Retour arri\u00E8re permettent de supprimer " +
      "des caract\u00E8res." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  permet de s\u00E9lectionner " +
      "l'ensemble des informations dans une zone de mot de passe." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "la droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + C, copie la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + X, coupe la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + V, colle la s\u00E9lection dans " +
      "la zone de mot de passe." +
      "\n\n" +
      "La touche Entr\u00E9e valide l'op\u00E9ration." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la zone de mot de passe." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JPopupMenu",
      "Le programme active un menu instantan\u00E9. Cette petite fen\u00EAtre " +
      "affiche plusieurs options. Vous pouvez utiliser les touches suivantes." +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers le haut et vers le bas " +
      "permettent de se d\u00E9placer dans le menu." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la droite affiche un sous-menu." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche permet de r\u00E9duire " +
      "un sous-menu." +
      "\n\n" +
      "La touche Entr\u00E9e ou la barre d'espacement permet d'activer " +
      "l'entr\u00E9e s\u00E9lectionn\u00E9e." +
      "\n\n" +
      "La touche Echap permet de r\u00E9duire le menu." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser " +
      "la s\u00E9quence de touches Majuscule + F10 pour afficher un menu. " +
      "Cette fonctionnalit\u00E9 n'\u00E9tait pas op\u00E9rationnelle au " +
      "cours des tests."},

      {"javax.swing.JRadioButton",
      "Un bouton radio est une option que vous pouvez s\u00E9lectionner ou " +
      "d\u00E9s\u00E9lectionner. Pour s\u00E9lectionner un bouton radio, il " +
      "suffit de se placer dessus. Dans un groupe de boutons radio, vous ne " +
      "pouvez s\u00E9lectionner qu'un bouton \u00E0 la fois. Lorsqu'un bouton " +
      "radio est actif, les touches suivantes sont disponibles :" +
      "\n\n" +
      "La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation " +
      "permettent de se d\u00E9placer dans le groupe de boutons radio. La touche " +
      "Tabulation permet de se d\u00E9placer en avant, m\u00EAme hors du groupe " +
      "de boutons radio." +
      "\n\n" +
      "La barre d'espacement permet de cocher ou de d\u00E9cocher un bouton." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser les touches " +
      "de direction pour se d\u00E9placer dans un groupe de boutons radio.Cette " +
      "fonctionnalit\u00E9 n'\u00E9tait pas op\u00E9rationnelle au cours des tests."},

      {"javax.swing.JRadioButtonMenuItem",
      "Un bouton radio est actif. Ce composant est un \u00E9l\u00E9ment " +
      "d'un groupe, dans lequel vous ne pouvez s\u00E9lectionner qu'un " +
      "\u00E9l\u00E9ment. Si vous s\u00E9lectionnez un \u00E9l\u00E9ment, " +
      "les autres \u00E9l\u00E9ments s\u00E9lectionn\u00E9s passent \u00E0 " +
      "l'\u00E9tat d\u00E9s\u00E9lectionn\u00E9." +
      "\n\n" +
      "Les touches de direction permettent de parcourir la liste de menu des " +
      "boutons radio." +
      "\n\n" +
      "La touche Entr\u00E9e permet de cocher ou de d\u00E9cocher une option et de " +
      "r\u00E9duire le menu." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JScrollPane",
      "Le programme active un \u00E9cran de d\u00E9filement. Ce bloc de texte " +
      "inclut une barre de d\u00E9filement, qui permet d'activer le bloc de " +
      "texte. Vous pouvez utiliser les touches suivantes." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "Les touches de direction permettent de se d\u00E9placer vers le bas, " +
      "le haut, la gauche ou la droite." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Pos 1 ou Fin permet de se " +
      "placer au d\u00E9but ou \u00E0 la fin des donn\u00E9es." +
      "\n\n" +
      "Touches de d\u00E9placement dans un bloc :" +
      "\n\n" +
      "Les touches Page arri\u00E8re ou Page avant permettent de se d\u00E9placer " +
      "d'un bloc vers le haut ou vers le bas." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page avant permet de se " +
      "d\u00E9placer d'un bloc vers la gauche." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page arri\u00E8re permet de " +
      "se d\u00E9placer d'un bloc vers la droite." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de l'\u00E9cran de d\u00E9filement." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JSlider",
      "Ce composant de programme est un curseur de d\u00E9filement. Il vous " +
      "permet de s\u00E9lectionner graphiquement une valeur en faisant glisser " +
      "un bouton entre deux limites." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le haut ou vers la droite " +
      "permet d'augmenter la valeur." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le bas ou vers la gauche " +
      "permet de r\u00E9duire la valeur." +
      "\n\n" +
      "Les touches Page avant et Page arri\u00E8re permettent de se d\u00E9placer " +
      "dans des blocs en augmentant et en r\u00E9duisant la valeur." +
      "\n\n" +
      "La touche Pos 1 permet d'atteindre la valeur minimale." +
      "\n\n" +
      "La touche Fin permet d'atteindre la valeur maximale." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors du curseur de d\u00E9filement." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JSpinner",
      "Le programme active une bo\u00EEte de s\u00E9lection. Cette zone d'entr\u00E9e " +
      "\u00E0 ligne unique permet de s\u00E9lectionner une valeur dans une s\u00E9quence " +
      "ordonn\u00E9e. G\u00E9n\u00E9ralement, une bo\u00EEte de s\u00E9lection comprend " +
      "deux boutons fl\u00E9ch\u00E9s permettant de se d\u00E9placer entre les \u00E9l\u00E9ments " +
      "de la s\u00E9quence. Les touches suivantes fonctionnent comme les boutons fl\u00E9ch\u00E9s." +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers le haut et vers le bas permettent " +
      "de parcourir les \u00E9l\u00E9ments de la bo\u00EEte de s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JSplitPane",
      "Un \u00E9cran fractionn\u00E9 est actif. Il permet de fractionner deux " +
      "composants de programme horizontalement ou verticalement. Vous pouvez " +
      "redimensionner l'un des deux composants. Vous pouvez utiliser les " +
      "touches suivantes." +
      "\n\n" +
      "La touche Tabulation ou F6 permet de passer d'un \u00E9cran \u00E0 " +
      "un autre." +
      "\n\n" +
      "La touche F8 permet de s\u00E9lectionner la barre de fractionnement." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le haut ou vers le bas permet " +
      "de redimensionner l'\u00E9cran verticalement." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite " +
      "permet de redimensionner l'\u00E9cran horizontalement." +
      "\n\n" +
      "La touche Pos 1 permet de redimensionenr l'\u00E9cran au minimum." +
      "\n\n" +
      "La touche Fin permet de redimensionner l'\u00E9cran au maximum." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de l'\u00E9cran fractionn\u00E9." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JTabbedPane",
      "Un composant est actif. Ce composant est un \u00E9cran \u00E0 onglets vous " +
      "permettant de vous d\u00E9placer dans un groupe de pages en utilisant les " +
      "onglets identifi\u00E9s par un texte ou une ic\u00F4ne." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite " +
      "permet de passer \u00E0 l'onglet pr\u00E9c\u00E9dent ou suivant." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le haut ou vers le bas " +
      "permet de passer \u00E0 l'onglet sup\u00E9rieur ou inf\u00E9rieur." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de d\u00E9placement " +
      "vers le haut permet de passer de la page aux onglets. La s\u00E9quence de " +
      "touches Contr\u00F4le + Fl\u00E8che de d\u00E9placement vers le bas ou Entr\u00E9e " +
      "permet de passer des onglets \u00E0 la page." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page avant permet de passer " +
      "\u00E0 la page suivante." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page arri\u00E8re permet de " +
      "passer \u00E0 la page pr\u00E9c\u00E9dente." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de l'\u00E9cran \u00E0 onglets." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JTable",
      "Un tableau de cellules multidimensionnel standard est actif. Vous pouvez " +
      "utiliser les touches suivantes." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La touche Tabulation ou la fl\u00E8che de d\u00E9placement vers la droite " +
      "permet de passer \u00E0 la cellule suivante." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Tabulation ou Fl\u00E8che de " +
      "d\u00E9placement vers la gauche permet de passer \u00E0 la cellule " +
      "pr\u00E9c\u00E9dente." +
      "\n\n" +
      "La touche Pos 1 permet de passer \u00E0 la premi\u00E8re cellule de " +
      "la ligne." +
      "\n\n" +
      "La touche Fin permet de passer \u00E0 la derni\u00E8re cellule de la ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Pos 1 permet de passer \u00E0 " +
      "la premi\u00E8re cellule du tableau." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fin permet de passer \u00E0 " +
      "la derni\u00E8re cellule du tableau." +
      "\n\n" +
      "Touches de d\u00E9placement dans un bloc :" +
      "\n\n" +
      "La touche Page avant ou Page arri\u00E8re permet de se d\u00E9placer " +
      "verticalement d'un bloc de cellules." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou Page avant " +
      "permet d'\u00E9tendre le bloc verticalement." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page arri\u00E8re ou Page " +
      "avant permet de se d\u00E9placer horizontalement d'un bloc de cellule." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Page arri\u00E8re " +
      "ou Page avant permet d'\u00E9tendre le bloc horizontalement." +
      "\n\n" +
      "Touches d'\u00E9dition :" +
      "\n\n" +
      "La touche F2 permet d'\u00E9diter une cellule sans supprimer le contenu." +
      "\n\n" +
      "La touche Echap permet de restaurer le contenu de la cellule avant \u00E9dition." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Haut ou Bas permet de s\u00E9lectionner " +
      "une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin permet d'\u00E9tendre " +
      "une s\u00E9lection jusqu'au d\u00E9but ou jusqu'\u00E0 la fin d'une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "la gauche ou Fl\u00E8che de d\u00E9placement vers la droite permet de " +
      "s\u00E9lectionner une colonne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Pos 1 ou Fin " +
      "permet d'\u00E9tendre une s\u00E9lection jusqu'au d\u00E9but ou jusqu'\u00E0 " +
      "la fin d'une colonne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  permet de s\u00E9lectionner " +
      "l'ensemble des cellules." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser " +
      "la touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation " +
      "pour se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0 la commande " +
      "suivante hors du tableau. Cette fonctionnalit\u00E9 n'\u00E9tait pas " +
      "op\u00E9rationnelle au cours des tests."},

      {"javax.swing.JTextArea",
      "Le programme active un bloc de texte. Il fournit une zone \u00E0 lignes " +
      "multiples, qui vous permet de taper et d'\u00E9diter du texte (si le bloc " +
      "de texte est \u00E9ditable). Si le bloc de texte n'est pas \u00E9ditable, " +
      "vous ne pouvez pas modifier, ajouter ou supprimer du texte. Les touches " +
      "suivantes sont disponibles." +
      "\n\n" +
      "Le raccourci-clavier Alt + Caract\u00E8re permet de se placer dans le bloc " +
      "de texte." +
      "\n\n" +
      "La touche Suppr ou Retour arri\u00E8re permet de supprimer les caract\u00E8res." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite permet " +
      "de se d\u00E9placer d'un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de d\u00E9placement " +
      "vers la gauche ou vers la droite permet de se d\u00E9placer d'un mot." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le haut ou vers le bas permet de " +
      "se d\u00E9placer d'une ligne." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de se placer au d\u00E9but ou \u00E0 la " +
      "fin d'une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Pos 1 ou Fin permet de se " +
      "placer au d\u00E9but ou \u00E0 la fin du bloc de texte." +
      "\n\n" +
      "Touches de d\u00E9placement dans un bloc :" +
      "\n\n" +
      "La touche Page avant ou Page arri\u00E8re permet de se d\u00E9placer " +
      "verticalement d'un bloc." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou Page avant " +
      "permet d'\u00E9tendre le bloc vers le haut ou vers le bas." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page arri\u00E8re ou Page avant " +
      "permet de se d\u00E9placer horizontalement d'un bloc." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Page arri\u00E8re " +
      "ou Page avant permet d'\u00E9tendre le bloc horizontalement." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  permet de " +
      "s\u00E9lectionner l'ensemble des informations dans un bloc " +
      "de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement " +
      "vers la droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Fl\u00E8che de " +
      "d\u00E9placement vers la droite ou vers la gauche permet de s\u00E9lectionner " +
      "un mot." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "le haut ou vers le bas permet de s\u00E9lectionner la ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection " +
      "jusqu'au d\u00E9but ou jusqu'\u00E0 la fin d'une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Pos 1 ou Fin effectue " +
      "la s\u00E9lection jusqu'au d\u00E9but ou jusqu'\u00E0 la fin des donn\u00E9es." +
      "\n\n" +
      "Les touches de direction d\u00E9s\u00E9lectionnent la s\u00E9lection courante." +
      "\n\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + C, copie la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + X, coupe la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + V, colle la s\u00E9lection dans " +
      "le bloc de texte." +
      "\n\n" +
      "La touche Entr\u00E9e permet de passer \u00E0 la ligne." +
      "\n\n" +
      "La touche Tabulation permet d'ins\u00E9rer une tabulation." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Tabulation ou Contr\u00F4le + Majuscule " +
      "+ Tabulation permet de passer \u00E0 la commande suivante hors du bloc de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JTextField",
      "Cette commande vous permet d'\u00E9diter une ligne de texte " +
      "(si la zone est \u00E9ditable). Si la zone n'est pas " +
      "\u00E9ditable, vous ne pouvez pas modifier, ajouter " +
      "ou supprimer du texte. Vous pouvez utiliser les " +
      "touches suivantes dans une zone de texte." +
      "\n\n" +
      "Le raccourci-clavier Alt + Caract\u00E8re permet de se placer dans la " +
      "zone de texte." +
      "\n\n" +
      "La touche Suppr ou Retour arri\u00E8re permet de supprimer les " +
      "caract\u00E8res." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la " +
      "droite permet de se d\u00E9placer d'un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de " +
      "d\u00E9placement vers la gauche ou vers la droite permet de " +
      "se d\u00E9placer d'un mot." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de se placer au d\u00E9but ou \u00E0 " +
      "la fin de la zone de texte." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A, permet de s\u00E9lectionner " +
      "l'ensemble des informations dans une zone de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "la droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Fl\u00E8che de " +
      "d\u00E9placement vers la droite ou vers la gauche permet de s\u00E9lectionner " +
      "un mot." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection " +
      "jusqu'au d\u00E9but ou jusqu'\u00E0 la fin de la zone de texte." +
      "\n\n" +
      "\n" +
      "Touches d'op\u00E9ration :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + C, copie la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + X, coupe la s\u00E9lection." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + V, colle la s\u00E9lection dans " +
      "la zone de texte." +
      "\n\n" +
      "La touche Entr\u00E9e valide l'op\u00E9ration." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la zone de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JTextPane",
      "Cet \u00E9cran de texte permet d'afficher du texte utilisant " +
      "plusieurs polices. Les \u00E9crans de texte contiennent parfois " +
      "des images ou des composants incorpor\u00E9s. Si l'\u00E9cran de " +
      "texte n'est pas \u00E9ditable, vous ne pouvez pas modifier, ajouter " +
      "ou supprimer du texte. Vous pouvez utiliser les touches suivantes " +
      "lorsqu'un \u00E9cran de texte est actif." +
      "\n\n" +
      "La touche Tabulation permet de se placer dans l'\u00E9cran de texte." +
      "\n\n" +
      "La touche Suppr ou Retour arri\u00E8re permet de supprimer les caract\u00E8res." +
      "\n\n" +
      "Touches de d\u00E9placement :" +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche ou vers la droite permet " +
      "de se d\u00E9placer d'un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Fl\u00E8che de d\u00E9placement " +
      "vers la gauche ou vers la droite permet de se d\u00E9placer d'un mot." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers le haut ou vers le bas permet de " +
      "se d\u00E9placer d'une ligne." +
      "\n\n" +
      "La touche Pos 1 ou Fin permet de se placer au d\u00E9but ou \u00E0 la fin " +
      "d'une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Pos 1 ou Fin permet de se " +
      "placer au d\u00E9but ou \u00E0 la fin de l'\u00E9cran de texte." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  permet de " +
      "s\u00E9lectionner l'ensemble des informations dans un bloc " +
      "de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement " +
      "vers la droite ou vers la gauche permet de s\u00E9lectionner un caract\u00E8re." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Fl\u00E8che de " +
      "d\u00E9placement vers la droite ou vers la gauche permet de s\u00E9lectionner " +
      "un mot." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Fl\u00E8che de d\u00E9placement vers " +
      "le haut ou vers le bas permet de s\u00E9lectionner la ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin effectue la s\u00E9lection " +
      "jusqu'au d\u00E9but ou jusqu'\u00E0 la fin d'une ligne." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Pos 1 ou Fin effectue " +
      "la s\u00E9lection jusqu'au d\u00E9but ou jusqu'\u00E0 la fin des donn\u00E9es." +
      "\n\n" +
      "Les touches de direction d\u00E9s\u00E9lectionnent la s\u00E9lection courante." +
      "\n\n" +
      "Touches de s\u00E9lection dans un bloc :" +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou Page avant permet " +
      "d'\u00E9tendre la s\u00E9lection verticalement sur un bloc de donn\u00E9es." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Majuscule + Page arri\u00E8re " +
      "ou Page avant permet d'\u00E9tendre la s\u00E9lection horizontalement sur " +
      "un bloc de donn\u00E9es." +
      "\n\n" +
      "Les s\u00E9quences de touches Contr\u00F4le + Tabulation et Majuscule + " +
      "Contr\u00F4le + Tabulation permettent de se d\u00E9placer en avant ou en " +
      "arri\u00E8re jusqu'\u00E0 la commande suivante hors du composant \u00E9cran " +
      "de texte." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JToggleButton",
      "Cette commande, appel\u00E9e bouton \u00E0 bascule, est l'impl\u00E9mentation " +
      "d'un bouton binaire, comme un bouton radio ou une case \u00E0 cocher. Vous pouvez " +
      "utiliser les touches suivantes lorsqu'un bouton \u00E0 bascule est actif." +
      "\n\n" +
      "Les touches de direction permettent de parcourir le groupe de boutons." +
      "\n\n" +
      "La barre d'espacement permet de cocher ou de d\u00E9cocher le bouton actif." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors du bouton \u00E0 bascule." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JToolBar",
      "Le programme active la barre d'outils. Ce composant contient les actions " +
      "ou les commandes fr\u00E9quemment utilis\u00E9es. Vous pouvez utiliser les " +
      "touches suivantes lorsque la barre d'outils est active." +
      "\n\n" +
      "Les touches de direction permettent de parcourir les \u00E9l\u00E9ments de la " +
      "barre d'outils." +
      "\n\n" +
      "La touche Entr\u00E9e permet d'activer l'\u00E9l\u00E9ment s\u00E9lectionn\u00E9." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors de la barre d'outils." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle."},

      {"javax.swing.JToolTip",
      "Une infobulle pr\u00E9sente un court texte d'aide relatif \u00E0 un " +
      "composant de programme. Vous pouvez utiliser les touches suivantes." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "La touche Echap ou la s\u00E9quence de touches Contr\u00F4le + F1 " +
      "permet de r\u00E9duire \u00E0 nouveau l'infobulle."},

      {"javax.swing.JTree",
      "Cette commande, appel\u00E9e arborescence, affiche une liste de " +
      "donn\u00E9es hi\u00E9rarchiques sous la forme d'une structure. " +
      "Vous pouvez utiliser les touches suivantes." +
      "\n\n" +
      "Les fl\u00E8ches de d\u00E9placement vers le haut et vers le bas " +
      "permettent de se d\u00E9placer vers le haut ou vers le bas dans les " +
      "entr\u00E9es." +
      "\n\n" +
      "Les touches Pos 1 et Fin permettent d'atteindre les premi\u00E8res " +
      "et derni\u00E8res entr\u00E9es visibles." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la droite permet de d\u00E9velopper " +
      "une entr\u00E9e." +
      "\n\n" +
      "La fl\u00E8che de d\u00E9placement vers la gauche permet de r\u00E9duire " +
      "une entr\u00E9e." +
      "\n\n" +
      "La touche Page avant ou Page arri\u00E8re permet de d\u00E9placer vers le haut " +
      "ou vers le bas un bloc d'entr\u00E9es." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Page arri\u00E8re ou Page avant permet " +
      "d'\u00E9tendre le bloc verticalement." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Page arri\u00E8re ou Page avant " +
      "permet de d\u00E9placer un bloc verticalement." +
      "\n\n" +
      "Touches de s\u00E9lection :" +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + A,  ou Contr\u00F4le + /, permet " +
      "de s\u00E9lectionner l'ensemble des entr\u00E9es." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + Barre d'espacement permet " +
      "d'effectuer une s\u00E9lection unique." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Barre d'espacement permet de " +
      "s\u00E9lectionner un ensemble d'entr\u00E9es." +
      "\n\n" +
      "La s\u00E9quence Majuscule + Fl\u00E8che de d\u00E9placement vers le " +
      "haut ou vers le bas permet d'\u00E9tendre la s\u00E9lection vers le " +
      "haut ou vers le bas." +
      "\n\n" +
      "La s\u00E9quence de touches Majuscule + Pos 1 ou Fin permet d'\u00E9tendre " +
      "une s\u00E9lection jusqu'au d\u00E9but ou jusqu'\u00E0 la fin des donn\u00E9es." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + \\, permet de d\u00E9s\u00E9lectionner " +
      "toutes les entr\u00E9es." +
      "\n\n" +
      " La touche Tabulation et la s\u00E9quence de touches Majuscule + Tabulation" +
      " permettent de se d\u00E9placer en avant et en arri\u00E8re jusqu'\u00E0" +
      " la commande suivante hors du composant arborescence." +
      "\n\n" +
      "La s\u00E9quence de touches Contr\u00F4le + F1 lit l'infobulle." +
      "\n\n" +
      "Remarque : La documentation Sun indique que vous pouvez utiliser " +
      "la touche Entr\u00E9e pour changer l'\u00E9tat \u00E9tendu de " +
      "l'entr\u00E9e courante. Cette fonctionnalit\u00E9 n'\u00E9tait pas " +
      "op\u00E9rationnelle au cours des tests."}
   };
}
