/*
 * Builds a random drawing prompt for the terror theme by drawing one random entry from each of the
 * inherited nome, acao, alvo and lugar arrays and joining them into a sentence whose length
 * depends on a complexity level. The setters only swap those arrays, and geraFraseAleatoria reads
 * them, so all four arrays must be set and non-empty before generating. The result is also kept in
 * the inherited frase field.
 */
package pririnor.com.br.whattodraw.Models;

import java.util.Random;

public class GeradorDeFrasesTerror extends GeradorDeFrases {



    public GeradorDeFrasesTerror(String[] nome, String[] acao, String[] alvo, String[] lugar, String[] frasePreFeita) {
        super(nome, acao, alvo, lugar, frasePreFeita);
    }

    @Override
    public void setNome (String[] nome){
        this.nome = nome;
    }

    @Override
    public void setAcao (String[] acao){
        this.acao = acao;
    }

    @Override
    public void setAlvo (String[] alvo){
        this.alvo = alvo;
    }

    @Override
    public void setLugar (String[] lugar){
        this.lugar = lugar;
    }

    @Override
    public void setFrasePreFeita (String[] frasePreFeita) {
        this.frasePreFeita = frasePreFeita;
    }

    @Override
    public String geraFraseAleatoria(int complexidade){

        // All four indexes are drawn at every level, including level 1, so an empty array makes
        // nextInt throw IllegalArgumentException and a null array throws NullPointerException.
        Random numero = new Random();
        //TODO> Transformar numeroRandomNome, numero Random Acao, etc em um array de randoms assim pode ser mais facilmente manipulado
        int numeroRandomNome = numero.nextInt(nome.length);
        int numeroRandomAcao = numero.nextInt(acao.length);
        int numeroRandomAlvo = numero.nextInt(alvo.length);
        int numeroRandomLugar = numero.nextInt(lugar.length);

        // With nome "N", acao "A", alvo "T" and lugar "L": level 2 gives "N, A T." and level 3
        // gives "N, A T L."
        switch (complexidade) {
            case 1:
                //numero 0 ou 1, para pegar uma frase ou outra
                int numero2 = new Random().nextInt(2);


                // numero2 is always 0 or 1, so level 1 yields either "N." or "N, L." with equal
                // odds.
                if (numero2 == 0) {
                    fraseEasy = nome[numeroRandomNome] + ".";
                }else if (numero2 == 1){
                    fraseEasy = nome[numeroRandomNome] + ", " + lugar[numeroRandomLugar] + ".";
                }

                frase = fraseEasy; //atualiza a frase
                break;

            case 2:
                fraseMedium =  nome[numeroRandomNome] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + ".";
                frase = fraseMedium; //atualiza a frase
                break;

            case 3:
                fraseHard = nome[numeroRandomNome] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + " " + lugar[numeroRandomLugar] +".";
                frase = fraseHard; //atualiza a frase
                break;
                // For any other level, frase is left unchanged, so the previous prompt is returned
                // again.
                default:
                    break;

        }

        return frase;
    }

}
