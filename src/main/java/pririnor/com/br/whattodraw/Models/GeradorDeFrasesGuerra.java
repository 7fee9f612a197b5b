/*
 * Generates prompts without an object word, using only name, action, target and place. objeto is
 * never set or read. The constructor goes through the parent's no-object constructor, whose setter
 * calls reach the overrides here, and those assign the same inherited fields.
 */
package pririnor.com.br.whattodraw.Models;

import java.util.Random;

public class GeradorDeFrasesGuerra extends GeradorDeFrases {

    public GeradorDeFrasesGuerra(String[] nome, String[] acao, String[] alvo, String[] lugar, String[] frasePreFeita) {
        super(nome, acao, alvo, lugar, frasePreFeita);
    }

    @Override
    public void setNome(String[] nome) {
        this.nome = nome;
    }

    @Override
    public void setAcao(String[] acao) {
        this.acao = acao;
    }
    @Override
    public void setAlvo(String[] alvo) {
        this.alvo = alvo;
    }

    @Override
    public void setLugar(String[] lugar) {
        this.lugar = lugar;
    }

    @Override
    public void setFrasePreFeita(String[] frasePreFeita) {
        this.frasePreFeita = frasePreFeita;
    }


    @Override
    public String geraFraseAleatoria(int complexidade){
        Random numero = new Random();

        // Only four arrays are drawn, so objeto can stay null, but each of the four must be
        // non-empty.
        int numeroRandomNome      = numero.nextInt(nome.length);
        int numeroRandomAcao      = numero.nextInt(acao.length);
        int numeroRandomAlvo      = numero.nextInt(alvo.length);
        int numeroRandomLugar     = numero.nextInt(lugar.length);

        switch (complexidade){
            case 1:
               // Equal chance of the name alone, e.g. "N.", or the name and a place, "N, L."
               int numero2 = new Random().nextInt(2);
                if(numero2==0){
                    fraseEasy = nome[numeroRandomNome] + ".";
                }else if(numero2==1){
                    fraseEasy = nome[numeroRandomNome] + ", " + lugar[numeroRandomLugar] + ".";
                }
                frase = fraseEasy;
            break;
            case 2:
                // Levels 2 and 3 are the base patterns with the object left out: "N, A T." and "N,
                // A T L."
                fraseMedium = nome[numeroRandomNome] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + ".";
                frase = fraseMedium;
            break;
            case 3:
                fraseHard = nome[numeroRandomNome] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + " " + lugar[numeroRandomLugar] + ".";
                frase = fraseHard;
            break;
            default:
            break;
        }
        return frase;
    }
}
