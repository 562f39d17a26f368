/*
 * Provides the Portuguese version of the key-combination help as a ListResourceBundle, found by
 * ResourceBundle.getBundle through the _pt suffix on the class name. getBundle searches candidate
 * names from most to least specific, so a request for Portuguese with a country, such as Brazil,
 * reaches this class when no more specific bundle is found. Once chosen, the base class calls
 * getContents, builds its key map from the returned rows, and serves getString for _title_ and
 * _body_. Keys it does not hold are looked up in the parent bundle, and failing that raise
 * MissingResourceException.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This is the help text describing the key mappings for the caps lock perk.
 */
public class CapsLockPerkKeysHelp_pt extends ListResourceBundle
{
    /**
     * Get the textual information for this keys help.
     *
     * @return Object[][] The textual information.
     */
    public Object[][] getContents ()
    {
        // Returns the same static array on every call, never a new array and never a copy, so the
        // bundle's contents are fixed for the life of the class. ListResourceBundle treats each
        // inner array as one pair, reading index 0 as the String key and index 1 as the value, and
        // fills a map from them on the first lookup. A duplicate key would let the later row
        // replace the earlier one. A null in either slot makes that fill throw
        // NullPointerException.
        return _contents;
    }

    static final Object[][] _contents =
    {
        {"_title_", "Listagem do Mapa de Teclas Caps Lock "},
        {"_body_",
            "Controle - Interrompe a conversa.\n\n"
            + "Caps Lock + P ou " + "Caps Lock + ponto e v\u00edrgula - Comuta entre os modos de ponteiro e cursor.\n\n"
            + "Caps Lock + F1 ou Insert + F1 - Exibe a ajuda.\n"
            + "Nota: Esta seq\u00fc\u00eancia de teclas \u00e9 um ciclo. Pressione-a uma vez para obter informa\u00e7\u00f5es sobre Onde Estou? Pressione-a duas vezes para tornar vis\u00edvel uma \u00e1rea de janela tabulada com a Ajuda dos Controles, as informa\u00e7\u00f5es acess\u00edveis a partir do controle, a ajuda de teclas de voz autom\u00e1tica e qualquer texto fornecido por um dispositivo de grava\u00e7\u00e3o Perk.\n\n"
            + "Caps Lock + Y ou Seta para Cima - L\u00ea o item anterior.\n"
            + "Nota: A Seta para Cima opera somente no modo de ponteiro.\n\n"
            + "Caps Lock + H - L\u00ea o item atual.\n\n"
            + "Caps Lock + N ou Seta para Baixo - L\u00ea o pr\u00f3ximo item.\n"
            + "Nota: A Seta para Baixo opera somente no modo de ponteiro.\n\n"
            + "Caps Lock + J ou Control + Seta para a Esquerda - L\u00ea a palavra anterior.\n"
            + "Nota: Control + Seta para a Esquerda opera somente no modo de ponteiro.\n\n"
            + "Caps Lock + K - L\u00ea a palavra atual.\n"
            + "Nota: Esta seq\u00fc\u00eancia de teclas \u00e9 um ciclo. O primeiro pressionamento diz a palavra. Pressionar duas vezes faz com que a palavra seja soletrada. O terceiro pressionamento escreve a palavra foneticamente.\n\n"
            + "Caps Lock + L ou Control + Seta para a Direita - L\u00ea a pr\u00f3xima palavra.\n"
            + "Nota: Control + Seta para a Direita opera somente no modo de ponteiro.\n\n"
            + "Caps Lock + M ou Seta para a Esquerda - L\u00ea o caractere anterior.\n"
            + "Nota: A Seta para a Esquerda opera somente no modo de ponteiro.\n\n"
            + "Caps Lock + V\u00edrgula - L\u00ea o caractere atual.\n"
            + "Nota: Esta seq\u00fc\u00eancia de teclas \u00e9 um ciclo. O primeiro pressionamento de teclas informa o caractere. O segundo pressionamento de teclas pronuncia o caractere foneticamente.\n\n"
            + "Caps Lock + Ponto ou Seta para a Direita - L\u00ea o pr\u00f3ximo caractere.\n"
            + "Nota: A Seta para a Direita opera somente no modo de ponteiro.\n\n"
            + "Caps Lock + Shift + Y - L\u00ea a parte superior da visualiza\u00e7\u00e3o.\n"
            + "Observa\u00e7\u00f5es:\n\n"
            + "1) Existem duas exibi\u00e7\u00f5es, a exibi\u00e7\u00e3o do menu que cont\u00e9m o menu principal e todos os seus submenus e a exibi\u00e7\u00e3o completa da janela.\n\n"
            + "2) Quando a exibi\u00e7\u00e3o \u00e9 a janela do aplicativo, a barra de t\u00edtulo \u00e9 lida.\n\n"
            + "3) No modo de cursor, esta seq\u00fc\u00eancia de teclas l\u00ea o item superior sem alterar a localiza\u00e7\u00e3o do cursor ou do ponteiro.\n\n"
            + "4) No modo de ponteiro esta seq\u00fc\u00eancia de teclas move o ponteiro para o item superior da exibi\u00e7\u00e3o e o l\u00ea. \n\n"
            + "Caps Lock + Shift + N - L\u00ea a parte inferior da visualiza\u00e7\u00e3o.\n"
            + "Observa\u00e7\u00f5es:\n\n"
            + "1) Existem duas exibi\u00e7\u00f5es, a exibi\u00e7\u00e3o do menu que cont\u00e9m o menu principal e todos os seus submenus e a exibi\u00e7\u00e3o completa da janela.\n\n"
            + "2) Quando a exibi\u00e7\u00e3o \u00e9 a janela do aplicativo, a barra de status \u00e9 lida.\n\n"
            + "3) No modo de cursor, esta seq\u00fc\u00eancia de teclas l\u00ea o item inferior sem alterar a localiza\u00e7\u00e3o do cursor ou do ponteiro.\n\n"
            + "4) No modo de ponteiro esta seq\u00fc\u00eancia de teclas move o ponteiro para o item inferior da exibi\u00e7\u00e3o e o l\u00ea. \n\n"
            + "Caps Lock + Abre Par\u00eanteses - Roteia o ponteiro para o cursor ou o cursor para o ponteiro.\n"
            + "Nota: Se voc\u00ea estiver no modo de cursor, esta seq\u00fc\u00eancia de teclas mover\u00e1 o ponteiro para a localiza\u00e7\u00e3o do cursor e mudar\u00e1 para o modo de ponteiro. No modo de ponteiro, o inverso \u00e9 verdadeiro. O cursor \u00e9 ativado e movido para a localiza\u00e7\u00e3o do ponteiro. Seu modo \u00e9 alternado para cursor.\n\n"
            + "Caps Lock + Control + F - Pesquisa o local do ponteiro.\n"
            + "Observa\u00e7\u00f5es:\n\n"
            + "1) Opera somente no modo de ponteiro.\n\n"
            + "2) A pesquisa \u00e9 iniciada no local do ponteiro. Para pesquisar desde o in\u00edcio, utilize a tecla Topo da Exibi\u00e7\u00e3o e depois esta tecla. \n\n"
            + "Caps Lock + F3 - Continua a pesquisa.\n"
            + "Observa\u00e7\u00e3o: Funciona apenas no modo ponteiro.\n\n"
            + "Caps Lock + Conjunto de Teclas N\u00e3o Num. 5 - Apresenta a cor e a fonte do caractere atual.\n"
            + "Nota: Este \u00e9 um ciclo. O primeiro pressionamento de teclas informa cor sobre cor seguido de 3 valores decimais sobre 3 valores decimais. O segundo pressionamento de teclas informa a fonte, o tamanho e os atributos, como negrito, it\u00e1lico ou sublinhado.\n\n"
            + "Caps Lock + Shift + L - L\u00ea o restante da visualiza\u00e7\u00e3o.\n\n"
            + "Caps Lock + F2 - Exibe a caixa de di\u00e1logo de defini\u00e7\u00f5es.\n\n"
            + "Alt + Shift + Enter - Ativa a a\u00e7\u00e3o acess\u00edvel.\n"
            + "Nota: Se voc\u00ea estiver utilizando o modo de ponteiro e ocorrer uma a\u00e7\u00e3o acess\u00edvel que cause uma altera\u00e7\u00e3o de foco, o modo mudar\u00e1 para o modo de cursor e o ponteiro permanecer\u00e1 na posi\u00e7\u00e3o atual. O cursor ser\u00e1 movido para a localiza\u00e7\u00e3o do ponteiro para que sejam sincronizados. No modo de cursor, o uso dessa seq\u00fc\u00eancia n\u00e3o exerce influ\u00eancia no ponteiro.\n\n"
            + "Control + Alt + Page Up - Diminui a taxa de fala.\n\n"
            + "Control + Alt + Page Down - Aumenta a taxa de fala.\n"
        }
    };
}
