/*
 * Produces quick-study prompts from object, person, animal and scene word arrays instead of the
 * base name and action pattern. The class redeclares those fields, hiding the parent's copies, and
 * overrides each setter to write its own copy. Because the super constructor calls the setters,
 * these subclass fields get filled while the parent's copies stay null. Each complexity picks one
 * of several sentence shapes by rolling a number from 0 to 99.
 */
package pririnor.com.br.whattodraw.Models;

import java.util.Random;

public class GeradorDeFrasesEstudosRapidos extends GeradorDeFrases {

    /**
     * frasePreFeita is not redeclared, so setFrasePreFeita below writes the inherited field that
     * geraFrasePreFeita reads.
     */
    String artigo;
    String[] objeto;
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

    public GeradorDeFrasesEstudosRapidos(String artigo, String[] objeto, String[] objeto2, String[] pessoa, String[] pessoa2, String[] pessoa3, String[] animal, String[] animal2, String[] animal3, String[] cenario, String[] cenarioAdjetivo, String[] cenarioCondicao, String[] frasePreFeita) {
        // These fields have no initializers, so the values stored by the setters during the super
        // call are not reset once it returns.
        super(artigo, objeto, objeto2, pessoa, pessoa2, pessoa3, animal, animal2, animal3, cenario, cenarioAdjetivo, cenarioCondicao, frasePreFeita);
    }

    @Override
    public void setArtigo(String artigo){
        this.artigo = artigo;
    }
    @Override
    public void setObjeto(String[] objeto){
        this.objeto = objeto;
    }
    @Override
    public void setObjeto2(String[] objeto2) {
        this.objeto2 = objeto2;
    }
    @Override
    public void setPessoa(String[] pessoa){
        this.pessoa = pessoa;
    }
    @Override
    public void setPessoa2(String[] pessoa2) {
        this.pessoa2 = pessoa2;
    }
    @Override
    public void setPessoa3(String[] pessoa3) {
        this.pessoa3 = pessoa3;
    }
    @Override
    public void setAnimal(String[] animal) {
        this.animal = animal;
    }
    @Override
    public void setAnimal2(String[] animal2) {
        this.animal2 = animal2;
    }
    @Override
    public void setAnimal3(String[] animal3) {
        this.animal3 = animal3;
    }
    @Override
    public void setCenario(String[] cenario) {
        this.cenario = cenario;
    }
    @Override
    public void setCenarioAdjetivo(String[] cenarioAdjetivo) {
        this.cenarioAdjetivo = cenarioAdjetivo;
    }
    @Override
    public void setCenarioCondicao(String[] cenarioCondicao) {
        this.cenarioCondicao = cenarioCondicao;
    }
    @Override
    public void setFrasePreFeita(String[] frasePreFeita) {
        this.frasePreFeita = frasePreFeita;
    }

    //Método para geração de Frases Aleatórias de acordo com a complexidade recebida
    @Override
    public String geraFraseAleatoria(int complexidade){
        // All eleven arrays are indexed before the level is known, so each must be non-empty.
        // Arrays such as pessoa2 and animal3 are drawn even at level 1, which does not use them.
        Random numero = new Random();

        int numeroRandomObjeto            = numero.nextInt(objeto.length);
        int numeroRandomObjeto2           = numero.nextInt(objeto2.length);
        int numeroRandomPessoa            = numero.nextInt(pessoa.length);
        int numeroRandomPessoa2           = numero.nextInt(pessoa2.length);
        int numeroRandomPessoa3           = numero.nextInt(pessoa3.length);
        int numeroRandomAnimal            = numero.nextInt(animal.length);
        int numeroRandomAnimal2           = numero.nextInt(animal2.length);
        int numeroRandomAnimal3           = numero.nextInt(animal3.length);
        int numeroRandomCenario           = numero.nextInt(cenario.length);
        int numeroRandomCenarioAdjetivo   = numero.nextInt(cenarioAdjetivo.length);
        int numeroRandomCenarioCondicao   = numero.nextInt(cenarioCondicao.length);

        switch (complexidade){
            case 1:
                // The roll runs from 0 to 99. Values 0–32 give the two-object shape, 33–65 give a
                // person with pessoa3, and 66–99 (34 values) give the animal shape, so the animal
                // shape is slightly more likely.
                int tipo1 = numero.nextInt(100);
                if(tipo1 < 33){
                    fraseEasy = objeto[numeroRandomObjeto] + " "+ objeto2[numeroRandomObjeto2] +".";
                }else if(tipo1 < 66){
                    fraseEasy = pessoa[numeroRandomPessoa] + ", "+ pessoa3[numeroRandomPessoa3] +".";
                }else{
                    fraseEasy = artigo + animal[numeroRandomAnimal] + ", "+ animal2[numeroRandomAnimal2] +".";
                }
                frase = fraseEasy;
                break;
            case 2:
                // Uses <= 20, so 21 of the 100 rolls (0–20) give the person pair and the other 79
                // give the animal pair.
                int pessoaOuAnimal = numero.nextInt(100);
                if(pessoaOuAnimal <= 20){
                   fraseMedium = pessoa[numeroRandomPessoa] + " " + pessoa2[numeroRandomPessoa2] + ".";
                }else{
                   fraseMedium = artigo + animal[numeroRandomAnimal] + " " + animal3[numeroRandomAnimal3] +".";
                }
                frase = fraseMedium;
                break;
            case 3:
                // Same thirds as level 1: 0–32 gives three person words, 33–65 gives three animal
                // words, and 66–99 gives a scene.
                int tipo3 = numero.nextInt(100);
                if(tipo3 < 33){
                    fraseHard = pessoa[numeroRandomPessoa] + " " + pessoa2[numeroRandomPessoa2] +", "+ pessoa3[numeroRandomPessoa3]+".";
                }else if (tipo3 < 66){
                    // As at levels 1 and 2, artigo is joined to the animal with no separator.
                    fraseHard = artigo + animal[numeroRandomAnimal] + ", " + animal2[numeroRandomAnimal2] + ", "+ animal3[numeroRandomAnimal3] + ".";
                }else{
                    // Puts the adjective before the scene and the condition after a comma, e.g.
                    // "X", "Y", "Z" gives "X Y, Z."
                    fraseHard = cenarioAdjetivo[numeroRandomCenarioAdjetivo] +" " + cenario[numeroRandomCenario] +", "+ cenarioCondicao[numeroRandomCenarioCondicao] + ".";
                }
                frase = fraseHard;
                break;
            // Other levels return the previous frase unchanged.
            default:
                break;
        }
        return frase;
    }
}
