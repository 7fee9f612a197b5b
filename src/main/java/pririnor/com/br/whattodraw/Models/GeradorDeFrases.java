/*
 * Builds drawing prompts in one of two ways. It can pick random entries from word arrays and join
 * them with commas and spaces, using more words at higher complexity, or it can pick one whole
 * ready-made phrase. Constructors store the arrays through overridable setters, so subclasses can
 * route them into their own fields and replace geraFraseAleatoria with their own patterns. The
 * last phrase produced is kept in frase and returned again when a complexity has no matching case.
 */
package pririnor.com.br.whattodraw.Models;

import java.util.Random;

public class GeradorDeFrases {

    /**
     * Last phrase returned by either generator; null until one has run.
     */
    String frase;
    String fraseEasy;
    String fraseMedium;
    String fraseHard;

    String[] nome;
    String[] objeto;
    String[] acao;
    String[] alvo;
    String[] lugar;
    String[] frasePreFeita;

    public String geraFraseAleatoria(int complexidade){
        // An index is drawn for every array before the complexity is checked. So all five arrays
        // must be non-null and non-empty even when a level does not use them, because
        // Random.nextInt(0) throws IllegalArgumentException.
        Random numero = new Random();

        int numeroRandomNome      = numero.nextInt(nome.length);
        int numeroRandomObjeto    = numero.nextInt(objeto.length);
        int numeroRandomAcao      = numero.nextInt(acao.length);
        int numeroRandomAlvo      = numero.nextInt(alvo.length);
        int numeroRandomLugar     = numero.nextInt(lugar.length);

        switch (complexidade){
            case 1:
               // Draws 0 or 1 with equal chance to choose object or place as the second word.
               // Example: nome {"A"}, objeto {"B"}, lugar {"C"} gives "A, B." or "A, C."
               int numero2 = new Random().nextInt(2);
               String segundoTermo = new String();
                if(numero2==0){
                    segundoTermo = objeto[numeroRandomObjeto];
                }else if(numero2==1){
                    segundoTermo = lugar[numeroRandomLugar];
                }
                fraseEasy = nome[numeroRandomNome] + ", " + segundoTermo + ".";
                frase = fraseEasy;
            break;
            case 2:
                // Level 2 pattern is name, object, then action and target joined by a space, e.g.
                // "A, B, D E."
                fraseMedium = nome[numeroRandomNome] + ", " + objeto[numeroRandomObjeto] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + ".";
                frase = fraseMedium;
            break;
            case 3:
                fraseHard = nome[numeroRandomNome] + ", " + objeto[numeroRandomObjeto] + ", " + acao[numeroRandomAcao] + " " + alvo[numeroRandomAlvo] + " " + lugar[numeroRandomLugar] + ".";
                frase = fraseHard;
            break;
            // Any other complexity, such as 0 or 4, leaves frase unchanged and returns the
            // previous phrase.
            default:
            break;
        }
        return frase;
    }

    public String geraFrasePreFeita(){
        Random numero = new Random();
        // Uniform pick over the whole array; an empty array throws.
        int numeroFrasePreFeita = numero.nextInt(frasePreFeita.length);
        frase = frasePreFeita[numeroFrasePreFeita];
        return frase;
    }

    //Construtor com nome, objeto, ação, alvo e lugar
    public GeradorDeFrases(String[] nome, String[] objeto, String[] acao, String[] alvo, String[] lugar, String[] frasePreFeita) {
        setNome(nome);
        setObjeto(objeto);
        setAcao(acao);
        setAlvo(alvo);
        setLugar(lugar);
        setFrasePreFeita(frasePreFeita);
    }
    //Construtor sem objeto, usado pelo GeradorDeFrasesGuerra
    public GeradorDeFrases(String[] nome, String[] acao, String[] alvo, String[] lugar, String[] frasePreFeita) {
        // objeto stays null here, so the base geraFraseAleatoria would fail on objeto.length.
        // GeradorDeFrasesGuerra overrides it with a version that never reads objeto.
        setNome(nome);
        setAcao(acao);
        setAlvo(alvo);
        setLugar(lugar);
        setFrasePreFeita(frasePreFeita);
    }
    //Construtor usado pelo GeradorDeFrasesEstudosRapidos, com variaveis de objeto, pessoa, animal e cenario
    public GeradorDeFrases(String artigo, String[] objeto, String[] objeto2, String[] pessoa, String[] pessoa2, String[] pessoa3, String[] animal, String[] animal2, String[] animal3, String[] cenario, String[] cenarioAdjetivo, String[] cenarioCondicao, String[] frasePreFeita) {
        // Leaves nome, acao, alvo and lugar null, so the base geraFraseAleatoria cannot run on
        // such an instance. When called from GeradorDeFrasesEstudosRapidos, these calls reach its
        // overriding setters.
        setArtigo(artigo);
        setObjeto(objeto);
        setObjeto2(objeto2);
        setPessoa(pessoa);
        setPessoa2(pessoa2);
        setPessoa3(pessoa3);
        setAnimal(animal);
        setAnimal2(animal2);
        setAnimal3(animal3);
        setCenario(cenario);
        setCenarioAdjetivo(cenarioAdjetivo);
        setCenarioCondicao(cenarioCondicao);
        setFrasePreFeita(frasePreFeita);
    }

    //Setters basicos
    public void setNome(String[] nome) {
        this.nome = nome;
    }
    public void setObjeto(String[] objeto) {
        this.objeto = objeto;
    }
    public void setAcao(String[] acao) {
        this.acao = acao;
    }
    public void setAlvo(String[] alvo) {
        this.alvo = alvo;
    }
    public void setLugar(String[] lugar) {
        this.lugar = lugar;
    }
    public void setFrasePreFeita(String[] frasePreFeita) {
        this.frasePreFeita = frasePreFeita;
    }

    /*

        Atributos Extras para o GeradorDeFrasesEstudoRapido

     */
    String artigo;
    /**
     * Neither base generator reads these fields; only the third constructor's setters fill them.
     */
    String[] objeto2;
    String[] pessoa;
    String[] pessoa2;
    String[] pessoa3;
    String[] animal;
    String[] animal2;
    String[] animal3;
    String[] cenario;
    String[] cenarioAdjetivo;
    String[] cenarioCondicao;

    //Setters para o Gerador de Frases para Estudo Rapido
    public void setArtigo(String artigo){
        this.artigo = artigo;
    }
    public void setObjeto2(String[] objeto2) {
        this.objeto2 = objeto2;
    }
    public void setPessoa(String[] pessoa){
        this.pessoa = pessoa;
    }
    public void setPessoa2(String[] pessoa2) {
        this.pessoa2 = pessoa2;
    }
    public void setPessoa3(String[] pessoa3) {
        this.pessoa3 = pessoa3;
    }
    public void setAnimal(String[] animal) {
        this.animal = animal;
    }
    public void setAnimal2(String[] animal2) {
        this.animal2 = animal2;
    }
    public void setAnimal3(String[] animal3) {
        this.animal3 = animal3;
    }
    public void setCenario(String[] cenario) {
        this.cenario = cenario;
    }
    public void setCenarioAdjetivo(String[] cenarioAdjetivo) {
        this.cenarioAdjetivo = cenarioAdjetivo;
    }
    public void setCenarioCondicao(String[] cenarioCondicao) {
        this.cenarioCondicao = cenarioCondicao;
    }



}
