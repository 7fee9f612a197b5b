/*
 * Holds shared constants: a settings request code, string keys naming each theme and string SKU
 * ids for theme purchases. The values are compared as exact strings, so changing one breaks any
 * stored or matched value that uses it.
 */
package pririnor.com.br.whattodraw.Utils;

public class Constant {

    private static final int REQUEST_INVITE = 0;
    private static final String NEW_VERSION_TAG = "id nova versao";
    public static final int REQUEST_SETTINGS = 111;

    /**
     * Keys are case-sensitive and not uniform: THEME_CARTOON is capitalised and THEME_NOIR is
     * "noire", so comparisons must use these constants rather than retyped text.
     */
    public static final String THEME_QUICK_STUDY = "quickStudy";
    public static final String THEME_LLAMA = "llama";
    public static final String THEME_ANCIENT_EGYPT = "ancientEgypt";
    public static final String THEME_MEDIEVAL_FANTASY = "medievalFantasy";
    public static final String THEME_ROMAN_EMPIRE = "romanEmpire";
    public static final String THEME_WESTERN = "western";
    public static final String THEME_WARFARE = "warfare";
    public static final String THEME_CARTOON = "Cartoon";
    public static final String THEME_TERROR = "terror";
    public static final String THEME_NOIR = "noire";
    public static final String THEME_SCI_FI = "sciFi";
    public static final String THEME_SUPER_HEROES = "superHeroes";
    public static final String THEME_FANTASY = "fantasy";


    /**
     * No mapping from theme keys to SKUs exists here; the pairing between the two sets of
     * constants is left to callers.
     */
    public static final String SKU_WAR = "theme_war";
    public static final String SKU_FANTASY = "theme_fantasy";
    public static final String SKU_EGYPT = "theme_egypt";
    public static final String SKU_NOIR = "theme_noir";
    public static final String SKU_ROMAN_EMPIRE = "theme_roman_empire";
    public static final String SKU_HEROES = "theme_heroes";
    public static final String SKU_ALL_SIX = "theme_all_six";
    public static final String SKU_ALL = "theme_all";
}
