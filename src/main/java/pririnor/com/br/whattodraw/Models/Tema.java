/*
 * Holds one drawing theme as plain data: a name, two icon ids, a store SKU, an int premium flag,
 * and a price and purchase state. Nothing here checks or links these values; callers read and
 * write them through the getters and setters.
 */
package pririnor.com.br.whattodraw.Models;

public class Tema {

    protected String nomeTema;
    protected int iconeTema;
    protected int iconeTemaPB;

    protected String precoTema;
    protected boolean purchasedTema;

    /**
     * Kept as an int rather than a boolean, so callers decide which values mean premium.
     */
    protected int isPremium;

    protected String skuTema;


    /**
     * Leaves every field at its default: null strings, zero ints and purchasedTema false.
     */
    public Tema() {
    }

    /**
     * iconeTemaPB, precoTema and purchasedTema stay at 0, null and false here, so they must be
     * filled later through their setters.
     */
    public Tema(String nomeTema, int iconeTema, int isPremium, String skuTema) {
        this.nomeTema = nomeTema;
        this.iconeTema = iconeTema;


        this.isPremium = isPremium;
        this.skuTema = skuTema;
    }

    public int getIconeTemaPB() {
        return iconeTemaPB;
    }

    public void setIconeTemaPB(int iconeTemaPB) {
        this.iconeTemaPB = iconeTemaPB;
    }

    public String getPrecoTema() {
        return precoTema;
    }

    public void setPrecoTema(String precoTema) {
        this.precoTema = precoTema;
    }

    public boolean isPurchasedTema() {
        return purchasedTema;
    }

    public void setPurchasedTema(boolean purchasedTema) {
        this.purchasedTema = purchasedTema;
    }

    public int getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public String getSkuTema() {
        return skuTema;
    }

    public void setSkuTema(String skuTema) {
        this.skuTema = skuTema;
    }

    public String getNomeTema() {
        return nomeTema;
    }

    public void setNomeTema(String nomeTema) {
        this.nomeTema = nomeTema;
    }

    public int getIconeTema() {
        return iconeTema;
    }

    public void setIconeTema(int iconeTema) {
        this.iconeTema = iconeTema;
    }

}
