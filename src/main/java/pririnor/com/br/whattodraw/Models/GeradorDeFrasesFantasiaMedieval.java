/*
 * Extends the base prompts (name, object, action, target, place) with a race word placed before
 * the name at every complexity. The extra raca array is set only by this constructor, after the
 * super call. Its generator replaces the base one but keeps the same three level patterns.
 */
package pririnor.com.br.whattodraw.Models;

import java.util.Random;

public class GeradorDeFrasesFantasiaMedieval extends GeradorDeFrases {

    String[] raca;


    public GeradorDeFrasesFantasiaMedieval(String[] racaFantasiaMedieval, String[] nomeFantasiaMedieval, String[] objetoFantasiaMedieval, String[] acaoFantasiaMedieval, String[] alvoFantasiaMedieval, String[] lugarFantasiaMedieval, String[] frasePreFeitaFantasiaMedieval) {
        super(nomeFantasiaMedieval, objetoFantasiaMedieval, acaoFantasiaMedieval, alvoFantasiaMedieval, lugarFantasiaMedieval, frasePreFeitaFantasiaMedieval);
        // raca is set here, after super returns, since the parent constructor never touches it.
        setRaca(racaFantasiaMedieval);
        // The super constructor already passed these arrays through the same overridden setters,
        // which write the inherited fields, so these calls store the same values again.
        setNome(nomeFantasiaMedieval);
        setObjeto(objetoFantasiaMedieval);
        setAcao(acaoFantasiaMedieval);
        setAlvo(alvoFantasiaMedieval);
        setLugar(lugarFantasiaMedieval);
        setFrasePreFeita(frasePreFeitaFantasiaMedieval);
    }

    public void setRaca(String[] raca) {
        this.raca = raca;
    }
    @Override
    public void setNome(String[] nome) {
        this.nome = nome;
    }
    @Override
    public void setObjeto(String[] objeto) {
        this.objeto = objeto;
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

        // raca is drawn up front along with the five other arrays, so all six must be non-empty.
        int numeroRandomRaca      = numero.nextInt(raca.length);
        int numeroRandomNome      = numero.nextInt(nome.length);
        int numeroRandomObjeto    = numero.nextInt(objeto.length);
        int numeroRandomAcao      = numero.nextInt(acao.length);
        int numeroRandomAlvo      = numero.nextInt(alvo.length);
        int numeroRandomLugar     = numero.nextInt(lugar.length);

        switch (complexidade){
            case 1:
               // Coin flip between object and place. For example, raca {"R"}, nome {"N"}, objeto
               // {"O"}, lugar {"L"} gives "R N, O." or "R N, L."
               int numero2 = new Random().nextInt(2);
               String segundoTermo = new String();
                if(numero2==0){
                    segundoTermo = objeto[numeroRandomObjeto];
                }else if(numero2==1){
                    segundoTermo = lugar[numeroRandomLugar];
                }
                fraseEasy = raca[numeroRandomRaca] + " " + nome[numeroRandomNome] + ", " + segundoTermo + ".";
                frase = fraseEasy;
            break;
            case 2:
                fraseMedium = raca[numeroRandomRaca] + " " + nome[numeroRandomNome] + ", " + objeto[numeroRandomObjeto] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + ".";
                frase = fraseMedium;
            break;
            case 3:
                // Level 3 adds the place after the target, giving "R N, O, A T L."
                fraseHard = raca[numeroRandomRaca] + " " + nome[numeroRandomNome] + ", " + objeto[numeroRandomObjeto] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + " " + lugar[numeroRandomLugar] + ".";
                frase = fraseHard;
            break;
            default:
            break;
        }
        return frase;
    }
}
