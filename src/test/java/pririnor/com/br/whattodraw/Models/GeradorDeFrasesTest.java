/*
 * Robolectric tests for the phrase generators. Each test builds a generator from lists holding a
 * single word, draws 300 phrases at a complexity level, and compares the set of distinct results
 * with the phrases expected for that level. With one word per list, every template the level can
 * pick gives exactly one phrase, so the set shows which templates a level uses and how it joins
 * and punctuates the words. One test loads the app's own string arrays to look for double spaces,
 * and another checks levels outside 1 to 3.
 */
package pririnor.com.br.whattodraw.Models;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class GeradorDeFrasesTest {

    /**
     * Each list's only word is the list's own letter, so a phrase shows which lists it was built
     * from.
     */
    private static final String[] N = {"N"}, O = {"O"}, A = {"A"}, T = {"T"}, L = {"L"}, P = {"P"};

    private static String[] w(String word) {
        return new String[]{word};
    }

    /**
     * The article "a-" has no trailing space, so the expected phrases show which templates put the
     * article straight before a word and which leave it out.
     */
    private static GeradorDeFrases estudos() {
        return new GeradorDeFrasesEstudosRapidos("a-", O, w("O2"), w("P"), w("P2"), w("P3"), w("B"), w("B2"),
                w("B3"), w("C"), w("CA"), w("CC"), P);
    }

    /** Every phrase the generator gives at this level in 300 draws, sorted. */
    private static Set<String> phrases(GeradorDeFrases gerador, int complexidade) {
        // 300 draws give each template of a level many chances to appear; the TreeSet drops
        // repeats, so only which phrases occur is compared, not how often.
        Set<String> seen = new TreeSet<>();
        for (int i = 0; i < 300; i++) {
            seen.add(gerador.geraFraseAleatoria(complexidade));
        }
        return seen;
    }

    private static Set<String> of(String... phrases) {
        return new TreeSet<>(Arrays.asList(phrases));
    }

    @Test
    public void geradorDeFrasesTemplatePerLevel() {
        GeradorDeFrases gerador = new GeradorDeFrases(N, O, A, T, L, P);
        // Level 1 picks between two templates, one ending with the O word and one with the L word;
        // levels 2 and 3 have one template each.
        assertEquals(of("N, O.", "N, L."), phrases(gerador, 1));
        assertEquals(of("N, O, A T."), phrases(gerador, 2));
        assertEquals(of("N, O, A T L."), phrases(gerador, 3));
    }

    @Test
    public void fantasiaMedievalPutsTheRaceBeforeTheName() {
        GeradorDeFrases gerador = new GeradorDeFrasesFantasiaMedieval(w("R"), N, O, A, T, L, P);
        assertEquals(of("R N, O.", "R N, L."), phrases(gerador, 1));
        assertEquals(of("R N, O, A T."), phrases(gerador, 2));
        assertEquals(of("R N, O, A T L."), phrases(gerador, 3));
    }

    @Test
    public void guerraAndTerrorLeaveOutObjeto() {
        for (GeradorDeFrases gerador : new GeradorDeFrases[]{
                new GeradorDeFrasesGuerra(N, A, T, L, P), new GeradorDeFrasesTerror(N, A, T, L, P)}) {
            // With no objeto list, one level-1 template of these two generators is the name alone,
            // as "N.".
            assertEquals(of("N.", "N, L."), phrases(gerador, 1));
            assertEquals(of("N, A T."), phrases(gerador, 2));
            assertEquals(of("N, A T L."), phrases(gerador, 3));
        }
    }

    @Test
    public void estudosRapidosBranchesPerLevel() {
        GeradorDeFrases gerador = estudos();
        // At level 1 the article only appears in the B branch, glued to its first word as "a-B";
        // the CA/C/CC branch only appears at level 3.
        assertEquals(of("O O2.", "P, P3.", "a-B, B2."), phrases(gerador, 1));
        assertEquals(of("P P2.", "a-B B3."), phrases(gerador, 2));
        assertEquals(of("P P2, P3.", "a-B, B2, B3.", "CA C, CC."), phrases(gerador, 3));
    }

    @Test
    public void estudosRapidosWithTheAppsListsHasNoDoubleSpace() {
        // Uses the lists the app ships with, so this test fails if any real entry or the real
        // article makes a template join two words with two spaces.
        Resources r = getApplication().getResources();
        GeradorDeFrases gerador = new GeradorDeFrasesEstudosRapidos(r.getString(R.string.artigoEstudosRapidos),
                r.getStringArray(R.array.objetoEstudosRapidos), r.getStringArray(R.array.objeto2EstudosRapidos),
                r.getStringArray(R.array.pessoaEstudosRapidos), r.getStringArray(R.array.pessoa2EstudosRapidos),
                r.getStringArray(R.array.pessoa3EstudosRapidos), r.getStringArray(R.array.animalEstudosRapidos),
                r.getStringArray(R.array.animal2EstudosRapidos), r.getStringArray(R.array.animal3EstudosRapidos),
                r.getStringArray(R.array.cenarioEstudosRapidos), r.getStringArray(R.array.cenarioAdjetivoEstudosRapidos),
                r.getStringArray(R.array.cenarioCondicaoEstudosRapidos), r.getStringArray(R.array.preFeitaEstudosRapidos));
        for (int complexidade = 1; complexidade <= 3; complexidade++) {
            for (String frase : phrases(gerador, complexidade)) {
                assertFalse(frase, frase.contains("  "));
            }
        }
    }

    @Test
    public void unknownLevelReturnsThePreviousPhrase() {
        for (GeradorDeFrases gerador : new GeradorDeFrases[]{new GeradorDeFrases(N, O, A, T, L, P),
                new GeradorDeFrasesFantasiaMedieval(w("R"), N, O, A, T, L, P),
                new GeradorDeFrasesGuerra(N, A, T, L, P), new GeradorDeFrasesTerror(N, A, T, L, P), estudos()}) {
            // Asked before any other call, level 0 gives null; after a level-2 phrase, level 4
            // must give that same phrase back, so levels outside 1 to 3 return the generator's
            // last result.
            assertNull(gerador.geraFraseAleatoria(0));
            String made = gerador.geraFraseAleatoria(2);
            assertEquals(made, gerador.geraFraseAleatoria(4));
        }
    }
}
