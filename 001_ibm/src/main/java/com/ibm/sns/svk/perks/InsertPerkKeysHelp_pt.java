/*
 * Supplies Portuguese text for a help screen that lists keystrokes combining Insert, Control, Alt
 * and Shift with other keys, and what each does. The text is stored as a `ListResourceBundle` of
 * two key/value pairs: a short title and one long body. `ResourceBundle.getBundle` can select this
 * class for a Portuguese locale by the `_pt` suffix on its name. Callers then fetch each text by
 * its key.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * Being a `ListResourceBundle`, it has no lookup logic of its own. On the first lookup the
 * superclass calls `getContents` and builds a key-to-value map from the pairs.
 * `getString("_title_")` or `getString("_body_")` then returns the matching text. A key not found
 * here is looked up in the parent bundle, and `MissingResourceException` is thrown if no bundle
 * has it.
 */
public class InsertPerkKeysHelp_pt extends ListResourceBundle {

  /**
   * Returns the static table itself rather than building a new one on each call. The superclass
   * reads it when it fills its lookup map.
   */
  public Object[][] getContents() {
    return _contents;
  }

  final static Object[][] _contents = {
    { "_title_", "Listagem do Mapa de Teclas Insert "},
    { "_body_", 
				"Controle - Interrompe a conversa.\n\n" +
				"Insert + Q ou Teclado Num\u00e9rico Mais ou Teclado Num\u00e9rico Menos - Comuta entre os modos de ponteiro e cursor.\n\n" +
				"Insert + F1 - Exibe a ajuda.\n" +
				"Nota: Esta seq\u00fc\u00eancia de teclas \u00e9 um ciclo. Pressione-a uma vez para obter informa\u00e7\u00f5es sobre " +
				"Onde Estou? Pressione-a duas vezes para tornar vis\u00edvel uma \u00e1rea de janela tabulada com a Ajuda dos Controles, as informa\u00e7\u00f5es acess\u00edveis a partir do controle, a ajuda de teclas de voz autom\u00e1tica e qualquer texto fornecido por um dispositivo de grava\u00e7\u00e3o Perk.\n\n" +

				"Insert + T ou Seta para Cima - L\u00ea o item anterior.\n" +
				"Nota: A Seta para Cima opera somente no modo de ponteiro.\n\n" +

				"Insert + G ou Insert + Seta para Cima - L\u00ea o item atual.\n\n" +

				"Insert + B ou Seta para Baixo - L\u00ea o pr\u00f3ximo item.\n" +
				"Nota: A Seta para Baixo opera somente no modo de ponteiro.\n\n" +
				
				"Insert + S ou Insert + Seta para a Esquerda ou Control + Seta para a Direita - L\u00ea a palavra anterior.\n" +
				"Nota: Control + Seta para a Esquerda opera somente no modo de ponteiro.\n\n" +
				
				"Insert + D ou Insert + Teclado Num\u00e9rico 5 - L\u00ea a palavra atual.\n" +
				"Nota: Esta seq\u00fc\u00eancia de teclas \u00e9 um ciclo. O primeiro pressionamento diz a palavra. Pressionar duas vezes faz com que a palavra seja soletrada. O terceiro pressionamento escreve a palavra foneticamente.\n\n" +
				
				"Insert + F ou Insert + Seta para a Direita ou Control + Seta para a Direita - L\u00ea a pr\u00f3xima palavra.\n" +
				"Nota: Control + Seta para a Direita opera somente no modo de ponteiro.\n\n" +
				
				"Insert + X ou Seta para a Esquerda - L\u00ea o caractere anterior.\n" +
				"Nota: A Seta para a Esquerda opera somente no modo de ponteiro.\n\n" +
				
				"Insert + C ou Teclado Num\u00e9rico 5 - L\u00ea o caractere atual.\n" +
				"Nota: Esta seq\u00fc\u00eancia de teclas \u00e9 um ciclo. O primeiro pressionamento de teclas informa o caractere. O segundo pressionamento de teclas pronuncia o caractere foneticamente.\n\n" +
				
				"Insert + V ou Seta para a Direita - L\u00ea o pr\u00f3ximo caractere.\n" +
				"Nota: A Seta para a Direita opera somente no modo de ponteiro.\n\n" +
				
				"Insert + End - L\u00ea a parte superior da visualiza\u00e7\u00e3o.\n" +
				"Observa\u00e7\u00f5es:\n\n" +
				"1) Existem duas exibi\u00e7\u00f5es, a exibi\u00e7\u00e3o do menu que cont\u00e9m o menu principal e todos os seus submenus e a exibi\u00e7\u00e3o completa da janela.\n\n" +
				"2) Quando a exibi\u00e7\u00e3o \u00e9 a janela do aplicativo, a barra de t\u00edtulo \u00e9 lida.\n\n" +
				"3) No modo de cursor, esta seq\u00fc\u00eancia de teclas l\u00ea o item superior sem alterar a localiza\u00e7\u00e3o do cursor ou do ponteiro.\n\n" +
				"4) No modo de ponteiro esta seq\u00fc\u00eancia de teclas move o ponteiro para o item superior da exibi\u00e7\u00e3o e o l\u00ea. \n\n" +
				
				"Insert + Page Down - L\u00ea a parte inferior da visualiza\u00e7\u00e3o.\n" +
				"Observa\u00e7\u00f5es:\n\n" +
				"1) Existem duas exibi\u00e7\u00f5es, a exibi\u00e7\u00e3o do menu que cont\u00e9m o menu principal e todos os seus submenus e a exibi\u00e7\u00e3o completa da janela.\n\n" +
				"2) Quando a exibi\u00e7\u00e3o \u00e9 a janela do aplicativo, a barra de status \u00e9 lida.\n\n" +
				"3) No modo de cursor, esta seq\u00fc\u00eancia de teclas l\u00ea o item inferior sem alterar a localiza\u00e7\u00e3o do cursor ou do ponteiro.\n\n" +
				"4) No modo de ponteiro esta seq\u00fc\u00eancia de teclas move o ponteiro para o item inferior da exibi\u00e7\u00e3o e o l\u00ea. \n\n" +
				
				"Insert + Teclado Num. Menos ou Insert + Z ou Insert + Teclado Num. Mais - Roteia o ponteiro para o cursor ou o cursor para o ponteiro.\n" +
				"Nota: Se voc\u00ea estiver no modo de cursor, esta seq\u00fc\u00eancia de teclas mover\u00e1 o ponteiro para a localiza\u00e7\u00e3o do cursor e mudar\u00e1 para o modo de ponteiro. No modo de ponteiro, o inverso \u00e9 verdadeiro. O cursor \u00e9 ativado e movido para a localiza\u00e7\u00e3o do ponteiro. Seu modo \u00e9 alternado para cursor.\n\n" +

				"Insert + Control + F ou Alt + Shift + F - Pesquisa o local do ponteiro.\n" +
				"Observa\u00e7\u00f5es:\n\n" +
				"1) Opera somente no modo de ponteiro.\n\n" +
				"2) A pesquisa \u00e9 iniciada no local do ponteiro. Para pesquisar desde o in\u00edcio, utilize a tecla Topo da Exibi\u00e7\u00e3o e depois esta.\n\n" +

				"Insert + F3 - Continua a pesquisa.\n" +
				"Observa\u00e7\u00e3o: Funciona apenas no modo ponteiro.\n\n" +

				"Insert + Teclado n\u00e3o num. 5 - Apresenta a cor e a fonte do caractere atual.\n" +
				"Nota: Este \u00e9 um ciclo. O primeiro pressionamento de teclas informa cor sobre cor seguido de 3 valores decimais sobre 3 valores decimais. O segundo pressionamento de teclas informa a fonte, o tamanho e os atributos, como negrito, it\u00e1lico ou sublinhado.\n\n" +
				
				"Insert + Shift + F ou Insert + Page Up - L\u00ea o restante da visualiza\u00e7\u00e3o.\n\n" +
				
				"Insert + F2 - Exibe a caixa de di\u00e1logo de defini\u00e7\u00f5es.\n\n" +
				
				"Alt + Shift + Enter - Ativa a a\u00e7\u00e3o acess\u00edvel.\n" +
				"Nota: Se estiver utilizando o Modo de Ponteiro e ocorrer uma a\u00e7\u00e3o acess\u00edvel que cause uma altera\u00e7\u00e3o de foco, o modo alternar\u00e1 para o modo de cursor e o ponteiro permanecer\u00e1 na sua posi\u00e7\u00e3o atual. O cursor ser\u00e1 movido para a localiza\u00e7\u00e3o do ponteiro para que sejam sincronizados. No modo de cursor, o uso dessa seq\u00fc\u00eancia n\u00e3o exerce influ\u00eancia no ponteiro.\n\n" +
				
				"Control + Alt + Page Up - Diminui a taxa de fala.\n\n" +
				
				"Control + Alt + Page Down - Aumenta a taxa de fala.\n"
	}
  };
}
